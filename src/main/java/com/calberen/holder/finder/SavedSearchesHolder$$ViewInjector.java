/*
 * Fills the seven view fields of a SavedSearchesHolder by looking up each id in the given source,
 * and reset sets the same seven fields back to null. Every lookup is required, so a layout missing
 * any of these ids makes inject fail with the quoted field name in the error. The holder never
 * gets a null field that bind would hit later.
 */
package com.calberen.holder.finder;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.calberen.R;

public class SavedSearchesHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.calberen.holder.finder.SavedSearchesHolder target, Object source) {
        target.searchesItemDetailContainer = (LinearLayout) finder.findRequiredView(source, R.id.searches_item_detail_container, "field 'searchesItemDetailContainer'");
        target.searchesItemName = (TextView) finder.findRequiredView(source, R.id.searches_item_name, "field 'searchesItemName'");
        target.searchesItemIcon = (ImageView) finder.findRequiredView(source, R.id.searches_item_icon, "field 'searchesItemIcon'");
        target.searchesFiltersContainer = (LinearLayout) finder.findRequiredView(source, R.id.searches_filters_container, "field 'searchesFiltersContainer'");
        target.moreFiltersCountContainer = (LinearLayout) finder.findRequiredView(source, R.id.more_filters_count_container, "field 'moreFiltersCountContainer'");
        target.moreFiltersCount = (TextView) finder.findRequiredView(source, R.id.more_filters_count, "field 'moreFiltersCount'");
        // The holder's constructor calls ButterKnife.inject on its view, which reaches this
        // method. bind then relies on every field being non-null.
        target.topLevelParent = (FrameLayout) finder.findRequiredView(source, R.id.top_level_parent, "field 'topLevelParent'");
  }

  public static void reset(com.calberen.holder.finder.SavedSearchesHolder target) {
        target.searchesItemDetailContainer = null;
        target.searchesItemName = null;
        target.searchesItemIcon = null;
        target.searchesFiltersContainer = null;
        target.moreFiltersCountContainer = null;
        target.moreFiltersCount = null;
        target.topLevelParent = null;
  }
}
