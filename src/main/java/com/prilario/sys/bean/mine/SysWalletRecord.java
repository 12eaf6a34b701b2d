/*
 * Holds one wallet transaction as a set of b_ prefixed strings, plus the strings id, type, count,
 * date and m_number, all with plain getters and setters that store and return values unchanged. It
 * is Parcelable: writeToParcel writes id, type, count and date in that order, and the Parcel
 * constructor, called through CREATOR, reads them back in the same order.
 */
package com.prilario.sys.bean.mine;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 实体类
 *
 */
public class SysWalletRecord implements Parcelable {

    /*
    "b_id": "93", ID
    "b_classify": "1", 交易分类 1收入2提现
    "b_m_classify": "1", 收入类型1普通收益2红包奖励
    "b_user_id": "46", 系统会员ID
    "b_moneys": "0.001", 金额
    "b_memo": "友人帐你关注305了你关注", 说明 +或-
    "b_paytype": "2", 流通类型收入1-微信2-支付宝支出：1提现到微信2-提现到支付宝
    "b_pay_account", 交易账号
    "b_number": "1439", 第三方支付单号
    "b_thirdparty_account", 第三方账号
    "b_pay_time": "0", 支付时间时间戳
    "b_explain": "顺路服装1元现金抵用券再减", 说明
    "b_created_time": "1499133506", 创建时间时间戳
    "b_updated_time": "1499133506", 修改时间时间戳
    "b_state_str": "提现失败", 交易状态
    "b_symbol": "-", 符号
    "b_paytype_str": "提现到微信", 交易付款分类
    "b_classify_str": "提现", 交易分类
    "b_created_time_str": "01/04 13:18", 时间
    "b_m_classify": 1 交易类型1普通收益2红包奖励3直播分享奖励
     */

    private String b_id;
    /**
     * b_classify separates income from withdrawal as the text 1 or 2; b_classify_str carries the
     * matching display label, and nothing here derives one from the other.
     */
    private String b_classify;
    /**
     * b_m_classify is documented twice above, first with two values and then with three, so code
     * branching on it should fall back sensibly for any code it does not handle.
     */
    private String b_m_classify;
    private String b_user_id;
    /**
     * Amounts arrive as decimal text such as 0.001, with more than two places, so parse them with
     * BigDecimal rather than double to keep the exact value.
     */
    private String b_moneys;
    private String b_memo;
    /**
     * The 1 and 2 codes of b_paytype name different channels depending on b_classify, income
     * versus withdrawal, so read the two fields together.
     */
    private String b_paytype;
    private String b_pay_account;
    private String b_number;
    private String b_thirdparty_account;
    /**
     * The sample shows b_pay_time as 0, so a formatter should handle 0 separately instead of
     * showing the epoch date.
     */
    private String b_pay_time;
    private String b_explain;
    /**
     * Created and updated times are seconds-count timestamps as text, for example 1499133506,
     * while b_created_time_str holds an already formatted form such as 01/04 13:18.
     */
    private String b_created_time;
    private String b_updated_time;
    private String b_state_str;
    /**
     * b_symbol holds the sign as text, + or -, separately from b_moneys, which the sample shows
     * unsigned; a display joins the two.
     */
    private String b_symbol;
    private String b_paytype_str;
    private String b_classify_str;
    private String b_created_time_str;



    public String getB_classify() {
        return b_classify;
    }

    public String getB_classify_str() {
        return b_classify_str;
    }

    public String getB_created_time() {
        return b_created_time;
    }

    public String getB_created_time_str() {
        return b_created_time_str;
    }

    public String getB_explain() {
        return b_explain;
    }

    public String getB_id() {
        return b_id;
    }

    public String getB_m_classify() {
        return b_m_classify;
    }

    public String getB_memo() {
        return b_memo;
    }

    public String getB_moneys() {
        return b_moneys;
    }

    public String getB_number() {
        return b_number;
    }

    public String getB_pay_account() {
        return b_pay_account;
    }

    public String getB_pay_time() {
        return b_pay_time;
    }

    public String getB_paytype() {
        return b_paytype;
    }

    public String getB_paytype_str() {
        return b_paytype_str;
    }

    public String getB_state_str() {
        return b_state_str;
    }

    public String getB_symbol() {
        return b_symbol;
    }

    public String getB_thirdparty_account() {
        return b_thirdparty_account;
    }

