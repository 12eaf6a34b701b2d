/*
 * Holds six String values, token, uid, roleid, utel, servername and u_nickname, with plain getters
 * and setters. It implements Parcelable so the whole set can be passed between Android components.
 */
package com.prilario.sys.bean.user;

import android.os.Parcel;
import android.os.Parcelable;

public class SysLoginUser implements Parcelable {
    private String token;
    private String uid;
    private String roleid;
    private String utel;
    private String servername;
    private String u_nickname;

    public String getRoleid() {
        return roleid;
    }

    public String getServername() {
        return servername;
    }

    public String getToken() {
        return token;
    }

    public String getU_nickname() {
        return u_nickname;
    }

    public String getUid() {
        return uid;
    }

    public String getUtel() {
        return utel;
    }

    public void setRoleid(String roleid) {
        this.roleid = roleid;
    }

    public void setServername(String servername) {
        this.servername = servername;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setU_nickname(String u_nickname) {
        this.u_nickname = u_nickname;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setUtel(String utel) {
        this.utel = utel;
    }

    public SysLoginUser() {
    }

    /**
     * Android uses this public static field to rebuild SysLoginUser instances from a Parcel.
     */
    public static final Creator<SysLoginUser> CREATOR = new Creator<SysLoginUser>() {
        @Override
        public SysLoginUser createFromParcel(Parcel source) {
            return new SysLoginUser(source);
        }

        @Override
        public SysLoginUser[] newArray(int size) {
            return new SysLoginUser[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here must match the read order in the Parcel constructor exactly,
        // because Parcel stores values by position without names; a new field must go at the same
        // position in both.
        dest.writeString(this.token);
        dest.writeString(this.uid);
        dest.writeString(this.roleid);
        dest.writeString(this.utel);
        dest.writeString(this.servername);
        dest.writeString(this.u_nickname);
    }

    public SysLoginUser(Parcel in) {
        // Reads values in the sequence writeToParcel wrote them: token, uid, roleid, utel,
        // servername, u_nickname. Swapping two lines would silently put one value into the other's
        // field.
        this.token = in.readString();
        this.uid = in.readString();
        this.roleid = in.readString();
        this.utel = in.readString();
        this.servername = in.readString();
        this.u_nickname = in.readString();
    }
}
