/*
 * Binds the RecyclerView with id lv_post_list to ContentFragment.contentItemsListView in inject
 * and clears that field in reset.
 */
package com.calberen.fragment.content;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.calberen.R;

public class ContentFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.calberen.fragment.content.ContentFragment target, Object source) {
    View view;
    // The finder reports this field label if the layout lacks the id.
    view = finder.findRequiredView(source, R.id.lv_post_list, "field 'contentItemsListView'");
    target.contentItemsListView = (RecyclerView) view;
  }

  public static void reset(com.calberen.fragment.content.ContentFragment target) {
    target.contentItemsListView = null;
  }
}
