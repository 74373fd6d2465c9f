/*
 * Binds SaveSearchDialogFragment's name field and save button, and makes a debounced click on that
 * button call onSaveSearchClicked; reset clears both fields.
 */
package com.calberen.fragment.finder.results;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.calberen.R;

public class SaveSearchDialogFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.calberen.fragment.finder.results.SaveSearchDialogFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.search_name_edittext, "field 'searchNameEditText'");
    target.searchNameEditText = (EditText) view;
    // One view serves both as a field and as a click source, so it is stored first and then given
    // its listener.
    view = finder.findRequiredView(source, R.id.save_search_btn, "field 'saveSearchBtn' and method 'onSaveSearchClicked'");
    target.saveSearchBtn = (TextView) view;
    // The debounced listener ignores a rapid second tap, so a double tap does not save twice.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View v
        ) {
          target.onSaveSearchClicked();
        }
      });
  }

  public static void reset(com.calberen.fragment.finder.results.SaveSearchDialogFragment target) {
    target.searchNameEditText = null;
    target.saveSearchBtn = null;
  }
}
