/*
 * Holds one page of catalog results as parsed from JSON: products, brand and filter groups, a
 * price range, paging counts, sort choices, and category, header and question data. Jackson fills
 * the public fields by key, and the Parcelable methods let the same object cross Android component
 * boundaries. The writer and the Parcel constructor form a pair that must stay in lock-step, since
 * a Parcel has no field names and values are recovered purely by position.
 */
package com.calberen.response.catalog;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.calberen.response.catalog.browse.filter.BrowseNodeFilterGroup;
import com.calberen.response.catalog.browse.filter.brand.BrowseNodeBrand;
import com.calberen.response.catalog.browse.filter.price.BrowseNodePriceRange;
import com.calberen.response.page.detail.comp.CampaignSpecProductDetail;
import com.calberen.response.page.header.HeadersDto;
import com.calberen.response.qna.QnaSectionResponse;

import sort.SortOption;

import java.util.ArrayList;

public class CatalogResults implements Parcelable, Cloneable {

    @JsonProperty("searchQuery")
    public String searchQuery;

    @JsonProperty("products")
    public ArrayList<CampaignSpecProductDetail> productDetails;

    /**
     * Initialised to empty lists, so a payload without the brands or filters keys still leaves
     * these fields non-null.
     */
    @JsonProperty("brands")
    public ArrayList<BrowseNodeBrand> browseNodeBrands = new ArrayList<>();

    @JsonProperty("filters")
    public ArrayList<BrowseNodeFilterGroup> browseNodeFilterGroups = new ArrayList<>();

    @JsonProperty("pRange")
    public BrowseNodePriceRange browseNodePriceRange;

    /**
     * Stored as long and written with writeLong. Changing the type to int would also need writeInt
     * and readInt at the same position in both parcel methods.
     */
    @JsonProperty("total_products")
    public long totalResults;

    @JsonProperty("results_size")
    public long resultsSize;

    @JsonProperty("pageNo")
    public int pageNo;

    @JsonProperty("perPage")
    public int perPage;

    @JsonProperty("top_filters")
    public ArrayList<TopFilter> topFilters;

    @JsonProperty("sortOptions")
    public ArrayList<SortOption> sortFields;

    @JsonProperty("sortBy")
    public String sortBy;

    @JsonProperty("sortOrder")
    public String sortType;

    public CatalogResults() {
    }

    @JsonProperty("category_id")
    public long categoryId;

    @JsonProperty("category_name")
    public String categoryName;

    @JsonProperty("fragmentHeaders")
    public HeadersDto headersDto;

    @JsonProperty("questionHead")
    public QnaSectionResponse qnaSectionResponse;

    @JsonProperty("showListNumbering")
    public boolean showRankInList;

    /**
     * Adding or reordering a value here means changing the constructor at the same position.
     * Nested objects written with writeParcelable carry their own class name, while typed lists
     * rely on the reader passing the matching CREATOR.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(productDetails);
        dest.writeTypedList(browseNodeBrands);
        dest.writeParcelable(browseNodePriceRange, flags);
        dest.writeTypedList(browseNodeFilterGroups);
        dest.writeLong(totalResults);
        dest.writeLong(resultsSize);
        dest.writeInt(pageNo);
        dest.writeInt(perPage);
        dest.writeTypedList(topFilters);
        dest.writeTypedList(sortFields);
        dest.writeString(sortBy);
        dest.writeString(sortType);
        dest.writeLong(categoryId);
        dest.writeString(categoryName);
        dest.writeParcelable(headersDto, flags);
        dest.writeParcelable(qnaSectionResponse , flags);
        // The flag travels as an int, 1 for true and 0 for false, and the reader treats any
        // non-zero value as true.
        dest.writeInt(showRankInList ? 1 : 0);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Each typed list is allocated before readTypedList fills it, so those list fields are
     * non-null after unparceling.
     */
    public CatalogResults(Parcel in) {
        this.productDetails = new ArrayList<>();
        in.readTypedList(this.productDetails, CampaignSpecProductDetail.CREATOR);
        this.browseNodeBrands = new ArrayList<>();
        in.readTypedList(this.browseNodeBrands, BrowseNodeBrand.CREATOR);
        // readParcelable needs a class loader that can find the concrete class named in the
        // parcel; each nested object uses its own field type's class loader.
        this.browseNodePriceRange = in.readParcelable(BrowseNodePriceRange.class.getClassLoader());
        this.browseNodeFilterGroups = new ArrayList<>();
        in.readTypedList(this.browseNodeFilterGroups, BrowseNodeFilterGroup.CREATOR);
        this.totalResults = in.readLong();
        this.resultsSize = in.readLong();
        this.pageNo = in.readInt();
        this.perPage = in.readInt();
        this.topFilters = new ArrayList<>();
        in.readTypedList(this.topFilters, TopFilter.CREATOR);
        this.sortFields = new ArrayList<>();
        in.readTypedList(this.sortFields, SortOption.CREATOR);
        this.sortBy = in.readString();
        this.sortType = in.readString();
        this.categoryId = in.readLong();
        this.categoryName = in.readString();
        this.headersDto =  in.readParcelable(HeadersDto.class.getClassLoader());
        this.qnaSectionResponse =  in.readParcelable(QnaSectionResponse.class.getClassLoader());
        this.showRankInList = in.readInt() != 0;
    }

    public static final Creator CREATOR = new Creator() {
        @Override
        public CatalogResults createFromParcel(Parcel in) {
            return new CatalogResults(in);
        }

        @Override
        public CatalogResults[] newArray(int size) {
            return new CatalogResults[size];
        }
    };
}
