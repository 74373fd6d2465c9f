/*
 * Models a Q&A question as Jackson reads it and parcels it, nesting the Answer and Tag parcel
 * formats inside its own. The layout runs scalars and strings first, then the nullable popularity
 * cursor and the popular answer. The answers and tags follow as typed lists, and the campaign data
 * comes last; the constructor must mirror writeToParcel exactly. Setters let a loaded question's
 * counters and follow flag change in place, and setPopularAnswer swaps the answer it shows.
 */
package com.calberen.response.qna;

import android.os.Parcel;
import android.os.Parcelable;

import com.calberen.response.page.campaign.CampaignData;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;
import java.util.List;

/**
 * A community question, with its popular answer, tags and follow state. Also the reply of a
 * posted question.
 */
public class Question implements Parcelable {

    @JsonProperty("id")
    private long id;

    @JsonProperty("question")
    private String question;

    @JsonProperty("answerCount")
    private long answerCount;

    @JsonProperty("followers")
    private int followers;

    @JsonProperty("views")
    private long views;

    @JsonProperty("followed")
    private boolean followed;

    @JsonProperty("authorName")
    private String authorName;

    @JsonProperty("authorImage")
    private String authorImage;

    @JsonProperty("authorColor")
    private String authorColor;

    @JsonProperty("timeAgo")
    private String timeAgo;

    @JsonProperty("shareUrl")
    private String shareUrl;

    /**
     * Paging cursor sent back with the id of the last loaded question; null when absent.
     */
    @JsonProperty("popularity")
    private Long popularity;

    @JsonProperty("popularAnswer")
    private Answer popularAnswer;

    @JsonProperty("answers")
    private List<Answer> answers;

    @JsonProperty("tags")
    private List<Tag> tags;

    /**
     * Mapped from the snake_case key app_campaign_data, unlike the camelCase keys of the other
     * fields.
     */
    @JsonProperty("app_campaign_data")
    private CampaignData campaignData;

    public Question() {
    }

    /**
     * Reads the fields in the order writeToParcel wrote them.
     */
    protected Question(Parcel in) {
        id = in.readLong();
        question = in.readString();
        answerCount = in.readLong();
        followers = in.readInt();
        views = in.readLong();
        followed = in.readByte() != 0;
        authorName = in.readString();
        authorImage = in.readString();
        authorColor = in.readString();
        timeAgo = in.readString();
        shareUrl = in.readString();
        // readValue gives back null when no cursor was written, which keeps the absent case
        // distinct from 0.
        popularity = (Long) in.readValue(Long.class.getClassLoader());
        // The nested answer is read with Answer's class loader and comes back null if none was
        // written. Its bytes are laid out by Answer.writeToParcel, so Answer's field order is part
        // of this layout.
        popularAnswer = in.readParcelable(Answer.class.getClassLoader());
        // Fresh lists are filled by readTypedList, so answers and tags are non-null after
        // unparceling even when they were null on the written object.
        answers = new ArrayList<Answer>();
        in.readTypedList(answers, Answer.CREATOR);
        tags = new ArrayList<Tag>();
        in.readTypedList(tags, Tag.CREATOR);
        campaignData = in.readParcelable(CampaignData.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeString(question);
        dest.writeLong(answerCount);
        dest.writeInt(followers);
        dest.writeLong(views);
        dest.writeByte((byte) (followed ? 1 : 0));
        dest.writeString(authorName);
        dest.writeString(authorImage);
        dest.writeString(authorColor);
        dest.writeString(timeAgo);
        dest.writeString(shareUrl);
        dest.writeValue(popularity);
        dest.writeParcelable(popularAnswer, flags);
        // Answers and tags are written as typed lists without class names, so readers must supply
        // the matching CREATOR, as the constructor does.
        dest.writeTypedList(answers);
        dest.writeTypedList(tags);
        dest.writeParcelable(campaignData, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<Question> CREATOR = new Parcelable.Creator<Question>() {
        @Override
        public Question createFromParcel(Parcel in) {
            return new Question(in);
        }

        @Override
        public Question[] newArray(int size) {
            return new Question[size];
        }
    };

    public long getId() {
        return id;
    }

    public String getQuestion() {
        return question;
    }

    public long getAnswerCount() {
        return answerCount;
    }

    /**
     * Sets only the count; nothing here ties it to answers.size().
     */
    public void setAnswerCount(long answerCount) {
        this.answerCount = answerCount;
    }

    public int getFollowers() {
        return followers;
    }

    public void setFollowers(int followers) {
        this.followers = followers;
    }

    public long getViews() {
        return views;
    }

    public boolean isFollowed() {
        return followed;
    }

    /**
     * Changing followed leaves followers as it is; the two are set separately.
     */
    public void setFollowed(boolean followed) {
        this.followed = followed;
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

    public String getTimeAgo() {
        return timeAgo;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public Long getPopularity() {
        return popularity;
    }

    public Answer getPopularAnswer() {
        return popularAnswer;
    }

    public void setPopularAnswer(Answer popularAnswer) {
        this.popularAnswer = popularAnswer;
    }

    public List<Answer> getAnswers() {
        return answers;
    }

    public List<Tag> getTags() {
        return tags;
    }

    public CampaignData getCampaignData() {
        return campaignData;
    }
}
