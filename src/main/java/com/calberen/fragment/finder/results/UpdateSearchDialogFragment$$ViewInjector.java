/*
 * Binds UpdateSearchDialogFragment's title view and passes debounced clicks on the
 * start-new-search and update-search buttons to its handlers; reset clears the title field.
 */
package com.calberen.fragment.finder.results;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.calberen.R;

public class UpdateSearchDialogFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.calberen.fragment.finder.results.UpdateSearchDialogFragment target, Object source) {
    View view;
    // Each findRequiredView fails with the quoted description if the layout lacks the id, so
    // renaming a view in the layout must be matched here.
    view = finder.findRequiredView(source, R.id.update_search_dialog_title, "field 'searchDialogTitle'");
    target.searchDialogTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.start_new_search_btn, "method 'onNewSearchBtnClicked'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View v
        ) {
          target.onNewSearchBtnClicked();
        }
      });
    view = finder.findRequiredView(source, R.id.update_search_btn, "method 'onUpdateSearchBtnClicked'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View v
        ) {
          target.onUpdateSearchBtnClicked();
        }
      });
  }

  /**
   * The two buttons are never stored in fields, so only the title is cleared.
   */
  public static void reset(com.calberen.fragment.finder.results.UpdateSearchDialogFragment target) {
    target.searchDialogTitle = null;
  }
}
