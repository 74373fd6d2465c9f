/*
 * Binds the author card's views to FeedAuthorHolder fields: inject looks up each of the six views
 * by id in the source and casts it to the field's type, and reset sets the same six fields back to
 * null so the holder drops its view references.
 */
package com.calberen.holder.feed.author;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.calberen.R;

public class FeedAuthorHolder$$ViewInjector {
  /**
   * Every lookup here is required, so a layout missing any of these ids fails at this point, with
   * the quoted field name in the error text.
   */
  public static void inject(ButterKnife.Finder finder, final FeedAuthorHolder target, Object source) {
    target.authorName = (TextView) finder.findRequiredView(source, R.id.tv_author_name, "field 'authorName'");
    target.authorDesignation = (TextView) finder.findRequiredView(source, R.id.tv_author_desingnation, "field 'authorDesignation'");
    target.authorDesc = (TextView) finder.findRequiredView(source, R.id.tv_author_desc, "field 'authorDesc'");
    target.authorImg = (ImageView) finder.findRequiredView(source, R.id.iv_author_img, "field 'authorImg'");
    target.allPostsText = (TextView) finder.findRequiredView(source, R.id.all_posts, "field 'allPostsText'");
    target.divider = finder.findRequiredView(source, R.id.divider, "field 'divider'");
  }

  public static void reset(FeedAuthorHolder target) {
    target.authorName = null;
    target.authorDesignation = null;
    target.authorDesc = null;
    target.authorImg = null;
    target.allPostsText = null;
    target.divider = null;
  }
}
