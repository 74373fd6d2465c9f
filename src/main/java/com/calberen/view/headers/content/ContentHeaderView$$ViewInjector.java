/*
 * Looks up the content header's title, item container, view-all label, title divider and title
 * container in an inflated view and assigns them to the target; reset clears all five fields to
 * null.
 */
package com.calberen.view.headers.content;

import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.calberen.R;

public class ContentHeaderView$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.calberen.view.headers.content.ContentHeaderView target, Object source) {
    target.contentHeaderTitle = ((TextView) finder.findRequiredView(source, R.id.content_header_title, "field 'contentHeaderTitle'"));
    target.contentDetailsContainer = ((LinearLayout) finder.findRequiredView(source, R.id.content_header_details_container, "field 'contentDetailsContainer'"));
    target.viewAllBtn = ((TextView) finder.findRequiredView(source, R.id.view_all_btn, "field 'viewAllBtn'"));
    // The divider is the only optional lookup: a layout without it leaves contentTitleDividerView
    // null instead of failing, which is why the header view null-checks it.
    target.contentTitleDividerView = finder.findOptionalView(source, R.id.content_header_title_divider);
    target.titleContainer = ((LinearLayout) finder.findRequiredView(source, R.id.title_container, "field 'titleContainer'"));
  }

  public static void reset(com.calberen.view.headers.content.ContentHeaderView target) {
    target.contentHeaderTitle = null;
    target.contentDetailsContainer = null;
    target.viewAllBtn = null;
    target.contentTitleDividerView = null;
    target.titleContainer = null;
  }
}
