/*
 * Holds one payment type as an id and name pair, both strings left null until set, and makes it
 * Parcelable through CREATOR, describeContents and a Parcel constructor.
 */
package com.prilario.sys.bean.sources;

import android.os.Parcel;
import android.os.Parcelable;

import com.prilario.sys.bean.ObjectBean;

public class SysSourcesPayType extends ObjectBean implements Parcelable {
    private String pm_id; //支付类型id
    private String pm_name; //支付名称

    public String getPm_id() {
        return pm_id;
    }

    public String getPm_name() {
        return pm_name;
    }


    public void setPm_id(String pm_id) {
        this.pm_id = pm_id;
    }

    public void setPm_name(String pm_name) {
        this.pm_name = pm_name;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

    }

    /**
     * Protected, so code outside this package and its subclasses creates instances through CREATOR
     * or the public no-arg constructor.
     */
    protected SysSourcesPayType(Parcel in) {
    }

    public SysSourcesPayType() {
    }

    public static final Creator<SysSourcesPayType> CREATOR = new Creator<SysSourcesPayType>() {
        @Override
        public SysSourcesPayType createFromParcel(Parcel in) {
            return new SysSourcesPayType(in);
        }

        @Override
        public SysSourcesPayType[] newArray(int size) {
            return new SysSourcesPayType[size];
        }
    };
}
