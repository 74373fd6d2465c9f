/*
 * Pairs a content landing page object with an endpoint string. Both are private and exposed only
 * through getters, with no setters after construction.
 */
package com.calberen.event.content;

import com.calberen.response.page.content.ContentLandingPageDTO;

public class ContentLandingPageAvailaleEvent {
    private ContentLandingPageDTO contentLandingPageDTO;
    private String endPoint;

    /**
     * Stored as given; read back through getEndPoint.
     */
    public ContentLandingPageAvailaleEvent(ContentLandingPageDTO contentLandingPageDTO, String endPoint) {
        this.contentLandingPageDTO = contentLandingPageDTO;
        this.endPoint = endPoint;
    }

    /**
     * Returns the same object given to the constructor, so changes made to it elsewhere show
     * through here.
     */
    public ContentLandingPageDTO getContentLandingPageDTO() {
        return contentLandingPageDTO;
    }

    public String getEndPoint() {
        return endPoint;
    }
}
