/*
 * Binds the JSON of a product comparison page: spec summary, overview specs, spec groups, best-buy
 * prices, user and expert reviews, a Q&A section, a featured comparison and fragment headers.
 * Jackson fills each field from the key in its annotation, and the getters expose them to the
 * screen. Spec groups and best-buy prices arrive as nested lists, a list of lists, in the shape
 * the JSON gives them. The class is not Parcelable, so it is only used as a parsed response
 * object.
 */
package com.calberen.response.page.detail;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.calberen.response.compare.CompareSpecSummaryResponse;
import com.calberen.response.compare.ProductComparisonHeaderItem;
import com.calberen.response.page.detail.comp.BasicProductDetail;
import com.calberen.response.page.detail.price.ProductStorePriceInfo;
import com.calberen.response.page.detail.review.UserReviews;
import com.calberen.response.page.detail.spec.SpecGroup;
import com.calberen.response.page.header.HeadersDto;
import com.calberen.response.page.review.ExpertReview;
import com.calberen.response.qna.QnaSectionResponse;

import java.util.List;

/**
 * The Class ComparePageResponse.
 */
public class ComparePageResponse {

    /** The compare spec summary. */
    @JsonProperty("compare_spec_summary")
    private CompareSpecSummaryResponse compareSpecSummary;

    /**
     * Bound from "overview_specs", one BasicProductDetail per list entry. It stays null when the
     * key is absent, as no list is created by default.
     */
    @JsonProperty("overview_specs")
    private List<BasicProductDetail> overviewSpecs;

    /** The spec groups. */
    @JsonProperty("groups")
    private List<List<SpecGroup>> groups;

    /**
     * A list of lists of store prices from "price_list_best_buy". It has a getter but no setter,
     * so Jackson fills it through the annotated field.
     */
    @JsonProperty("price_list_best_buy")
    private List<List<ProductStorePriceInfo>> bestBuy;

    /**
     * Like bestBuy, this and expertReviews can only be read through getters.
     */
    @JsonProperty("user_reviews")
    private List<UserReviews> userReviews;

    @JsonProperty("expert_reviews")
    private List<ExpertReview> expertReviews;

    /**
     * The JSON key is "questionHead", while the Java name reflects the Q&A response type.
     */
    @JsonProperty("questionHead")
    private QnaSectionResponse qnaSectionResponse;

    /**
     * Public and without accessors, so callers read the featured comparison directly from the
     * field.
     */
    @JsonProperty("featured_comparison")
    public ProductComparisonHeaderItem productComparisonHeaderItem;

    @JsonProperty("fragmentHeaders")
    private HeadersDto headersDto;

    public List<List<ProductStorePriceInfo>> getBestBuy() {
        return bestBuy;
    }

    public CompareSpecSummaryResponse getCompareSpecSummary() {
        return compareSpecSummary;
    }

    public List<ExpertReview> getExpertReviews() {
        return expertReviews;
    }

    public List<List<SpecGroup>> getGroups() {
        return groups;
    }

    public HeadersDto getHeadersDto() {
        return headersDto;
    }

    public List<BasicProductDetail> getOverviewSpecs() {
        return overviewSpecs;
    }

    public QnaSectionResponse getQnaSectionResponse() {
        return qnaSectionResponse;
    }

    public List<UserReviews> getUserReviews() {
        return userReviews;
    }

    public void setCompareSpecSummary(CompareSpecSummaryResponse compareSpecSummary) {
        this.compareSpecSummary = compareSpecSummary;
    }

    public void setGroups(List<List<SpecGroup>> groups) {
        this.groups = groups;
    }

    public void setHeadersDto(HeadersDto headersDto) {
        this.headersDto = headersDto;
    }

    public void setOverviewSpecs(List<BasicProductDetail> overviewSpecs) {
        this.overviewSpecs = overviewSpecs;
    }

    public void setQnaSectionResponse(QnaSectionResponse qnaSectionResponse) {
        this.qnaSectionResponse = qnaSectionResponse;
    }

    /*
     * (non-Javadoc)
     *
     * @see java.lang.Object#toString()
     */
    @Override
    public String toString() {
        // Prints only the spec summary, overview specs and groups, each through its own toString.
        // The labels differ from the field names: overviewSpecs appears as
        // "overviewSpecProductDetail" and groups as "specGroups", which matters when matching log
        // output to fields. Prices, reviews, Q&A, the featured comparison and headers are left
        // out.
        return "ComparePageResponse{" +
                "compareSpecSummary=" + compareSpecSummary +
                ", overviewSpecProductDetail=" + overviewSpecs +
                ", specGroups=" + groups +
                '}';
    }
}
