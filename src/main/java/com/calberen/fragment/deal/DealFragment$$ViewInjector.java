/*
 * Binds the RecyclerView with id lv_deal_fragment to DealFragment.dealsListView in inject and sets
 * it to null in reset.
 */
package com.calberen.fragment.deal;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.calberen.R;

public class DealFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.calberen.fragment.deal.DealFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lv_deal_fragment, "field 'dealsListView'");
    target.dealsListView = (RecyclerView) view;
  }

  public static void reset(com.calberen.fragment.deal.DealFragment target) {
    target.dealsListView = null;
  }
}
