/*
 * Maps the name key to a public field, which is null when absent.
 */
package com.calberen.response.page;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Fields shared by page payloads; the screen shows the page name as its title.
 */
public class BasePageDTO {

    @JsonProperty("name")
    public String name;
}
