/*
 * Maps the fragmentHeaders key onto a HeadersDto field. The setter replaces the whole header set,
 * and the getter returns null when the key is absent.
 */
package com.calberen.response.page.brivetec;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.calberen.response.page.header.HeadersDto;

/**
 * A landing page made only of header sections, read from "fragmentHeaders" like the other pages.
 */
public class LandingPageResponse {

    @JsonProperty("fragmentHeaders")
    private HeadersDto headersDto;

    public HeadersDto getHeadersDto() {
        return headersDto;
    }

    public void setHeadersDto(HeadersDto headersDto) {
        this.headersDto = headersDto;
    }
}
