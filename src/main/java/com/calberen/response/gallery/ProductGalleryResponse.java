/*
 * Holds a product's gallery as read by Jackson, and getGalleryNodeForId finds one album in it by
 * its id.
 */
package com.calberen.response.gallery;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

/**
 * The gallery of one product: its ids, its name and its albums.
 */
public class ProductGalleryResponse {

    @JsonProperty("id")
    public String id;

    @JsonProperty("pro_cat_id")
    public String pro_cat_id;

    @JsonProperty("proName")
    public String proName;

    @JsonProperty("galleryNodes")
    public List<GalleryNode> galleryNodes;

    public String getProName() {
        return proName;
    }

    public List<GalleryNode> getGalleryNodes() {
        return galleryNodes;
    }

    /**
     * The album with the given gallery id, or null when the gallery has no such album.
     */
    public GalleryNode getGalleryNodeForId(int galleryId) {
        // A null list or a null element is skipped rather than throwing. When ids repeat, the
        // first match wins: with album ids 2, 360, 360, asking for 360 returns the second album in
        // the list.
        if (galleryNodes != null) {
            for (GalleryNode node : galleryNodes) {
                if (node != null && node.getGalleryId() == galleryId) {
                    return node;
                }
            }
        }
        return null;
    }
}
