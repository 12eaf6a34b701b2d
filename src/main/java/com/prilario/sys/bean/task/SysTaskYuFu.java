/*
 * Wraps a single prepay amount kept as a string, null until set.
 */
package com.prilario.sys.bean.task;

/**
 * 预付金额
 */

public class SysTaskYuFu {
    private String prepay;

    public String getPrepay() {
        return prepay;
    }

    public void setPrepay(String prepay) {
        this.prepay = prepay;
    }
}
