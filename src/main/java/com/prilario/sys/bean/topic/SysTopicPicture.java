/*
 * Wraps one picture path String and makes it Parcelable. writeToParcel writes path and the Parcel
 * constructor reads it back, so the object can travel in an Intent or Bundle.
 */
package com.prilario.sys.bean.topic;

import android.os.Parcel;
import android.os.Parcelable;

public class SysTopicPicture implements Parcelable {
    private String path;

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public SysTopicPicture() {
    }

    public static final Creator<SysTopicPicture> CREATOR = new Creator<SysTopicPicture>() {
        @Override
        public SysTopicPicture createFromParcel(Parcel source) {
            return new SysTopicPicture(source);
        }

        @Override
        public SysTopicPicture[] newArray(int size) {
            return new SysTopicPicture[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Parcel's string methods write a null path and read it back as null.
        dest.writeString(this.path);
    }

    public SysTopicPicture(Parcel in) {
        this.path = in.readString();
    }
}
