/*
 * Extends the content header with article fields that Jackson fills from the annotated keys.
 * Because it implements Parcelable, an article can travel in a Bundle or an Intent. The header's
 * own Parcel code handles the inherited fields, and this class appends and reads back its five
 * fields after them.
 */
package com.calberen.response.page.blogdetail;

import android.os.Parcel;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.calberen.response.page.header.item.ContentHeaderItem;

/**
 * A full article (blog post or news item): the content header fields plus its ids, subtitle, HTML
 * body and the prefix its analytics events are logged under.
 */
public class ContentItem extends ContentHeaderItem {

    /**
     * Boxed Long, so a missing id stays null. The Parcel code uses writeValue and readValue, which
     * keep that null, unlike writeLong.
     */
    @JsonProperty("postId")
    private Long postId;

    @JsonProperty("categoryId")
    private Long categoryId;

    @JsonProperty("subtitle")
    private String subtitle;

    /**
     * The article body as HTML.
     */
    @JsonProperty("content")
    private String content;

    @JsonProperty("gaPrefix")
    private String gaPrefix;

    public ContentItem() {
    }

    /**
     * Writes these fields after ContentHeaderItem's; the Parcel constructor reads them back in the
     * same order.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        super.writeToParcel(parcel, i);
        parcel.writeValue(postId);
        parcel.writeValue(categoryId);
        parcel.writeString(subtitle);
        parcel.writeString(content);
        parcel.writeString(gaPrefix);
    }

    public ContentItem(Parcel in) {
        // Java runs this call first, which is why writeToParcel must write the header fields
        // before the article fields.
        super(in);
        // Passes the Long class loader so readValue can rebuild the boxed value. The cast throws
        // ClassCastException if a value of another type sits at this position.
        postId = (Long) in.readValue(Long.class.getClassLoader());
        categoryId = (Long) in.readValue(Long.class.getClassLoader());
        subtitle = in.readString();
        content = in.readString();
        gaPrefix = in.readString();
    }

    /**
     * Declared here so that unparcelling through ContentItem.CREATOR runs this class's
     * constructor, which reads the article fields as well as the header ones.
     */
    public static final Creator<ContentItem> CREATOR = new Creator<ContentItem>() {
        @Override
        public ContentItem createFromParcel(Parcel in) {
            return new ContentItem(in);
        }

        @Override
        public ContentItem[] newArray(int size) {
            return new ContentItem[size];
        }
    };

    public Long getPostId() {
        return postId;
    }

    public Long getCategoryId() {
        return categoryId;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getContent() {
        return content;
    }

    /**
     * The one setter, so content is the only article field that can change after parsing or
     * unparcelling.
     */
    public void setContent(String content) {
        this.content = content;
    }

    public String getGaPrefix() {
        return gaPrefix;
    }
}
