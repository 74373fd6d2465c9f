/*
 * Unwraps the JSON "page" object into a BlogPageDTO for the blog screen.
 */
package com.calberen.response.page.content;

import com.fasterxml.jackson.annotation.JsonProperty;

public class BlogPageResponseWrapper {

    @JsonProperty("page")
    private BlogPageDTO blogPageDTO;

    public BlogPageDTO getBlogPageDTO() {
        return blogPageDTO;
    }

    public void setBlogPageDTO(BlogPageDTO blogPageDTO) {
        this.blogPageDTO = blogPageDTO;
    }
}
