/*
 * Wraps a list of questions taken from the questions key and parcels it as a typed list built with
 * Question.CREATOR. The parcel holds only that list, so everything nested follows Question's own
 * field order.
 */
package com.calberen.response.qna;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;
import java.util.List;

/**
 * The questions section of a product list or compare page.
 */
public class QnaSectionResponse implements Parcelable {

    @JsonProperty("questions")
    private List<Question> questions;

    public QnaSectionResponse() {
    }

    /**
     * Reads the fields in the order writeToParcel wrote them.
     */
    protected QnaSectionResponse(Parcel in) {
        // The list is created fresh before reading. As a result, questions is never null after
        // unparceling, though it may be null straight from JSON.
        questions = new ArrayList<Question>();
        in.readTypedList(questions, Question.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(questions);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<QnaSectionResponse> CREATOR = new Parcelable.Creator<QnaSectionResponse>() {
        @Override
        public QnaSectionResponse createFromParcel(Parcel in) {
            return new QnaSectionResponse(in);
        }

        @Override
        public QnaSectionResponse[] newArray(int size) {
            return new QnaSectionResponse[size];
        }
    };

    public List<Question> getQuestions() {
        return questions;
    }
}
