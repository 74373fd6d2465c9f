/*
 * Binds the image and message views of one issue row into ReportedIssueHolder, and reset nulls
 * them; both lookups are required, so a row layout lacking either id fails during injection with
 * the quoted field name.
 */
package com.calberen.holder.product.reportedIssues;

import android.view.View;

import butterknife.ButterKnife;

import com.calberen.R;

public class ReportedIssuesView$ReportedIssueHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, com.calberen.holder.product.reportedIssues.ReportedIssuesView.ReportedIssueHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.issue_img, "field 'issueImg'");
    target.issueImg = (android.widget.ImageView) view;
    view = finder.findRequiredView(source, R.id.issue_msg, "field 'issueMsg'");
    target.issueMsg = (android.widget.TextView) view;
  }

  public static void reset(com.calberen.holder.product.reportedIssues.ReportedIssuesView.ReportedIssueHolder target) {
    target.issueImg = null;
    target.issueMsg = null;
  }
}
