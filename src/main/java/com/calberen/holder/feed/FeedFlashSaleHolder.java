/*
 * Renders a flash sale feed card whose content depends on where the current time falls against the
 * sale's start and end. An upcoming sale shows a countdown to start and a register button. A
 * running sale shows a countdown to end and a buy button. A finished sale shows an out-of-stock
 * label, a sale-over state and a view-in-store button. bind runs the base bind, loads the product
 * and store images, shows the price when positive, wires the alert-me button, then picks the time
 * phase. The alert flag is stored in shared preferences by feed id, and updateAlertButtonState
 * reads it back on bind and right after a tap.
 */
package com.calberen.holder.feed;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.InjectView;

import app.analytics.AnalyticsHelper;
import app.analytics.AnalyticsTracker;

import com.calberen.R;
import com.calberen.response.ServerVariableResponse;
import com.calberen.response.feeds.FlashSale;
import com.calberen.response.page.header.item.FeedHeaderItem;
import com.calberen.utils.ActivityUtils;
import com.calberen.utils.FontUtils;
import com.calberen.utils.NMobThreadPool;
import com.calberen.utils.ServerVariableUtils;
import com.calberen.utils.SharedPrefUtil;
import com.calberen.utils.StringUtils;
import com.calberen.utils.app.AppUtils;
import com.calberen.utils.image.PicassoUtils;

import java.util.HashMap;
import java.util.Map;

import tasks.FeedAlertTask;

public class FeedFlashSaleHolder extends FeedBaseHolder {

    @InjectView(R.id.tv_flash_time)
    TextView tvFlashTime;

    @InjectView(R.id.tv_flash_price_tag)
    TextView tvFlashPriceTag;

    @InjectView(R.id.tv_flash_price)
    TextView tvFlashPrice;

    @InjectView(R.id.iv_flash_store_tag)
    TextView ivFlashStoreTag;

    @InjectView(R.id.iv_flash)
    ImageView ivFlash;

    @InjectView(R.id.iv_flash_store)
    ImageView ivFlashStore;

    @InjectView(R.id.ll_flash_time_container)
    LinearLayout llTimeContainer;

    @InjectView(R.id.ll_flash_price_container)
    LinearLayout llPriceContainer;

    @InjectView(R.id.tv_time_text)
    TextView tvTimeText;

    @InjectView(R.id.view_all_btn_text)
    TextView tvCallToActionText;

    @InjectView(R.id.view_all_btn)
    LinearLayout llCallToAction;

    @InjectView(R.id.alert_me_btn)
    LinearLayout alertMeButton;

    @InjectView(R.id.alert_me_btn_text)
    TextView alertMeBtnText;

    public FeedFlashSaleHolder(View itemView) {
        super(itemView);
        // setupTypefaces dereferences the injected views, so they must already be bound when the
        // constructor reaches this line.
        setupTypefaces();
    }

    //region Utils
    private void setupTypefaces() {
        tvTimeText.setTypeface(FontUtils.getRobotoRegularFont());
        tvFlashTime.setTypeface(FontUtils.getRobotoRegularFont());
        tvFlashPriceTag.setTypeface(FontUtils.getRobotoRegularFont());
        tvFlashPrice.setTypeface(FontUtils.getRobotoMediumFont());
        ivFlashStoreTag.setTypeface(FontUtils.getRobotoRegularFont());

        tvCallToActionText.setTypeface(FontUtils.getRobotoMediumFont());
        alertMeBtnText.setTypeface(FontUtils.getRobotoMediumFont());
    }

    /**
     * Reflects the stored alert for headerItem's feed id. Once the alert is set, the button is
     * disabled, unclickable and dimmed to half opacity; otherwise it is re-enabled at full
     * opacity. Both branches set all three properties, so a recycled row does not keep the
     * previous item's look. With a null button or item the method does nothing.
     */
    private void updateAlertButtonState() {
        if (alertMeButton != null && headerItem != null) {
            if (SharedPrefUtil.getInstance().isFlashAlertSet(headerItem.getFeedId())) {
                alertMeButton.setEnabled(false);
                alertMeButton.setClickable(false);
                alertMeButton.setAlpha(0.5f);
            } else {
                alertMeButton.setEnabled(true);
                alertMeButton.setClickable(true);
                alertMeButton.setAlpha(1.0f);
            }

        }
    }
    //endregion

    //region FeedBaseHolder

