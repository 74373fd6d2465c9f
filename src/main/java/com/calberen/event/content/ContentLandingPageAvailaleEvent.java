package com.calberen.event.content;

import com.calberen.response.page.content.ContentLandingPageDTO;

/**
 * Pairs content landing page data with its endpoint.
 */
public class ContentLandingPageAvailaleEvent {
    private ContentLandingPageDTO contentLandingPageDTO;
    private String endPoint;

    /**
     * The origin argument is stored as endPoint and read back through getEndPoint.
     */
    public ContentLandingPageAvailaleEvent(ContentLandingPageDTO contentLandingPageDTO, String origin) {
        this.contentLandingPageDTO = contentLandingPageDTO;
        this.endPoint = origin;
    }

    public ContentLandingPageDTO getContentLandingPageDTO() {
        return contentLandingPageDTO;
    }

    public String getEndPoint() {
        return endPoint;
    }
}
