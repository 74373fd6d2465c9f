/*
 * Models one Q&A answer as Jackson reads it, and moves it between Android components as a
 * Parcelable, including inside Question. The parcel layout is the fields in declaration order,
 * with booleans as single bytes and the nullable popularity cursor as a tagged value. The
 * constructor and writeToParcel must keep that order in step. The setters for likes, liked,
 * spammed and commentCount let those counts and flags change in place on an already loaded answer.
 */
package com.calberen.response.qna;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * An answer to a question. Also the reply of a posted answer.
 */
public class Answer implements Parcelable {

    @JsonProperty("id")
    private long id;

    @JsonProperty("questionId")
    private long questionId;

    @JsonProperty("answer")
    private String answer;

    @JsonProperty("hasRichContent")
    private boolean hasRichContent;

    /**
     * 0: text, 1: image, 2: video.
     */
    @JsonProperty("displayContentType")
    private int displayContentType;

    @JsonProperty("authorName")
    private String authorName;

    @JsonProperty("authorImage")
    private String authorImage;

    @JsonProperty("authorColor")
    private String authorColor;

    @JsonProperty("ownerInfo")
    private String ownerInfo;

    @JsonProperty("timeAgo")
    private String timeAgo;

    /**
     * Like the other primitive fields, the counts default to 0 when the JSON omits their key.
     */
    @JsonProperty("likes")
    private long likes;

    @JsonProperty("liked")
    private boolean liked;

    @JsonProperty("spammed")
    private boolean spammed;

    @JsonProperty("commentCount")
    private long commentCount;

    /**
     * Paging cursor sent back with the id of the last loaded answer; null when absent.
     */
    @JsonProperty("popularity")
    private Long popularity;

    public Answer() {
    }

    /**
     * Reads the fields in the order writeToParcel wrote them.
     */
    protected Answer(Parcel in) {
        id = in.readLong();
        questionId = in.readLong();
        answer = in.readString();
        // Each boolean round-trips as one byte, 1 for true and 0 for false; any non-zero byte
        // reads back as true.
        hasRichContent = in.readByte() != 0;
        displayContentType = in.readInt();
        authorName = in.readString();
        authorImage = in.readString();
        authorColor = in.readString();
        ownerInfo = in.readString();
        timeAgo = in.readString();
        likes = in.readLong();
        liked = in.readByte() != 0;
        spammed = in.readByte() != 0;
        commentCount = in.readLong();
        // readValue returns the boxed Long, or null exactly as writeValue stored it, so a missing
        // cursor stays null instead of turning into 0.
        popularity = (Long) in.readValue(Long.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeLong(questionId);
        dest.writeString(answer);
        dest.writeByte((byte) (hasRichContent ? 1 : 0));
        dest.writeInt(displayContentType);
        dest.writeString(authorName);
        dest.writeString(authorImage);
        dest.writeString(authorColor);
        dest.writeString(ownerInfo);
        dest.writeString(timeAgo);
        dest.writeLong(likes);
        dest.writeByte((byte) (liked ? 1 : 0));
        dest.writeByte((byte) (spammed ? 1 : 0));
        dest.writeLong(commentCount);
        // Written with writeValue rather than writeLong because popularity is a nullable Long;
        // passing it to writeLong would unbox it and throw on null.
        dest.writeValue(popularity);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<Answer> CREATOR = new Parcelable.Creator<Answer>() {
        @Override
        public Answer createFromParcel(Parcel in) {
            return new Answer(in);
        }

        @Override
        public Answer[] newArray(int size) {
            return new Answer[size];
        }
    };

    public long getId() {
        return id;
    }

    public long getQuestionId() {
        return questionId;
    }

    public String getAnswer() {
        return answer;
    }

    public boolean isHasRichContent() {
        return hasRichContent;
    }

    public int getDisplayContentType() {
        return displayContentType;
    }

    public String getAuthorName() {
        return authorName;
    }

    public String getAuthorImage() {
        return authorImage;
    }

    public String getAuthorColor() {
        return authorColor;
    }

    public String getOwnerInfo() {
        return ownerInfo;
    }

    public String getTimeAgo() {
        return timeAgo;
    }

    public long getLikes() {
        return likes;
    }

    /**
     * Changes only the count. Nothing here keeps likes and liked consistent, so whoever flips
     * liked adjusts likes too; for example, liked going from false to true with likes at 4 means
     * setLikes(5).
     */
    public void setLikes(long likes) {
        this.likes = likes;
    }

    public boolean isLiked() {
        return liked;
    }

    public void setLiked(boolean liked) {
        this.liked = liked;
    }

    public boolean isSpammed() {
        return spammed;
    }

    public void setSpammed(boolean spammed) {
        this.spammed = spammed;
    }

    public long getCommentCount() {
        return commentCount;
    }

    public void setCommentCount(long commentCount) {
        this.commentCount = commentCount;
    }

    public Long getPopularity() {
        return popularity;
    }
}
