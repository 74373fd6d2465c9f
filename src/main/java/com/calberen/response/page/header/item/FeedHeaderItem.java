/*
 * Holds one feed entry shown in a page header: counters, author data, text, media, a media list
 * and nested objects such as an article, deal, price drop, launch alert, flash sale or poll, all
 * filled from JSON by Jackson through the annotated private fields. getFeedType and getMediaType
 * turn the raw type strings into small int codes, and getFeedTypeText builds a label from the raw
 * strings. The Parcel constructor and writeToParcel share one fixed field order after the base
 * class state, and CREATOR builds instances through that constructor.
 */
package com.calberen.response.page.header.item;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.calberen.response.feeds.Article;
import com.calberen.response.feeds.Deal;
import com.calberen.response.feeds.FlashSale;
import com.calberen.response.feeds.LaunchAlert;
import com.calberen.response.feeds.Poll;
import com.calberen.response.feeds.PriceDrop;
import com.calberen.response.feeds.comments.CommentDto;
import com.calberen.response.feeds.detail.HeaderTag;
import com.calberen.response.page.campaign.CampaignData;
import com.calberen.utils.StringUtils;

import java.util.ArrayList;

public class FeedHeaderItem extends BaseHeaderItem {

    /**
     * This field is boxed, so an entry whose JSON has no id keeps null here; writeValue and
     * readValue carry that null through a parcel, and authorId works the same way.
     */
    @JsonProperty("id")
    private Long feedId;

    @JsonProperty("feedType")
    private String feedType;

    @JsonProperty("likes")
    private int likes;

    @JsonProperty("views")
    private int views;

    @JsonProperty("liked")
    private boolean liked;

    @JsonProperty("commentCount")
    private int commentCount;

    @JsonProperty("createDate")
    private long createDate;

    @JsonProperty("author")
    private String author;

    @JsonProperty("authorImage")
    private String authorImg;

    @JsonProperty("authorColor")
    private String authorColor;

    @JsonProperty("authorId")
    private Long authorId;

    /**
     * Holds the value of the JSON key deepLink, which getShareUrl and setShareUrl expose.
     */
    @JsonProperty("deepLink")
    private String shareUrl;

    @JsonProperty("title")
    private String title;

    @JsonProperty("header")
    private String header;

    @JsonProperty("url")
    private String url;

    @JsonProperty("endPoint")
    private String endPoint;

    @JsonProperty("videoId")
    private String videoId;

    @JsonProperty("text")
    private String text;

    @JsonProperty("textLimit")
    private int textLmit;

    @JsonProperty("videoThumbURL")
    private String videoThumb;

    @JsonProperty("mediaType")
    private String mediaType;

    @JsonProperty("mediaSet")
    private ArrayList<String> mediaSet;

    @JsonProperty("comment")
    private CommentDto commentDto;

    @JsonProperty("article")
    private Article article;

    @JsonProperty("priceDrop")
    private PriceDrop priceDrop;

    @JsonProperty("deal")
    private Deal deal;

    @JsonProperty("launchAlert")
    private LaunchAlert lauchAlert;

    @JsonProperty("flashSale")
    private FlashSale flashSale;

    @JsonProperty("poll")
    private Poll poll;

    /**
     * Neither this field nor campaignData is written to the parcel, so both are null in an
     * instance rebuilt by CREATOR until they are set again.
     */
    @JsonProperty("headerTag")
    HeaderTag headerTag;

    @JsonProperty("app_campaign_data")
    CampaignData campaignData;


    /**
     * Jackson uses this no-argument constructor to create the item before it assigns the annotated
     * fields.
     */
    public FeedHeaderItem() {
    }

    /**
     * Maps the feed type string to an int code; unknown or empty types give 0.
     */
    public int getFeedType() {
        if (StringUtils.isNotEmpty(feedType)) {
            // The comparisons are exact and case-sensitive, so "post" or "Post" falls through to
            // the default. POST and every unmatched value share code 0, and getFeedTypeText relies
            // on that.
            if (feedType.equals("POST")) {
                return 0;
            } else if (feedType.equals("ARTICLE")) {
                return 1;
            } else if (feedType.equals("PRICE_DROP")) {
                return 2;
            } else if (feedType.equals("LAUNCH_ALERT")) {
                return 3;
            } else if (feedType.equals("DEAL")) {
                return 4;
            } else if (feedType.equals("LIVE_EVENT")) {
                return 5;
            } else if (feedType.equals("FLASH_SALE")) {
                return 6;
            } else if (feedType.equals("POLL")) {
                return 7;
            }
        }
        return 0;
    }

