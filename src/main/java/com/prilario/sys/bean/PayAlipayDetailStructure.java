/*
 * Holds a single string, rows, exactly as it was set, with no parsing or validation. Any splitting
 * or decoding of its contents is left to the caller.
 */
package com.prilario.sys.bean;

/**
 * 实体类
 *
 */
public class PayAlipayDetailStructure {

    /**
     * rows : yystzfbpay_APP_URL=https%3A%2F%2Fmapi.alipay.com%2Fgateway.do&yystzfbpay_biz_content=%7B%22subject%22%3A%22%E7%A7%A7%E6%89%B9-3456528792%22%2C%22out_trade_no%22%3A%22210107182633687%22%2C%22body%22%3A%22%E7%81%AB%E7%AE%AD%E5%8F%B7%E4%BC%98%E6%83%A0%E5%88%B8%E5%8D%87%E9%98%B31%22%2C%22total_amount%22%3A%220.01%22%2C%22timeout_express%22%3A%20%221d%22%2C%22service%22%3A%22mobile.securitypay.pay%22%2C%22payment_type%22%3A%221%22%2C%22_input_charset%22%3A%22utf-8%22%2C%22product_code%22%3A%22QUICK_MSECURITY_PAY%22%2C%22notify_url%22%3A%22http%3A%2F%2F203.0.113.10%2Fpay.php%3Fc%3Dsystem_pay_bank%22%7D&yystzpay_sign=SIGNATURE_PLACEHOLDER
     */

    private String rows;

    /**
     * Returns null until setRows has stored a value.
     */
    public String getRows() {
        return rows;
    }

    public void setRows(String rows) {
        this.rows = rows;
    }

}
