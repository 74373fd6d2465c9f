/*
 * Copies views from the inflated vertical header layout into ContentVerticalHeaderView's fields
 * and clears them again. inject looks up the expandable list, the view-all button, the title and
 * the title container, each as a required view. A missing id therefore throws during injection.
 * reset nulls all four fields.
 */
package com.calberen.view.headers.content;

import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.calberen.R;
import com.calberen.view.CustomExpandableGridList;

public class ContentVerticalHeaderView$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final ContentVerticalHeaderView target, Object source) {
    target.contentHeadersListView = ((CustomExpandableGridList) finder.findRequiredView(source, R.id.content_header_list, "field 'contentHeadersListView'"));
    target.viewAllBtn = ((TextView) finder.findRequiredView(source, R.id.view_all_btn, "field 'viewAllBtn'"));
    target.contentHeaderTitle = ((TextView) finder.findRequiredView(source, R.id.content_header_title, "field 'contentHeaderTitle'"));
    target.titleContainer = ((RelativeLayout) finder.findRequiredView(source, R.id.title_container, "field 'titleContainer'"));
  }

  public static void reset(ContentVerticalHeaderView target) {
    target.contentHeadersListView = null;
    target.viewAllBtn = null;
    target.contentHeaderTitle = null;
    target.titleContainer = null;
  }
}
