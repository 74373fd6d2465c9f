/*
 * Base for one browse filter option. Jackson fills the public fields from short JSON keys, and the
 * Parcelable methods carry a fixed set of them across Android parcels. Subclasses call the parcel
 * constructor first and then read their own extra fields, so they must write those extras after
 * super.writeToParcel, in the same order.
 */
package com.calberen.response.catalog.browse;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;

public abstract class AbstractBrowseNodeFilterValue implements Parcelable {

    @JsonProperty("dis_nm")
    public String displayName;

    @JsonProperty("do")
    public int displayOrder;

    @JsonProperty("i_nm")
    public String fieldName;

    @JsonProperty("np")
    public long noOfProducts;

    @JsonProperty("selected")
    public boolean selected;

    @JsonProperty("filter_head")
    public String filterHead;

    @JsonProperty("filter_id")
    public String filterId;

    @JsonProperty("parentFilterId")
    public String parentFilterId;

    @JsonProperty("secName")
    public String sectionName;

    @JsonProperty("countInSel")
    public boolean countInSelection;

    @JsonProperty("info")
    public String info;

    @JsonProperty("updateOnSelection")
    public boolean updateOnSelection;

    /**
     * Has no short JSON key, so Jackson binds this public field under its own name, subItems.
     */
    public ArrayList<AbstractBrowseNodeFilterValue> subItems;

    public AbstractBrowseNodeFilterValue() {
        super();
    }


    /**
     * Reads values in exactly the order writeToParcel writes them. A Parcel keeps no field names,
     * so moving one read or write shifts every later value.
     */
    public AbstractBrowseNodeFilterValue(Parcel parcel) {
        displayName = parcel.readString();
        displayOrder = parcel.readInt();
        fieldName = parcel.readString();
        noOfProducts = parcel.readLong();
        sectionName = parcel.readString();
        // Booleans travel as the text "true" or "false". parseBoolean returns false for null or
        // any other text, so a missing value reads back as false.
        selected = Boolean.parseBoolean(parcel.readString());
        countInSelection = Boolean.parseBoolean(parcel.readString());
        filterHead = parcel.readString();
        filterId = parcel.readString();
        parentFilterId = parcel.readString();
        updateOnSelection = Boolean.parseBoolean(parcel.readString());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(displayName);
        dest.writeInt(displayOrder);
        dest.writeString(fieldName);
        dest.writeLong(noOfProducts);
        dest.writeString(sectionName);
        dest.writeString(Boolean.valueOf(selected).toString());
        dest.writeString(Boolean.valueOf(countInSelection).toString());
        dest.writeString(filterHead);
        dest.writeString(filterId);
        dest.writeString(parentFilterId);
        dest.writeString(Boolean.valueOf(updateOnSelection).toString());
    }
}
