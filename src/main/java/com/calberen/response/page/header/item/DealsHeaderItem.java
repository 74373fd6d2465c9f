/*
 * Holds one deal entry of a page header. Jackson fills it from JSON through the annotated public
 * fields, and it moves between Android components as a Parcelable. writeToParcel and the Parcel
 * constructor must handle the base class state and then the same fields in the same order. CREATOR
 * rebuilds instances through that constructor.
 */
package com.calberen.response.page.header.item;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonProperty;

public class DealsHeaderItem extends BaseHeaderItem {
    @JsonProperty("code")
    public String code;
    @JsonProperty("price")
    public long price = 0;
    @JsonProperty("offer_pr")
    public long offerPrice = 0;
    @JsonProperty("category_name")
    public String categoryName;
    @JsonProperty("landingPage")
    public String landingPage;
    @JsonProperty("percentage")
    public Double percentageOff = 0.0;
    @JsonProperty("category_id")
    public long categoryId;
    @JsonProperty("id")
    public long id;
    @JsonProperty("storeLogo")
    public String storeLogo;
    @JsonProperty("expiry_date")
    public String expiryDate;
    @JsonProperty("storeName")
    public String storeName;

    /**
     * Jackson uses this no-argument constructor to create the instance before it assigns the
     * fields.
     */
    public DealsHeaderItem() {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Base state goes first because the Parcel constructor calls super(in) before reading
        // anything. id is written ahead of the other fields and must be read back in that same
        // position.
        super.writeToParcel(dest, flags);
        dest.writeLong(this.id);
        dest.writeString(this.code);
        dest.writeLong(this.price);
        dest.writeLong(this.offerPrice);
        dest.writeString(this.categoryName);
        dest.writeString(this.landingPage);
        dest.writeValue(this.percentageOff);
        dest.writeLong(this.categoryId);
        dest.writeString(this.storeLogo);
        dest.writeString(this.expiryDate);
        dest.writeString(this.storeName);
    }

    /**
     * Reads the fields in exactly the order writeToParcel wrote them. Parcel data carries no field
     * names, so reordering or dropping a read on either side shifts every later value.
     */
    public DealsHeaderItem(Parcel in) {
        super(in);
        this.id = in.readLong();
        this.code = in.readString();
        this.price = in.readLong();
        this.offerPrice = in.readLong();
        this.categoryName = in.readString();
        this.landingPage = in.readString();

        // Returns null if null was written, otherwise the Double that writeValue stored, which is
        // why the cast holds.
        this.percentageOff = (Double) in.readValue(Double.class.getClassLoader());
        this.categoryId = in.readLong();
        this.storeLogo = in.readString();
        this.expiryDate = in.readString();
        this.storeName = in.readString();
    }

    /**
     * Android finds this public static field by name to rebuild instances, and it delegates to the
     * Parcel constructor; newArray lets the platform allocate typed arrays of this class.
     */
    public static final Parcelable.Creator<DealsHeaderItem> CREATOR = new Parcelable.Creator<DealsHeaderItem>() {
        @Override
        public DealsHeaderItem createFromParcel(Parcel source) {
            return new DealsHeaderItem(source);
        }

        @Override
        public DealsHeaderItem[] newArray(int size) {
            return new DealsHeaderItem[size];
        }
    };

    public String getCategoryName() {
        return categoryName;
    }

    public String getCode() {
        return code;
    }

    public String getExpiryDate() {
        return expiryDate;
    }

    public String getLandingPage() {
        return landingPage;
    }

    public long getOfferPrice() {
        return offerPrice;
    }

    public Double getPercentageOff() {
        return percentageOff;
    }

    public long getPrice() {
        return price;
    }

    public String getStoreLogo() {
        return storeLogo;
    }

    public String getStoreName() {
        return storeName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setExpiryDate(String expiryDate) {
        this.expiryDate = expiryDate;
    }

    public void setLandingPage(String landingPage) {
        this.landingPage = landingPage;
    }

    public void setStoreLogo(String storeLogo) {
        this.storeLogo = storeLogo;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    @Override
    public String toString() {
        return "DealsHeaderItem{" +
                "code='" + code + '\'' +
                ", price=" + price +
                ", offerPrice=" + offerPrice +
                ", categoryName='" + categoryName + '\'' +
                ", landingPage='" + landingPage + '\'' +
                ", percentageOff=" + percentageOff +
                ", storeLogo=" + storeLogo +
                ", expiryDate=" + expiryDate +
                ", storeName=" + storeName +
                '}';
    }
}
