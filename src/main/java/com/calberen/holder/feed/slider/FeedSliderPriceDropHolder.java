/*
 * Shows one price-drop entry in the feed slider: product image, name, struck-through old price,
 * new price, rounded discount and a buy-now button. The constructor styles the text views once.
 * bind runs for each item, first handing off to the base holder and then filling or hiding the
 * views from the item's PriceDrop. A holder can show different items in turn, so whenever a
 * PriceDrop is present each price view gets an explicit visibility instead of keeping its earlier
 * state.
 */
package com.calberen.holder.feed.slider;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.InjectView;

import com.calberen.NmobApplication;
import com.calberen.R;
import com.calberen.response.feeds.PriceDrop;
import com.calberen.response.page.header.item.FeedHeaderItem;
import com.calberen.utils.ActivityUtils;
import com.calberen.utils.FontUtils;
import com.calberen.utils.StringUtils;
import com.calberen.utils.image.PicassoUtils;
import com.calberen.view.StrikethroughTextview;

public class FeedSliderPriceDropHolder extends FeedSliderBaseHolder {


    @InjectView(R.id.tv_feed_deal)
    TextView name;

    @InjectView(R.id.tv_feed_deal_discounted_price)
    TextView latestPrice;

    @InjectView(R.id.tv_feed_deal_price)
    StrikethroughTextview savedPrice;

    @InjectView(R.id.tv_feed_deal_percentage_change)
    TextView percentageChange;

    @InjectView(R.id.iv_feed_deal)
    ImageView imageView;

    @InjectView(R.id.view_all_btn)
    LinearLayout viewAllBtn;



    public FeedSliderPriceDropHolder(View itemView) {
        super(itemView);
        // applyFonts dereferences the injected fields, so they must already be set when the base
        // constructor returns.
        applyFonts();
    }

    private void applyFonts() {
        name.setTypeface(FontUtils.getRobotoRegularFont());
        savedPrice.setTypeface(FontUtils.getRobotoRegularFont());
        savedPrice.setStrikeThroughColor(NmobApplication.appContext.getResources().getColor(R.color.feed_deal_price_color));

        latestPrice.setTypeface(FontUtils.getRobotoMediumFont());
        percentageChange.setTypeface(FontUtils.getRobotoRegularFont());
    }

    @Override
    public void bind(final Context context, FeedHeaderItem feedHeaderItem) {
        super.bind(context, feedHeaderItem);

        // With no PriceDrop, the card's own views are left untouched and keep whatever they showed
        // before.
        if (feedHeaderItem.getPriceDrop() != null) {

            final PriceDrop priceDrop = feedHeaderItem.getPriceDrop();

            PicassoUtils.getInstance().loadImage(imageView, priceDrop.getImageUrl());
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);

            // Reset to visible first because an earlier bind may have hidden it; it is hidden
            // again below when the new price is not positive.
            latestPrice.setVisibility(View.VISIBLE);

            if (priceDrop.getProductName() != null) {
                name.setText(StringUtils.formatSpecialChars(priceDrop.getProductName()));
            }

            if (priceDrop.getOldPrice() > 0.0) {
                savedPrice.setVisibility(View.VISIBLE);
                savedPrice.setText(StringUtils.displayNumberInRupeesWithoutColor(priceDrop.getOldPrice() + ""));

            } else {
                savedPrice.setVisibility(View.GONE);
            }

            if (priceDrop.getNewPrice() > 0.0) {
                latestPrice.setText(StringUtils.displayNumberInRupeesWithoutColor(priceDrop.getNewPrice() + ""));
            } else {
                latestPrice.setVisibility(View.GONE);
            }

            // The percentage is rounded to a whole number, so 12.5 becomes "13% off".
            if (priceDrop.getDropPercentage() > 0.0) {
                percentageChange.setVisibility(View.VISIBLE);
                percentageChange.setText(Math.round(priceDrop.getDropPercentage()) + "% off");
            } else {
                percentageChange.setVisibility(View.GONE);
            }

            tvFeedCtaBtn.setText(R.string.buy_now);
            feedCtaBtn.setVisibility(View.VISIBLE);
            feedCtaBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The click does nothing when the price drop has no endpoint. The listener
                    // captures this bind's priceDrop, so a rebind replaces it with one for the new
                    // item.
                    if (priceDrop.getEndPoint() != null) {
                        ActivityUtils.loadActivityByTypeWithAnimation(3, priceDrop.getEndPoint(), null, context);
                    }
                }
            });

        }
    }
}
