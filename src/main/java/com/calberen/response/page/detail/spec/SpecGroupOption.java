/*
 * Holds one spec row that Jackson fills and that can be flattened into a Parcel. The six fields go
 * out and come back in the same fixed order: five strings, then the score.
 */
package com.calberen.response.page.detail.spec;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * One spec of a spec group: its name and value (both may hold HTML), the sub-heading it is listed
 * under, an optional image, and a score that callers may overwrite with the group's score.
 */
public class SpecGroupOption implements Parcelable {

    @JsonProperty("displayName")
    private String displayName;

    @JsonProperty("displayValue")
    private String displayValue;

    @JsonProperty("subHeadingName")
    private String subHeadingName;

    @JsonProperty("headingValue")
    private String headingValue;

    @JsonProperty("displayImage")
    private String displayImage;

    /**
     * An int, so a missing key yields 0. setScore is the only way it changes after parsing, since
     * the other fields have no setters.
     */
    @JsonProperty("score")
    private int score;

    public SpecGroupOption() {
    }

    /**
     * Reads the fields in the order writeToParcel writes them.
     */
    protected SpecGroupOption(Parcel in) {
        // readString gives back null where null was written, so absent names, values or images
        // stay null after the round trip.
        displayName = in.readString();
        displayValue = in.readString();
        subHeadingName = in.readString();
        headingValue = in.readString();
        displayImage = in.readString();
        // Read last to match writeToParcel; reading it at any other position would take its bytes
        // from a string slot.
        score = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(displayName);
        dest.writeString(displayValue);
        dest.writeString(subHeadingName);
        dest.writeString(headingValue);
        dest.writeString(displayImage);
        dest.writeInt(score);
    }

    @Override
    public int describeContents() {
        // 0 because the Parcel holds only strings and an int, never a file descriptor.
        return 0;
    }

    /**
     * The public static CREATOR that the platform looks up to rebuild options, and arrays of them,
     * from a Parcel.
     */
    public static final Creator<SpecGroupOption> CREATOR = new Creator<SpecGroupOption>() {
        @Override
        public SpecGroupOption createFromParcel(Parcel in) {
            return new SpecGroupOption(in);
        }

        @Override
        public SpecGroupOption[] newArray(int size) {
            return new SpecGroupOption[size];
        }
    };

    public String getDisplayName() {
        return displayName;
    }

    public String getDisplayValue() {
        return displayValue;
    }

    public String getSubHeadingName() {
        return subHeadingName;
    }

    public String getHeadingValue() {
        return headingValue;
    }

    public String getDisplayImage() {
        return displayImage;
    }

    public int getScore() {
        return score;
    }

    /**
     * Overwrites the parsed score. A Parcel written afterwards carries the new value, because
     * writeToParcel reads the field at the time it runs.
     */
    public void setScore(int score) {
        this.score = score;
    }
}
