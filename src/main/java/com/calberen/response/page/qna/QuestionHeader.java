/*
 * Adds a list of question items to the base header and carries them through Android parcels.
 * Jackson fills headerItems from the headItems key. On the parcel path the base fields are written
 * first and the items after, so the Parcel constructor must read them back in that same order.
 */
package com.calberen.response.page.qna;

import android.os.Parcel;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.calberen.response.page.header.BaseHeader;

import java.util.ArrayList;

/**
 * A question section: the base header fields plus its question items.
 */
public class QuestionHeader extends BaseHeader {

    @JsonProperty("headItems")
    private ArrayList<QuestionHeaderItem> headerItems = new ArrayList<>();

    public QuestionHeader() {
    }

    /**
     * Field initializers run after super(in), so headerItems is an empty list before it is
     * filled here.
     */
    public QuestionHeader(Parcel in) {
        super(in);
        // Reads the list with QuestionHeaderItem.CREATOR, which undoes the writeTypedList call in
        // writeToParcel; a field added here must be added at the same point in both methods.
        in.readTypedList(headerItems, QuestionHeaderItem.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // writeTypedList stores no class names, so the reader must know the element type; that is
        // why the constructor passes QuestionHeaderItem.CREATOR.
        dest.writeTypedList(headerItems);
    }

    public static final Creator<QuestionHeader> CREATOR = new Creator<QuestionHeader>() {
        @Override
        public QuestionHeader createFromParcel(Parcel in) {
            return new QuestionHeader(in);
        }

        @Override
        public QuestionHeader[] newArray(int size) {
            return new QuestionHeader[size];
        }
    };

    public ArrayList<QuestionHeaderItem> getHeaderItems() {
        return headerItems;
    }
}
