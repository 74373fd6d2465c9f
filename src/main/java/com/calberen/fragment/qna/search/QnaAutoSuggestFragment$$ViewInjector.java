/*
 * Binds the fragment's views from a source object and wires two click handlers. inject looks up
 * each required view by resource id and casts it into the matching target field. For the nav icon
 * and the clear button it also attaches a DebouncingOnClickListener that calls the target's
 * handler. reset sets all five fields back to null, so inject must run before the target reads any
 * of them.
 */
package com.calberen.fragment.qna.search;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.calberen.R;

public class QnaAutoSuggestFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.calberen.fragment.qna.search.QnaAutoSuggestFragment target, Object source) {
    View view;
    // The description string names the field and method so that a missing view id produces a
    // readable error. The cast below assumes the layout's view under this id is an ImageView.
    view = finder.findRequiredView(source, R.id.custom_nav_icon, "field 'navUpIcon' and method 'onNavUpClicked'");
    target.navUpIcon = (ImageView) view;
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View clicked
        ) {
          target.onNavUpClicked();
        }
      });
    view = finder.findRequiredView(source, R.id.search_view, "field 'searchView'");
    target.searchView = (EditText) view;
    view = finder.findRequiredView(source, R.id.cancel_button, "field 'clearBtn' and method 'onClearData'");
    target.clearBtn = (ImageView) view;
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View clicked
        ) {
          target.onClearData();
        }
      });
    view = finder.findRequiredView(source, R.id.auto_search_suggestions, "field 'autoSearchSuggestionsRv'");
    target.autoSearchSuggestionsRv = (RecyclerView) view;
    view = finder.findRequiredView(source, R.id.ask_now_container, "field 'askNowContainer'");
    target.askNowContainer = (LinearLayout) view;
  }

  /**
   * Only the fields are cleared here; the click listeners stay attached to the views themselves.
   */
  public static void reset(com.calberen.fragment.qna.search.QnaAutoSuggestFragment target) {
    target.navUpIcon = null;
    target.searchView = null;
    target.clearBtn = null;
    target.autoSearchSuggestionsRv = null;
    target.askNowContainer = null;
  }
}
