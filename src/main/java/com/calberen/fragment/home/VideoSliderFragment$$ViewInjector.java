/*
 * Binds the LinearLayout with id generic_header_container from the source into
 * VideoSliderFragment's headerContainer, failing when it is absent; reset sets that field back to
 * null.
 */
package com.calberen.fragment.home;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.calberen.R;

public class VideoSliderFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.calberen.fragment.home.VideoSliderFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.generic_header_container, "field 'headerContainer'");
    target.headerContainer = (LinearLayout) view;
  }

  public static void reset(com.calberen.fragment.home.VideoSliderFragment target) {
    target.headerContainer = null;
  }
}
