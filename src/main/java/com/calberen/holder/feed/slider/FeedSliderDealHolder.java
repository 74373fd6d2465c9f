/*
 * Shows a product deal inside a slider card on top of the base feed card. The base constructor
 * injects both base and deal views, and this constructor then styles the deal views. bind lets the
 * base fill the shared views, then fills the deal image, name, prices and discount, and shows a
 * details button that opens the deal's end point.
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
import com.calberen.response.feeds.Deal;
import com.calberen.response.page.header.item.FeedHeaderItem;
import com.calberen.utils.ActivityUtils;
import com.calberen.utils.FontUtils;
import com.calberen.utils.StringUtils;
import com.calberen.utils.image.PicassoUtils;
import com.calberen.view.StrikethroughTextview;

public class FeedSliderDealHolder extends FeedSliderBaseHolder {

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


    /**
     * By the time super returns, ButterKnife.inject has run the injector for this runtime class,
     * which also fills the deal fields, so applyFonts here can use them. Each class declares its
     * own private applyFonts, so each constructor runs its own.
     */
    public FeedSliderDealHolder(View view) {
        super(view);
        applyFonts();
    }

    private void applyFonts() {
        name.setTypeface(FontUtils.getRobotoRegularFont());
        savedPrice.setTypeface(FontUtils.getRobotoRegularFont());
        // The strike line color is read from the application context's resources, not the view's.
        savedPrice.setStrikeThroughColor(NmobApplication.appContext.getResources().getColor(R.color.feed_deal_price_color));
        latestPrice.setTypeface(FontUtils.getRobotoMediumFont());
        percentageChange.setTypeface(FontUtils.getRobotoRegularFont());
    }

    @Override
    public void bind(final Context context, final FeedHeaderItem header) {
        // Must run first, since it hides the call-to-action button that this method shows again
        // below.
        super.bind(context, header);
        // Without a deal the button stays hidden and the deal views keep whatever an earlier bind
        // put in them.
        if (header.getDeal() != null) {
            Deal deal = header.getDeal();
            PicassoUtils.getInstance().loadImage(imageView, deal.getImageUrl());
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            // Made visible up front so a new price of zero or less below can hide it again.
            latestPrice.setVisibility(View.VISIBLE);
            if (deal.getProductName() != null) {
                name.setText(StringUtils.formatSpecialChars(deal.getProductName()));
            }

            if (deal.getOldPrice() > 0) {
                savedPrice.setVisibility(View.VISIBLE);
                savedPrice.setText(StringUtils.displayNumberInRupeesWithoutColor(deal.getOldPrice() + ""));
            } else {
                savedPrice.setVisibility(View.GONE);
            }
            if (deal.getNewPrice() > 0) {
                latestPrice.setText(StringUtils.displayNumberInRupeesWithoutColor(deal.getNewPrice() + ""));
            } else {
                latestPrice.setVisibility(View.GONE);
            }
            if (deal.getDropPercentage() > 0) {
                percentageChange.setVisibility(View.VISIBLE);
                // Rounded to a whole number, e.g. a drop of 33.6 shows "34% off".
                percentageChange.setText(Math.round(deal.getDropPercentage()) + "% off");
            } else {
                percentageChange.setVisibility(View.GONE);
            }

            tvFeedCtaBtn.setText(R.string.view_details);
            feedCtaBtn.setVisibility(View.VISIBLE);
            feedCtaBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The deal is read again at click time, and the click does nothing when it has
                    // no end point.
                    if (header.getDeal().getEndPoint() != null) {
                        ActivityUtils.loadActivityByTypeWithAnimation(7, header.getDeal().getEndPoint(), null, context);
                    }
                }
            });
        }
    }
}
