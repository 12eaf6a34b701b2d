package com.prilario.sys.event;

/**
 * Result of a WeChat payment.
 */
public class PayEvent {
    private String status;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
