/*
 * Binds the score dialog's six view fields to views looked up by id in the given source, and
 * routes taps on the cancel icon to onCancelClicked. reset sets the same six fields back to null.
 * inject has to run before the fragment touches any of these fields.
 */
package com.calberen.fragment.product.specs;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.google.android.material.tabs.TabLayout;
import com.calberen.R;

public class SpecScoreSectionFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final SpecScoreSectionFragment target, Object source) {
    target.llScore = (LinearLayout) finder.findRequiredView(source, R.id.ll_score, "field 'llScore'");
    target.loaderLayout = (LinearLayout) finder.findRequiredView(source, R.id.progressBarLL, "field 'loaderLayout'");
    target.titleTv = (TextView) finder.findRequiredView(source, R.id.titleTv, "field 'titleTv'");
    target.tabLayout = (TabLayout) finder.findRequiredView(source, R.id.tabLayout, "field 'tabLayout'");
    target.viewPager = (ViewPager) finder.findRequiredView(source, R.id.viewPager, "field 'viewPager'");
    // One lookup serves both the field and the click binding, so the listener sits on the same
    // view that is stored in icCancel.
    View view = finder.findRequiredView(source, R.id.ic_cancel, "field 'icCancel' and method 'onCancelClicked'");
    target.icCancel = (ImageView) view;
    // The debouncing wrapper collapses rapid repeated taps into a single doClick call.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onCancelClicked();
        }
      });
  }

  /**
   * Only the field references are cleared here; the click listener stays attached to the view.
   */
  public static void reset(SpecScoreSectionFragment target) {
    target.llScore = null;
    target.loaderLayout = null;
    target.titleTv = null;
    target.tabLayout = null;
    target.viewPager = null;
    target.icCancel = null;
  }
}
