package com.prilario.sys.event;

/**
 * Posted when a task result was paid, checked or reviewed.
 */
public class TaskResultEvent {
    private String status;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
