package com.prilario.sys.event;

/**
 * Posted when a topic was published.
 */
public class TopicEvent {
    private String status;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
