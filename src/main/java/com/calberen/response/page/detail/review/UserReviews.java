/*
 * Groups a product's review data: an endpoint string, the ReviewStats summary, the UserReviewDTO
 * list and the SortOption choices, bound by Jackson and parcelled as one unit. writeToParcel and
 * the Parcel constructor walk the four fields in the same order. Each nested type reads itself
 * back through its own CREATOR or class loader.
 */
package com.calberen.response.page.detail.review;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonProperty;

import sort.SortOption;

import java.util.ArrayList;

public class UserReviews implements Parcelable
{
    @JsonProperty("endPoint")
    private String endPoint;

    @JsonProperty("review_stats")
    private ReviewStats reviewStats;

    @JsonProperty("user_reviews")
    private ArrayList<UserReviewDTO> userReviewDTOs;

    @JsonProperty("sortOptions")
    private ArrayList<SortOption> sortingOptions;


    public UserReviews(Parcel parcel)
    {
        endPoint=parcel.readString();
        // readParcelable reads the class name that writeParcelable wrote, then resolves it through
        // ReviewStats' class loader and that class's CREATOR. A null reviewStats is written and
        // read back as null.
        reviewStats=parcel.readParcelable(ReviewStats.class.getClassLoader());
        // Both lists are allocated before readTypedList because it fills a given list. A list
        // written as null comes back empty rather than null.
        userReviewDTOs = new ArrayList<>();
        parcel.readTypedList(userReviewDTOs,UserReviewDTO.CREATOR);
        sortingOptions = new ArrayList<>();
        parcel.readTypedList(sortingOptions,SortOption.CREATOR);
    }

    public int describeContents()
    {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags)
    {
        dest.writeString(endPoint);
        dest.writeParcelable(reviewStats,flags);
        dest.writeTypedList(userReviewDTOs);
        dest.writeTypedList(sortingOptions);
    }

    public static final Creator CREATOR = new Creator()
    {
        public UserReviews createFromParcel(Parcel source)
        {
            return new UserReviews(source);
        }

        public UserReviews[] newArray(int size)
        {
            return new UserReviews[size];
        }
    };

    public UserReviews()
    {

    }
    public static Creator getCreator()
    {
        return CREATOR;
    }
    public String getEndPoint()
    {
        return endPoint;
    }

    public ReviewStats getReviewStats()
    {
        return reviewStats;
    }

    public ArrayList<SortOption> getSortingOptions()
    {
        return sortingOptions;
    }

    public ArrayList<UserReviewDTO> getUserReviewDTOs()
    {
        return userReviewDTOs;
    }
    public void setEndPoint(String endPoint)
    {
        this.endPoint = endPoint;
    }
    public void setReviewStats(ReviewStats reviewStats)
    {
        this.reviewStats = reviewStats;
    }
    public void setSortingOptions(ArrayList<SortOption> sortingOptions)
    {
        this.sortingOptions = sortingOptions;
    }
    public void setUserReviewDTOs(ArrayList<UserReviewDTO> userReviewDTOs)
    {
        this.userReviewDTOs = userReviewDTOs;
    }
}
