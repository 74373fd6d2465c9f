/*
 * Connects the empty-state row's single text view to EmptyViewHolder: inject looks it up as a
 * required view by id, and reset sets it back to null.
 */
package com.calberen.holder.feed.detail;

import android.widget.TextView;

import butterknife.ButterKnife;

import com.calberen.R;

public class EmptyViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final EmptyViewHolder target, Object source) {
    target.emptyViewTv = (TextView) finder.findRequiredView(source, R.id.empty_view_text, "field 'emptyViewTv'");
  }

  public static void reset(EmptyViewHolder target) {
    target.emptyViewTv = null;
  }
}
