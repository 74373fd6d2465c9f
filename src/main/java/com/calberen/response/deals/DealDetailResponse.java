/*
 * Full detail of one deal: the DealItem, overview specs, key specs, product images and a
 * DealsHeader, mapped from JSON by Jackson and passed between Android components as a Parcelable.
 * writeToParcel and the Parcel constructor must keep the same field order, because the Parcel
 * holds values by position.
 */
package com.calberen.response.deals;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.calberen.response.page.detail.comp.OverviewSpecProductDetail;
import com.calberen.response.page.detail.image.ImageDTO;
import com.calberen.response.page.detail.spec.KeySpecItem;
import com.calberen.response.page.header.DealsHeader;

import java.util.ArrayList;
import java.util.List;

public class DealDetailResponse implements Parcelable {

    public DealDetailResponse() {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeParcelable also records each object's class name, so readParcelable in the
        // constructor can rebuild it with the given class loader.
        dest.writeParcelable(dealItem,flags);
        dest.writeParcelable(overviewProductDetail,flags);
        // writeTypedList writes a count and then each element without class names, so reading
        // needs the element type's CREATOR; a null list comes back as an empty list.
        dest.writeTypedList(keySpecItems);
        dest.writeTypedList(images);
        dest.writeParcelable(dealHeader,flags);
    }

    public DealDetailResponse(Parcel in) {
        dealItem=in.readParcelable(DealItem.class.getClassLoader());
        overviewProductDetail= in.readParcelable(OverviewSpecProductDetail.class.getClassLoader());
        // The lists are created empty first because readTypedList fills an existing list instead
        // of returning a new one.
        keySpecItems = new ArrayList<KeySpecItem>();
        in.readTypedList(keySpecItems, KeySpecItem.CREATOR);
        images = new ArrayList<ImageDTO>();
        in.readTypedList(images, ImageDTO.CREATOR);
        dealHeader = in.readParcelable(DealsHeader.class.getClassLoader());

    }


    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator CREATOR = new Parcelable.Creator() {
        public DealDetailResponse createFromParcel(Parcel in) {
            return new DealDetailResponse(in);
        }

        public DealDetailResponse[] newArray(int size) {
            return new DealDetailResponse[size];
        }
    };

    @JsonProperty("deal")
    public DealItem dealItem;

    @JsonProperty("overview_specs")
    public OverviewSpecProductDetail overviewProductDetail;

    @JsonProperty("key_specs")
    public ArrayList<KeySpecItem> keySpecItems;


    @JsonProperty("product_images")
    public List<ImageDTO> images;

    @JsonProperty("dealHead")
    public DealsHeader dealHeader;
}
