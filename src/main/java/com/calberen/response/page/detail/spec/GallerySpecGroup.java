/*
 * Maps a gallery group onto fields that Jackson fills and that have no setters.
 */
package com.calberen.response.page.detail.spec;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.calberen.response.gallery.GalleryBasicImages;

import java.util.ArrayList;
import java.util.List;

/**
 * The images of a spec group (for example design photos), shown as a strip under the group's
 * specs; its id is the gallery section the product gallery opens at.
 */
public class GallerySpecGroup {

    @JsonProperty("id")
    private int id;

    @JsonProperty("heading")
    private String heading;

    /**
     * Starts empty, so a group without images still gives a list.
     */
    @JsonProperty("allImages")
    private List<GalleryBasicImages> allImages = new ArrayList<>();

    public int getId() {
        return id;
    }

    public String getHeading() {
        return heading;
    }

    /**
     * Returns the held list itself, so changes made through it alter this group.
     */
    public List<GalleryBasicImages> getAllImages() {
        return allImages;
    }
}
