/*
 * Binds the post card's play icon and overlay text after the base holder's views, and clears them
 * on reset. Both use findOptionalView, so a layout without these ids leaves the fields null. The
 * holder checks for null before using them.
 */
package com.calberen.holder.feed.slider;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.calberen.R;

public class FeedSliderPostHolder$$ViewInjector
{
    public static void inject(ButterKnife.Finder finder, FeedSliderPostHolder target, Object source)
    {
        FeedSliderBaseHolder$$ViewInjector.inject(finder, target, source);
        target.thumbPlayIcon = (ImageView) finder.findOptionalView(source, R.id.video_thumb_icon);
        target.textView = (TextView) finder.findOptionalView(source, R.id.tv_transparency);
    }

    public static void reset(FeedSliderPostHolder target)
    {
        FeedSliderBaseHolder$$ViewInjector.reset(target);
        target.thumbPlayIcon = null;
        target.textView = null;
    }
}
