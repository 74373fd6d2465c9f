/*
 * Fills one price row of a product variant list from a ProductStorePriceInfo and handles taps on
 * that row. The constructor connects the views through ButterKnife and keeps the context and
 * product detail. bindPrice then picks the price, the struck-through original price, the coupon
 * link, the colour swatch and the offer text to show, and records the bound price info. goToStore
 * reads that recorded price info, so the store button does nothing until bindPrice has run with a
 * non-null price. setTrackingSource and setShowDeliveryTime take effect on the later goToStore and
 * bindPrice calls.
 */
package com.calberen.holder.product;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.text.Html;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;
import butterknife.Optional;

import app.analytics.StoreClickTracker;
import app.analytics.AnalyticsHelper;

import com.calberen.R;
import com.calberen.response.page.detail.comp.OverviewSpecProductDetail;
import com.calberen.response.page.detail.price.ProductStorePriceInfo;
import com.calberen.utils.ActivityUtils;
import com.calberen.utils.FontUtils;
import com.calberen.utils.StringUtils;
import com.calberen.utils.app.AppUtils;

public class ProductVariantPriceItemHolder {

    /**
     * Price info from the last successful bindPrice; goToStore reads it to log the tap and to find
     * the landing page.
     */
    public ProductStorePriceInfo storePriceInfo;

    private int position;

    @InjectView(R.id.variant_name)
    TextView productName;

    @InjectView(R.id.priceItemOfferPrice)
    TextView offerPrice;

    @InjectView(R.id.priceItemGoToStoreBtn)
    Button gotoStoreButton;

    @InjectView(R.id.tv_prices_item_store_features)
    TextView features;

    @InjectView(R.id.tv_prices_item_offer)
    TextView offer;

    @InjectView(R.id.tv_price_out_of_stock)
    TextView outOfStock;

    @InjectView(R.id.tv_price_coupon)
    TextView getCouponText;

    @InjectView(R.id.tv_price_coupon_prefix)
    TextView couponCodePrefix;

    @InjectView(R.id.priceItemOriginalPrice)
    TextView priceItemOriginalPrice;

    @InjectView(R.id.variant_color)
    ImageView variantColor;

    @InjectView(R.id.variant_color_name)
    TextView variantColorName;

    @InjectView(R.id.offers_container)
    LinearLayout offersContainer;

    @InjectView(R.id.tv_prices_item_offer_with_link)
    TextView offerMessageWithLink;

    @InjectView(R.id.lvOffer)
    LinearLayout lvOffer;

    @OnClick(R.id.priceItemGoToStoreBtn)
    @Optional
    public void goToStore(){
        if(productDetail != null){
            if(storePriceInfo != null){
                if(trackingSource != null){
                    // Tracking failures must not block opening the store
                    try {
                        StoreClickTracker.trackStoreClick(productDetail, storePriceInfo, trackingSource);

                        String productKey = AnalyticsHelper.buildProductKey(productDetail);
                        // The purchase value is the store price when it is positive and the total
                        // price otherwise. For example, a store price of 0 with a total of 499
                        // reports 499.
                        AnalyticsHelper.trackPurchase(
                                AnalyticsHelper.buildStoreKey(productKey, storePriceInfo),
                                productKey,
                                storePriceInfo.getSourceName(),
                                StringUtils.getOriginParamFromUrl(storePriceInfo.getLandingPage()),
                                storePriceInfo.getStorePrice() > 0 ? storePriceInfo.getStorePrice() : storePriceInfo.getTotalPrice()
                        );
                    } catch (Exception e){}
                }
            }
        }

        // Opens the store page in a chooser that leaves out this app
        if (storePriceInfo != null && storePriceInfo.getLandingPage() != null)
            context.startActivity(AppUtils.generateCustomChooserIntent(context, new Intent("android.intent.action.VIEW", Uri.parse(ActivityUtils.getTrackingUrl(storePriceInfo.getLandingPage()))), new String[]{"com.calberen"}));
    }

    /**
     * Passing null turns off the analytics step in goToStore, but the store page still opens.
     */
    public void setTrackingSource(String trackingSource) {
        this.trackingSource = trackingSource;
    }

    public String trackingSource;

    /**
     * Used for string resources, for starting the store or coupon activity and for building the
     * coupon dialog.
     */
    Context context;

    /**
     * When false, bindPrice skips the delivery-time and offer block. The features and offer views
     * then stay GONE, as bindPrice set them at its start.
     */
    boolean showDeliveryTime = true;


