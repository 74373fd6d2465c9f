/*
 * Maps the article and the next-post endpoint, neither of which has a setter. A null endpoint
 * means the reply named no next article.
 */
package com.calberen.response.page.blogdetail;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * One article and, when the server has one, the endpoint of the article to show after it.
 */
public class BlogPostDetailResponse {

    @JsonProperty("contentItem")
    private ContentItem contentItem;

    @JsonProperty("nextPostEndPoint")
    private String nextPostEndPoint;

    public ContentItem getContentItem() {
        return contentItem;
    }

    public String getNextPostEndPoint() {
        return nextPostEndPoint;
    }
}
