/*
 * Binds FinderCategoryActivity's views after the base activity's bindings. inject looks up two
 * required views by id and casts them into the container fields. reset runs the base reset and
 * then nulls both fields, so the activity stops referencing the released views.
 */
package com.calberen.activity.finder;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.calberen.R;
import com.calberen.activity.base.NMobFragmentActivity$$ViewInjector;

public class FinderCategoryActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final FinderCategoryActivity target, Object source) {
    NMobFragmentActivity$$ViewInjector.inject(finder, target, source);

    View view;
    // findRequiredView fails when the layout lacks the id; the quoted field name only labels that
    // failure.
    view = finder.findRequiredView(source, R.id.finder_category_container, "field 'finderCategoryContainer'");
    target.finderCategoryContainer = (FrameLayout) view;
    view = finder.findRequiredView(source, R.id.finder_fragments_containers, "field 'finderFragmentsContainer'");
    target.finderFragmentsContainer = (LinearLayout) view;
  }

  public static void reset(FinderCategoryActivity target) {
    NMobFragmentActivity$$ViewInjector.reset(target);

    target.finderCategoryContainer = null;
    target.finderFragmentsContainer = null;
  }
}
