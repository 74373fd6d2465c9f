/*
 * Wires a MeMenuItemHolder to its row layout. inject looks up five views by resource ID and stores
 * them in the holder's package-private fields. reset nulls the same five fields, so the holder
 * stops referencing the views.
 */
package com.calberen.holder.home.me;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.calberen.R;

public class MeMenuItemHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.calberen.holder.home.me.MeMenuItemHolder target, Object source) {
    // findRequiredView fails with the given field description when an ID is missing, so the row
    // layout must contain all five IDs.
    target.itemImg = (ImageView) finder.findRequiredView(source, R.id.item_img, "field 'itemImg'");
    target.itemCountTv = (TextView) finder.findRequiredView(source, R.id.item_count_tv, "field 'itemCountTv'");
    target.itemNameTv = (TextView) finder.findRequiredView(source, R.id.item_text_tv, "field 'itemNameTv'");
    target.navIcon = (ImageView) finder.findRequiredView(source, R.id.nav_icon, "field 'navIcon'");
    target.itemRightCountTv = (TextView) finder.findRequiredView(source, R.id.item_right_count_tv, "field 'itemRightCountTv'");
  }

  public static void reset(com.calberen.holder.home.me.MeMenuItemHolder target) {
    target.itemImg = null;
    target.itemCountTv = null;
    target.itemNameTv = null;
    target.navIcon = null;
    target.itemRightCountTv = null;
  }
}
