/*
 * Binds the search results fragment's views and click handlers from an inflated layout, and clears
 * those bindings again. inject looks up each required id through the supplied finder, casts it and
 * stores it on the target. It also attaches debouncing click listeners that forward to the
 * target's handler methods. reset nulls the seven stored view references and leaves the listeners
 * on the views.
 */
package com.calberen.fragment.qna.search;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.calberen.R;

public class QnaSearchResultsFragment$$ViewInjector {
  /**
   * ButterKnife's findRequiredView throws when an id is absent from the source. The description
   * string names the field or method that needed that view, so a layout missing an id fails here
   * with that name rather than later with a null view.
   */
  public static void inject(ButterKnife.Finder finder, final com.calberen.fragment.qna.search.QnaSearchResultsFragment target, Object source) {
    target.searchTv = (TextView) finder.findRequiredView(source, R.id.search_text, "field 'searchTv'");
    target.noResultLl = (LinearLayout) finder.findRequiredView(source, R.id.no_result_layout, "field 'noResultLl'");
    target.noResultTv = (TextView) finder.findRequiredView(source, R.id.no_result_text, "field 'noResultTv'");
    target.noResultDescTv = (TextView) finder.findRequiredView(source, R.id.no_result_desc_text, "field 'noResultDescTv'");
    // One reused local holds each view that needs a click listener, whether or not it is also
    // stored in a field.
    View view;
    view = finder.findRequiredView(source, R.id.search_again_btn, "field 'searchAgainBtn' and method 'onSearchAgainClicked'");
    target.searchAgainBtn = (Button) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View v
        ) {
          target.onSearchAgainClicked();
        }
      });
    view = finder.findRequiredView(source, R.id.ask_now_btn, "field 'askNowBtn' and method 'onAskNowClicked'");
    target.askNowBtn = (Button) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View v
        ) {
          target.onAskNowClicked();
        }
      });
    target.searchResultsRv = (RecyclerView) finder.findRequiredView(source, R.id.search_results_rv, "field 'searchResultsRv'");
    // The nav icon and search icon only get listeners and are not stored on the target, so reset
    // has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.custom_nav_icon, "method 'onNavUpClicked'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View v
        ) {
          target.onNavUpClicked();
        }
      });
    view = finder.findRequiredView(source, R.id.search_icon, "method 'onSearchIconClicked'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View v
        ) {
          target.onSearchIconClicked();
        }
      });
  }

  /**
   * Drops the references to the old view hierarchy. Click listeners already set on those views are
   * not removed here.
   */
  public static void reset(com.calberen.fragment.qna.search.QnaSearchResultsFragment target) {
    target.searchTv = null;
    target.noResultLl = null;
    target.noResultTv = null;
    target.noResultDescTv = null;
    target.searchAgainBtn = null;
    target.askNowBtn = null;
    target.searchResultsRv = null;
  }
}
