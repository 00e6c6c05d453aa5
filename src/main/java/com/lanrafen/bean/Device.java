package com.lanrafen.bean;

import java.util.Date;

/**
 * This device as the server knows it, with its ad-free period.
 */
public class Device {
    private String deviceId;
    private Date deleteAdDate;
    private Date deleteAdDateBegin;

    public String getDeviceId() {
        return deviceId;
    }

    public Date getDeleteAdDate() {
        return deleteAdDate;
    }

    public Date getDeleteAdDateBegin() {
        return deleteAdDateBegin;
    }
}
