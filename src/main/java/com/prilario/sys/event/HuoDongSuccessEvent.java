package com.prilario.sys.event;

/**
 * Posted when an event sign-up went through.
 */
public class HuoDongSuccessEvent {
    private String status;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
