/*
 * Fills the four view fields of LoadingBarAndErrorHolder by looking each up by id in the source
 * and casting it to its layout or text type, and reset sets all four back to null.
 */
package com.calberen.holder;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.calberen.R;

public class LoadingBarAndErrorHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final LoadingBarAndErrorHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.errorAndLoadingHolder, "field 'errorAndLoadingBarHolder'");
    target.errorAndLoadingBarHolder = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.loadingBarHolder, "field 'loadingBarHolder'");
    target.loadingBarHolder = (LinearLayout) view;
    // The errorHolder view goes into the field named topProductError, which showEmptyState checks
    // before it shows anything.
    view = finder.findRequiredView(source, R.id.errorHolder, "field 'topProductError'");
    target.topProductError = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.tv_error_text, "field 'errorTextView'");
    target.errorTextView = (TextView) view;
  }

  public static void reset(LoadingBarAndErrorHolder target) {
    target.errorAndLoadingBarHolder = null;
    target.loadingBarHolder = null;
    target.topProductError = null;
    target.errorTextView = null;
  }
}
