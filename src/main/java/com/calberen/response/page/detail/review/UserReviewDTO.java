/*
 * Review entry that adds a nullable Double rating to AbstractProductReview. The rating is bound
 * from the JSON key rating and parcelled through this class's own Creator.
 */
package com.calberen.response.page.detail.review;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonProperty;

public class UserReviewDTO extends AbstractProductReview
{
    @JsonProperty("rating")
    private Double rating;

    public UserReviewDTO()
    {

    }

    public static final Parcelable.Creator CREATOR = new Parcelable.Creator()
    {
        public UserReviewDTO createFromParcel(Parcel source)
        {
            return new UserReviewDTO(source);
        }

        public UserReviewDTO[] newArray(int size)
        {
            return new UserReviewDTO[size];
        }
    };
    @Override
    public int describeContents()
    {
        return 0;
    }

    /**
     * Must read exactly what writeToParcel writes: one nullable Double value.
     */
    public UserReviewDTO(Parcel parcel)
    {
        this.rating=(Double) parcel.readValue(Double.class.getClassLoader());
    }

    public Double getRating()
    {
        return rating;
    }
    public void setRating(Double rating)
    {
        this.rating = rating;
    }


    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        // writeValue tags the value with its type, so a null rating survives the round trip, and
        // the constructor gets it back through readValue.
        dest.writeValue(rating);
    }
}
