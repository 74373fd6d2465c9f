/*
 * Aggregates a product's review figures: an average rating, two review counts, an
 * Integer-to-Integer rating map and per-store StoreStats entries. Jackson maps all of them from
 * JSON, and they are parcelled field by field. The Parcel constructor mirrors writeToParcel
 * exactly.
 */
package com.calberen.response.page.detail.review;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Review summary. Parcel order is averageRating, totalRatedReviews, totalReviews, ratingCount,
 * then storeStats, and reader and writer must agree.
 */
public class ReviewStats implements Parcelable
{
    @JsonProperty("average_rating")
    private double averageRating;

    @JsonProperty("total_rated_reviews")
    private int totalRatedReviews;

    @JsonProperty("total_reviews")
    private int totalReviews;

    @JsonProperty("store_stats")
    private List<StoreStats> storeStats;

    @JsonProperty("rating_count")
    private Map<Integer,Integer> ratingCount;

    public static final Creator CREATOR = new Creator()
    {
        public ReviewStats createFromParcel(Parcel source)
        {
            return new ReviewStats(source);
        }

        public ReviewStats[] newArray(int size)
        {
            return new ReviewStats[size];
        }
    };

    public ReviewStats()
    {

    }
    public void writeToParcel(Parcel dest, int flags)
    {
        dest.writeDouble(averageRating);
        dest.writeInt(totalRatedReviews);
        dest.writeInt(totalReviews);

        // writeMap and writeList write each entry with writeValue, so the Integer keys and values
        // need no custom Creator. The StoreStats entries go through Java serialization, because
        // StoreStats implements only Serializable.
        dest.writeMap(ratingCount);
        dest.writeList(storeStats);
    }

    public ReviewStats(Parcel parcel)
    {
        averageRating = parcel.readDouble();
        totalRatedReviews = parcel.readInt();
        totalReviews = parcel.readInt();
        try
        {
            // The map is created before reading because readMap fills a given map. If readMap
            // throws, ratingCount falls back to an empty map instead of failing the whole object.
            ratingCount = new HashMap<>();
            parcel.readMap(ratingCount,Integer.class.getClassLoader());
        }
        catch (Exception e)
        {
            ratingCount = new HashMap<>();
        }
        // readArrayList builds a new ArrayList from the values that writeList wrote, resolving the
        // serialized StoreStats entries through its class loader. A list written as null comes
        // back as null.
        storeStats = parcel.readArrayList(StoreStats.class.getClassLoader());
    }

    public int describeContents()
    {
        return 0;
    }

    public double getAverageRating()
    {
        return averageRating;
    }
    public Map<Integer, Integer> getRatingCount() {
        return ratingCount;
    }
    public List<StoreStats> getStoreStats() {
        return storeStats;
    }
    public int getTotalRatedReviews() {
        return totalRatedReviews;
    }
    public int getTotalReviews() {
        return totalReviews;
    }
    public void setAverageRating(double averageRating)
    {
        this.averageRating = averageRating;
    }
    public void setRatingCount(Map<Integer, Integer> ratingCount) {
        this.ratingCount = ratingCount;
    }
    public void setStoreStats(List<StoreStats> storeStats) {
        this.storeStats = storeStats;
    }
    public void setTotalRatedReviews(int totalRatedReviews) {
        this.totalRatedReviews = totalRatedReviews;
    }
    public void setTotalReviews(int totalReviews) {
        this.totalReviews = totalReviews;
    }
}
