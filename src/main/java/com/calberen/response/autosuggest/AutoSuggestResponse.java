/*
 * Carries the auto-suggest reply, a list of suggestion options plus a list of products, on top of
 * whatever BaseResponseWrapper adds.
 */
package com.calberen.response.autosuggest;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.calberen.response.BaseResponseWrapper;
import com.calberen.response.page.detail.comp.BasicProductDetail;

import java.util.List;

public class AutoSuggestResponse extends BaseResponseWrapper  {

    @JsonProperty("auto_suggest_option")
    public List<AutoSuggestOption> autoSuggestOptions;

    @JsonProperty("product_list")
    public List<BasicProductDetail> products;

    /**
     * Prints only the product list; the suggestion options are left out of the text.
     */
    @Override
    public String toString() {
        return "AutoSuggestResponse{" +
                "product_list=" + products +
                '}';
    }
}
