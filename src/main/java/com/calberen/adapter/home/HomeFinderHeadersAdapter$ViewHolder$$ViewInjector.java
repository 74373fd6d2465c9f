/*
 * Binds the finder tile's image and text views to the holder by resource id, failing with the
 * field name if either is missing. reset nulls both fields again.
 */
package com.calberen.adapter.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.calberen.R;

public class HomeFinderHeadersAdapter$ViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final HomeFinderHeadersAdapter.ViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.gadgetFinderButtonImage, "field 'finderItemImg'");
    target.finderItemImg = (ImageView) view;
    view = finder.findRequiredView(source, R.id.gadgetFinderButtonText, "field 'finderItemText'");
    target.finderItemText = (TextView) view;
  }

  public static void reset(HomeFinderHeadersAdapter.ViewHolder target) {
    target.finderItemImg = null;
    target.finderItemText = null;
  }
}
