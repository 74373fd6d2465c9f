/*
 * Generated ButterKnife binder for the collection detail activity. On top of the parent bindings,
 * it finds two required linear layouts, the detail container and the headers container, and stores
 * them in the activity's fields. reset nulls both after clearing the parent.
 */
package com.calberen.activity.collections;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.calberen.R;
import com.calberen.activity.base.NMobFragmentActivity$$ViewInjector;

public class CollectionDetailActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.calberen.activity.collections.CollectionDetailActivity target, Object source) {
    NMobFragmentActivity$$ViewInjector.inject(finder, target, source);
    View view;
    view = finder.findRequiredView(source, R.id.collection_detail_container, "field 'collectionDetailContainer'");
    target.collectionDetailContainer = (LinearLayout) view;
    // Throws if headers_container is missing from the layout, so the handler's null check only
    // applies after reset.
    view = finder.findRequiredView(source, R.id.headers_container, "field 'headersContainer'");
    target.headersContainer = (LinearLayout) view;
  }

  public static void reset(com.calberen.activity.collections.CollectionDetailActivity target) {
    NMobFragmentActivity$$ViewInjector.reset(target);
    target.collectionDetailContainer = null;
    target.headersContainer = null;
  }
}
