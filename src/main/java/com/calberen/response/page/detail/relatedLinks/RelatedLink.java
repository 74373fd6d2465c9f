/*
 * One related link for a page: a display name, product and category ids, a no-index flag, and a
 * nested EndpointDetails that says where the link leads. Jackson fills it from JSON, and Android
 * passes it as a Parcelable. writeToParcel and the Parcel constructor handle the five fields in
 * the same order, and the nested object goes through its own CREATOR.
 */
package com.calberen.response.page.detail.relatedLinks;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonProperty;

public class RelatedLink implements Parcelable {
    public RelatedLink() {
    }

    public static final Creator<RelatedLink> CREATOR = new Creator<RelatedLink>() {
        @Override
        public RelatedLink createFromParcel(Parcel in) {
            return new RelatedLink(in);
        }

        @Override
        public RelatedLink[] newArray(int size) {
            return new RelatedLink[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order is name, product id, category id, flag, then endpoint. The protected
     * constructor reads in exactly this order, so both must change together.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(displayName);
        dest.writeLong(productId);
        dest.writeInt(categoryId);
        // The boolean is stored as a single byte, 1 or 0. The constructor reads any nonzero byte
        // as true.
        dest.writeByte((byte) (noIndex ? 1 : 0));
        // writeParcelable also records the nested object's class, so readParcelable can find
        // EndpointDetails.CREATOR. A null endpointDetails is carried as null.
        dest.writeParcelable(endpointDetails, flags);
    }

    /**
     * Protected, so outside code builds instances through CREATOR or the public no-argument
     * constructor.
     */
    protected RelatedLink(Parcel in) {
        displayName = in.readString();
        productId = in.readLong();
        categoryId = in.readInt();
        noIndex = in.readByte() != 0;
        // Passing EndpointDetails' class loader lets Android resolve the class name that
        // writeParcelable stored.
        endpointDetails = in.readParcelable(EndpointDetails.class.getClassLoader());
    }
    // Display name of related link
    @JsonProperty("displayName")
    private String displayName;

    //SeoURL details
    @JsonProperty("app")
    EndpointDetails endpointDetails;

    //Should not be indexed by crawlers
    @JsonProperty("noIndex")
    private boolean  noIndex;

    /**
     * Written with writeLong and read with readLong, so ids beyond the int range keep their value,
     * unlike categoryId, which is an int.
     */
    @JsonProperty("productId")
    private long productId;

    /**
     * When the key is missing from the JSON, this stays 0, just like productId.
     */
    @JsonProperty("categoryId")
    private int categoryId;


    public String getDisplayName() {
        return displayName;
    }

    public EndpointDetails getEndpointDetails() {
        return endpointDetails;
    }

    public boolean isNoIndex() {
        return noIndex;
    }

    public long getProductId() {
        return productId;
    }

    public int getCategoryId() {
        return categoryId;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public void setEndpointDetails(EndpointDetails endpointDetails) {
        this.endpointDetails = endpointDetails;
    }

    public void setNoIndex(boolean noIndex) {
        this.noIndex = noIndex;
    }

    public void setProductId(long productId) {
        this.productId = productId;
    }

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }
}
