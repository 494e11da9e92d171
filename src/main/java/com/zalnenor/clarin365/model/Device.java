package com.zalnenor.clarin365.model;

/**
 * Device id issued by the server, parsed with Gson from the "deviceId" key.
 */
public class Device {

    private String deviceId;

    public String getDeviceId() {
        return deviceId;
    }
}
