/*
 * Binds the seven view fields of a drawer menu row holder to the views with matching ids inside a
 * source view, and clears them again. inject resolves each id through the finder's
 * findRequiredView, and reset sets the same seven fields back to null so the holder no longer
 * refers to the row's views.
 */
package com.calberen.fragment.home;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.calberen.R;

public class AppDefaultDrawerAdapter$MenuHolder$$ViewInjector {
  /**
   * Every lookup is required, so the row layout must contain all seven ids or binding stops with
   * an exception whose message uses the field description.
   */
  public static void inject(ButterKnife.Finder finder, final AppDefaultDrawerAdapter.MenuHolder target, Object source) {
    target.tvCount = (TextView) finder.findRequiredView(source, R.id.tv_drawer_item_count, "field 'tvCount'");
    target.tvTitle = (TextView) finder.findRequiredView(source, R.id.tv_drawer_item, "field 'tvTitle'");
    target.tvPlus = (TextView) finder.findRequiredView(source, R.id.tv_drawer_item_plus, "field 'tvPlus'");
    target.relativeLayoutPlus = (RelativeLayout) finder.findRequiredView(source, R.id.rl_drawer_item_plus, "field 'relativeLayoutPlus'");
    target.imageView = (ImageView) finder.findRequiredView(source, R.id.iv_drawer_image, "field 'imageView'");
    target.llDrawerItem = (LinearLayout) finder.findRequiredView(source, R.id.llDrawerItem, "field 'llDrawerItem'");
    target.drawerItemPlusIcon = (ImageView) finder.findRequiredView(source, R.id.iv_drawer_item_plus_icon, "field 'drawerItemPlusIcon'");
  }

  public static void reset(AppDefaultDrawerAdapter.MenuHolder target) {
    target.tvCount = null;
    target.tvTitle = null;
    target.tvPlus = null;
    target.relativeLayoutPlus = null;
    target.imageView = null;
    target.llDrawerItem = null;
    target.drawerItemPlusIcon = null;
  }
}
