/*
 * Binds the five poll-specific views of a FeedPollHolder after the base holder's views are bound,
 * and clears them again on reset, so the holder's annotated fields refer to views from the
 * inflated item layout.
 */
package com.calberen.holder.feed;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.calberen.R;

public class FeedPollHolder$$ViewInjector {
    /**
     * Base views are bound first; each findRequiredView call fails naming the field if its id is
     * missing from the source layout.
     */
    public static void inject(ButterKnife.Finder finder, FeedPollHolder target, Object source) {
        FeedBaseHolder$$ViewInjector.inject(finder, target, source);
        target.llPollContainer = (LinearLayout) finder.findRequiredView(source, R.id.ll_feed_poll_container, "field 'llPollContainer'");
        target.pollImg = (ImageView) finder.findRequiredView(source, R.id.poll_img, "field 'pollImg'");
        target.voteNowBtn = (LinearLayout) finder.findRequiredView(source, R.id.vote_now_btn, "field 'voteNowBtn'");
        target.voteNowBtnTv = (TextView) finder.findRequiredView(source, R.id.vote_now_btn_tv, "field 'voteNowBtnTv'");
        target.pollImgContainer = (LinearLayout) finder.findRequiredView(source, R.id.poll_img_container, "field 'pollImgContainer'");
    }

    /**
     * Clears the base fields first, then the poll fields, so the holder keeps no view references.
     */
    public static void reset(FeedPollHolder target) {
        FeedBaseHolder$$ViewInjector.reset(target);
        target.llPollContainer = null;
        target.pollImg = null;
        target.voteNowBtn = null;
        target.voteNowBtnTv = null;
        target.pollImgContainer = null;
    }
}
