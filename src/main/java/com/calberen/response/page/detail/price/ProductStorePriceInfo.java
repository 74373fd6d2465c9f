/*
 * Holds one store's price offer for a product. Jackson fills the public fields from the JSON keys
 * named in the annotations, and Android passes the object between components as a Parcelable.
 * writeToParcel and the Parcel constructor handle the same 25 fields in the same order. If a field
 * is added, removed or moved, both must change together, or each later read picks up the wrong
 * value. The booleans travel in two ways: outOfStock and isMultiOfferAvailable as the text
 * "true"/"false", and isOfflineStore as the int 1 or 0.
 */
package com.calberen.response.page.detail.price;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;

public class ProductStorePriceInfo implements Parcelable {

    /**
     * The JSON key is "storeName" while the field is sourceName. Renaming the field does not
     * change the mapping; only the annotation does.
     */
    @JsonProperty("storeName")
    public String sourceName;

    @JsonProperty("landingPage")
    public String landingPage;

    @JsonProperty("storeLogo")
    public String storeLogo;

    @JsonProperty("couponCode")
    public String couponCode;

    @JsonProperty("couponCodeStr")
    public String couponCodeStr;

    @JsonProperty("offerMessage")
    public String offerMessage;

    @JsonProperty("offerMessageNew")
    public String offerMessageNew;

    /**
     * Filled from the key "storeFeature" and read through getFeat/setFeat.
     */
    @JsonProperty("storeFeature")
    public String feat;

    @JsonProperty("deliveryTime")
    public String deliveryTime;

    /*When Coupon is available for a store*/
    @JsonProperty("couponMessage")
    public String couponMessage;

    /**
     * totalPrice and storePrice are two separate values from the JSON, and nothing here derives
     * one from the other. Both pass through the parcel as doubles.
     */
    @JsonProperty("totalPrice")
    public double totalPrice;

    @JsonProperty("storePrice")
    public double storePrice;

    @JsonProperty("outOfStock")
    public boolean outOfStock;

    @JsonProperty("merchant_rating")
    public int merchantRating;

    @JsonProperty("is_offline_store")
    public boolean isOfflineStore;

    /**
     * Filled from the short key "do". Like the other int fields, it stays 0 when the key is
     * missing.
     */
    @JsonProperty("do")
    public int displayOrder;

    @JsonProperty("coupon_type")
    public String couponType;

    @JsonProperty("coupon_end_url")
    public String couponEndURL;

    @JsonProperty("noOfVariants")
    public int noOfVariants;

    @JsonProperty("color")
    public String colorName;

    @JsonProperty("hex")
    public String colorCode;

    @JsonProperty("prodName")
    public String productName;

    @JsonProperty("is_multi_offer")
    public boolean isMultiOfferAvailable;

    /**
     * Stays null if the JSON has no "offer_list". After unparcelling it is never null, because the
     * constructor creates a list before reading into it.
     */
    @JsonProperty("offer_list")
    public ArrayList<String> offersList;

    @JsonProperty("cashback_text")
    public String cashBackText;

    /**
     * Returns 0 because the parcel holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(sourceName);
        dest.writeString(landingPage);
        dest.writeString(storeLogo);
        dest.writeString(couponCode);
        dest.writeString(couponCodeStr);
        dest.writeString(offerMessage);
        dest.writeString(offerMessageNew);
        dest.writeString(feat);
        dest.writeString(deliveryTime);
        dest.writeString(couponMessage);
        dest.writeDouble(totalPrice);
        dest.writeDouble(storePrice);
        // outOfStock is written as text, so true becomes "true". The constructor reads it with
        // Boolean.parseBoolean, which gives true only for "true" in any case, and false for
        // anything else, including null.
        dest.writeString(Boolean.valueOf(outOfStock).toString());
        dest.writeInt(merchantRating);
        // isOfflineStore is written as an int, 1 for true and 0 for false. The constructor treats
        // only 1 as true.
        dest.writeInt( isOfflineStore ? 1 : 0);
        dest.writeInt(displayOrder);
        dest.writeString(couponType);
        dest.writeString(couponEndURL);
        dest.writeInt(noOfVariants);
        dest.writeString(colorName);
        dest.writeString(colorCode);
        dest.writeString(productName);
        // Concatenating with "" gives the same "true"/"false" text as Boolean.toString, so the
        // constructor can parse it the same way as outOfStock.
        dest.writeString(isMultiOfferAvailable+"");
        dest.writeStringList(offersList);
        dest.writeString(cashBackText);
    }

    /**
     * Android finds this static field to rebuild the object. createFromParcel hands the parcel to
     * the Parcel constructor, and newArray returns an array of null slots.
     */
    public static final Parcelable.Creator CREATOR = new Parcelable.Creator() {
        public ProductStorePriceInfo createFromParcel(Parcel source) {
            return new ProductStorePriceInfo(source);
        }

        public ProductStorePriceInfo[] newArray(int size) {
            return new ProductStorePriceInfo[size];
        }
    };

    /**
     * Jackson creates the object through this constructor and then sets fields by key, so any key
     * missing from the JSON leaves its field at null, 0 or false.
     */
    public ProductStorePriceInfo() {
    }

