/*
 * Binds ReportedIssuesView's title, options container and report-issue link from an inflated
 * layout, and routes taps on the link to onReportIssueClick; reset clears the same three fields.
 * Every lookup is optional, so a missing id leaves its field null instead of failing injection.
 */
package com.calberen.holder.product.reportedIssues;

import android.view.View;

import butterknife.ButterKnife;

import com.calberen.R;

public class ReportedIssuesView$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.calberen.holder.product.reportedIssues.ReportedIssuesView target, Object source) {
    View view;
    view = finder.findOptionalView(source, R.id.product_category_title);
    target.productCategoryTitle = (android.widget.TextView) view;
    view = finder.findOptionalView(source, R.id.product_category_options_container);
    target.productOptionsContainer = (android.widget.LinearLayout) view;
    view = finder.findOptionalView(source, R.id.read_more_text);
    target.reportIssuesText = (android.widget.TextView) view;
    // A listener is attached only when the link view was found; the debouncing listener collapses
    // rapid repeated taps into one call.
    if (view != null) {
      view.setOnClickListener(
        new butterknife.internal.DebouncingOnClickListener() {
          @Override
          public void doClick(
            android.view.View clickedView
          ) {
            target.onReportIssueClick();
          }
        });
    }
  }

  public static void reset(com.calberen.holder.product.reportedIssues.ReportedIssuesView target) {
    target.productCategoryTitle = null;
    target.productOptionsContainer = null;
    target.reportIssuesText = null;
  }
}
