/*
 * JSON-mapped compare tab holding a title and one ProductComparisonHeaderItem read from
 * popular_compare_list.
 */
package com.calberen.response.compare;

import com.fasterxml.jackson.annotation.JsonProperty;

public class CompareTabFragmentResponse {
    @JsonProperty("title")
    public String title;

    @JsonProperty("popular_compare_list")
    public ProductComparisonHeaderItem productComparisonHeaderItem;
}
