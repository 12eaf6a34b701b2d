/*
 * Wraps one SysTaskResult under data; getData returns null until setData is called.
 */
package com.prilario.sys.bean.task;

/**
 * A posted task result.
 */
public class SysTaskResultInfo {
    private SysTaskResult data;

    public SysTaskResult getData() {
        return data;
    }

    public void setData(SysTaskResult data) {
        this.data = data;
    }
}
