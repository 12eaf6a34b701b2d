/*
 * Holds a date string and a selected flag, and lets Android pass the pair between components as a
 * Parcelable. writeToParcel writes the date and then the flag, and the Parcel constructor, reached
 * through CREATOR, reads them back in that same order, so both sides must change together.
 */
package com.prilario.sys.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class DateModel implements Parcelable {
    private String date;
    private boolean select;

    public String getDate() {
        return date;
    }

    public boolean isSelect() {
        return select;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public DateModel() {
    }



    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.date);
        // The flag goes out as byte 1 for true and 0 for false; the Parcel constructor treats any
        // nonzero byte as true.
        dest.writeByte(this.select ? (byte) 1 : (byte) 0);
    }

    public DateModel(Parcel in) {
        this.date = in.readString();
        this.select = in.readByte() != 0;
    }

    public static final Parcelable.Creator<DateModel> CREATOR = new Parcelable.Creator<DateModel>() {
        @Override
        public DateModel createFromParcel(Parcel source) {
            return new DateModel(source);
        }

        @Override
        public DateModel[] newArray(int size) {
            return new DateModel[size];
        }
    };
}
