/*
 * Binds the single required see-all TextView of a ComparePriceSeeAllHolder in inject, and reset
 * clears that reference again.
 */
package com.calberen.holder.compare;

import android.widget.TextView;

import butterknife.ButterKnife;

import com.calberen.R;

public class ComparePriceSeeAllHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.calberen.holder.compare.ComparePriceSeeAllHolder target, Object source) {
    target.seeAllTv = (TextView) finder.findRequiredView(source, R.id.see_all_tv, "field 'seeAllTv'");
  }

  public static void reset(com.calberen.holder.compare.ComparePriceSeeAllHolder target) {
    target.seeAllTv = null;
  }
}
