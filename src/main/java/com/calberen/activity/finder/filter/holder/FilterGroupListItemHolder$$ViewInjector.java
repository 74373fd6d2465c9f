/*
 * Binds the three views of a filter-group row into a FilterGroupListItemHolder, and clears them
 * again. inject looks up each view id in the given source through the finder as a required view
 * and casts it into the holder's matching field. reset nulls those same fields, so the holder no
 * longer holds the views.
 */
package com.calberen.activity.finder.filter.holder;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.calberen.R;

public class FilterGroupListItemHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.calberen.activity.finder.filter.holder.FilterGroupListItemHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.finderFilterListItemTv, "field 'finderFilterListItemTv'");
    target.finderFilterListItemTv = (TextView) view;
    // The id rlfinderFilterListItemCount fills the field relativeLayout, and the message string
    // names the field, not the id.
    view = finder.findRequiredView(source, R.id.rlfinderFilterListItemCount, "field 'relativeLayout'");
    target.relativeLayout = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.finderFilterListItemCount, "field 'finderFilterListItemCount'");
    target.finderFilterListItemCount = (TextView) view;
  }

  public static void reset(com.calberen.activity.finder.filter.holder.FilterGroupListItemHolder target) {
    target.finderFilterListItemTv = null;
    target.relativeLayout = null;
    target.finderFilterListItemCount = null;
  }
}
