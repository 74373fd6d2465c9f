/*
 * Fills one store's coupon box on a product page from a ProductStorePriceInfo given at
 * construction. bind writes a heading built from the store and product names, the coupon text or a
 * default "Apply" line, and the coupon code. When both prices are non-zero it also shows the
 * final, saved and original prices in rupees. When the price info has a landing page, the button
 * copies the coupon code to the clipboard, opens the page and reports a purchase event.
 */
package com.calberen.holder.product;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.Spanned;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import app.analytics.AnalyticsHelper;

import com.calberen.R;
import com.calberen.response.page.detail.price.ProductStorePriceInfo;
import com.calberen.utils.StringUtils;

public class CouponCodeItemHolder {


    /**
     * Set once by the constructor and read again later by the click listener.
     */
    Context context;
    ProductStorePriceInfo priceInfo;
    private ClipboardManager clipboardManager;
    private ClipData clipData;

    private String productKey;

    @InjectView(R.id.tvCouponBoxHeading) TextView tvCouponBoxHeading;
    @InjectView(R.id.tvCouponCodeStr) TextView tvCouponCodeStr;
    @InjectView(R.id.couponBoxCode) TextView couponBoxCode;
    @InjectView(R.id.tvOriginalPrice) TextView tvOriginalPrice;
    @InjectView(R.id.tvDiscountPrice) TextView tvDiscountPrice;
    @InjectView(R.id.tvFinalPrice) TextView tvFinalPrice;
    @InjectView(R.id.goToStoreCouponButton) Button goToStoreCouponButton;




    public CouponCodeItemHolder(Context context, View view, ProductStorePriceInfo priceInfo) {
        ButterKnife.inject(this, view);
        this.context = context;
        this.priceInfo = priceInfo;

    }
    public void bind(String productName){


        // Only the first letter is capitalized: source "shop" becomes "Shop Coupon Code For " plus
        // the product name. With no source name, the heading keeps its current text.
        if( priceInfo.sourceName != null && !priceInfo.sourceName.isEmpty() )
        {
            String source = priceInfo.sourceName;
            source = source.substring(0, 1).toUpperCase() + source.substring(1);

            String storeName = source + " Coupon Code For " +productName;
            tvCouponBoxHeading.setText(storeName);
        }

        // A blank or whitespace-only coupon text falls back to a sentence built around the coupon
        // code itself.
        if (priceInfo.couponCodeStr != null && ! priceInfo.getCouponCodeStr().trim().equals("")) {
            tvCouponCodeStr.setText(priceInfo.couponCodeStr);
        } else {
            tvCouponCodeStr.setText("Apply " + priceInfo.getCouponCode() + " to get this price");
        }

        if (priceInfo.getCouponCode() != null) {
            couponBoxCode.setText(priceInfo.getCouponCode());
        }

        double  finalPrice = 0.0;
        double discountinPrice = 0.0;
        double storePrice = 0.0;

        // Prices show only when both are non-zero. The saving is storePrice minus totalPrice, so
        // 1200.0 and 999.0 pass "999.0", "201.0" and "1200.0" to the rupee formatter. Otherwise
        // the three price views keep their previous text.
        if (0.0 != priceInfo.totalPrice && 0.0 != priceInfo.storePrice) {

            finalPrice = priceInfo.totalPrice;
            discountinPrice = priceInfo.storePrice - priceInfo.totalPrice;
            storePrice = priceInfo.storePrice;

            Spanned displayNumberInRupees = StringUtils.displayNumberInRupees(Double.valueOf(finalPrice).toString());
            tvFinalPrice.setText(displayNumberInRupees);

            displayNumberInRupees = StringUtils.displayNumberInRupees(Double.valueOf(discountinPrice).toString());
            tvDiscountPrice.setText(displayNumberInRupees);

            displayNumberInRupees = StringUtils.displayNumberInRupees(Double.valueOf(storePrice).toString());
            tvOriginalPrice.setText(displayNumberInRupees);
        }


        if (null != priceInfo && null != priceInfo.getLandingPage()) {


            // The listener reads priceInfo and context from the fields, so each button acts on the
            // store its holder was built for.
            goToStoreCouponButton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {

                    // Gets a handle to the clipboard service.
                    clipboardManager = (ClipboardManager)
                            context.getSystemService(Context.CLIPBOARD_SERVICE);
// Creates a new text clip to put on the clipboard
                    clipData =
                            ClipData.newPlainText("text", priceInfo.couponCode);
// Set the clipboard's primary clip.
                    clipboardManager.setPrimaryClip(clipData);

                    // The copy comes first, so the code is already on the clipboard when the
                    // landing page opens.
                    context.startActivity(new Intent(android.content.Intent.ACTION_VIEW,
                            Uri.parse(priceInfo.getLandingPage())));
                    // Tracking errors are swallowed and cannot undo the navigation already
                    // started. The amount sent is storePrice when positive, otherwise totalPrice.
                    try {
                        AnalyticsHelper.trackPurchase(AnalyticsHelper.buildStoreKey(productKey,priceInfo), productKey,
                                priceInfo.getSourceName(), StringUtils.getOriginParamFromUrl(priceInfo.getLandingPage()), ( priceInfo.getStorePrice()>0.0 ? priceInfo.getStorePrice() : priceInfo.getTotalPrice()));
                    }catch(Exception e){

                    }
                }
            });

        }


    }


    /**
     * productKey is read when the button is tapped, so a value set after bind still reaches
     * analytics.
     */
    public void setProductKey(String productKey) {
        this.productKey = productKey;
    }



}
