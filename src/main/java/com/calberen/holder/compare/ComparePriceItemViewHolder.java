/*
 * Shows one store's price offer in a compare list row: the price, the store name and an optional
 * coupon line. Tapping the row opens the offer's landing page. The constructor binds the views and
 * sets fonts, and bindPriceInfo fills the row and installs the click handler. gaLabel and
 * productId are read only inside that handler, when the user taps, so setGaLabel and setProductId
 * must run before a tap, even if they run after bindPriceInfo.
 */
package com.calberen.holder.compare;

import android.app.Activity;
import android.content.Context;
import android.text.Spanned;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import app.analytics.AnalyticsHelper;
import app.analytics.AnalyticsTracker;

import com.calberen.R;
import com.calberen.response.page.detail.price.ProductStorePriceInfo;
import com.calberen.utils.ActivityUtils;
import com.calberen.utils.FontUtils;
import com.calberen.utils.StringUtils;
import com.calberen.utils.app.AppUtils;

public class ComparePriceItemViewHolder extends RecyclerView.ViewHolder {

    @InjectView(R.id.product_store_tv)
    TextView productStoreTv;

    @InjectView(R.id.product_price_tv)
    TextView productPriceTv;


    @InjectView(R.id.tvCouponCode)
    TextView tvCouponCode;

    /**
     * Analytics label and product id used by the click handler. Both stay null unless their
     * setters are called.
     */
    private String gaLabel, productId;

    public ComparePriceItemViewHolder(View itemView) {
        super(itemView);
        // The views must be bound before applyMediumFonts touches them.
        ButterKnife.inject(this, itemView);
        applyMediumFonts();
    }

    private void applyMediumFonts() {
        productPriceTv.setTypeface(FontUtils.getRobotoMediumFont());
        productStoreTv.setTypeface(FontUtils.getRobotoMediumFont());
    }

    public void bindPriceInfo(final Context context, final ProductStorePriceInfo priceInfo) {
        if (priceInfo != null) {
            Spanned priceText = null;

            // Total price takes priority over store price, and zero counts as missing. For
            // example, total 0 and store 499 shows 499. If both are 0, the price text is not
            // touched.
            if (priceInfo.getTotalPrice() != 0) {
                // The number is turned into its Double string, for example "499.0", before rupee
                // formatting.
                priceText = StringUtils.displayNumberInRupeesWithoutColor(Double.valueOf(priceInfo.getTotalPrice()).toString());
                productPriceTv.setText(priceText);

            } else if (priceInfo.getStorePrice() != 0) {
                priceText = StringUtils.displayNumberInRupeesWithoutColor(Double.valueOf(priceInfo.getStorePrice()).toString());
                productPriceTv.setText(priceText);
            }


            // The coupon line is shown or hidden on every bind, so a reused row does not keep
            // another offer's visibility.
            if (StringUtils.isNotEmpty(priceInfo.getCouponCode())) {
                tvCouponCode.setVisibility(View.VISIBLE);
                tvCouponCode.setText(StringUtils.displayCompareCouponCodeText(priceInfo.getCouponCode()));

            } else {
                tvCouponCode.setVisibility(View.GONE);
            }
            productStoreTv.setText(priceInfo.getSourceName());


            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A tap does nothing when there is no landing page.
                    if (priceInfo != null && priceInfo.getLandingPage() != null) {

                        // Any analytics exception is swallowed, including a ClassCastException
                        // when the context is not an Activity, so the landing page still opens.
                        try {
                            AnalyticsHelper.sendEvent(AppUtils.getGaEventCategory((Activity) context), "GTS - Compare",
                                    gaLabel, 1L);

                            AnalyticsTracker.trackAction(AppUtils.getGaEventCategory((Activity) context), "GTS - Compare",
                                    gaLabel);

                            // The reported value prefers store price over total price, the reverse
                            // of the display order. For example, store 499 and total 549 reports
                            // 499 while the row shows 549.
                            AnalyticsHelper.trackPurchase(AnalyticsHelper.buildStoreKey(productId, priceInfo),
                                    productId, priceInfo.getSourceName(), StringUtils.getOriginParamFromUrl(priceInfo.getLandingPage()),
                                    priceInfo.getStorePrice() > 0 ? priceInfo.getStorePrice() : priceInfo.getTotalPrice());
                        } catch (Exception e) {

                        }

                        // The landing page URL goes through getTrackingUrl before it is opened in
                        // a web activity.
                        ActivityUtils.startWebActivity(context, ActivityUtils.getTrackingUrl(priceInfo.getLandingPage()), null, null);
                    }
                }
            });

        }

    }

    public void setGaLabel(String gaLabel) {
        this.gaLabel = gaLabel;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }
}
