/*
 * Plain holder that pairs a result id with a status string; neither value is checked, and both are
 * null until set.
 */
package com.prilario.sys.event;

/**
 * Posted when a task result was sent.
 */
public class TaskPostEvent {
    private String id;
    private String status;

    public String getId() {
        return id;
    }

    public String getStatus() {
        return status;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
