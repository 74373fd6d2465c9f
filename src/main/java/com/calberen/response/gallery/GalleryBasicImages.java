/*
 * Holds one thumbnail URL, which Jackson fills from thumbImage or a caller sets directly; the
 * class relies on the implicit default constructor.
 */
package com.calberen.response.gallery;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * A thumbnail shown in the image strip of a spec group.
 */
public class GalleryBasicImages {

    @JsonProperty("thumbImage")
    private String thumbImage;

    public String getThumbImage() {
        return thumbImage;
    }

    public void setThumbImage(String thumbImage) {
        this.thumbImage = thumbImage;
    }
}
