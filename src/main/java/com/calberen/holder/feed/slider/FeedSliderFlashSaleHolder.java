/*
 * Shows a flash-sale feed card. After the base holder binds the shared views, it loads the sale
 * image and the store image, then picks the call-to-action button by comparing the sale's time
 * window with the current clock. Before the start the button offers registration; during the
 * window and after the end it offers the sale post. Each click logs the same two analytics events
 * and then opens the target URL as activity type 18. The button is the inherited feedCtaBtn with
 * its label tvFeedCtaBtn, which this holder only reconfigures.
 */
package com.calberen.holder.feed.slider;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.InjectView;

import app.analytics.AnalyticsHelper;
import app.analytics.AnalyticsTracker;

import com.calberen.R;
import com.calberen.response.feeds.FlashSale;
import com.calberen.response.page.header.item.FeedHeaderItem;
import com.calberen.utils.ActivityUtils;
import com.calberen.utils.image.PicassoUtils;

import java.util.HashMap;
import java.util.Map;

public class FeedSliderFlashSaleHolder extends FeedSliderBaseHolder
{

    @InjectView(R.id.tv_flash_time)
    TextView tvFlashTime;

    @InjectView(R.id.tv_flash_price)
    TextView tvFlashPrice;

    @InjectView(R.id.iv_flash)
    ImageView ivFlash;

    @InjectView(R.id.iv_flash_store)
    ImageView ivFlashStore;

    @InjectView(R.id.ll_flash_time_container)
    LinearLayout llTimeContainer;

    @InjectView(R.id.ll_flash_price_container)
    LinearLayout llPriceContainer;


    public FeedSliderFlashSaleHolder(View v)
    {
        super(v);
    }

    /**
     * Holders are reused for other items, so each branch that shows the button also replaces its
     * listener. When the flash sale or a time is missing, the button keeps whatever state
     * super.bind or an earlier bind left. The same happens if the clock equals the start or end
     * time exactly, because no branch matches.
     */
    @Override
    public void bind(final Context context, FeedHeaderItem feedItem)
    {
        super.bind(context, feedItem);
        if(feedItem.getFlashSale() != null)
        {
            final FlashSale flashSale = feedItem.getFlashSale();

            PicassoUtils.getInstance().loadImage(ivFlash, flashSale.getImageUrl());
            PicassoUtils.getInstance().loadImage(ivFlashStore, flashSale.getStoreImgUrl());

            // Both times must be present and positive. They are compared with
            // System.currentTimeMillis(), so they are read as epoch milliseconds. Example: start
            // 1000, end 2000 and now 1500 skips the first test (1000 is not after 1500) and takes
            // the in-sale branch.
            if(flashSale.getStartTime() != null && flashSale.getStartTime() > 0 && flashSale.getEndTime() != null && flashSale.getEndTime() > 0)
            {
                // sale has not started yet
                if (flashSale.getStartTime() > System.currentTimeMillis())
                {
                    // Without a registration URL there is nothing to open, so the button is hidden
                    // rather than left with an earlier label or listener.
                    if (flashSale.getRegistrationUrl() != null)
                    {
                        feedCtaBtn.setVisibility(View.VISIBLE);
                        tvFeedCtaBtn.setText("Register Now");
                        feedCtaBtn.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v)
                            {
                                try {
                                    // Each tracker call has its own try, so a failure in either
                                    // one is swallowed and does not stop the navigation below.
                                    AnalyticsHelper.sendEvent(getPageName(), "feedCTAbutton", getLabel(), 1L );
                                } catch (Exception e) { }
                                try
                                {
                                    Map<String, Object> params = new HashMap<String, Object>();
                                    params.put("action","feedCTAbutton");
                                    params.put("label", getLabel());
                                    AnalyticsTracker.track2(getPageName(), params);
                                }catch (Exception e) { }

                                // flashSale and context are captured from this bind, so the click
                                // opens the URL of the sale that was bound when the listener was
                                // set.
                                ActivityUtils.loadActivityByTypeWithAnimation(18, flashSale.getRegistrationUrl(), null, null, null, context);
                            }
                        });
                    }
                    else
                    {
                        feedCtaBtn.setVisibility(View.GONE);
                    }
                }
                else if (flashSale.getEndTime() > System.currentTimeMillis() && flashSale.getStartTime() < System.currentTimeMillis())
                {
                    // Inside the sale window the button leads to the post URL, labelled Buy Now;
                    // with no post URL it is hidden.
                    if(flashSale.getPostUrl() != null)
                    {
                        feedCtaBtn.setVisibility(View.VISIBLE);
                        tvFeedCtaBtn.setText("Buy Now");
                        feedCtaBtn.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                try {
                                    AnalyticsHelper.sendEvent(getPageName(), "feedCTAbutton", getLabel(), 1L );
                                } catch (Exception e) { }
                                try
                                {
                                    Map<String, Object> params = new HashMap<String, Object>();
                                    params.put("action","feedCTAbutton");
                                    params.put("label", getLabel());
                                    AnalyticsTracker.track2(getPageName(), params);
                                }catch (Exception e) { }

                                ActivityUtils.loadActivityByTypeWithAnimation(18, flashSale.getPostUrl(), null, null, null, context);
                            }
                        });
                    }
                    else
                    {
                        feedCtaBtn.setVisibility(View.GONE);
                    }

                } else if (flashSale.getEndTime() < System.currentTimeMillis())
                {
                    // After the end the same post URL is still offered, now labelled View In
                    // Store.
                    if(flashSale.getPostUrl() != null)
                    {
                        feedCtaBtn.setVisibility(View.VISIBLE);
                        tvFeedCtaBtn.setText("View In Store");
                        View.OnClickListener listener = new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                try {
                                    AnalyticsHelper.sendEvent(getPageName(), "feedCTAbutton", getLabel(), 1L );
                                } catch (Exception e) { }
                                try
                                {
                                    Map<String, Object> params = new HashMap<String, Object>();
                                    params.put("action","feedCTAbutton");
                                    params.put("label", getLabel());
                                    AnalyticsTracker.track2(getPageName(), params);
                                }catch (Exception e) { }

                                ActivityUtils.loadActivityByTypeWithAnimation(18, flashSale.getPostUrl(), null, null, null, context);

                            }
                        };
                        feedCtaBtn.setOnClickListener(listener);
                    }
                    else
                    {
                        feedCtaBtn.setVisibility(View.GONE);
                    }
                }
            }
        }
    }
}
