/*
 * Binds the three optional views of FeedPostHolder after the base holder's views are bound.
 * Because findOptionalView is used, any of these ids may be missing from the layout, and the
 * matching field then stays null.
 */
package com.calberen.holder.feed;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.calberen.R;

public class FeedPostHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.calberen.holder.feed.FeedPostHolder target, Object source) {
    FeedBaseHolder$$ViewInjector.inject(finder, target, source);
    View view;
    view = finder.findOptionalView(source, R.id.ll_additional_images);
    target.linearLayout = (LinearLayout) view;
    view = finder.findOptionalView(source, R.id.tv_transparency);
    target.textView = (TextView) view;
    view = finder.findOptionalView(source, R.id.video_thumb_icon);
    target.thumbPlayIcon = (ImageView) view;
  }

  /**
   * Clears the base holder's fields first and then this holder's three, in the same order that
   * inject binds them.
   */
  public static void reset(com.calberen.holder.feed.FeedPostHolder target) {
    FeedBaseHolder$$ViewInjector.reset(target);
    target.linearLayout = null;
    target.textView = null;
    target.thumbPlayIcon = null;
  }
}
