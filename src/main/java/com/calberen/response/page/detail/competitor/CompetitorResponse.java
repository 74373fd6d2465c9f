/*
 * A response that adds one header object to whatever BaseResponseWrapper carries. Jackson fills it
 * from the JSON key "fragmentHeaders", not from the field's own name.
 */
package com.calberen.response.page.detail.competitor;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.calberen.response.BaseResponseWrapper;
import com.calberen.response.page.header.HeadersDto;

public class CompetitorResponse extends BaseResponseWrapper {

    @JsonProperty("fragmentHeaders")
    private HeadersDto headersDto;

    public HeadersDto getHeadersDto() {
        return headersDto;
    }

    public void setHeadersDto(HeadersDto headersDto) {
        this.headersDto = headersDto;
    }
}
