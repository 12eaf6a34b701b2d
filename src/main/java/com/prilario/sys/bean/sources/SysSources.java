/*
 * Holds one resource listing as flat string fields with getters and setters, plus an int id.
 * Extending LitePal's DataSupport lets instances be stored as rows, and implementing Parcelable
 * lets them be passed through an Android Parcel via CREATOR. No field is validated, parsed or
 * derived from another, so every value reads back exactly as it was set, and any field never set
 * stays null, or 0 for id.
 */
package com.prilario.sys.bean.sources;

import android.os.Parcel;
import android.os.Parcelable;

import org.litepal.crud.DataSupport;

public class SysSources extends DataSupport implements Parcelable {
    /**
     * Local numeric id, separate from the string r_id; the two are never linked here, so setting
     * one leaves the other unchanged.
     */
    private int id;

    private String r_id; //资源id
    private String r_productname; //产品名称
    private String r_product_images; //产品图片
    private String r_name; //联系人名称
    private String r_tel; //电话
    /**
     * Stock and the prices below are kept as strings, so callers must parse them before any
     * arithmetic; a null or non-numeric value passes through untouched.
     */
    private String r_number; //库存
    private String r_jishudocument; //技术文档
    private String r_buyprice; //节约价格
    private String r_outprice; //售卖价格
    private String r_product_description; //产品描述
    private String r_shelflife_time; //配方保质期
    private String r_productfrom; //产品出处
    private String r_usefield; //使用领域
    private String r_baozhuang; //包装形式
    private String r_product_parameter; //产品参数
    private String r_created_time; //添加时间
    private String r_catgo_time; //类别时间
    /**
     * The status is a raw string and no allowed set of values is checked here; r_rejected_reason
     * is stored on its own and is not cleared when the status changes.
     */
    private String r_status; //审批状态
    private String r_rejected_reason; //拒绝理由
    /**
     * r_category_id and c_id both hold a category id but are separate fields; nothing keeps them
     * equal, so code reading one must know which one was filled.
     */
    private String r_category_id; //配方类别id
    private String c_category; //类别名称
    private String c_id; //类别id
    private String r_contact; //联系人
    private String r_special; //特别优惠
    private String u_headimg; //创建用户头像
    private String u_nickname; //用户名称
    /**
     * These two payment fields match the pair held by SysSourcesPayType but are plain strings, not
     * a reference to such an object, so later changes to a pay type object do not show here.
     */
    private String pm_name; //付款类型名称

    private String pm_id; //付款类型状态id


    private String picture; //市场供求信息
    public String getPicture() {
        return picture;
    }
    public void setPicture(String picture) {
        this.picture = picture;
    }
    public String getPm_name() {
        return pm_name;
    }
    public void setPm_name(String pm_name) {
        this.pm_name = pm_name;
    }

    public String getPm_id() {
        return pm_id;
    }

    public void setPm_id(String pm_id) {
        this.pm_id = pm_id;
    }

    public int getId() {
        return id;
    }


    public void setId(int id) {
        this.id = id;
    }

    public String getC_category() {
        return c_category;
    }

    public void setC_category(String c_category) {
        this.c_category = c_category;
    }

    public String getC_id() {
        return c_id;
    }

    public void setC_id(String c_id) {
        this.c_id = c_id;
    }

    public String getR_contact() {
        return r_contact;
    }

    public void setR_contact(String r_contact) {
        this.r_contact = r_contact;
    }

    public String getR_special() {
        return r_special;
    }

    public void setR_special(String r_special) {
        this.r_special = r_special;
    }

    public String getU_headimg() {
        return u_headimg;
    }

    public void setU_headimg(String u_headimg) {
        this.u_headimg = u_headimg;
    }

    public String getU_nickname() {
        return u_nickname;
    }

    public void setU_nickname(String u_nickname) {
        this.u_nickname = u_nickname;
    }

    public String getR_rejected_reason() {
        return r_rejected_reason;
    }

