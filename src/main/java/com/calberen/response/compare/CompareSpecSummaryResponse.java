/*
 * Comparison spec summary mapped from JSON: a list of lists of SpecGroup under compare_list and a
 * name under the key nm, with plain getters and setters.
 */
package com.calberen.response.compare;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.calberen.response.page.detail.spec.SpecGroup;

import java.util.List;

public class CompareSpecSummaryResponse {


    /**
     * Nested list: the outer level holds one inner list of SpecGroup for each entry of the JSON
     * array.
     */
    @JsonProperty("compare_list")
    private List<List<SpecGroup>> compareList;

    @JsonProperty("nm")
    private String name;

    public List<List<SpecGroup>> getCompareList() {
        return compareList;
    }

    public String getName() {
        return name;
    }

    public void setCompareList(List<List<SpecGroup>> compareList) {
        this.compareList = compareList;
    }

    public void setName(String name) {
        this.name = name;
    }
}
