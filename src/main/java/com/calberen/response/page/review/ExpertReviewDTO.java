/*
 * Holds the text fields of one expert review as Jackson reads them, and passes them between
 * Android components as a Parcelable. The parcel layout is the ten fields in declaration order,
 * with isAppUrl stored as an int between sourceUrl and date. The constructor and writeToParcel
 * must list the fields identically. Every String may be null, since writeString and readString
 * carry null through unchanged.
 */
package com.calberen.response.page.review;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * The text of an expert review: title, author and source, pros and cons (as bullet text), verdict
 * and summary, and the URL of the full review.
 */
public class ExpertReviewDTO implements Parcelable {

    @JsonProperty("title")
    private String title;

    @JsonProperty("author")
    private String author;

    @JsonProperty("sourceName")
    private String sourceName;

    @JsonProperty("sourceUrl")
    private String sourceUrl;

    /**
     * Whether sourceUrl opens inside the app.
     */
    @JsonProperty("isAppUrl")
    private boolean isAppUrl;

    /**
     * A timestamp, formatted for display by StringUtils.displayTimeStampStringInDate.
     */
    @JsonProperty("date")
    private String date;

    @JsonProperty("pros")
    private String pros;

    @JsonProperty("cons")
    private String cons;

    @JsonProperty("verdict")
    private String verdict;

    @JsonProperty("summary")
    private String summary;

    public ExpertReviewDTO() {
    }

    /**
     * Each read matches one write in writeToParcel. A new field must be added at the same position
     * in both methods, or every later string shifts by one.
     */
    protected ExpertReviewDTO(Parcel in) {
        title = in.readString();
        author = in.readString();
        sourceName = in.readString();
        sourceUrl = in.readString();
        // Any non-zero int reads back as true; writeToParcel only ever writes 1 or 0.
        isAppUrl = in.readInt() != 0;
        date = in.readString();
        pros = in.readString();
        cons = in.readString();
        verdict = in.readString();
        summary = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeString(author);
        dest.writeString(sourceName);
        dest.writeString(sourceUrl);
        // The boolean is stored as a whole int here, unlike the single bytes used for booleans in
        // the Q&A models. Reading it back with readByte would break the layout for every field
        // after it.
        dest.writeInt(isAppUrl ? 1 : 0);
        dest.writeString(date);
        dest.writeString(pros);
        dest.writeString(cons);
        dest.writeString(verdict);
        dest.writeString(summary);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ExpertReviewDTO> CREATOR = new Creator<ExpertReviewDTO>() {
        @Override
        public ExpertReviewDTO createFromParcel(Parcel in) {
            return new ExpertReviewDTO(in);
        }

        @Override
        public ExpertReviewDTO[] newArray(int size) {
            return new ExpertReviewDTO[size];
        }
    };

    public String getTitle() {
        return title;
    }

    public String getAuthor() {
        return author;
    }

    public String getSourceName() {
        return sourceName;
    }

    public String getSourceUrl() {
        return sourceUrl;
    }

    public boolean getIsAppUrl() {
        return isAppUrl;
    }

    public String getDate() {
        return date;
    }

    public String getPros() {
        return pros;
    }

    public String getCons() {
        return cons;
    }

    public String getVerdict() {
        return verdict;
    }

    public String getSummary() {
        return summary;
    }
}