    public void setR_rejected_reason(String r_rejected_reason) {
        this.r_rejected_reason = r_rejected_reason;
    }

    public String getR_category_id() {
        return r_category_id;
    }

    public void setR_category_id(String r_category_id) {
        this.r_category_id = r_category_id;
    }

    public String getR_status() {
        return r_status;
    }

    public void setR_status(String r_status) {
        this.r_status = r_status;
    }

    public String getR_catgo_time() {
        return r_catgo_time;
    }

    public void setR_catgo_time(String r_catgo_time) {
        this.r_catgo_time = r_catgo_time;
    }

    public String getR_created_time() {
        return r_created_time;
    }

    public void setR_created_time(String r_created_time) {
        this.r_created_time = r_created_time;
    }

    public String getR_product_parameter() {
        return r_product_parameter;
    }

    public void setR_product_parameter(String r_product_parameter) {
        this.r_product_parameter = r_product_parameter;
    }

    public String getR_baozhuang() {
        return r_baozhuang;
    }

    public void setR_baozhuang(String r_baozhuang) {
        this.r_baozhuang = r_baozhuang;
    }

    public String getR_usefield() {
        return r_usefield;
    }

    public void setR_usefield(String r_usefield) {
        this.r_usefield = r_usefield;
    }

    public String getR_productfrom() {
        return r_productfrom;
    }

    public void setR_productfrom(String r_productfrom) {
        this.r_productfrom = r_productfrom;
    }

    public String getR_shelflife_time() {
        return r_shelflife_time;
    }

    public void setR_shelflife_time(String r_shelflife_time) {
        this.r_shelflife_time = r_shelflife_time;
    }

    public String getR_product_description() {
        return r_product_description;
    }

    public void setR_product_description(String r_product_description) {
        this.r_product_description = r_product_description;
    }

    public String getR_outprice() {
        return r_outprice;
    }

    public void setR_outprice(String r_outprice) {
        this.r_outprice = r_outprice;
    }

    public String getR_buyprice() {
        return r_buyprice;
    }

    public void setR_buyprice(String r_buyprice) {
        this.r_buyprice = r_buyprice;
    }

    public String getR_jishudocument() {
        return r_jishudocument;
    }

    public void setR_jishudocument(String r_jishudocument) {
        this.r_jishudocument = r_jishudocument;
    }

    public String getR_number() {
        return r_number;
    }

    public void setR_number(String r_number) {
        this.r_number = r_number;
    }

    public String getR_tel() {
        return r_tel;
    }

    public void setR_tel(String r_tel) {
        this.r_tel = r_tel;
    }

    public String getR_name() {
        return r_name;
    }

    public void setR_name(String r_name) {
        this.r_name = r_name;
    }

    public String getR_product_images() {
        return r_product_images;
    }

    public void setR_product_images(String r_product_images) {
        this.r_product_images = r_product_images;
    }

    public String getR_productname() {
        return r_productname;
    }

    public void setR_productname(String r_productname) {
        this.r_productname = r_productname;
    }

    public String getR_id() {
        return r_id;
    }

    public void setR_id(String r_id) {
        this.r_id = r_id;
    }




public SysSources(Parcel in) {
}

/**
 * Declaring the Parcel constructor removes Java's implicit no-arg constructor, so this explicit
 * one is what makes new SysSources() possible.
 */
public SysSources() {
}

/**
 * Android looks up a public static field named exactly CREATOR to rebuild instances from a Parcel,
 * so renaming or removing it breaks unparceling.
 */
public static final Creator<SysSources> CREATOR = new Creator<SysSources>() {
    @Override
    public SysSources createFromParcel(Parcel in) {
        return new SysSources(in);
    }

    @Override
    public SysSources[] newArray(int size) {
        // Returns an array of the requested length in which every slot starts null.
        return new SysSources[size];
    }
};

@Override
public int describeContents() {
    // 0 declares that no special objects, such as file descriptors, are among the parceled
    // contents.
    return 0;
}

@Override
public void writeToParcel(Parcel dest, int flags) {

}


}