    /**
     * Reads the values back in exactly the order writeToParcel wrote them. Each read moves the
     * parcel's position forward, so one read out of order corrupts every field after it.
     */
    public ProductStorePriceInfo(Parcel in) {
        sourceName = in.readString();
        landingPage = in.readString();
        storeLogo = in.readString();
        couponCode = in.readString();
        couponCodeStr = in.readString();
        offerMessage = in.readString();
        offerMessageNew = in.readString();
        feat = in.readString();
        deliveryTime = in.readString();
        couponMessage = in.readString();
        totalPrice = in.readDouble();
        storePrice = in.readDouble();
        outOfStock = Boolean.parseBoolean(in.readString());
        merchantRating = in.readInt();
        isOfflineStore = in.readInt() == 1;
        displayOrder = in.readInt();
        couponType = in.readString();
        couponEndURL = in.readString();
        noOfVariants = in.readInt();
        colorName = in.readString();
        colorCode = in.readString();
        productName = in.readString();
        isMultiOfferAvailable = Boolean.parseBoolean(in.readString());
        // readStringList fills an existing list instead of returning one, so the list is created
        // first. This means offersList is an ArrayList, never null, once read.
        offersList = new ArrayList<>();
        in.readStringList(offersList);
        cashBackText = in.readString();
    }

    /**
     * Returns the same shared static CREATOR as the field.
     */
    public static Parcelable.Creator getCreator() {
        return CREATOR;
    }

    public boolean isOfflineStore() {
        return isOfflineStore;
    }

    public double getStorePrice() {
        return storePrice;
    }

    public String getSourceName() {
        return sourceName;
    }

    public boolean isOutOfStock() {
        return outOfStock;
    }

    public String getCouponMessage() {
        return couponMessage;
    }

    public String getLandingPage() {
        return landingPage;
    }

    public String getStoreLogo() {
        return storeLogo;
    }

    public String getCouponCode() {
        return couponCode;
    }

    public double getTotalPrice() {
        return totalPrice;
    }

    public String getOfferMessage() {
        return offerMessage;
    }

    public String getFeat() {
        return feat;
    }

    public String getDeliveryTime() {
        return deliveryTime;
    }

    public int getMerchantRating() {
        return merchantRating;
    }

    public int getDisplayOrder() {
        return displayOrder;
    }

    public String getCouponType() {
        return couponType;
    }

    public String getOfferMessageNew() {
        return offerMessageNew;
    }

    public void setOfferMessageNew(String offerMessageNew) {
        this.offerMessageNew = offerMessageNew;
    }

    /**
     * The setter is named setIsMultiOfferAvailable while the getter is isMultiOfferAvailable().
     * Both work on the same field.
     */
    public void setIsMultiOfferAvailable(boolean isMultiOfferAvailable){
        this.isMultiOfferAvailable = isMultiOfferAvailable;
    }

    public boolean isMultiOfferAvailable() {
        return isMultiOfferAvailable;
    }

    public String getCouponEndURL() {
        return couponEndURL;
    }

    public int getNoOfVariants() {
        return noOfVariants;
    }

    public String getColorName() {
        return colorName;
    }

    public String getColorCode() {
        return colorCode;
    }

    public String getProductName() {
        return productName;
    }

    public String getCouponCodeStr() {
        return couponCodeStr;
    }

    public void setSourceName(String sourceName) {
        this.sourceName = sourceName;
    }

    public void setLandingPage(String landingPage) {
        this.landingPage = landingPage;
    }

    public void setStoreLogo(String storeLogo) {
        this.storeLogo = storeLogo;
    }

    public void setCouponCode(String couponCode) {
        this.couponCode = couponCode;
    }

    public void setCouponCodeStr(String couponCodeStr) {
        this.couponCodeStr = couponCodeStr;
    }

    public void setOfferMessage(String offerMessage) {
        this.offerMessage = offerMessage;
    }

    public void setFeat(String feat) {
        this.feat = feat;
    }

    public void setDeliveryTime(String deliveryTime) {
        this.deliveryTime = deliveryTime;
    }

    public void setCouponMessage(String couponMessage) {
        this.couponMessage = couponMessage;
    }

    public void setTotalPrice(double totalPrice) {
        this.totalPrice = totalPrice;
    }

    public void setStorePrice(double storePrice) {
        this.storePrice = storePrice;
    }

    public void setMerchantRating(int merchantRating) {
        this.merchantRating = merchantRating;
    }

    /**
     * The setter is named setOfflineStore while the field is isOfflineStore, and the getter
     * isOfflineStore() reads it back.
     */
    public void setOfflineStore(boolean offlineStore) {
        isOfflineStore = offlineStore;
    }

    public void setDisplayOrder(int displayOrder) {
        this.displayOrder = displayOrder;
    }

    public void setCouponType(String couponType) {
        this.couponType = couponType;
    }

    public void setCouponEndURL(String couponEndURL) {
        this.couponEndURL = couponEndURL;
    }

    public void setNoOfVariants(int noOfVariants) {
        this.noOfVariants = noOfVariants;
    }

    public void setColorName(String colorName) {
        this.colorName = colorName;
    }

    public void setColorCode(String colorCode) {
        this.colorCode = colorCode;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setOutOfStock(boolean outOfStock) {
        this.outOfStock = outOfStock;
    }

    public void setOffersList(ArrayList<String> offersList) {
        this.offersList = offersList;
    }

    public ArrayList<String> getOffersList() {
        return offersList;
    }

    public String getCashBackText() {
        return cashBackText;
    }

    public void setCashBackText(String cashBackText) {
        this.cashBackText = cashBackText;
    }
}
