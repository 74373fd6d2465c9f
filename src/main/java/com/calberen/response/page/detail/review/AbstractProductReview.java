/*
 * Holds the fields common to every review. Jackson fills them from the annotated keys, and every
 * field has a setter, so the like state can be changed in place. It declares Parcelable but writes
 * nothing itself: subclasses reach the private fields only through the getters and setters, and
 * their Parcel code must use those. Being abstract, it cannot be built by Jackson directly; a
 * concrete subclass has to be the target type.
 */
package com.calberen.response.page.detail.review;

import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * A review a user wrote about a product, with its like and dislike state. Each concrete review
 * type supplies its own Parcel form.
 */
public abstract class AbstractProductReview implements Parcelable {

    /**
     * Boxed Long, so a review without an id keeps null instead of 0.
     */
    @JsonProperty("id")
    private Long id;

    @JsonProperty("title")
    private String title;

    @JsonProperty("author")
    private String author;

    @JsonProperty("authorImg")
    private String authorImg;

    /**
     * Kept as the text the server sent; nothing here parses it as a date.
     */
    @JsonProperty("date")
    private String date;

    /**
     * Where the review was posted, shown as "Reviewed On ...".
     */
    @JsonProperty("source")
    private String source;

    @JsonProperty("bestFeatures")
    private String bestFeatures;

    @JsonProperty("pros")
    private String pros;

    @JsonProperty("cons")
    private String cons;

    @JsonProperty("detail")
    private String detail;

    /**
     * The like count as decimal text; the screens parse it and write it back after a like.
     */
    @JsonProperty("likes")
    private String likes;

    /**
     * liked and disliked are stored independently, and nothing in this class clears one when the
     * other is set.
     */
    @JsonProperty("liked")
    private boolean liked;

    @JsonProperty("disliked")
    private boolean disliked;

    /**
     * Endpoint called to record a like.
     */
    @JsonProperty("updateLikes")
    private String updateLikes;

    /**
     * Endpoint called to record a dislike.
     */
    @JsonProperty("updateDislikes")
    private String updateDislikes;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public String getAuthorImg() {
        return authorImg;
    }

    public void setAuthorImg(String authorImg) {
        this.authorImg = authorImg;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getBestFeatures() {
        return bestFeatures;
    }

    public void setBestFeatures(String bestFeatures) {
        this.bestFeatures = bestFeatures;
    }

    public String getPros() {
        return pros;
    }

    public void setPros(String pros) {
        this.pros = pros;
    }

    public String getCons() {
        return cons;
    }

    public void setCons(String cons) {
        this.cons = cons;
    }

    public String getDetail() {
        return detail;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public String getLikes() {
        return likes;
    }

    /**
     * Takes the count as text. After a like, a caller turns "12" into 12, adds 1 and stores "13",
     * so the string must stay plain decimal digits for the next parse.
     */
    public void setLikes(String likes) {
        this.likes = likes;
    }

    public boolean isLiked() {
        return liked;
    }

    /**
     * Does not touch likes; the count and the flag are updated by separate calls.
     */
    public void setLiked(boolean liked) {
        this.liked = liked;
    }

    public boolean isDisliked() {
        return disliked;
    }

    public void setDisliked(boolean disliked) {
        this.disliked = disliked;
    }

    public String getUpdateLikes() {
        return updateLikes;
    }

    public void setUpdateLikes(String updateLikes) {
        this.updateLikes = updateLikes;
    }

    public String getUpdateDislikes() {
        return updateDislikes;
    }

    public void setUpdateDislikes(String updateDislikes) {
        this.updateDislikes = updateDislikes;
    }
}
