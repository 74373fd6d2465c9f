/*
 * Binds ExpandableTextGroupView's item container and view-more button, and routes button clicks to
 * onViewMoreClicked.
 */
package com.calberen.view.compare;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.calberen.R;

// Generated code from Butter Knife. Do not modify!
public class ExpandableTextGroupView$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final ExpandableTextGroupView target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.sub_items_container, "field 'subItemsContainer'");
    target.subItemsContainer = (LinearLayout) view;
    // Both views are required, so a missing id fails here with the quoted description.
    view = finder.findRequiredView(source, R.id.view_more_btn, "field 'viewMoreBtn' and method 'onViewMoreClicked'");
    target.viewMoreBtn = (TextView) view;
    // DebouncingOnClickListener drops taps that arrive before the previous one is handled, so a
    // quick double tap toggles the expanded state once instead of flipping it back.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View v
        ) {
          target.onViewMoreClicked();
        }
      });
  }

  public static void reset(ExpandableTextGroupView target) {
    target.subItemsContainer = null;
    target.viewMoreBtn = null;
  }
}
