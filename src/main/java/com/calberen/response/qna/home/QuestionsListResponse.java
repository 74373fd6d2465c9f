/*
 * Holds a page of questions plus an optional tag, filled by Jackson and parceled as a typed
 * question list followed by the tag. Both directions keep that order, and the nested Question and
 * Tag parcel layouts are reused as they are.
 */
package com.calberen.response.qna.home;

import android.os.Parcel;
import android.os.Parcelable;

import com.calberen.response.qna.Question;
import com.calberen.response.qna.Tag;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;
import java.util.List;

/**
 * A page of questions; on a product page it also names the product tag.
 */
public class QuestionsListResponse implements Parcelable {

    @JsonProperty("questions")
    private List<Question> questions;

    @JsonProperty("tag")
    private Tag tag;

    public QuestionsListResponse() {
    }

    /**
     * Reads the fields in the order writeToParcel wrote them.
     */
    protected QuestionsListResponse(Parcel in) {
        // A fresh list is filled here, so questions is never null after unparceling, even if it
        // was null straight from JSON.
        questions = new ArrayList<Question>();
        in.readTypedList(questions, Question.CREATOR);
        // writeParcelable and readParcelable carry a null tag through as null, which is the case
        // on pages without a product tag.
        tag = in.readParcelable(Tag.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(questions);
        dest.writeParcelable(tag, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<QuestionsListResponse> CREATOR = new Parcelable.Creator<QuestionsListResponse>() {
        @Override
        public QuestionsListResponse createFromParcel(Parcel in) {
            return new QuestionsListResponse(in);
        }

        @Override
        public QuestionsListResponse[] newArray(int size) {
            return new QuestionsListResponse[size];
        }
    };

    public List<Question> getQuestions() {
        return questions;
    }

    public Tag getTag() {
        return tag;
    }
}
