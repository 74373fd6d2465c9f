/*
 * Binds FinderCategoryListingActivity's views after the base activity's bindings. inject casts the
 * container, the search bar card and the placeholder bar into their fields. reset runs the base
 * reset and then nulls all three fields.
 */
package com.calberen.activity.finder;

import android.view.View;
import android.widget.LinearLayout;

import androidx.cardview.widget.CardView;

import butterknife.ButterKnife;

import com.calberen.R;
import com.calberen.activity.base.NMobFragmentActivity$$ViewInjector;

public class FinderCategoryListingActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final FinderCategoryListingActivity target, Object source) {
    NMobFragmentActivity$$ViewInjector.inject(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.container, "field 'container'");
    target.container = (LinearLayout) view;
    // The search_action_bar id is bound to searchView and dummy_searchbar to dummySearcBar, so
    // field names and ids differ here.
    view = finder.findRequiredView(source, R.id.search_action_bar, "field 'searchView'");
    target.searchView = (CardView) view;
    view = finder.findRequiredView(source, R.id.dummy_searchbar, "field 'dummySearcBar'");
    target.dummySearcBar = (LinearLayout) view;
  }

  public static void reset(FinderCategoryListingActivity target) {
    NMobFragmentActivity$$ViewInjector.reset(target);

    target.container = null;
    target.searchView = null;
    target.dummySearcBar = null;
  }
}
