package com.prilario.sys.bean.task;

/**
 * Reply to publishing a task: the amount to pay, the task number and id.
 */
public class SysTaskPublishData {
    private String moneys; //金额
    private String number; //编号
    private String id;

    public String getMoneys() {
        return moneys;
    }

    public String getNumber() {
        return number;
    }

    public String getId() {
        return id;
    }

    public void setMoneys(String moneys) {
        this.moneys = moneys;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public void setId(String id) {
        this.id = id;
    }
}
