/*
 * Binds a FirstSearchDialogFragment's views. It stores the title and message text views in the
 * fragment's fields. It also attaches click listeners that pass the no-thanks and save-search
 * buttons to the fragment's handlers. reset clears the stored fields.
 */
package com.calberen.fragment.finder.results;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.calberen.R;

public class FirstSearchDialogFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.calberen.fragment.finder.results.FirstSearchDialogFragment target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the id is absent from the source, so
    // a layout without this view breaks at inject time rather than later.
    view = finder.findRequiredView(source, R.id.first_search_dialog_title, "field 'searchDialogTitle'");
    target.searchDialogTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.first_search_dialog_message, "field 'searchDialogMessage'");
    target.searchDialogMessage = (TextView) view;
    view = finder.findRequiredView(source, R.id.no_thanks_btn, "method 'onNoThanksBtnClicked'");
    // DebouncingOnClickListener ignores a rapid second tap, so a double tap does not run the
    // handler twice.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View v
        ) {
          target.onNoThanksBtnClicked();
        }
      });
    view = finder.findRequiredView(source, R.id.save_search_btn, "method 'onSaveSearchBtnClicked'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View v
        ) {
          target.onSaveSearchBtnClicked();
        }
      });
  }

  /**
   * Only the two fields are cleared; the click listeners stay attached to their views.
   */
  public static void reset(com.calberen.fragment.finder.results.FirstSearchDialogFragment target) {
    target.searchDialogTitle = null;
    target.searchDialogMessage = null;
  }
}
