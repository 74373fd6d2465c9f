/*
 * Models a question tag that Jackson reads and that is parceled as id, title and product flag, in
 * that order in both the constructor and writeToParcel. Tags travel inside Question parcels as a
 * typed list read with this CREATOR, so changing this layout changes Question's too.
 */
package com.calberen.response.qna;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * A tag of a question: a topic, or a product when isProduct is true.
 */
public class Tag implements Parcelable {

    @JsonProperty("id")
    private long id;

    @JsonProperty("title")
    private String title;

    @JsonProperty("product")
    private boolean product;

    public Tag() {
    }

    /**
     * Reads the fields in the order writeToParcel wrote them.
     */
    protected Tag(Parcel in) {
        id = in.readLong();
        title = in.readString();
        // Stored as one byte, 1 or 0; any non-zero byte reads back as true.
        product = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeString(title);
        dest.writeByte((byte) (product ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<Tag> CREATOR = new Parcelable.Creator<Tag>() {
        @Override
        public Tag createFromParcel(Parcel in) {
            return new Tag(in);
        }

        @Override
        public Tag[] newArray(int size) {
            return new Tag[size];
        }
    };

    public long getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public boolean isProduct() {
        return product;
    }
}