    @Override
    public void bind(final Context context, final FeedHeaderItem item, View campaignView) {
        super.bind(context, item, campaignView);

        if (item.getFlashSale() != null) {
            final FlashSale flashSale = item.getFlashSale();

            PicassoUtils.getInstance().loadImage(ivFlash, flashSale.getImageUrl());
            PicassoUtils.getInstance().loadImage(ivFlashStore, flashSale.getStoreImgUrl());

            // A sale price of 0 or less hides the whole price container. A positive price is shown
            // as its plain string form, with no rupee formatting.
            if (flashSale.getSalePrice() > 0) {
                llPriceContainer.setVisibility(View.VISIBLE);
                tvFlashPrice.setText("" + flashSale.getSalePrice());
            } else {
                llPriceContainer.setVisibility(View.GONE);
            }

            // A new listener is set on this bind, capturing this item and context, so a tap acts
            // on the item it was bound with.
            alertMeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Guests must log in first when the server demands it for flash sale alerts
                    if (AppUtils.getCustomerId() <= 0) {
                        // The login rule comes from a statically held server variable response. If
                        // that response or its field is null, guests go on to set the alert.
                        ServerVariableResponse serverVariableResponse = ServerVariableUtils.serverVariableResponse;
                        if (serverVariableResponse != null && serverVariableResponse.flashSaleLoginStatus != null && serverVariableResponse.flashSaleLoginStatus.equals("force_all")) {
                            ActivityUtils.redirectToLogin(context, view);
                            return;
                        }
                    }

                    // The alert request runs in the background on the app's thread pool. The
                    // toast, the stored flag and the dimmed button follow at once, without waiting
                    // for its result.
                    FeedAlertTask feedAlertTask = new FeedAlertTask(context, item.getFeedId());
                    feedAlertTask.executeOnExecutor(NMobThreadPool.NMOB_THREAD_POOL_EXECUTOR);
                    Toast.makeText(context, "Alert Set", Toast.LENGTH_SHORT).show();
                    SharedPrefUtil.getInstance().setFlashSaleAlert(item.getFeedId());
                    // Re-reads the flag just written, so the button state changes without waiting
                    // for the next bind.
                    updateAlertButtonState();
                    // The category comes from casting the context to Activity. The cast sits
                    // inside the try, so with a non-Activity context both tracking calls are
                    // skipped and nothing else is affected.
                    try {
                        AnalyticsHelper.sendEvent(AppUtils.getGaEventCategory((Activity) context), "feedCTA2button", getTrackingLabel(), 1L);
                        AnalyticsTracker.trackAction(AppUtils.getGaEventCategory((Activity) context), "feedCTA2button", getTrackingLabel());
                    } catch (Exception e) {}

                }
            });
            // Applies the stored alert state on this bind, since a recycled row may have been
            // dimmed for a different feed.
            updateAlertButtonState();

            // Times are compared with System.currentTimeMillis, so they are epoch milliseconds.
            // Phases are decided only when both times are present and positive.
            if (flashSale.getStartTime() != null && flashSale.getStartTime() > 0
                    && flashSale.getEndTime() != null && flashSale.getEndTime() > 0) {
                llTimeContainer.setVisibility(View.VISIBLE);

                // Upcoming phase. With now = 1000, start = 2000 and end = 5000, only this branch
                // runs: the running check needs start < now and the finished check needs end <
                // now.
                if (flashSale.getStartTime() > System.currentTimeMillis()) {
                    tvTimeText.setVisibility(View.VISIBLE);
                    tvTimeText.setText("Time Left To Start");
                    tvFlashTime.setText(StringUtils.displayLongInRelativeTime(flashSale.getStartTime()));

                    // Without a registration URL the button is hidden rather than showing a label
                    // that leads nowhere.
                    if (flashSale.getRegistrationUrl() != null) {
                        llCallToAction.setVisibility(View.VISIBLE);
                        tvCallToActionText.setText("REGISTER NOW");
                        llCallToAction.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                try {
                                    AnalyticsHelper.sendEvent(getSourceName(), "feedCTAbutton", getTrackingLabel(), 1L);
                                } catch (Exception e) {}

                                try {
                                    Map<String, Object> result = new HashMap<>();
                                    result.put("action", "feedCTAbutton");
                                    result.put("label", getTrackingLabel());
                                    AnalyticsTracker.track2(getSourceName(), result);
                                } catch (Exception e) {}

                                ActivityUtils.loadActivityByTypeWithAnimation(
                                        18,
                                        flashSale.getRegistrationUrl(),
                                        null,
                                        null,
                                        null,
                                        context
                                );
                            }
                        });
                    } else {
                        llCallToAction.setVisibility(View.GONE);
                    }
                }

                // Running phase, strictly after start and before end. For example, start = 1000,
                // now = 3000 and end = 5000 shows "Time Left To END" with a countdown to 5000.
                if (flashSale.getEndTime() > System.currentTimeMillis()
                        && flashSale.getStartTime() < System.currentTimeMillis()) {
                    tvTimeText.setVisibility(View.VISIBLE);
                    tvTimeText.setText("Time Left To END");
                    tvFlashTime.setText(StringUtils.displayLongInRelativeTime(flashSale.getEndTime()));

                    // The buy button needs the post URL. The matching phase replaces whatever
                    // label and listener the button held from the previous item.
                    if (flashSale.getPostUrl() != null) {
                        llCallToAction.setVisibility(View.VISIBLE);
                        tvCallToActionText.setText("BUY NOW");
                        llCallToAction.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                try {
                                    AnalyticsHelper.sendEvent(getSourceName(), "feedCTAbutton", getTrackingLabel(), 1L);
                                } catch (Exception e) {}

                                try {
                                    Map<String, Object> result = new HashMap<>();
                                    result.put("action", "feedCTAbutton");
                                    result.put("label", getTrackingLabel());
                                    AnalyticsTracker.track2(getSourceName(), result);
                                } catch (Exception e) {}
                                ActivityUtils.loadActivityByTypeWithAnimation(
                                        18,
                                        flashSale.getPostUrl(),
                                        null,
                                        null,
                                        null,
                                        context
                                );
                            }
                        });
                    } else {
                        llCallToAction.setVisibility(View.GONE);
                    }
                }

                // The card tap is wired only inside the timed branch. It re-reads the flash sale
                // and its endpoint at tap time and does nothing when either is null.
                View.OnClickListener onClickListener = new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (item.getFlashSale() != null && item.getFlashSale().getEndPoint() != null) {
                            try {
                                AnalyticsHelper.sendEvent(getSourceName(), "feeddetail", getTrackingLabel(), 1L);
                            } catch (Exception e) {}

                            try {
                                Map<String, Object> result = new HashMap<>();
                                result.put("action", "feeddetail");
                                result.put("label", getTrackingLabel());
                                AnalyticsTracker.track2(getSourceName(), result);
                            } catch (Exception e) {}

                            ActivityUtils.loadActivityByTypeWithAnimation(
                                    3,
                                    item.getFlashSale().getEndPoint(),
                                    null,
                                    null,
                                    context
                            );
                        }
                    }
                };
                feedContainer.setOnClickListener(onClickListener);

                // Finished phase. With end = 5000 and now = 6000, the countdown label is hidden,
                // the time field shows "Out Of Stock" and the inherited state label reads "Sale
                // Over".
                if (flashSale.getEndTime() < System.currentTimeMillis()) {
                    tvTimeText.setVisibility(View.GONE);
                    tvFlashTime.setText("Out Of Stock");

                    feedState.setVisibility(View.VISIBLE);
                    feedState.setText("Sale Over");

                    // A finished sale still links to the store page through the post URL when one
                    // exists; otherwise the button is hidden.
                    if (flashSale.getPostUrl() != null) {
                        llCallToAction.setVisibility(View.VISIBLE);
                        tvCallToActionText.setText("VIEW IN STORE");
                        View.OnClickListener viewInStoreListener = new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                try {
                                    AnalyticsHelper.sendEvent(getSourceName(), "feedCTAbutton", getTrackingLabel(), 1L);
                                } catch (Exception e) {}
                                try {
                                    Map<String, Object> result = new HashMap<>();
                                    result.put("action", "feedCTAbutton");
                                    result.put("label", getTrackingLabel());
                                    AnalyticsTracker.track2(getSourceName(), result);
                                } catch (Exception e) {}
                                ActivityUtils.loadActivityByTypeWithAnimation(
                                        18,
                                        flashSale.getPostUrl(),
                                        null,
                                        null,
                                        null,
                                        context
                                );
                            }
                        };
                        llCallToAction.setOnClickListener(viewInStoreListener);
                    } else {
                        llCallToAction.setVisibility(View.GONE);
                    }
                }
            } else {
                // Missing or non-positive times also hide the inherited state label and clear the
                // button listener, so the row shows no phase or button from an earlier item.
                llTimeContainer.setVisibility(View.GONE);
                feedState.setVisibility(View.GONE);
                llCallToAction.setVisibility(View.GONE);
                llCallToAction.setOnClickListener(null);
            }
        }
    }
    //endregion
}
