/*
 * Binds the header title and the view-all button onto a ContentHeaderViewHolder and nulls both in
 * reset; both views are required.
 */
package com.calberen.holder.content;

import android.widget.TextView;

import butterknife.ButterKnife;

import com.calberen.R;

public class ContentHeaderViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, ContentHeaderViewHolder target, Object source) {
    // A missing id fails with a message naming the field.
    target.contentHeaderTitle = (TextView) finder.findRequiredView(source, R.id.content_header_title, "field 'contentHeaderTitle'");
    target.viewAllBtn = (TextView) finder.findRequiredView(source, R.id.view_all_btn, "field 'viewAllBtn'");
  }

  public static void reset(ContentHeaderViewHolder target) {
    target.contentHeaderTitle = null;
    target.viewAllBtn = null;
  }
}
