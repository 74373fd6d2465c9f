/*
 * Connects a SearchResultsFragment to the views of its inflated layout. inject finds each view in
 * source through the finder, casts it to the field's declared widget type and stores it in the
 * fragment's package-visible field. It also attaches click listeners that call three fragment
 * methods. reset clears the same fields so the fragment stops holding views after they are gone.
 * inject has to run once the layout exists and before anything reads those fields.
 */
package com.calberen.fragment.search;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.calberen.R;

public class SearchResultsFragment$$ViewInjector {
  /**
   * Each lookup passes a text naming the field or method that needs the view. ButterKnife puts
   * that text in the error it throws when a required view is absent from the layout.
   */
  public static void inject(ButterKnife.Finder finder, final com.calberen.fragment.search.SearchResultsFragment target, Object source) {
    View view;
    target.progressBar = (android.widget.LinearLayout) finder.findRequiredView(source, R.id.llProgress, "field 'progressBar'");
    target.productsListview = (androidx.recyclerview.widget.RecyclerView) finder.findRequiredView(source, R.id.products_listview, "field 'productsListview'");
    target.bottomBar = (android.widget.LinearLayout) finder.findRequiredView(source, R.id.bottomFinderResultsBar, "field 'bottomBar'");
    target.filtersCountText = (android.widget.TextView) finder.findRequiredView(source, R.id.filters_count_text, "field 'filtersCountText'");
    target.sortByText = (android.widget.TextView) finder.findRequiredView(source, R.id.sortBy_type_text, "field 'sortByText'");
    target.noResultText = (android.widget.TextView) finder.findRequiredView(source, R.id.no_result_text, "field 'noResultText'");
    target.spellingErrorText = (android.widget.TextView) finder.findRequiredView(source, R.id.spelling_error_text, "field 'spellingErrorText'");
    // One lookup supplies both the searchAgainBtn field and the click target, so the button and
    // its handler always refer to the same view.
    view = finder.findRequiredView(source, R.id.search_again_btn, "field 'searchAgainBtn' and method 'onSearchAgainClicked'");
    target.searchAgainBtn = (android.widget.TextView) view;
    // The debouncing listener drops taps that follow a handled tap too closely, so a quick double
    // tap runs onSearchAgainClicked only once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View clicked
        ) {
          target.onSearchAgainClicked();
        }
      });
    target.noResultLayout = (android.widget.LinearLayout) finder.findRequiredView(source, R.id.no_result_layout, "field 'noResultLayout'");
    // This view is only looked up to receive a listener. It is stored in no field, so reset has
    // nothing to clear for it.
    view = finder.findRequiredView(source, R.id.finderResultsFilterBtn, "method 'onFiltersBtnClicked'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View clicked
        ) {
          target.onFiltersBtnClicked();
        }
      });
    view = finder.findRequiredView(source, R.id.finderResultsSortBtn, "method 'onSortBtnClicked'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View clicked
        ) {
          target.onSortBtnClicked();
        }
      });
  }

  /**
   * Only fields are nulled here. The click listeners stay attached to the views.
   */
  public static void reset(com.calberen.fragment.search.SearchResultsFragment target) {
    target.progressBar = null;
    target.productsListview = null;
    target.bottomBar = null;
    target.filtersCountText = null;
    target.sortByText = null;
    target.noResultText = null;
    target.spellingErrorText = null;
    target.searchAgainBtn = null;
    target.noResultLayout = null;
  }
}
