/*
 * Content header entry that adds an author, a date string and a numeric rating taken from the
 * productRating key to the BaseHeaderItem fields. It parcels these three after the base block, in
 * the order author, date, rating, and reads them back in that order. headerTitle carries no
 * JsonProperty and is not parceled, so an instance rebuilt from a Parcel has it null.
 */
package com.calberen.response.page.header.item;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonProperty;

public class ContentHeaderItem extends BaseHeaderItem
{
    @JsonProperty("author")
    String authorName;

    String headerTitle;

    @JsonProperty("date")
    String date;

    /**
     * Read from productRating as a double and parceled with writeDouble, so fractional ratings
     * such as 4.5 survive the round trip.
     */
    @JsonProperty("productRating")
    double expertRating;

    public ContentHeaderItem(){}

    @Override
    public String toString()
    {
        return "ContentHeaderItem{" +
                "authorName='" + authorName + '\'' +
                "expertRating='" + expertRating + '\'' +
                ", date='" + date + '\'' +
                super.toString() +
                '}';
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        super.writeToParcel(parcel, i);
        parcel.writeString(authorName);
        parcel.writeString(date);
        parcel.writeDouble(expertRating);
    }

    public ContentHeaderItem(Parcel in) {
        super(in);
        authorName = in.readString();
        date = in.readString();
        expertRating = in.readDouble();
    }

    /**
     * Typed Creator, unlike the raw Creator in the sibling classes, so callers get a
     * ContentHeaderItem without a cast.
     */
    public static final Parcelable.Creator<ContentHeaderItem> CREATOR = new Parcelable.Creator<ContentHeaderItem>() {
        @Override
        public ContentHeaderItem createFromParcel(Parcel in) {
            return new ContentHeaderItem(in);
        }

        @Override
        public ContentHeaderItem[] newArray(int size) {
            return new ContentHeaderItem[size];
        }
    };

    public String getAuthorName() {
        return authorName;
    }

    public String getDate() {
        return date;
    }

    public double getExpertRating() {
        return expertRating;
    }

    public String getHeaderTitle() {
        return headerTitle;
    }

    public void setAuthorName(String authorName) {
        this.authorName = authorName;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setExpertRating(double expertRating) {
        this.expertRating = expertRating;
    }

    public void setHeaderTitle(String headerTitle) {
        this.headerTitle = headerTitle;
    }
}
