/*
 * Collects the home page's header sections as Jackson reads them, one list per header kind. Each
 * list sits under a short JSON key that often differs from the field name. The getters hand out
 * the lists themselves, not copies, so a caller that edits one edits this page. Only a missing key
 * keeps the initial empty list; an explicit null in the JSON replaces it with null.
 */
package com.calberen.response.page.home;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.calberen.response.page.header.BannerHeader;
import com.calberen.response.page.header.BrandHeader;
import com.calberen.response.page.header.CardHeader;
import com.calberen.response.page.header.CollectionHeader;
import com.calberen.response.page.header.ContentHeader;
import com.calberen.response.page.header.DealsHeader;
import com.calberen.response.page.header.FeedHeader;
import com.calberen.response.page.header.FilterHeader;
import com.calberen.response.page.header.FinderHeader;
import com.calberen.response.page.header.ProductHeader;
import com.calberen.response.page.header.VideoHeader;
import com.calberen.response.page.qna.QuestionHeader;

import java.util.ArrayList;
import java.util.List;

/**
 * The home page: its header sections by kind. The kinds a HeadersDto also has use HeadersDto's
 * JSON keys; finder and feed headers exist only here. Every list starts empty, so a missing key
 * gives an empty list.
 */
public class HomePageDTO {

    /**
     * The key "bannerHead" feeds bannerHeaders; the other short keys map the same way, field by
     * field.
     */
    @JsonProperty("bannerHead")
    private List<BannerHeader> bannerHeaders = new ArrayList<>();

    /**
     * Finder and feed headers use keys that match their field names.
     */
    @JsonProperty("finderHeaders")
    private List<FinderHeader> finderHeaders = new ArrayList<>();

    @JsonProperty("feedHeaders")
    private List<FeedHeader> feedHeaders = new ArrayList<>();

    @JsonProperty("prodHead")
    private List<ProductHeader> productHeaders = new ArrayList<>();

    @JsonProperty("contentHead")
    private List<ContentHeader> contentHeaders = new ArrayList<>();

    @JsonProperty("dealHead")
    private List<DealsHeader> dealsHeaders = new ArrayList<>();

    @JsonProperty("brandAdsHead")
    private List<BrandHeader> brandHeaders = new ArrayList<>();

    /**
     * Card, collection and video headers use singular keys, unlike the plural field names.
     */
    @JsonProperty("cardHeader")
    private List<CardHeader> cardHeaders = new ArrayList<>();

    @JsonProperty("collectionHeader")
    private List<CollectionHeader> collectionHeaders = new ArrayList<>();

    @JsonProperty("videoHeader")
    private List<VideoHeader> videoHeaders = new ArrayList<>();

    @JsonProperty("filterHead")
    private List<FilterHeader> filterHeaders = new ArrayList<>();

    /**
     * Question headers come from the Q&A package but sit in the same page, under "questionHead".
     */
    @JsonProperty("questionHead")
    private List<QuestionHeader> questionHeaders = new ArrayList<>();

    /**
     * Returns the live list; the same holds for every getter below.
     */
    public List<BannerHeader> getBannerHeaders() {
        return bannerHeaders;
    }

    public List<FinderHeader> getFinderHeaders() {
        return finderHeaders;
    }

    public List<FeedHeader> getFeedHeaders() {
        return feedHeaders;
    }

    public List<ProductHeader> getProductHeaders() {
        return productHeaders;
    }

    public List<ContentHeader> getContentHeaders() {
        return contentHeaders;
    }

    public List<DealsHeader> getDealsHeaders() {
        return dealsHeaders;
    }

    public List<BrandHeader> getBrandHeaders() {
        return brandHeaders;
    }

    public List<CardHeader> getCardHeaders() {
        return cardHeaders;
    }

    public List<CollectionHeader> getCollectionHeaders() {
        return collectionHeaders;
    }

    public List<VideoHeader> getVideoHeaders() {
        return videoHeaders;
    }

    public List<FilterHeader> getFilterHeaders() {
        return filterHeaders;
    }

    public List<QuestionHeader> getQuestionHeaders() {
        return questionHeaders;
    }
}
