/*
 * Binds the gallery screen's views and click handlers onto a FeedGalleryActivity, and later clears
 * them. inject runs the parent activity's binding first. It then looks up each required view by id
 * in source and casts it into the matching target field. For the two arrows and the cancel icon it
 * attaches a debouncing click listener that forwards to the target's handler method. reset clears
 * the same fields, again after the parent's reset.
 */
package com.calberen.activity.feeds;

import android.view.View;

import butterknife.ButterKnife;

import com.calberen.R;

public class FeedGalleryActivity$$ViewInjector {
  /**
   * findRequiredView fails when the id is absent, and the description string names the field or
   * method in that failure. Each cast throws ClassCastException if the layout uses a different
   * widget type for that id.
   */
  public static void inject(ButterKnife.Finder finder, final com.calberen.activity.feeds.FeedGalleryActivity target, Object source) {
    com.calberen.activity.base.NMobFragmentActivity$$ViewInjector.inject(finder, target, source);
    View view;
    view = finder.findRequiredView(source, R.id.navLeftArrow, "field 'navLeftArrow' and method 'onClickLeftArrow'");
    target.navLeftArrow = (android.widget.LinearLayout) view;
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View v
        ) {
          target.onClickLeftArrow();
        }
      });
    view = finder.findRequiredView(source, R.id.navRightArrow, "field 'navRightArrow' and method 'onClickRightArrow'");
    target.navRightArrow = (android.widget.LinearLayout) view;
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View v
        ) {
          target.onClickRightArrow();
        }
      });
    view = finder.findRequiredView(source, R.id.nav_bar_layout, "field 'navBarLayout'");
    target.navBarLayout = (android.widget.LinearLayout) view;
    view = finder.findRequiredView(source, R.id.feed_comment_layout, "field 'feedCommentLayout'");
    target.feedCommentLayout = (android.widget.LinearLayout) view;
    view = finder.findRequiredView(source, R.id.feed_gallery_img, "field 'feedGalleryImg'");
    target.feedGalleryImg = (android.widget.ImageView) view;
    view = finder.findRequiredView(source, R.id.product_image_slider, "field 'productSlider'");
    target.productSlider = (com.calberen.view.ObservableViewPager) view;
    // The cancel icon is only given a listener and is held in no field, so reset has nothing to
    // clear for it.
    view = finder.findRequiredView(source, R.id.custom_cancel_icon, "method 'onCancelClick'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View v
        ) {
          target.onCancelClick();
        }
      });
  }

  /**
   * Only the field references are nulled here; the click listeners set in inject stay on the
   * views.
   */
  public static void reset(com.calberen.activity.feeds.FeedGalleryActivity target) {
    com.calberen.activity.base.NMobFragmentActivity$$ViewInjector.reset(target);
    target.navLeftArrow = null;
    target.navRightArrow = null;
    target.navBarLayout = null;
    target.feedCommentLayout = null;
    target.feedGalleryImg = null;
    target.productSlider = null;
  }
}
