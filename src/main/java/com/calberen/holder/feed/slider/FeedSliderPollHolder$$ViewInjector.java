/*
 * Binds the poll card's container, image, vote button and more-options icon into the holder after
 * the base holder's views, and clears them in the same order on reset. Every lookup is required,
 * so the layout must carry all four ids.
 */
package com.calberen.holder.feed.slider;

import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.calberen.R;

public class FeedSliderPollHolder$$ViewInjector
{
    public static void inject(ButterKnife.Finder finder, FeedSliderPollHolder target, Object source)
    {
        FeedSliderBaseHolder$$ViewInjector.inject(finder, target, source);
        target.llPollContainer = (LinearLayout) finder.findRequiredView(source, R.id.ll_feed_poll_container, "field 'llPollContainer'");
        target.pollImg = (ImageView) finder.findRequiredView(source, R.id.poll_img, "field 'pollImg'");
        // The vote button is a LinearLayout, and it is cast to match the field type.
        target.voteNowBtn = (LinearLayout) finder.findRequiredView(source, R.id.vote_now_btn, "field 'voteNowBtn'");
        target.moreOptions = (ImageView) finder.findRequiredView(source, R.id.more_options, "field 'moreOptions'");
    }

    public static void reset(FeedSliderPollHolder target)
    {
        FeedSliderBaseHolder$$ViewInjector.reset(target);
        target.llPollContainer = null;
        target.pollImg = null;
        target.voteNowBtn = null;
        target.moreOptions = null;
    }
}
