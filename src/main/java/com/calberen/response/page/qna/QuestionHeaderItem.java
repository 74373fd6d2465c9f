/*
 * Extends the base header item with a single Question, which is parceled after the base fields in
 * both directions so the read and write orders stay matched.
 */
package com.calberen.response.page.qna;

import android.os.Parcel;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.calberen.response.page.header.item.BaseHeaderItem;
import com.calberen.response.qna.Question;

/**
 * A question entry of a question header: the common item fields plus the question itself.
 */
public class QuestionHeaderItem extends BaseHeaderItem {

    @JsonProperty("question")
    private Question question;

    public QuestionHeaderItem() {
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        super.writeToParcel(parcel, i);
        // writeParcelable stores the Question's class name with its contents, and a null question
        // is written as null, so readParcelable later returns null for it.
        parcel.writeParcelable(question, i);
    }

    public QuestionHeaderItem(Parcel in) {
        super(in);
        // Uses Question's class loader to resolve the stored class name. This read must stay after
        // super(in) to mirror the write order.
        question = in.readParcelable(Question.class.getClassLoader());
    }

    public static final Creator<QuestionHeaderItem> CREATOR = new Creator<QuestionHeaderItem>() {
        @Override
        public QuestionHeaderItem createFromParcel(Parcel in) {
            return new QuestionHeaderItem(in);
        }

        @Override
        public QuestionHeaderItem[] newArray(int size) {
            return new QuestionHeaderItem[size];
        }
    };

    public Question getQuestion() {
        return question;
    }
}
