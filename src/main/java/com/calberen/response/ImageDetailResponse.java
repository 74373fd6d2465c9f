/*
 * Holds only the "link" key of the uploaded image's JSON; the class declares no other property.
 */
package com.calberen.response;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * The uploaded image, under the "data" key of an ImageUploadResponse.
 */
public class ImageDetailResponse {

    /**
     * The URL the uploaded image is served from.
     */
    @JsonProperty("link")
    private String link;

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }
}
