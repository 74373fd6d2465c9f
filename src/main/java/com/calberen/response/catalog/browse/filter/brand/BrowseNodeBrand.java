/*
 * One brand entry in a browse filter, bound from short JSON keys and carried across Android
 * parcels. It holds the brand's names, product count, id, selection flag, section name and filter
 * ids.
 */
package com.calberen.response.catalog.browse.filter.brand;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonProperty;

public class BrowseNodeBrand implements Parcelable {
    @JsonProperty("nm")
    public String brandName;

    @JsonProperty("i_nm")
    public String brandInternalName;

    @JsonProperty("np")
    public int noOfProducts;

    @JsonProperty("id")
    public long brandId;

    @JsonProperty("selected")
    public boolean selected;

    @JsonProperty("secName")
    public String sectionName;

    @JsonProperty("filter_id")
    public String filterId;

    @JsonProperty("parentFilterId")
    public String parentFilterId;

    public BrowseNodeBrand() {
        super();
    }

    /**
     * Reads fields in the order writeToParcel writes them. selected comes back through
     * parseBoolean, so a null or unexpected string gives false.
     */
    public BrowseNodeBrand(Parcel in) {
        brandName = in.readString();
        brandInternalName = in.readString();
        noOfProducts = in.readInt();
        brandId = in.readLong();
        selected = Boolean.parseBoolean(in.readString());
        sectionName = in.readString();
        filterId = in.readString();
        parentFilterId = in.readString();
    }

    /**
     * Android uses this to rebuild a brand from a parcel through the parcel constructor.
     */
    public static final Creator CREATOR = new Creator() {
        @Override
        public BrowseNodeBrand createFromParcel(Parcel in) {
            return new BrowseNodeBrand(in);
        }

        @Override
        public BrowseNodeBrand[] newArray(int size) {
            return new BrowseNodeBrand[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(brandName);
        dest.writeString(brandInternalName);
        dest.writeInt(noOfProducts);
        dest.writeLong(brandId);
        // Written as the text "true" or "false" to match the parseBoolean read in the parcel
        // constructor.
        dest.writeString(Boolean.valueOf(selected).toString());
        dest.writeString(sectionName);
        dest.writeString(filterId);
        dest.writeString(parentFilterId);
    }
}
