/*
 * Bundles a user's email and device id with two lists of AppInfo, system apps and user-installed
 * apps, for JSON serialization. It is populated only through setters. Any list left unset is null.
 */
package com.calberen.model;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

public class UserAppsInfo {

    @JsonProperty("emailId")
    private String emailId;

    @JsonProperty("deviceId")
    private String deviceId;

    /**
     * Kept separate from userAppInfos so the receiver can tell preinstalled apps from
     * user-installed ones.
     */
    @JsonProperty("systemAppInfos")
    private List<AppInfo> systemAppInfos;

    @JsonProperty("userAppInfos")
    private List<AppInfo> userAppInfos;


    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setEmailId(String emailId) {
        this.emailId = emailId;
    }

    public void setSystemAppInfos(List<AppInfo> systemAppInfos) {
        this.systemAppInfos = systemAppInfos;
    }

    public void setUserAppInfos(List<AppInfo> userAppInfos) {
        this.userAppInfos = userAppInfos;
    }
}