    /**
     * Views are injected before anything else. A null productDetail makes every bindPrice call a
     * no-op and turns off tracking in goToStore.
     */
    public ProductVariantPriceItemHolder(Context context, View view, OverviewSpecProductDetail productDetail) {
        ButterKnife.inject(this, view);
        this.context = context;
        this.productDetail = productDetail;
    }

    public void setShowDeliveryTime(boolean showDeliveryTime) {
        this.showDeliveryTime = showDeliveryTime;
    }

    /**
     * Does nothing when productDetail or priceInfo is null, so the row keeps whatever it showed
     * before. Otherwise it resets the base visibilities first and then switches views on or off
     * one case at a time.
     */
    public void bindPrice(final ProductStorePriceInfo priceInfo, int position ) {
        if(productDetail!=null && priceInfo!=null) {

            // Captured as final so the coupon dialog listener, which runs later, can use it.
            final String displayName = productDetail.displayName;

            this.position=position;
            this.storePriceInfo=priceInfo;

            productName.setVisibility(View.VISIBLE);
            features.setVisibility(View.GONE);
            offer.setVisibility(View.GONE);

            // Styles the coupon link as bold and underlined. OR-ing with the current paint flags
            // keeps any flags already set.
            getCouponText.setTypeface(FontUtils.getRobotoBoldFont());
            getCouponText.setPaintFlags(getCouponText.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
            gotoStoreButton.setVisibility(View.VISIBLE);

            offerPrice.setVisibility(View.VISIBLE);
            // Shows the total price when it is non-zero and the store price otherwise. For
            // example, total 0 and store 1299 shows 1299. When both are 0, offerPrice keeps its
            // earlier text and font.
            if (priceInfo.getTotalPrice() != 0) {

                Spanned strTotalPrice = StringUtils.displayNumberInRupeesWithoutColor(String.valueOf(priceInfo.getTotalPrice()));
                offerPrice.setText(strTotalPrice);
                offerPrice.setTypeface(FontUtils.getRobotoBoldFont());

            } else  {
                if (priceInfo.getStorePrice() != 0) {

                    Spanned strStorePrice = StringUtils.displayNumberInRupeesWithoutColor(String.valueOf(priceInfo.getStorePrice()));
                    offerPrice.setText(strStorePrice);
                    offerPrice.setTypeface(FontUtils.getRobotoBoldFont());

                }
            }

            if (priceInfo.outOfStock) {
                outOfStock.setVisibility(View.VISIBLE);
            } else {
                outOfStock.setVisibility(View.GONE);
            }
            // A non-blank couponCodeStr shows the coupon link, its prefix and the struck-through
            // store price only when the store price is non-zero, and hides all three otherwise.
            // Without it, a non-blank couponCode always shows the link and prefix, and adds the
            // struck-through price only for a non-zero store price. With neither, all three are
            // hidden.
            if (priceInfo.getCouponCodeStr() != null && !priceInfo.getCouponCodeStr().trim().equals("")) {
                if (priceInfo.getStorePrice() != 0) {
                    Spanned strtStorePrice = StringUtils.displayNumberInRupees(String.valueOf(priceInfo.getStorePrice()));
                    priceItemOriginalPrice.setVisibility(View.VISIBLE);
                    priceItemOriginalPrice.setText(strtStorePrice);
                    // The strike-through flag is OR-ed in, so the other paint flags are kept.
                    priceItemOriginalPrice.setPaintFlags(priceItemOriginalPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

                    getCouponText.setVisibility(View.VISIBLE);
                    couponCodePrefix.setVisibility(View.VISIBLE);
                } else {
                    priceItemOriginalPrice.setVisibility(View.GONE);
                    getCouponText.setVisibility(View.GONE);
                    couponCodePrefix.setVisibility(View.GONE);
                }
            } else if (priceInfo.getCouponCode() != null && !priceInfo.getCouponCode().trim().equals("")) {
                getCouponText.setVisibility(View.VISIBLE);
                couponCodePrefix.setVisibility(View.VISIBLE);
                if (priceInfo.getStorePrice() != 0) {
                    Spanned strtStorePrice = StringUtils.displayNumberInRupees(String.valueOf(priceInfo.getStorePrice()));
                    priceItemOriginalPrice.setVisibility(View.VISIBLE);
                    priceItemOriginalPrice.setText(strtStorePrice);
                    priceItemOriginalPrice.setPaintFlags(priceItemOriginalPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                }

            } else {
                priceItemOriginalPrice.setVisibility(View.GONE);
                getCouponText.setVisibility(View.GONE);
                couponCodePrefix.setVisibility(View.GONE);
            }

            productName.setText(priceInfo.productName);
            // Offline stores get the place-order label instead of go-to-store. The click action is
            // the same either way.
            if (priceInfo.isOfflineStore) {
                gotoStoreButton.setText(context.getResources().getString(R.string.place_order_btn));
            } else {
                gotoStoreButton.setText(context.getResources().getString(R.string.go_to_store_btn));
            }

            // The swatch is shown only for a non-empty code that AppUtils.isValidColor accepts.
            // This check matters because Color.parseColor throws IllegalArgumentException on a
            // string it cannot parse.
            if(priceInfo.colorCode!=null && !priceInfo.colorCode.isEmpty()){
                if(AppUtils.isValidColor(priceInfo.colorCode)) {
                    variantColor.setVisibility(View.VISIBLE);
                    variantColor.setImageDrawable(new ColorDrawable(Color.parseColor(priceInfo.colorCode)));
                }
            }
            // The colour name is shown only when it is non-null and non-empty.
            if(priceInfo.colorName!=null && !priceInfo.colorName.isEmpty()){
                variantColorName.setVisibility(View.VISIBLE);
                variantColorName.setText(priceInfo.colorName);
            }
            if (showDeliveryTime) {
                // Holds the delivery time as text, or stays empty when there is none, and is read
                // as HTML. The features view gets this text but is made INVISIBLE, so it keeps its
                // layout space without showing anything.
                String features_tv = "";
                if (priceInfo.getDeliveryTime() != null) {
                    features_tv += "" + priceInfo.getDeliveryTime();
                }
                features.setVisibility(View.INVISIBLE);
                features.setText(Html.fromHtml(features_tv));


                // A non-empty offer message shows the offer text and both offer containers. The
                // popup case below may hide them again.
                if (priceInfo.getOfferMessageNew() != null && !priceInfo.getOfferMessageNew().equals("")) {
                    offer.setVisibility(View.VISIBLE);
                    lvOffer.setVisibility(View.VISIBLE);
                    offersContainer.setVisibility(View.VISIBLE);
                    offer.setText(Html.fromHtml(priceInfo.getOfferMessageNew()));
                    // Final so that the click listener below can capture the URL.
                    final String couponEndUrl;
                    // Popup coupons replace the plain offer text with a clickable message
                    if (priceInfo.couponEndURL != null && priceInfo.couponType!=null && priceInfo.couponType.equals("popup")){
                        couponEndUrl = priceInfo.couponEndURL;
                        getCouponText.setVisibility(View.GONE);
                        couponCodePrefix.setVisibility(View.GONE);
                        offer.setVisibility(View.GONE);
                        lvOffer.setVisibility(View.GONE);
                        offersContainer.setVisibility(View.GONE);
                        offerMessageWithLink.setVisibility(View.VISIBLE);
                        offerMessageWithLink.setText(Html.fromHtml(priceInfo.getOfferMessageNew()));

                        offerMessageWithLink.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                ActivityUtils.loadActivityByTypeWithAnimation(10, couponEndUrl, null, context);
                            }
                        });
                    } else{
                        // Lets links inside the offer HTML respond to taps in the plain offer
                        // text.
                        offer.setMovementMethod(LinkMovementMethod.getInstance());
                    }

                } else {
                    offer.setVisibility(View.GONE);
                    lvOffer.setVisibility(View.GONE);
                    offersContainer.setVisibility(View.GONE);
                }

            }

            // Set on every successful bind, whether or not the link is visible. Each tap builds a
            // new dialog from the coupon_dialog layout, filled by CouponCodeItemHolder with this
            // bind's priceInfo and the product display name.
            getCouponText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    final AlertDialog alertDialog = new AlertDialog.Builder(context).create();
                    LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                    View couponNormalView = inflater.inflate(R.layout.coupon_dialog, null);
                    new CouponCodeItemHolder(context, couponNormalView, priceInfo).bind(displayName);
                    alertDialog.setView(couponNormalView);
                    alertDialog.show();
                }
            });


        }
    }

    /**
     * Set by the constructor. A null value stops both bindPrice and the analytics in goToStore.
     */
    public OverviewSpecProductDetail productDetail;



}
