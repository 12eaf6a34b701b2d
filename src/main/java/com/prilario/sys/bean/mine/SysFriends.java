/*
 * Holds two strings, u_headimg and u_nickname, with plain getters and setters, and declares
 * Parcelable with a CREATOR that delegates to the Parcel constructor.
 */
package com.prilario.sys.bean.mine;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 实体类
 *
 */
public class SysFriends implements Parcelable {

    private String u_headimg;
    private String u_nickname;

    /**
     * Leaves both fields null until the setters run.
     */
    public SysFriends() {
    }

    public String getU_headimg() {
        return u_headimg;
    }

    public String getU_nickname() {
        return u_nickname;
    }

    public void setU_headimg(String u_headimg) {
        this.u_headimg = u_headimg;
    }

    public void setU_nickname(String u_nickname) {
        this.u_nickname = u_nickname;
    }

    public SysFriends(Parcel in) {
    }

    public static final Creator<SysFriends> CREATOR = new Creator<SysFriends>() {
        @Override
        public SysFriends createFromParcel(Parcel source) {
            return new SysFriends(source);
        }

        @Override
        public SysFriends[] newArray(int size) {
            // Returns an array of nulls of the requested size; Android fills it element by element
            // through createFromParcel.
            return new SysFriends[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }
}
