/*
 * Binds the content row's views onto a ContentHeaderItemViewHolder and clears them again; inject
 * runs from the holder's constructor, and reset drops all six references.
 */
package com.calberen.holder.content;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.calberen.R;

public class ContentHeaderItemViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, ContentHeaderItemViewHolder target, Object source) {
    // The title, description, image and divider are required, and a missing one fails with its
    // field name.
    target.contentItemTitle = (TextView) finder.findRequiredView(source, R.id.content_item_title, "field 'contentItemTitle'");
    target.contentItemDesc = (TextView) finder.findRequiredView(source, R.id.content_item_desc, "field 'contentItemDesc'");
    target.contentImage = (ImageView) finder.findRequiredView(source, R.id.content_item_image, "field 'contentImage'");
    target.contentDivider = finder.findRequiredView(source, R.id.content_divider, "field 'contentDivider'");
    // The rating container and its text are optional and stay null in layouts without a rating.
    target.ratingContainer = (LinearLayout) finder.findOptionalView(source, R.id.ll_rating);
    target.contentRating = (TextView) finder.findOptionalView(source, R.id.tv_content_rating);
  }

  public static void reset(ContentHeaderItemViewHolder target) {
    target.contentItemTitle = null;
    target.contentItemDesc = null;
    target.contentImage = null;
    target.contentDivider = null;
    target.ratingContainer = null;
    target.contentRating = null;
  }
}
