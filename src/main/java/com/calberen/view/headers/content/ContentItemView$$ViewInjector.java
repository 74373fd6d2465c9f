/*
 * Copies views from an inflated content item layout into the package-level fields of
 * ContentItemView, and clears them again. inject fills the title, description, image and divider
 * as required views, and the rating container and rating text as optional ones. reset nulls all
 * six fields.
 */
package com.calberen.view.headers.content;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.calberen.R;

public class ContentItemView$$ViewInjector {
  /**
   * ButterKnife's required lookups throw if an id is missing from the layout, so every item layout
   * must contain these four ids. The optional lookups for ll_rating and tv_content_rating return
   * null instead, which is why ContentItemView null-checks those two fields.
   */
  public static void inject(ButterKnife.Finder finder, final ContentItemView target, Object source) {
    target.contentItemTitle = ((TextView) finder.findRequiredView(source, R.id.content_item_title, "field 'contentItemTitle'"));
    target.contentItemDesc = ((TextView) finder.findRequiredView(source, R.id.content_item_desc, "field 'contentItemDesc'"));
    target.contentImage = ((ImageView) finder.findRequiredView(source, R.id.content_item_image, "field 'contentImage'"));
    target.contentDivider = finder.findRequiredView(source, R.id.content_divider, "field 'contentDivider'");
    target.ratingContainer = (LinearLayout) finder.findOptionalView(source, R.id.ll_rating);
    target.contentRating = (TextView) finder.findOptionalView(source, R.id.tv_content_rating);
  }

  /**
   * Sets every bound field back to null.
   */
  public static void reset(ContentItemView target) {
    target.contentItemTitle = null;
    target.contentItemDesc = null;
    target.contentImage = null;
    target.contentDivider = null;
    target.ratingContainer = null;
    target.contentRating = null;
  }
}
