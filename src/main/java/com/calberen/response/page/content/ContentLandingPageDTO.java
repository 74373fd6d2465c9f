/*
 * Carries only the "fragmentHeaders" object of a content landing page, bound by Jackson to
 * HeadersDto.
 */
package com.calberen.response.page.content;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.calberen.response.page.header.HeadersDto;

public class ContentLandingPageDTO {

    @JsonProperty("fragmentHeaders")
    private HeadersDto headersDto;

    public HeadersDto getHeadersDto() {
        return headersDto;
    }

    public void setHeadersDto(HeadersDto headersDto) {
        this.headersDto = headersDto;
    }
}
