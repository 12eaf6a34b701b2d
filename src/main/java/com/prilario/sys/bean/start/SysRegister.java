/*
 * Wraps a single string, ado_regis, that stays null until set.
 */
package com.prilario.sys.bean.start;

/**
 * 注册协议
 */

public class SysRegister {
    private String ado_regis;

    public String getAdo_regis() {
        return ado_regis;
    }

    public void setAdo_regis(String ado_regis) {
        this.ado_regis = ado_regis;
    }
}
