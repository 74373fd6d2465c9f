/*
 * Carries a blog page object, a content category string and an endpoint string in public fields,
 * assigned in that argument order.
 */
package com.calberen.event.content;

import com.calberen.response.page.content.BlogPageDTO;

public class ContentTabAvailableEvent {
    public BlogPageDTO blogPageDTO;
    public String contentCategory;
    public String endPoint;

    public ContentTabAvailableEvent(BlogPageDTO blogPageDTO, String contentCategory, String endPoint) {
        this.blogPageDTO = blogPageDTO;
        this.contentCategory = contentCategory;
        this.endPoint = endPoint;
    }
}
