/*
 * Jackson-bound description of one specification group's scores: three SpecGroup snapshots (group
 * average, group best and current product), plus link text, tab parameter, endpoint, activity
 * type, display name and description. It has no logic beyond getters and setters. Unlike the
 * SpecGroup objects it holds, it is not Parcelable.
 */
package com.calberen.response.page.detail.spec;

import com.fasterxml.jackson.annotation.JsonProperty;

public class SpecGroupScoreResponse
{
    /**
     * JSON keys and field names differ here; for example, groupAvgSpecScore binds to
     * groupAvgSpecGroup, and likewise for the best and current entries. Renaming a field keeps the
     * binding, while renaming a key breaks it.
     */
    @JsonProperty("groupAvgSpecScore")
    private SpecGroup groupAvgSpecGroup;

    @JsonProperty("groupBestSpecScore")
    private SpecGroup groupBestSpecGroup;

    @JsonProperty("linkDisplayText")
    private String linkDisplayText;

    @JsonProperty("tabParam")
    private String tabParam;

    @JsonProperty("endPoint")
    private String endPoint;

    /**
     * A plain int, so a missing activityType key leaves it 0.
     */
    @JsonProperty("activityType")
    private int activityType;

    @JsonProperty("groupDisplayName")
    private String groupDisplayName;

    /**
     * Each SpecGroup here is a full object, so calling getDisplayName on it still strips "_2" from
     * the name.
     */
    @JsonProperty("currentProductSpecScore")
    private SpecGroup currentProductSpecGroup;

    @JsonProperty("groupDesc")
    private String groupDesc;

    public int getActivityType() {
        return activityType;
    }

    public SpecGroup getCurrentProductSpecGroup() {
        return currentProductSpecGroup;
    }

    public String getEndPoint() {
        return endPoint;
    }

    public SpecGroup getGroupAvgSpecGroup() {
        return groupAvgSpecGroup;
    }

    public SpecGroup getGroupBestSpecGroup() {
        return groupBestSpecGroup;
    }

    public String getGroupDesc() {
        return groupDesc;
    }

    public String getGroupDisplayName() {
        return groupDisplayName;
    }

    public String getLinkDisplayText() {
        return linkDisplayText;
    }

    public String getTabParam() {
        return tabParam;
    }

    public void setActivityType(int activityType) {
        this.activityType = activityType;
    }

    public void setCurrentProductSpecGroup(SpecGroup currentProductSpecGroup) {
        this.currentProductSpecGroup = currentProductSpecGroup;
    }

    public void setEndPoint(String endPoint) {
        this.endPoint = endPoint;
    }

    public void setGroupAvgSpecGroup(SpecGroup groupAvgSpecGroup) {
        this.groupAvgSpecGroup = groupAvgSpecGroup;
    }

    public void setGroupBestSpecGroup(SpecGroup groupBestSpecGroup) {
        this.groupBestSpecGroup = groupBestSpecGroup;
    }

    public void setGroupDesc(String groupDesc) {
        this.groupDesc = groupDesc;
    }

    public void setGroupDisplayName(String groupDisplayName) {
        this.groupDisplayName = groupDisplayName;
    }

    public void setLinkDisplayText(String linkDisplayText) {
        this.linkDisplayText = linkDisplayText;
    }

    public void setTabParam(String tabParam) {
        this.tabParam = tabParam;
    }
}
