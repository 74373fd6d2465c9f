/*
 * Comparison suggestions from JSON: suggested items under suggestions and alternative products as
 * BasicProductDetail under product_alternatives.
 */
package com.calberen.response.compare;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.calberen.response.page.detail.comp.BasicProductDetail;

import java.util.List;

public class CompareSuggestionsResponse {
    
    @JsonProperty("suggestions")
     public List<CompareSuggestedItem> suggestions;

    @JsonProperty("product_alternatives")
    public List<BasicProductDetail> products;
}