    public String getB_updated_time() {
        return b_updated_time;
    }

    public String getB_user_id() {
        return b_user_id;
    }

    public void setB_classify(String b_classify) {
        this.b_classify = b_classify;
    }

    public void setB_classify_str(String b_classify_str) {
        this.b_classify_str = b_classify_str;
    }

    public void setB_created_time(String b_created_time) {
        this.b_created_time = b_created_time;
    }

    public void setB_created_time_str(String b_created_time_str) {
        this.b_created_time_str = b_created_time_str;
    }

    public void setB_explain(String b_explain) {
        this.b_explain = b_explain;
    }

    public void setB_id(String b_id) {
        this.b_id = b_id;
    }

    public void setB_m_classify(String b_m_classify) {
        this.b_m_classify = b_m_classify;
    }

    public void setB_memo(String b_memo) {
        this.b_memo = b_memo;
    }

    public void setB_moneys(String b_moneys) {
        this.b_moneys = b_moneys;
    }

    public void setB_number(String b_number) {
        this.b_number = b_number;
    }

    public void setB_pay_account(String b_pay_account) {
        this.b_pay_account = b_pay_account;
    }

    public void setB_pay_time(String b_pay_time) {
        this.b_pay_time = b_pay_time;
    }

    public void setB_paytype(String b_paytype) {
        this.b_paytype = b_paytype;
    }

    public void setB_paytype_str(String b_paytype_str) {
        this.b_paytype_str = b_paytype_str;
    }

    public void setB_state_str(String b_state_str) {
        this.b_state_str = b_state_str;
    }

    public void setB_symbol(String b_symbol) {
        this.b_symbol = b_symbol;
    }

    public void setB_thirdparty_account(String b_thirdparty_account) {
        this.b_thirdparty_account = b_thirdparty_account;
    }

    public void setB_updated_time(String b_updated_time) {
        this.b_updated_time = b_updated_time;
    }

    public void setB_user_id(String b_user_id) {
        this.b_user_id = b_user_id;
    }

    /*{"code":1,"data":[{"id":"1","type":"频道名称(id)","count":"10万+","date":"2017-10-12"},{"id":"2",
    "type":"频道名称(id)","count":"10万+","date":"2017-10-12"},{"id":"3","type":"频道名称(id)","count":"10万+",
    "date":"2017-10-12"},{"id":"4","type":"频道名称(id)","count":"10万+","date":"2017-10-12"}],"msg":""}*/
    private String id;
    /**
     * id, type, count and date follow the separate list-response sample above rather than the b_
     * record, and they are the only fields the parcel methods write and read.
     */
    private String type;
    /**
     * count is text such as 10万+, not a number, so it is shown as is rather than summed or
     * compared numerically.
     */
    private String count;
    private String date;

    public void setId(String id) {
        this.id = id;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getId() {
        return id;
    }

    public String getType() {
        return type;
    }

    public String getCount() {
        return count;
    }

    public String getDate() {
        return date;
    }

    /**
     * m_number is declared below its accessors; Java resolves fields regardless of order, and the
     * field stays null unless setM_number runs.
     */
    public String getM_number() {
        return m_number;
    }

    public void setM_number(String m_number) {
        this.m_number = m_number;
    }

    private String m_number;

    /**
     * The no-argument constructor leaves every field null.
     */
    public SysWalletRecord() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes id, type, count and date in that order; the Parcel constructor must read them in
        // exactly this order, since a parcel carries no field names and a mismatch would swap
        // values.
        dest.writeString(this.id);
        dest.writeString(this.type);
        dest.writeString(this.count);
        dest.writeString(this.date);
    }

    /**
     * Reads the four strings in the order writeToParcel wrote them.
     */
    public SysWalletRecord(Parcel in) {
        this.id = in.readString();
        this.type = in.readString();
        this.count = in.readString();
        this.date = in.readString();
    }

    /**
     * CREATOR is the static field Android looks up by name when unparceling; createFromParcel
     * delegates to the Parcel constructor, and newArray returns an array of nulls of the given
     * size.
     */
    public static final Creator<SysWalletRecord> CREATOR = new Creator<SysWalletRecord>() {
        @Override
        public SysWalletRecord createFromParcel(Parcel source) {
            return new SysWalletRecord(source);
        }

        @Override
        public SysWalletRecord[] newArray(int size) {
            return new SysWalletRecord[size];
        }
    };
}
