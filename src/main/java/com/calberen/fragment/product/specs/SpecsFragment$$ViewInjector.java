/*
 * Binds SpecsFragment's specs container and progress bar layouts to views found by id in the given
 * source, and reset nulls both fields.
 */
package com.calberen.fragment.product.specs;

import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.calberen.R;

public class SpecsFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, SpecsFragment target, Object source) {
    target.specsFragmentLl = (LinearLayout) finder.findRequiredView(source, R.id.ll_specs_fragment, "field 'specsFragmentLl'");
    target.progressBarLl = (LinearLayout) finder.findRequiredView(source, R.id.progress_bar, "field 'progressBarLl'");
  }

  public static void reset(SpecsFragment target) {
    target.specsFragmentLl = null;
    target.progressBarLl = null;
  }
}