    /**
     * Feed type as text; for posts the media type is appended after a colon.
     */
    public String getFeedTypeText() {
        // getFeedType also returns 0 for unmatched values, so those take this branch too. For
        // example, feedType "STORY" with mediaType "VIDEO" yields "STORY:VIDEO", while "DEAL"
        // yields just "DEAL". String concatenation writes a null mediaType as "null", which gives
        // "POST:null".
        if (getFeedType() == 0) {
            return feedType + ":" + mediaType;
        } else {
            return feedType;
        }
    }

    /**
     * Maps the media type string to an int code; unknown or empty types give 0.
     */
    public int getMediaType() {
        if (StringUtils.isNotEmpty(mediaType)) {
            // The matches are exact and case-sensitive. NO_ATTACHMENT and every unmatched value
            // both give 0, so the code alone cannot tell them apart.
            if (mediaType.equals("NO_ATTACHMENT")) {
                return 0;
            } else if (mediaType.equals("IMAGE")) {
                return 1;
            } else if (mediaType.equals("VIDEO")) {
                return 2;
            }
        }
        return 0;
    }

    /**
     * Reads what the superclass wrote, then the plain fields declared here, matching writeToParcel.
     * The nested feed objects are not part of the parcel, so any field added to it must be added
     * on both sides together.
     */
    public FeedHeaderItem(Parcel in) {
        super(in);
        // readValue gives back null when null was written, so a missing id survives the round trip
        // as null.
        feedId = (Long) in.readValue(Long.class.getClassLoader());
        feedType = in.readString();
        likes = in.readInt();
        views = in.readInt();
        // Any non-zero byte counts as true; writeToParcel writes only 1 or 0.
        liked = in.readByte() != 0;
        commentCount = in.readInt();
        createDate = in.readLong();
        author = in.readString();
        authorImg = in.readString();
        authorColor = in.readString();
        authorId = (Long) in.readValue(Long.class.getClassLoader());
        shareUrl = in.readString();
        title = in.readString();
        header = in.readString();
        url = in.readString();
        endPoint = in.readString();
        videoId = in.readString();
        text = in.readString();
        textLmit = in.readInt();
        videoThumb = in.readString();
        mediaType = in.readString();
        // Returns null when writeStringList was given null, otherwise a new ArrayList holding the
        // written strings.
        mediaSet = in.createStringArrayList();
    }

    /**
     * Writes the base state and the plain fields declared here. Keep this in step with the Parcel
     * constructor.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // writeValue tags the value with its type and also accepts null, unlike writeLong, so a
        // null id is kept.
        dest.writeValue(feedId);
        dest.writeString(feedType);
        dest.writeInt(likes);
        dest.writeInt(views);
        dest.writeByte((byte) (liked ? 1 : 0));
        dest.writeInt(commentCount);
        dest.writeLong(createDate);
        dest.writeString(author);
        dest.writeString(authorImg);
        dest.writeString(authorColor);
        dest.writeValue(authorId);
        dest.writeString(shareUrl);
        dest.writeString(title);
        dest.writeString(header);
        dest.writeString(url);
        dest.writeString(endPoint);
        dest.writeString(videoId);
        dest.writeString(text);
        dest.writeInt(textLmit);
        dest.writeString(videoThumb);
        dest.writeString(mediaType);
        // This is the last value written, and createStringArrayList is likewise the constructor's
        // last read. Anything added after it must be read there at the same position.
        dest.writeStringList(mediaSet);
    }


    /**
     * Android finds this public static field by name to rebuild items from a parcel;
     * createFromParcel delegates to the Parcel constructor, and newArray allocates typed arrays.
     */
    public static final Parcelable.Creator<FeedHeaderItem> CREATOR = new Parcelable.Creator<FeedHeaderItem>() {
        @Override
        public FeedHeaderItem createFromParcel(Parcel source) {
            return new FeedHeaderItem(source);
        }

        @Override
        public FeedHeaderItem[] newArray(int size) {
            return new FeedHeaderItem[size];
        }
    };

