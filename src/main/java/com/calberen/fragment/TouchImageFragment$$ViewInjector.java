/*
 * Binds TouchImageFragment's two view fields. inject looks up each required view by id in source
 * and casts it to the field's type, and reset sets both fields back to null.
 */
package com.calberen.fragment;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.calberen.R;
import com.calberen.view.compare.TouchImageView;

public class TouchImageFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.calberen.fragment.TouchImageFragment target, Object source) {
    View view;
    // The string names the field in the error raised when the id is not found in source.
    view = finder.findRequiredView(source, R.id.loadingBarHolder, "field 'loadingBarHolder'");
    target.loadingBarHolder = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.touchImg, "field 'touchImageView'");
    target.touchImageView = (TouchImageView) view;
  }

  public static void reset(com.calberen.fragment.TouchImageFragment target) {
    target.loadingBarHolder = null;
    target.touchImageView = null;
  }
}
