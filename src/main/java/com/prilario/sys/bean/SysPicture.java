/*
 * Holds an image path and a delete flag, and can be passed between Android components as a
 * Parcelable. writeToParcel writes the path and then the flag as a byte, and the Parcel
 * constructor, reached through CREATOR, reads them in that order, so both sides must change
 * together.
 */
package com.prilario.sys.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 实体类
 *
 */
public class SysPicture implements Parcelable {
    private String path;
    /**
     * Defaults to true for objects built with the no-argument constructor; the Parcel constructor
     * overwrites it with the parceled value.
     */
    private boolean delete=true;

    public SysPicture() {
    }

    public String getPath() {
        return path;
    }

    public boolean isDelete() {
        return delete;
    }

    public void setDelete(boolean delete) {
        this.delete = delete;
    }

    public void setPath(String path) {
        this.path = path;
    }

    /**
     * Reads the path and the delete flag, matching the writes in writeToParcel.
     */
    public SysPicture(Parcel in) {
        this.path = in.readString();
        this.delete = in.readByte() != 0;
    }

    public static final Creator<SysPicture> CREATOR = new Creator<SysPicture>() {
        @Override
        public SysPicture createFromParcel(Parcel source) {
            return new SysPicture(source);
        }

        @Override
        public SysPicture[] newArray(int size) {
            return new SysPicture[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.path);
        dest.writeByte((byte) (this.delete ? 1 : 0));
    }
}
