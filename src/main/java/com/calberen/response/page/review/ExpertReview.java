/*
 * Groups an expert review's text, its rating statistics and the rating ceiling, and parcels them
 * in a fixed order: review text, then stats, then ceiling. Both nested objects go through
 * writeParcelable, so either may be null and comes back null. The int ceiling is written last and
 * read last.
 */
package com.calberen.response.page.review;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.calberen.response.page.detail.review.ReviewStats;

/**
 * The expert review of a product: the review itself, its rating summary and the top of the
 * rating scale.
 */
public class ExpertReview implements Parcelable {

    @JsonProperty("expertReviewDTO")
    private ExpertReviewDTO expertReviewDTO;

    @JsonProperty("reviewStats")
    private ReviewStats reviewStats;

    /**
     * The highest rating possible, shown as "/5" beside the rating; 0 when unknown.
     */
    @JsonProperty("outOfRating")
    private int outOfRating;

    public ExpertReview() {
    }

    /**
     * Must read exactly in the write order; swapping any two lines would hand the review's bytes
     * to ReviewStats or make readInt consume the wrong data.
     */
    protected ExpertReview(Parcel in) {
        expertReviewDTO = in.readParcelable(ExpertReviewDTO.class.getClassLoader());
        reviewStats = in.readParcelable(ReviewStats.class.getClassLoader());
        outOfRating = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(expertReviewDTO, flags);
        dest.writeParcelable(reviewStats, flags);
        dest.writeInt(outOfRating);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ExpertReview> CREATOR = new Creator<ExpertReview>() {
        @Override
        public ExpertReview createFromParcel(Parcel in) {
            return new ExpertReview(in);
        }

        @Override
        public ExpertReview[] newArray(int size) {
            return new ExpertReview[size];
        }
    };

    public ExpertReviewDTO getExpertReviewDTO() {
        return expertReviewDTO;
    }

    public ReviewStats getReviewStats() {
        return reviewStats;
    }

    public int getOutOfRating() {
        return outOfRating;
    }
}
