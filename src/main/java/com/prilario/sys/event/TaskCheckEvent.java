package com.prilario.sys.event;

/**
 * Result of checking a task result.
 */
public class TaskCheckEvent {
    private String status;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
