/*
 * Pairs with FilterTopButtonViewItemHolder as its ButterKnife injector: inject looks up the
 * required top filter button in a source by its id and casts it to Button.
 */
package com.calberen.activity.finder.results;

import android.widget.Button;

import butterknife.ButterKnife;

import com.calberen.R;

public class FilterTopButtonViewItemHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final FilterTopButtonViewItemHolder target, Object source) {
    Button button = (Button) finder.findRequiredView(source, R.id.b_finder_top_filter, "field 'button'");
    throw null;
  }

  public static void reset(FilterTopButtonViewItemHolder target) {
    throw null;
  }
}
