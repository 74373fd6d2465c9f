/*
 * Holds a blog post detail and its source endpoint, which are set only by the constructor and
 * returned unchanged by the getters; either may be null as passed.
 */
package com.calberen.event.content;

import com.calberen.response.page.blogdetail.BlogPostDetailResponse;

/**
 * Carries a blog post detail together with the endpoint it was loaded from, so that the screen
 * can match the result to the post it asked for.
 */
public class ContentItemDetailAvailableEvent {
    private BlogPostDetailResponse blogPostDetailResponse;
    private String endPoint;

    public ContentItemDetailAvailableEvent(BlogPostDetailResponse blogPostDetailResponse, String endPoint) {
        this.blogPostDetailResponse = blogPostDetailResponse;
        this.endPoint = endPoint;
    }

    public BlogPostDetailResponse getBlogPostDetailResponse() {
        return blogPostDetailResponse;
    }

    public String getEndPoint() {
        return endPoint;
    }
}
