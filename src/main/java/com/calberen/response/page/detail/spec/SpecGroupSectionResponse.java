/*
 * Top level of a spec-group section: a display name plus two SpecGroupScoreResponse objects bound
 * from the currentGroup and allGroup keys. Jackson reads it, and it is exposed through plain
 * getters and setters.
 */
package com.calberen.response.page.detail.spec;

import com.fasterxml.jackson.annotation.JsonProperty;

public class SpecGroupSectionResponse
{
    /**
     * The fields are package-private, so other classes in this package can read or change them
     * without going through the setters.
     */
    @JsonProperty("displayName")
    String displayName;

    @JsonProperty("currentGroup")
    SpecGroupScoreResponse currentGroupScoreResponse;

    @JsonProperty("allGroup")
    SpecGroupScoreResponse allGroupScoreResponse;

    public SpecGroupScoreResponse getAllGroupScoreResponse() {
        return allGroupScoreResponse;
    }

    public SpecGroupScoreResponse getCurrentGroupScoreResponse()
    {
        return currentGroupScoreResponse;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setAllGroupScoreResponse(SpecGroupScoreResponse allGroupScoreResponse) {
        this.allGroupScoreResponse = allGroupScoreResponse;
    }

    public void setCurrentGroupScoreResponse(SpecGroupScoreResponse currentGroupScoreResponse) {
        this.currentGroupScoreResponse = currentGroupScoreResponse;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }
}
