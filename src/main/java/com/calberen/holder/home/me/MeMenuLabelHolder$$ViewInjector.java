/*
 * Binds MeMenuLabelHolder's single itemNameTv field to the required item_text_tv view on inject,
 * and clears it on reset. A layout without that ID makes inject fail.
 */
package com.calberen.holder.home.me;

import android.widget.TextView;

import butterknife.ButterKnife;

import com.calberen.R;

public class MeMenuLabelHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.calberen.holder.home.me.MeMenuLabelHolder target, Object source) {
    target.itemNameTv = (TextView) finder.findRequiredView(source, R.id.item_text_tv, "field 'itemNameTv'");
  }

  public static void reset(com.calberen.holder.home.me.MeMenuLabelHolder target) {
    target.itemNameTv = null;
  }
}
