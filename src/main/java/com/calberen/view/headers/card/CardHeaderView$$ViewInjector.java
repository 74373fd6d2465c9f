/*
 * Binds the slider_pager ViewPager into CardHeaderView's sliderList field with inject, and nulls
 * that field again with reset.
 */
package com.calberen.view.headers.card;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;

import com.calberen.R;

public class CardHeaderView$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, CardHeaderView target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.slider_pager, "field 'sliderList'");
    target.sliderList = (ViewPager) view;
  }

  public static void reset(CardHeaderView target) {
    target.sliderList = null;
  }
}
