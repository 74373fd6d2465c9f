/*
 * Feed card that adds an article image and title to what FeedBaseHolder binds. bind runs the base
 * bind, loads the article's image and title, and replaces the card's tap handler. The new handler
 * sends analytics events and opens the article's screen by its activity type. It uses a
 * shared-element image transition when the device, activity and item allow it.
 */
package com.calberen.holder.feed;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.app.ActivityOptionsCompat;

import butterknife.ButterKnife;
import butterknife.InjectView;

import app.analytics.AnalyticsHelper;
import app.analytics.AnalyticsTracker;

import transition.SharedElementBundle;

import com.calberen.R;
import com.calberen.activity.base.NMobFragmentActivity;
import com.calberen.response.page.header.item.BaseHeaderItem;
import com.calberen.response.page.header.item.ContentHeaderItem;
import com.calberen.response.page.header.item.FeedHeaderItem;
import com.calberen.utils.ActivityUtils;
import com.calberen.utils.FontUtils;
import com.calberen.utils.StringUtils;
import com.calberen.utils.app.AppUtils;
import com.calberen.utils.image.PicassoUtils;

import java.util.HashMap;
import java.util.Map;

public class FeedArticleHolder extends FeedBaseHolder {

    @InjectView(R.id.iv_article)
    ImageView ivArticle;

    @InjectView(R.id.tv_article)
    TextView tvArticle;

    public FeedArticleHolder(View itemView) {
        super(itemView);
        ButterKnife.inject(this, itemView);

        // Set once here; bind changes only the title's text and visibility.
        tvArticle.setTypeface(FontUtils.getRobotoMediumFont());

    }

    @Override
    public void bind(final Context context, final FeedHeaderItem headerItem, View campaignView) {
        super.bind(context, headerItem, campaignView);

        // With no article, the image and title are cleared; the card keeps the base bind's tap.
        if (headerItem.getArticle() != null) {
            PicassoUtils.getInstance().loadImageWithReset(ivArticle, headerItem.getArticle().getImageUrl());

            if (StringUtils.isNotEmpty(headerItem.getArticle().getTitle())) {
                tvArticle.setVisibility(View.VISIBLE);
                // The title is passed through formatSpecialChars before display; an empty title
                // hides the view.
                tvArticle.setText(StringUtils.formatSpecialChars(headerItem.getArticle().getTitle()));
            } else {
                tvArticle.setVisibility(View.GONE);
            }

            // Set after super.bind, so this replaces any listener that call put on feedContainer.
            feedContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Each analytics step has its own try block, so a failure in one is discarded
                    // and does not stop the other step or the navigation below.
                    try {
                        // Only in display mode 0 is an extra "Feed" event sent, labelled with the
                        // item's title.
                        if (displayMode == 0) {
                            AnalyticsHelper.sendEvent("Feed", headerItem.getTitle(), null, 1L);
                        }
                        AnalyticsHelper.sendEvent(getSourceName(), "feeddetail", getTrackingLabel(), 1L);
                    } catch (Exception e) {
                    }

                    try {
                        Map<String, Object> feedMap = new HashMap<String, Object>();
                        feedMap.put("action", "feeddetail");
                        feedMap.put("label", getTrackingLabel());
                        AnalyticsTracker.track2(getSourceName(), feedMap);
                    } catch (Exception e) {
                    }

                    Bundle bundle = null;
                    // The transition is used only on Lollipop or later, from an
                    // NMobFragmentActivity, for activity type 8, on a material-design-ready item;
                    // otherwise bundle stays null.
                    if (AppUtils.isLolipopAndAbove() && context instanceof NMobFragmentActivity
                            && (headerItem.getArticle().getActivityType() == 8)
                            && headerItem.isMaterialDesignReady()) {
                        NMobFragmentActivity activity = (NMobFragmentActivity) context;
                        // Carries only the article title, for the screen being opened.
                        BaseHeaderItem item = new ContentHeaderItem();
                        item.setHeaderItemTitle(headerItem.getArticle().getTitle());
                        SharedElementBundle sharedElementBundle = activity.getSharedElementBundle();
                        // Puts the current image and title on the activity's shared-element bundle before
                        // launch. "image" is also the transition name passed below.
                        sharedElementBundle.put("image", ivArticle.getDrawable());
                        sharedElementBundle.put("content", item);
                        ActivityOptionsCompat options = ActivityOptionsCompat.
                                makeSceneTransitionAnimation(activity, ivArticle, "image");
                        bundle = options.toBundle();
                    }
                    // Opens the screen chosen by activity type, endpoint and tab parameter; a null
                    // bundle means no scene transition options.
                    ActivityUtils.loadActivityByTypeWithAnimation(headerItem.getArticle().getActivityType(), headerItem.getArticle().getEndpoint(), headerItem.getArticle().getTabParam(), null, context, bundle);
                }
            });
        } else {
            // Cleared so that a reused card does not keep another article's image.
            ivArticle.setImageDrawable(null);
            tvArticle.setVisibility(View.GONE);
        }
    }
}
