/*
 * Maps the "data" object of an image upload reply to an ImageDetailResponse, exposed through a
 * getter and setter.
 */
package com.calberen.response;

import com.fasterxml.jackson.annotation.JsonProperty;

public class ImageUploadResponse {


    public ImageDetailResponse getImageDetailResponse() {
        return imageDetailResponse;
    }

    public void setImageDetailResponse(ImageDetailResponse imageDetailResponse) {
        this.imageDetailResponse = imageDetailResponse;
    }

    @JsonProperty("data")
    ImageDetailResponse imageDetailResponse;
}
