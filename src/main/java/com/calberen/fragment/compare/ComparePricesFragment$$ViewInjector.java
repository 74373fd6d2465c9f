/*
 * Binds the three view fields of ComparePricesFragment to views found by id in source, and reset
 * nulls them again. ButterKnife.inject in the fragment's onCreateView reaches inject, so
 * linearLayout, title and pricesListGroupLl are non-null after that call.
 */
package com.calberen.fragment.compare;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.calberen.R;

public class ComparePricesFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final ComparePricesFragment target, Object source) {
    View view;
    // findRequiredView fails when the id is absent from source, and the quoted field name appears
    // in that error. Each cast assumes the layout declares that view type.
    view = finder.findRequiredView(source, R.id.ll_compare_spec_fragment, "field 'linearLayout'");
    target.linearLayout = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.tv_compare_spec_group_title, "field 'title'");
    target.title = (TextView) view;
    view = finder.findRequiredView(source, R.id.prices_list_container, "field 'pricesListGroupLl'");
    target.pricesListGroupLl = (LinearLayout) view;
  }

  /**
   * Clears every bound field so the fragment keeps no references to its views.
   */
  public static void reset(ComparePricesFragment target) {
    target.linearLayout = null;
    target.title = null;
    target.pricesListGroupLl = null;
  }
}
