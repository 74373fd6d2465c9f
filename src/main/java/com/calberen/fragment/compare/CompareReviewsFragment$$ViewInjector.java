/*
 * Binds CompareReviewsFragment's title TextView and root LinearLayout by id from the inflated
 * view, failing on a missing id, and reset sets both fields back to null.
 */
package com.calberen.fragment.compare;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.calberen.R;

public class CompareReviewsFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, CompareReviewsFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_compare_review_group_title, "field 'reviewGroupTitle'");
    target.reviewGroupTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.ll_compare_review_fragment, "field 'reviewRootLayout'");
    target.reviewRootLayout = (LinearLayout) view;
  }

  public static void reset(CompareReviewsFragment target) {
    target.reviewGroupTitle = null;
    target.reviewRootLayout = null;
  }
}
