/*
 * Holds the data for a product detail page, filled by Jackson from JSON keys named in its
 * @JsonProperty annotations, and made Parcelable so the whole page can be flattened into an
 * Android Parcel and rebuilt. writeToParcel and the Parcel constructor form one pair: the
 * constructor must read each field with the matching call and in exactly the order writeToParcel
 * wrote it, because a Parcel carries no field names. The fields are the only shared state; getters
 * and setters hand the stored objects and lists straight in and out.
 */
package com.calberen.response.page.detail;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.calberen.response.NineOneIntent;
import com.calberen.response.gallery.GalleryNode;
import com.calberen.response.page.blogdetail.ContentItem;
import com.calberen.response.page.detail.color.ColorVariant;
import com.calberen.response.page.detail.comp.CampaignSpecProductDetail;
import com.calberen.response.page.detail.comp.MiscSpecProductDetail;
import com.calberen.response.page.detail.comp.OverviewSpecProductDetail;
import com.calberen.response.page.detail.image.ImageDTO;
import com.calberen.response.page.detail.price.ProductStorePriceInfo;
import com.calberen.response.page.detail.relatedLinks.RelatedLink;
import com.calberen.response.page.detail.reportedIssues.ReportedIssuesResponse;
import com.calberen.response.page.detail.review.UserReviews;
import com.calberen.response.page.detail.spec.KeySpecItem;
import com.calberen.response.page.detail.spec.SpecGroup;
import com.calberen.response.page.detail.variants.VariantsInfo;
import com.calberen.response.page.header.HeadersDto;
import com.calberen.response.page.header.item.ProductHeaderItem;
import com.calberen.response.page.review.ExpertReview;
import com.calberen.response.qna.home.QuestionsListResponse;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class DetailPageResponse implements Parcelable {


     /**
      * Android looks up this static CREATOR field to rebuild instances, so createFromParcel just
      * delegates to the Parcel constructor and newArray sizes an empty typed array.
      */
     public static final Parcelable.Creator CREATOR = new Parcelable.Creator() {

         @Override
         public DetailPageResponse createFromParcel(Parcel source) {
             return new DetailPageResponse(source);
         }

         @Override
         public DetailPageResponse[] newArray(int size) {
             return new DetailPageResponse[size];
         }
     };


    @JsonProperty("overview_specs")
    private OverviewSpecProductDetail overviewSpecProductDetail;
    @JsonProperty("misc_info")
    private MiscSpecProductDetail miscSpecProductDetail;
    @JsonProperty("groups")
    private ArrayList<SpecGroup> specGroups;
    @JsonProperty("price_list")
    private ArrayList<ProductStorePriceInfo> productPriceList;
    /**
     * Uses the same element type as price_list, so both price lists are flattened and rebuilt by
     * the same ProductStorePriceInfo.CREATOR.
     */
    @JsonProperty("price_list_best_buy")
    private ArrayList<ProductStorePriceInfo> productPriceListBestBuy;
    @JsonProperty("product_most_viewed")
    private ArrayList<ProductHeaderItem> productMostViewedWith;
    @JsonProperty("product_images")
     private ArrayList<ImageDTO> images;
    @JsonProperty("prod_awards")
    private ArrayList<String> productAwards;
    @JsonProperty("product_alternatives")
    private ArrayList<CampaignSpecProductDetail> productAlternativesList;
    @JsonProperty("key_specs")
    private ArrayList<KeySpecItem> keySpecs;
    @JsonProperty("user_reviews")
    private UserReviews userReviews;

    @JsonProperty("expert_reviews")
        private ExpertReview expertReview;

    @JsonProperty("galleries")
    private ArrayList<GalleryNode> galleryNodes;

    @JsonProperty("product_variants")
    private ArrayList<VariantsInfo> productVariants;

    @JsonProperty("color_variants")
    private ArrayList<ColorVariant> colorVariants;

    @JsonProperty("known_issues")
    private ReportedIssuesResponse reportedIssuesResponse;

    @JsonProperty("brand_info")
    private ArrayList<String> brandInfo;
    @JsonProperty("latest_post")
    private ContentItem latestPost;

    @JsonProperty("fragmentHeaders")
    private HeadersDto headersDto;

    @JsonProperty("questionsListResponse")
    private QuestionsListResponse questionsListResponse;

    /**
     * The JSON key showQuestionsWidget lands in showQna, which isShowQna and setShowQna expose.
     */
    @JsonProperty("showQuestionsWidget")
    private boolean showQna;

    @JsonProperty("relatedLinks")
    private List<RelatedLink> relatedLinks;

    /**
     * Unlike most fields here, this field and the two after it carry no private modifier, so other
     * classes in this package can read and write them directly as well as through the accessors.
     */
    @JsonProperty("sectionDisplayOrderMap")
    Map<Integer, String> sectionDisplayOrderMap;

    @JsonProperty("brand_intent") NineOneIntent brandIntent;
    @JsonProperty("productQnaEndpoint") String productQnaEndpoint;

    @JsonProperty("specsFragmentHeaders")
    private HeadersDto specsHeadersDto;

    /**
     * These three flags and showQna are parcelled as single bytes, 1 for true and 0 for false.
     */
    @JsonProperty("hasSpecs")
    private boolean hasSpecs;

    @JsonProperty("hasAlternatives")
    private boolean hasAlternatives;

    @JsonProperty("hasCompetitors")
    private boolean hasCompetitors;

    @JsonProperty("showSpecsScorePopup")
    private List<String> showSpecsScorePopup;


    /**
     * Rebuilds an instance from a Parcel filled by writeToParcel; every read below pairs with the
     * write in the same position there, so adding, removing or reordering a field on one side
     * without the other shifts every later read.
     */
    public DetailPageResponse(Parcel in) {
        // Nested Parcelables are read with the class loader of their declared type so the class
        // name stored by writeParcelable can be resolved.
        overviewSpecProductDetail = in.readParcelable(OverviewSpecProductDetail.class.getClassLoader());
        miscSpecProductDetail = in.readParcelable(MiscSpecProductDetail.class.getClassLoader());
        // Each list is created empty first because readTypedList and readStringList fill an
        // existing list rather than returning one.
        specGroups = new ArrayList<>();
        in.readTypedList(specGroups, SpecGroup.CREATOR);
        productPriceList = new ArrayList<>();
        in.readTypedList(productPriceList, ProductStorePriceInfo.CREATOR);
        productPriceListBestBuy = new ArrayList<>();
        in.readTypedList(productPriceListBestBuy, ProductStorePriceInfo.CREATOR);
        productMostViewedWith = new ArrayList<>();
        in.readTypedList(productMostViewedWith, ProductHeaderItem.CREATOR);
        images = new ArrayList<>();
        in.readTypedList(images, ImageDTO.CREATOR);
        productAwards = new ArrayList<>();
        in.readStringList(productAwards);
        productAlternativesList = new ArrayList<>();
        in.readTypedList(productAlternativesList, CampaignSpecProductDetail.CREATOR);
        // productMostViewedWith appears twice in the stream, at the fourth and the eighth list
        // write, so it is read twice here too; the second read replaces the list from the first,
        // and both reads must stay to keep later fields aligned.
        productMostViewedWith = new ArrayList<>();
        in.readTypedList(productMostViewedWith, ProductHeaderItem.CREATOR);
        keySpecs = new ArrayList<>();
        in.readTypedList(keySpecs, KeySpecItem.CREATOR);
        userReviews = in.readParcelable(UserReviews.class.getClassLoader());
        expertReview = in.readParcelable(ExpertReview.class.getClassLoader());
        galleryNodes = new ArrayList<>();
        in.readTypedList(galleryNodes, GalleryNode.CREATOR);
        productVariants = new ArrayList<>();
        in.readTypedList(productVariants, VariantsInfo.CREATOR);
        colorVariants = new ArrayList<>();
        in.readTypedList(colorVariants, ColorVariant.CREATOR);
        reportedIssuesResponse = in.readParcelable(ReportedIssuesResponse.class.getClassLoader());
        brandInfo = new ArrayList<>();
        in.readStringList(brandInfo);
        latestPost = in.readParcelable(ContentItem.class.getClassLoader());
        headersDto = in.readParcelable(HeadersDto.class.getClassLoader());
        questionsListResponse = in.readParcelable(QuestionsListResponse.class.getClassLoader());
        // A boolean comes back from its byte as true for any non-zero value, matching the 1 or 0
        // writeToParcel stores.
        showQna = in.readByte() != 0;
        relatedLinks = new ArrayList<>();
        in.readTypedList(relatedLinks, RelatedLink.CREATOR);
        // Reads the map written by writeMap in writeToParcel; keys and values come back as
        // whatever types the Parcel stored for them.
        sectionDisplayOrderMap = in.readHashMap(Map.class.getClassLoader());
        brandIntent = in.readParcelable(NineOneIntent.class.getClassLoader());
        productQnaEndpoint = in.readString();
        specsHeadersDto = in.readParcelable(HeadersDto.class.getClassLoader());
        hasSpecs = in.readByte() != 0;
        hasAlternatives = in.readByte() != 0;
        hasCompetitors = in.readByte() != 0;
        showSpecsScorePopup = new ArrayList<>();
        in.readStringList(showSpecsScorePopup);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // flags are forwarded to each nested writeParcelable so the nested objects see the same
        // write context as this one.
        dest.writeParcelable(overviewSpecProductDetail, flags);
        dest.writeParcelable(miscSpecProductDetail, flags);
        dest.writeTypedList(specGroups);
        dest.writeTypedList(productPriceList);
        dest.writeTypedList(productPriceListBestBuy);
        dest.writeTypedList(productMostViewedWith);
        dest.writeTypedList(images);
        dest.writeStringList(productAwards);
        dest.writeTypedList(productAlternativesList);
        // Writes productMostViewedWith a second time, matching the second read in the Parcel
        // constructor.
        dest.writeTypedList(productMostViewedWith);
        dest.writeTypedList(keySpecs);
        dest.writeParcelable(userReviews, flags);
        dest.writeParcelable(expertReview, flags);
        dest.writeTypedList(galleryNodes);
        dest.writeTypedList(productVariants);
        dest.writeTypedList(colorVariants);
        dest.writeParcelable(reportedIssuesResponse, flags);
        dest.writeStringList(brandInfo);
        dest.writeParcelable(latestPost, flags);
        dest.writeParcelable(headersDto, flags);
        dest.writeParcelable(questionsListResponse, flags);
        // Booleans are stored as one byte each, since this writer has no dedicated boolean call;
        // the constructor reads them back with != 0.
        dest.writeByte((byte) (showQna ? 1 : 0));
        dest.writeTypedList(relatedLinks);
        // The map is written with writeMap and read back with readHashMap, so a rebuilt instance
        // holds the map under its Map type.
        dest.writeMap(sectionDisplayOrderMap);
        dest.writeParcelable(brandIntent, flags);
        dest.writeString(productQnaEndpoint);
        dest.writeParcelable(specsHeadersDto, flags);
        dest.writeByte((byte) (hasSpecs ? 1 : 0));
        dest.writeByte((byte) (hasAlternatives ? 1 : 0));
        dest.writeByte((byte) (hasCompetitors ? 1 : 0));
        dest.writeStringList(showSpecsScorePopup);
    }

    /**
     * Jackson builds instances through this no-argument constructor and then fills fields from the
     * annotated JSON keys; the Parcel constructor is not a JSON creator.
     */
    public DetailPageResponse() {
    }


    /**
     * Returns the same shared CREATOR instance as the static field.
     */
    public static Creator getCreator() {
        return CREATOR;
    }

    /**
     * Returns 0 because none of the parcelled fields carry file descriptors or other special
     * objects.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Getters return the stored list or object itself, so changes made through a returned list
     * show up in this response and in anything later parcelled from it.
     */
    public ArrayList<String> getBrandInfo() {
        return brandInfo;
    }

    public NineOneIntent getBrandIntent() {
        return brandIntent;
    }

    public ArrayList<ColorVariant> getColorVariants() {
        return colorVariants;
    }

    public ExpertReview getExpertReview() {
        return expertReview;
    }

    public ArrayList<GalleryNode> getGalleryNodes() {
        return galleryNodes;
    }

    public HeadersDto getHeadersDto() {
        return headersDto;
    }

    public ArrayList<ImageDTO> getImages() {
        return images;
    }

    public ArrayList<KeySpecItem> getKeySpecs() {
        return keySpecs;
    }

    public ContentItem getLatestPost() {
        return latestPost;
    }

    public MiscSpecProductDetail getMiscSpecProductDetail() {
        return miscSpecProductDetail;
    }

    public OverviewSpecProductDetail getOverviewSpecProductDetail() {
        return overviewSpecProductDetail;
    }

    public ArrayList<CampaignSpecProductDetail> getProductAlternativesList() {
        return productAlternativesList;
    }

    public ArrayList<String> getProductAwards() {
        return productAwards;
    }

    public ArrayList<ProductHeaderItem> getProductMostViewedWith() {
        return productMostViewedWith;
    }

    public ArrayList<ProductStorePriceInfo> getProductPriceList() {
        return productPriceList;
    }

    public ArrayList<ProductStorePriceInfo> getProductPriceListBestBuy() {
        return productPriceListBestBuy;
    }

    public String getProductQnaEndpoint() {
        return productQnaEndpoint;
    }

    public ArrayList<VariantsInfo> getProductVariants() {
        return productVariants;
    }

    public QuestionsListResponse getQuestionsListResponse() {
        return questionsListResponse;
    }

    public List<RelatedLink> getRelatedLinks() {
        return relatedLinks;
    }

    public ReportedIssuesResponse getReportedIssuesResponse() {
        return reportedIssuesResponse;
    }

    /**
     * The map is returned as stored, which after unparceling is the map produced by readHashMap.
     */
    public Map<Integer, String> getSectionDisplayOrderMap() {
        return sectionDisplayOrderMap;
    }

    public List<String> getShowSpecsScorePopup() {
        return showSpecsScorePopup;
    }

    public ArrayList<SpecGroup> getSpecGroups() {
        return specGroups;
    }

    public HeadersDto getSpecsHeadersDto() {
        return specsHeadersDto;
    }

    public UserReviews getUserReviews() {
        return userReviews;
    }

    public boolean isHasAlternatives() {
        return hasAlternatives;
    }

    public boolean isHasCompetitors() {
        return hasCompetitors;
    }

    public boolean isHasSpecs() {
        return hasSpecs;
    }

    public boolean isShowQna() {
        return showQna;
    }

    /**
     * Setters keep the caller's reference without copying, so the caller and this object share the
     * same list afterwards.
     */
    public void setBrandInfo(ArrayList<String> brandInfo) {
        this.brandInfo = brandInfo;
    }

    public void setBrandIntent(NineOneIntent brandIntent) {
        this.brandIntent = brandIntent;
    }

    public void setColorVariants(ArrayList<ColorVariant> colorVariants) {
        this.colorVariants = colorVariants;
    }

    public void setExpertReview(ExpertReview expertReview) {
        this.expertReview = expertReview;
    }

    public void setGalleryNodes(ArrayList<GalleryNode> galleryNodes) {
        this.galleryNodes = galleryNodes;
    }

    public void setHasAlternatives(boolean hasAlternatives) {
        this.hasAlternatives = hasAlternatives;
    }

    public void setHasCompetitors(boolean hasCompetitors) {
        this.hasCompetitors = hasCompetitors;
    }

    public void setHasSpecs(boolean hasSpecs) {
        this.hasSpecs = hasSpecs;
    }

    public void setHeadersDto(HeadersDto headersDto) {
        this.headersDto = headersDto;
    }

    public void setImages(ArrayList<ImageDTO> images) {
        this.images = images;
    }

    public void setKeySpecs(ArrayList<KeySpecItem> keySpecs) {
        this.keySpecs = keySpecs;
    }

    public void setLatestPost(ContentItem latestPost) {
        this.latestPost = latestPost;
    }

    public void setMiscSpecProductDetail(MiscSpecProductDetail miscSpecProductDetail) {
        this.miscSpecProductDetail = miscSpecProductDetail;
    }

    public void setOverviewSpecProductDetail(OverviewSpecProductDetail overviewSpecProductDetail) {
        this.overviewSpecProductDetail = overviewSpecProductDetail;
    }

    public void setProductAlternativesList(ArrayList<CampaignSpecProductDetail> productAlternativesList) {
        this.productAlternativesList = productAlternativesList;
    }

    public void setProductAwards(ArrayList<String> productAwards) {
        this.productAwards = productAwards;
    }

    public void setProductMostViewedWith(ArrayList<ProductHeaderItem> productMostViewedWith) {
        this.productMostViewedWith = productMostViewedWith;
    }

    public void setProductPriceList(ArrayList<ProductStorePriceInfo> productPriceList) {
        this.productPriceList = productPriceList;
    }

    public void setProductPriceListBestBuy(ArrayList<ProductStorePriceInfo> productPriceListBestBuy) {
        this.productPriceListBestBuy = productPriceListBestBuy;
    }

    public void setProductVariants(ArrayList<VariantsInfo> productVariants) {
        this.productVariants = productVariants;
    }

    public void setQuestionsListResponse(QuestionsListResponse questionsListResponse) {
        this.questionsListResponse = questionsListResponse;
    }

    public void setRelatedLinks(List<RelatedLink> relatedLinks) {
        this.relatedLinks = relatedLinks;
    }

    public void setReportedIssuesResponse(ReportedIssuesResponse reportedIssuesResponse) {
        this.reportedIssuesResponse = reportedIssuesResponse;
    }

    public void setSectionDisplayOrderMap(Map<Integer, String> sectionDisplayOrderMap) {
        this.sectionDisplayOrderMap = sectionDisplayOrderMap;
    }

    public void setShowQna(boolean showQna) {
        this.showQna = showQna;
    }

    public void setShowSpecsScorePopup(List<String> showSpecsScorePopup) {
        this.showSpecsScorePopup = showSpecsScorePopup;
    }

    public void setSpecGroups(ArrayList<SpecGroup> specGroups) {
        this.specGroups = specGroups;
    }

    public void setSpecsHeadersDto(HeadersDto specsHeadersDto) {
        this.specsHeadersDto = specsHeadersDto;
    }

    public void setUserReviews(UserReviews userReviews) {
        this.userReviews = userReviews;
    }

    /**
     * Prints only a subset of fields, starting with keySpecs; the flags, variants, galleries, Q&A
     * data, related links, the order map and specsHeadersDto are left out of the text.
     */
    @Override
    public String toString() {
        // The miscSpecProductDetail value is labelled misc_info, its JSON key, rather than its
        // field name.
        return "DetailPageResponse{" +
                "keySpecs=" + keySpecs +
                ", overviewSpecProductDetail=" + overviewSpecProductDetail +
                ", misc_info=" + miscSpecProductDetail +
                ", specGroups=" + specGroups +
                ", productPriceList=" + productPriceList +
                ", productPriceListBestBuy=" + productPriceListBestBuy +
                ", productMostViewedWith=" + productMostViewedWith +
                ", images=" + images +
                ", productAwards=" + productAwards +
                ", productAlternativesList=" + productAlternativesList +
                ", userReviews=" + userReviews +
                ", reportedIssuesResponse=" + reportedIssuesResponse +
                ", brandInfo=" + brandInfo +
                ", latestPost=" + latestPost +
                ", headersDto=" + headersDto +
                '}';
    }


}
