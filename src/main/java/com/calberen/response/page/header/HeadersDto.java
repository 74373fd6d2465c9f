/*
 * Groups a page's header sections into ten typed lists, each filled by Jackson from its own JSON
 * key and each starting as an empty list when that key is absent. The same lists travel between
 * Android components through a Parcel. writeToParcel writes them as typed lists in a fixed order,
 * and the Parcel constructor reads them back in that same order with each element type's CREATOR,
 * so the two sequences must be changed together. Getters hand out the stored list objects
 * themselves and setters store the given list, so callers share state with this object.
 */
package com.calberen.response.page.header;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.calberen.response.page.qna.QuestionHeader;

import java.util.ArrayList;
import java.util.List;

public class HeadersDto implements Parcelable {

    /**
     * Every list field is initialized, so a response that omits a key still gives an empty list
     * rather than null from its getter, as long as no setter stores null.
     */
    @JsonProperty("contentHead")
    private List<ContentHeader> contentHeaders = new ArrayList<>();

    @JsonProperty("bannerHead")
    private List<BannerHeader> bannerHeaders = new ArrayList<>();

    @JsonProperty("prodHead")
    private List<ProductHeader> productHeaders = new ArrayList<>();

    @JsonProperty("dealHead")
    private List<DealsHeader> dealsHeaders = new ArrayList<>();

    @JsonProperty("brandAdsHead")
    private List<BrandHeader> brandHeaders = new ArrayList<>();

    @JsonProperty("filterHead")
    private List<FilterHeader> filterHeaders = new ArrayList<>();

    @JsonProperty("cardHeader")
    private List<CardHeader> cardHeaders = new ArrayList<>();

    @JsonProperty("collectionHeader")
    private List<CollectionHeader> collectionHeaders = new ArrayList<>();

    @JsonProperty("videoHeader")
    private List<VideoHeader> videoHeaders = new ArrayList<>();

    @JsonProperty("questionHead")
    private List<QuestionHeader> questionHeaders = new ArrayList<>();

    public HeadersDto(){}

    /**
     * Rebuilds an instance from a Parcel written by writeToParcel. The reads follow the write
     * order exactly: content, banner, product, deals, brand, filter, card, collection, video,
     * question. Swapping two lines would hand one type's bytes to another type's CREATOR.
     */
    public HeadersDto(Parcel in) {
        // readTypedList fills an existing list instead of returning one, so every target list is
        // created before the reads start.
        contentHeaders = new ArrayList<>();
        bannerHeaders = new ArrayList<>();
        productHeaders = new ArrayList<>();
        dealsHeaders = new ArrayList<>();
        brandHeaders = new ArrayList<>();
        filterHeaders = new ArrayList<>();
        cardHeaders = new ArrayList<>();
        collectionHeaders = new ArrayList<>();
        videoHeaders = new ArrayList<>();
        questionHeaders = new ArrayList<>();

        in.readTypedList(contentHeaders, ContentHeader.CREATOR);
        in.readTypedList(bannerHeaders, BannerHeader.CREATOR);
        in.readTypedList(productHeaders, ProductHeader.CREATOR);
        in.readTypedList(dealsHeaders, DealsHeader.CREATOR);
        in.readTypedList(brandHeaders, BrandHeader.CREATOR);
        in.readTypedList(filterHeaders, FilterHeader.CREATOR);
        in.readTypedList(cardHeaders, CardHeader.CREATOR);
        in.readTypedList(collectionHeaders, CollectionHeader.CREATOR);
        in.readTypedList(videoHeaders, VideoHeader.CREATOR);
        in.readTypedList(questionHeaders, QuestionHeader.CREATOR);
    }

    /**
     * Lets Parcel-based APIs recreate HeadersDto instances; createFromParcel delegates to the
     * Parcel constructor and newArray only allocates an empty array of the given size.
     */
    public static final Creator CREATOR = new Creator() {
        @Override
        public HeadersDto createFromParcel(Parcel in) {
            return new HeadersDto(in);
        }

        @Override
        public HeadersDto[] newArray(int size) {
            return new HeadersDto[size];
        }
    };

    /**
     * Returns 0, reporting no special contents such as file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeTypedList writes each list's size followed by every element through that element's
        // own writeToParcel, so the element classes must also keep their own read and write orders
        // in step.
        dest.writeTypedList(contentHeaders);
        dest.writeTypedList(bannerHeaders);
        dest.writeTypedList(productHeaders);
        dest.writeTypedList(dealsHeaders);
        dest.writeTypedList(brandHeaders);
        dest.writeTypedList(filterHeaders);
        dest.writeTypedList(cardHeaders);
        dest.writeTypedList(collectionHeaders);
        dest.writeTypedList(videoHeaders);
        dest.writeTypedList(questionHeaders);
    }

    /**
     * Getters return the live list, so adding to or clearing the result changes this object and
     * anything later written to a Parcel.
     */
    public List<BannerHeader> getBannerHeaders() {
        return bannerHeaders;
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

    public List<ContentHeader> getContentHeaders() {
        return contentHeaders;
    }

    public List<DealsHeader> getDealsHeaders() {
        return dealsHeaders;
    }

    public List<FilterHeader> getFilterHeaders() {
        return filterHeaders;
    }

    public List<ProductHeader> getProductHeaders() {
        return productHeaders;
    }

    public List<QuestionHeader> getQuestionHeaders(){ return questionHeaders; }

    public List<VideoHeader> getVideoHeaders() {
        return videoHeaders;
    }

    /**
     * Setters keep the given list as is; the list set here is the one later written by
     * writeToParcel.
     */
    public void setBannerHeaders(List<BannerHeader> bannerHeaders) {
        this.bannerHeaders = bannerHeaders;
    }

    public void setBrandHeaders(List<BrandHeader> brandHeaders) {
        this.brandHeaders = brandHeaders;
    }

    public void setCardHeaders(List<CardHeader> cardHeaders) {
        this.cardHeaders = cardHeaders;
    }

    public void setCollectionHeaders(List<CollectionHeader> collectionHeaders) {
        this.collectionHeaders = collectionHeaders;
    }

    public void setContentHeaders(List<ContentHeader> contentHeaders) {
        this.contentHeaders = contentHeaders;
    }

    public void setDealsHeaders(List<DealsHeader> dealsHeaders) {
        this.dealsHeaders = dealsHeaders;
    }

    public void setFilterHeaders(List<FilterHeader> filterHeaders) {
        this.filterHeaders = filterHeaders;
    }

    public void setProductHeaders(List<ProductHeader> productHeaders) {
        this.productHeaders = productHeaders;
    }

    public void setQuestionHeaders(List<QuestionHeader> questionHeaders) {
        this.questionHeaders = questionHeaders;
    }

    public void setVideoHeaders(List<VideoHeader> videoHeaders) {
        this.videoHeaders = videoHeaders;
    }

    @Override
    public String toString() {
        return "HeadersDto{" +
                "contentHeaders=" + contentHeaders +
                ", productHeaders=" + productHeaders +
                ", dealsHeaders=" + dealsHeaders +
                ", bannerHeaders=" + bannerHeaders +
                ", brandHeaders=" + brandHeaders +
                ", filterHeaders=" + filterHeaders +
                ", cardHeaders=" + cardHeaders +
                ", collectionHeaders=" + collectionHeaders +
                ", videoHeaders=" + videoHeaders +
                '}';
    }
}
