/*
 * Binds AutoSuggestFragment's views once its layout is inflated. inject stores the required
 * suggestions list in the fragment's field and, if the layout has a cancel button, wires it to
 * onSearchCancelled through Butterknife's debouncing listener. reset nulls the field again.
 */
package com.calberen.fragment.search;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.calberen.R;

public class AutoSuggestFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final AutoSuggestFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.query_suggestions, "field 'querySuggestionsRecyclerView'");
    target.querySuggestionsRecyclerView = (RecyclerView) view;
    // The cancel button is looked up as optional, so a layout without it just gets no click
    // handler instead of failing like the required list lookup.
    view = finder.findOptionalView(source, R.id.cancel_btn);
    if (view != null) {
      view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override
          public void doClick(View v) {
            target.onSearchCancelled();
          }
        });
    }
  }

  public static void reset(AutoSuggestFragment target) {
    target.querySuggestionsRecyclerView = null;
  }
}
