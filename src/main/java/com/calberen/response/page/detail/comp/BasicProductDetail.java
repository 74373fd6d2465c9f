/*
 * Product summary mapped from JSON keys, extending the minimal brand, name and id record with
 * category, three price figures, image URLs, counters and a list of store prices. Instances also
 * come from an autosuggest option or a compare suggestion, which fill only a few fields and leave
 * the rest at their defaults. putPriceStringForProduct picks which price to show in a text view
 * and shows or hides an icon next to it. Parceling writes the superclass fields first and then
 * this class's fields in one fixed order, which the Parcel constructor reads back the same way;
 * subclasses append their own fields after these.
 */
package com.calberen.response.page.detail.comp;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.calberen.R;
import com.calberen.response.autosuggest.AutoSuggestOption;
import com.calberen.response.compare.CompareSuggestedItem;
import com.calberen.response.page.detail.price.ProductStorePriceInfo;
import com.calberen.utils.StringUtils;

import java.util.LinkedList;
import java.util.List;

public class BasicProductDetail extends MinimalBasicProductDetail {

    @JsonProperty("gallery_end_point")
    public String galleryEndPoint;

    @JsonProperty("category_id")
    public long categoryId;

    @JsonProperty("category_name")
    public String categoryName;

    /**
     * Zero means no price; putPriceStringForProduct treats any non-zero value, negatives included,
     * as a price to show.
     */
    @JsonProperty("latest_price")
    public long latestPrice = 0l;

    /**
     * Shown only when latestPrice is 0 and this value is above 0.
     */
    @JsonProperty("expected_price")
    public long expectedPrice = 0l;

    @JsonProperty("discontinued_price")
    public long discontinuedPrice = 0l;

    @JsonProperty("thumb_image_path")
    public String thumbImageURL;

    @JsonProperty("medium_image_path")
    public String mediumImageURL;

    @JsonProperty("large_image_path")
    public String largeImageURL;

    @JsonProperty("latest_price_redir_link")
    public String latestPriceLink;

    @JsonProperty("spec_score")
    public int specScore;

    @JsonProperty("endPoint")
    public String endPoint;

    @JsonProperty("views")
    public int views;

    @JsonProperty("disp_views")
    public String viewsDisplay;

    @JsonProperty("operating_system")
    public String operatingSystem;

    @JsonProperty("clicksDisplay")
    public String clicksDisplay;

    @JsonProperty("clicks")
    public int clicks;

    @JsonProperty("pageUrl")
    public String pageUrl;

    @JsonProperty("expected_release_date")
    public String expectedReleaseDate;

    /**
     * Unlike most fields, this one and the status and app price fields below are private and
     * reached through accessors; Jackson still binds them through the annotation.
     */
    @JsonProperty("releaseInfo")
    private String releaseInfo;

    @JsonProperty("releaseStatus")
    private String releaseStatus;

    @JsonProperty("price_prefix")
    public String pricePrefix;

    @JsonProperty("showFullAnimation")
    public boolean showFullAnimation;

    @JsonProperty("appPriceStatus")
    private String appPriceStatus;

    @JsonProperty("appPriceText")
    private String appPriceText;

    /**
     * Defaults to true, so objects built by the non-JSON constructors report true unless a caller
     * changes it.
     */
    @JsonProperty("isMaterialDesignReady")
    public boolean isMaterialDesignReady = true;

    @JsonProperty("prices")
    public List<ProductStorePriceInfo> priceList;

    public BasicProductDetail() {
    }

    /**
     * Fills only the name, endpoint and thumbnail; both prices stay 0, so putPriceStringForProduct
     * shows "N/A" for such an object.
     */
    public BasicProductDetail(AutoSuggestOption sourceOption) {
        this.displayName = sourceOption.getDisplayText();
        this.endPoint = sourceOption.getEndPoint();
        this.thumbImageURL = sourceOption.getImageUrl();
    }

    /**
     * Copies the suggestion's price into latestPrice and narrows its product id with an int cast
     * to fit the inherited field; every other field keeps its default.
     */
    public BasicProductDetail(CompareSuggestedItem sourceSuggestedItem) {
        this.displayName = sourceSuggestedItem.getProductName();
        this.latestPrice = sourceSuggestedItem.getPrice();
        this.categoryId = sourceSuggestedItem.getCatId();
        this.productId = (int) sourceSuggestedItem.getProductId();
        this.thumbImageURL = sourceSuggestedItem.getImageUrl();
    }

