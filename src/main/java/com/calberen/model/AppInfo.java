/*
 * Holds one installed app's package name, display name and version name for JSON serialization.
 * Jackson reads the private fields through their @JsonProperty names.
 */
package com.calberen.model;

import com.fasterxml.jackson.annotation.JsonProperty;

public class AppInfo {

    @JsonProperty("packageName")
    private String packageName;

    @JsonProperty("appName")
    private String appName;

    @JsonProperty("versionName")
    private String versionName;

    public AppInfo(String packageName, String appName, String versionName) {
        this.packageName = packageName;
        this.appName = appName;
        this.versionName = versionName;
    }
}
