package com.prilario.sys.bean.sources;

import com.prilario.sys.bean.ObjectBean;

/**
 * Source category of any level; c_pid names its parent, c_ico its icon.
 */
public class SysSourcesType extends ObjectBean {
    private String c_pid; //上级id
    private String c_ico; //图标

    public String getC_pid() {
        return c_pid;
    }

    public String getC_ico() {
        return c_ico;
    }

    public void setC_pid(String c_pid) {
        this.c_pid = c_pid;
    }

    public void setC_ico(String c_ico) {
        this.c_ico = c_ico;
    }
}