    /**
     * Chooses the text in this order: latestPrice when it is non-zero; otherwise expectedPrice
     * when it is positive, with the expected-price drawable shown beside it; otherwise "N/A". For
     * example, latestPrice 0 and expectedPrice 25000 take the second branch and format "25000".
     * Nothing happens when txtPrice is null, but every branch otherwise uses imgPriceIcon, so it
     * must be non-null whenever txtPrice is.
     */
    public void putPriceStringForProduct(Context context, TextView txtPrice, ImageView imgPriceIcon) {
        CharSequence priceString;

        if (txtPrice != null) {
            if (latestPrice != 0) {
                // Passes the decimal string of the long to StringUtils.displayNumberInRupees and
                // shows the result.
                priceString = StringUtils.displayNumberInRupees(Long.valueOf(latestPrice).toString());
                txtPrice.setText(priceString);
                // INVISIBLE rather than GONE keeps the icon's space in the layout, so the text
                // keeps its position across the three branches.
                imgPriceIcon.setVisibility(View.INVISIBLE);

            } else if (expectedPrice > 0) {
                priceString = StringUtils.displayNumberInRupees(Long.valueOf(expectedPrice).toString());
                txtPrice.setText(priceString);
                imgPriceIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.expected_price));
                imgPriceIcon.setVisibility(View.VISIBLE);

            } else {
                txtPrice.setText("N/A");
                imgPriceIcon.setVisibility(View.INVISIBLE);
            }
        }
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // Superclass fields must come first because the Parcel constructor calls super(in) before
        // it reads the fields below.
        super.writeToParcel(out, flags);
        out.writeLong(this.categoryId);
        out.writeString(this.categoryName);
        out.writeLong(this.latestPrice);
        out.writeLong(this.expectedPrice);
        out.writeLong(this.discontinuedPrice);
        out.writeString(this.thumbImageURL);
        out.writeString(this.mediumImageURL);
        out.writeString(this.largeImageURL);
        out.writeString(this.latestPriceLink);
        out.writeInt(this.specScore);
        out.writeString(this.endPoint);
        out.writeInt(this.views);
        out.writeString(this.viewsDisplay);
        out.writeString(this.operatingSystem);
        out.writeString(this.clicksDisplay);
        out.writeInt(this.clicks);
        out.writeString(this.pageUrl);
        out.writeString(this.expectedReleaseDate);
        out.writeString(this.pricePrefix);
        // Booleans travel as int 1 or 0 and are rebuilt by comparing against 0.
        out.writeInt(this.showFullAnimation ? 1 : 0);
        out.writeInt(this.isMaterialDesignReady ? 1 : 0);
        out.writeTypedList(this.priceList);
        // These five fields are written after the price list. Any new field must be appended here
        // and read at the matching point in the Parcel constructor.
        out.writeString(this.releaseInfo);
        out.writeString(this.releaseStatus);
        out.writeString(this.appPriceStatus);
        out.writeString(this.appPriceText);
        out.writeString(this.galleryEndPoint);
    }

    public BasicProductDetail(Parcel in) {
        // Consumes exactly the fields written by MinimalBasicProductDetail.writeToParcel, leaving
        // the parcel positioned at categoryId.
        super(in);
        this.categoryId = in.readLong();
        this.categoryName = in.readString();
        this.latestPrice = in.readLong();
        this.expectedPrice = in.readLong();
        this.discontinuedPrice = in.readLong();
        this.thumbImageURL = in.readString();
        this.mediumImageURL = in.readString();
        this.largeImageURL = in.readString();
        this.latestPriceLink = in.readString();
        this.specScore = in.readInt();
        this.endPoint = in.readString();
        this.views = in.readInt();
        this.viewsDisplay = in.readString();
        this.operatingSystem = in.readString();
        this.clicksDisplay = in.readString();
        this.clicks = in.readInt();
        this.pageUrl = in.readString();
        this.expectedReleaseDate = in.readString();
        this.pricePrefix = in.readString();
        this.showFullAnimation = in.readInt() != 0;
        this.isMaterialDesignReady = in.readInt() != 0;
        // readTypedList fills an existing list, so one is created first; after unparceling,
        // priceList is therefore never null.
        this.priceList = new LinkedList<>();
        in.readTypedList(priceList, ProductStorePriceInfo.CREATOR);
        this.releaseInfo = in.readString();
        this.releaseStatus = in.readString();
        this.appPriceStatus = in.readString();
        this.appPriceText = in.readString();
        this.galleryEndPoint = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator CREATOR = new Creator<BasicProductDetail>() {
        @Override
        public BasicProductDetail createFromParcel(Parcel source) {
            return new BasicProductDetail(source);
        }

        @Override
        public BasicProductDetail[] newArray(int size) {
            return new BasicProductDetail[size];
        }
    };

    public long getLatestPrice() {
        return latestPrice;
    }

    public long getExpectedPrice() {
        return expectedPrice;
    }

    public void setExpectedPrice(long expectedPrice) {
        this.expectedPrice = expectedPrice;
    }

    @Override
    public String toString() {
        // Delegates to getNameToDisplay, so a detail with no brand and no display name prints as
        // an empty string.
        return this.getNameToDisplay();
    }

    public void setLatestPrice(long latestPrice) {
        this.latestPrice = latestPrice;
    }

    public long getDiscontinuedPrice() {
        return discontinuedPrice;
    }

    public void setDiscontinuedPrice(long discontinuedPrice) {
        this.discontinuedPrice = discontinuedPrice;
    }

    public String getReleaseInfo() {
        return releaseInfo;
    }

    public void setReleaseInfo(String releaseInfo) {
        this.releaseInfo = releaseInfo;
    }

    public String getAppPriceStatus() {
        return appPriceStatus;
    }

    public void setAppPriceStatus(String appPriceStatus) {
        this.appPriceStatus = appPriceStatus;
    }

    public String getAppPriceText() {
        return appPriceText;
    }

    public void setAppPriceText(String appPriceText) {
        this.appPriceText = appPriceText;
    }

    public List<ProductStorePriceInfo> getPriceList() {
        return priceList;
    }

    public void setPriceList(List<ProductStorePriceInfo> priceList) {
        this.priceList = priceList;
    }

    public String getReleaseStatus() {
        return releaseStatus;
    }

    public void setReleaseStatus(String releaseStatus) {
        this.releaseStatus = releaseStatus;
    }

}
