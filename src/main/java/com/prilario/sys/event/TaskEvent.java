/*
 * Plain holder of a category id and a status string; both stay null until their setters run.
 */
package com.prilario.sys.event;

/**
 * Asks the task tab to reload a category.
 */
public class TaskEvent {
    private String cataId;
    private String status;

    public String getCataId() {
        return cataId;
    }

    public String getStatus() {
        return status;
    }

    public void setCataId(String cataId) {
        this.cataId = cataId;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
