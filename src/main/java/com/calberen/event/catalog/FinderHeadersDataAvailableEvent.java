/*
 * Event carrying a HeadersDto together with a long category id and a finder id. All three are
 * public fields assigned in the constructor.
 */
package com.calberen.event.catalog;

import com.calberen.response.page.header.HeadersDto;

public class FinderHeadersDataAvailableEvent
{
    public long catId;
    public HeadersDto headersDto;

    public FinderHeadersDataAvailableEvent(long catId, HeadersDto headersDto, String finderId)
    {
        this.catId = catId;
        this.headersDto = headersDto;
        this.finderId = finderId;
    }

    public String finderId;
}