    public Article getArticle() {
        return article;
    }

    public String getAuthor() {
        return author;
    }

    public String getAuthorColor() {
        return authorColor;
    }


    public Long getAuthorId() {
        return authorId;
    }


    public String getAuthorImg() {
        return authorImg;
    }


    public int getCommentCount() {
        return commentCount;
    }

    public long getCreateDate() {
        return createDate;
    }


    public Deal getDeal() {
        return deal;
    }

    public String getEndPoint() {
        return endPoint;
    }

    public long getFeedId() {
        return feedId;
    }

    public FlashSale getFlashSale() {
        return flashSale;
    }

    public String getHeader() {
        return header;
    }

    public HeaderTag getHeaderTag() {
        return headerTag;
    }

    public LaunchAlert getLauchAlert() {
        return lauchAlert;
    }

    public int getLikes() {
        return likes;
    }

    public ArrayList<String> getMediaSet() {
        return mediaSet;
    }

    /**
     * Returns the raw JSON string, whereas getFeedType returns the derived int code.
     */
    public String getOriginalFeedType() {
        return feedType;
    }

    public Poll getPoll() {
        return poll;
    }

    public PriceDrop getPriceDrop() {
        return priceDrop;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public String getText() {
        return text;
    }

    public int getTextLmit() {
        return textLmit;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public String getVideoId() {
        return videoId;
    }

    public String getVideoThumb() {
        return videoThumb;
    }

    public int getViews() {
        return views;
    }

    public boolean isLiked() {
        return liked;
    }

    public void setArticle(Article article) {
        this.article = article;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public void setAuthorColor(String authorColor) {
        this.authorColor = authorColor;
    }

    public void setAuthorId(Long authorId) {
        this.authorId = authorId;
    }

    public void setAuthorImg(String authorImg) {
        this.authorImg = authorImg;
    }

    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
    }

    public void setCreateDate(long createDate) {
        this.createDate = createDate;
    }


    public void setDeal(Deal deal) {
        this.deal = deal;
    }

    public void setEndPoint(String endPoint) {
        this.endPoint = endPoint;
    }

    public void setFeedId(long feedId) {
        this.feedId = feedId;
    }

    /**
     * Stores the raw string only. getFeedType and getFeedTypeText derive their results from it on
     * each call, so no cached code needs updating; setMediaType and getMediaType work the same
     * way.
     */
    public void setFeedType(String feedType) {
        this.feedType = feedType;
    }

    public void setFlashSale(FlashSale flashSale) {
        this.flashSale = flashSale;
    }

    public void setHeader(String header) {
        this.header = header;
    }

    public void setHeaderTag(HeaderTag headerTag) {
        this.headerTag = headerTag;
    }

    public void setLauchAlert(LaunchAlert lauchAlert) {
        this.lauchAlert = lauchAlert;
    }

    public void setLiked(boolean liked) {
        this.liked = liked;
    }

    public void setLikes(int likes) {
        this.likes = likes;
    }

    /**
     * Stores the given list reference, so later changes the caller makes to that list show through
     * getMediaSet.
     */
    public void setMediaSet(ArrayList<String> mediaSet) {
        this.mediaSet = mediaSet;
    }

    public void setMediaType(String mediaType) {
        this.mediaType = mediaType;
    }

    public void setPoll(Poll poll) {
        this.poll = poll;
    }

    public void setPriceDrop(PriceDrop priceDrop) {
        this.priceDrop = priceDrop;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setTextLmit(int textLmit) {
        this.textLmit = textLmit;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    public void setVideoThumb(String videoThumb) {
        this.videoThumb = videoThumb;
    }

    public void setViews(int views) {
        this.views = views;
    }

    /**
     * Overrides the base class accessor, so the value comes from this class's own
     * app_campaign_data field.
     */
    @Override
    public CampaignData getCampaignData() {
        return campaignData;
    }

    @Override
    public void setCampaignData(CampaignData campaignData) {
        this.campaignData = campaignData;
    }
}
