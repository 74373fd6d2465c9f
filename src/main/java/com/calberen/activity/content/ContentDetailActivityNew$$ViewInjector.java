/*
 * Binds and clears ContentDetailActivityNew's views. inject runs NMobFragmentActivity's injector
 * and then binds four required views: the container for post items, the observable scroll view,
 * the progress bar and the collapsing toolbar. reset clears the parent fields and then nulls the
 * same four fields, so both methods must change together with the activity's @InjectView fields.
 */
package com.calberen.activity.content;

import android.widget.LinearLayout;
import android.widget.ProgressBar;

import butterknife.ButterKnife;

import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.calberen.R;
import com.calberen.activity.base.NMobFragmentActivity$$ViewInjector;
import com.calberen.ui.ObservableScrollView;

public class ContentDetailActivityNew$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.calberen.activity.content.ContentDetailActivityNew target, Object source) {
    NMobFragmentActivity$$ViewInjector.inject(finder, target, source);
    target.reviewItems = (LinearLayout) finder.findRequiredView(source, R.id.reviewItems, "field 'reviewItems'");
    // The activity uses this scroll view for back handling and to decide when the next post is
    // loaded.
    target.reviewScrollView = (ObservableScrollView) finder.findRequiredView(source, R.id.sv_compare_home, "field 'reviewScrollView'");
    target.loadingProgressBar = (ProgressBar) finder.findRequiredView(source, R.id.loadProgressBar, "field 'loadingProgressBar'");
    target.collapsingToolbarLayout = (CollapsingToolbarLayout) finder.findRequiredView(source, R.id.collapsing_toolbar, "field 'collapsingToolbarLayout'");
  }

  public static void reset(com.calberen.activity.content.ContentDetailActivityNew target) {
    NMobFragmentActivity$$ViewInjector.reset(target);
    target.reviewItems = null;
    target.reviewScrollView = null;
    target.loadingProgressBar = null;
    target.collapsingToolbarLayout = null;
  }
}
