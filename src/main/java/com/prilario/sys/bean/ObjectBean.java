package com.prilario.sys.bean;

/**
 * A category or choice: id, name and whether it is picked in a list.
 */
public class ObjectBean {
    private String c_id; //类型id
    private String c_category; //类型名称
    private boolean selected; //是否选中

    public String getC_id() {
        return c_id;
    }

    public String getC_category() {
        return c_category;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setC_id(String c_id) {
        this.c_id = c_id;
    }

    public void setC_category(String c_category) {
        this.c_category = c_category;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
