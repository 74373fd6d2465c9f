/*
 * Looks up the count text and the save-filter button of a ProductCountBarHolder by id, failing if
 * either is absent from the layout. reset sets both fields back to null.
 */
package com.calberen.holder.finder;

import android.widget.TextView;

import butterknife.ButterKnife;

import com.calberen.R;

public class ProductCountBarHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.calberen.holder.finder.ProductCountBarHolder target, Object source) {
        target.resultsCountTv = (TextView) finder.findRequiredView(source, R.id.results_count_text, "field 'resultsCountTv'");
        target.saveFilterBtn = (TextView) finder.findRequiredView(source, R.id.finderSaveFilterBtn, "field 'saveFilterBtn'");
  }

  public static void reset(com.calberen.holder.finder.ProductCountBarHolder target) {
        target.resultsCountTv = null;
        target.saveFilterBtn = null;
  }
}
