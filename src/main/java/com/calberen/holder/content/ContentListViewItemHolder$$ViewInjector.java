/*
 * Binds the five view fields of ContentListViewItemHolder to child views found by id in the
 * source, and nulls them again in reset. Each lookup goes through findRequiredView, so a missing
 * id stops injection and reports the quoted field name; reset clears the same five fields so the
 * holder no longer refers to the views.
 */
package com.calberen.holder.content;

import android.widget.TextView;

import butterknife.ButterKnife;

import com.calberen.R;

public class ContentListViewItemHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.calberen.holder.content.ContentListViewItemHolder target, Object source) {
    target.imageView = (android.widget.ImageView) finder.findRequiredView(source, R.id.iv_content_item, "field 'imageView'");
    target.title = (android.widget.TextView) finder.findRequiredView(source, R.id.tv_content_item_title, "field 'title'");
    target.bShare = (android.widget.LinearLayout) finder.findRequiredView(source, R.id.ll_content_item_share, "field 'bShare'");
    target.author = (TextView) finder.findRequiredView(source, R.id.tv_content_item_author, "field 'author'");
    target.date = (TextView) finder.findRequiredView(source, R.id.tv_content_item_date, "field 'date'");
  }

  public static void reset(com.calberen.holder.content.ContentListViewItemHolder target) {
    target.imageView = null;
    target.title = null;
    target.bShare = null;
    target.author = null;
    target.date = null;
  }
}
