/*
 * Binds the RecyclerView with id me_items_rv from the given source into MeFragment's meItemRv
 * field, and reset sets that field back to null; findRequiredView fails when the view is absent.
 */
package com.calberen.fragment.home;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.calberen.R;

public class MeFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.calberen.fragment.home.MeFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.me_items_rv, "field 'meItemRv'");
    target.meItemRv = (RecyclerView) view;
  }

  public static void reset(com.calberen.fragment.home.MeFragment target) {
    target.meItemRv = null;
  }
}
