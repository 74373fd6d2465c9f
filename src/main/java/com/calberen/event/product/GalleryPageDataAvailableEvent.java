/*
 * Pairs a ProductGalleryResponse with an endpoint string; the constructor's endPoint argument is
 * stored in the field spelled endpoint.
 */
package com.calberen.event.product;

import com.calberen.response.gallery.ProductGalleryResponse;

public class GalleryPageDataAvailableEvent {


    public ProductGalleryResponse productGalleryResponse;
    public String endpoint;


    public GalleryPageDataAvailableEvent(ProductGalleryResponse productGalleryResponse, String endPoint) {
        this.productGalleryResponse = productGalleryResponse;
        this.endpoint = endPoint;
    }
}
