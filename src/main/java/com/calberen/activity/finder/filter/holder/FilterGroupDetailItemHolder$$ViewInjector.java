/*
 * Binds the five view fields of a FilterGroupDetailItemHolder to views looked up by id in a
 * source, and clears them again.
 */
package com.calberen.activity.finder.filter.holder;

import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.calberen.R;
import com.calberen.view.CustomExpandableGridList;

public class FilterGroupDetailItemHolder$$ViewInjector {
  /**
   * Each lookup goes through findRequiredView with the field name as its description. The cast
   * sets the widget type each field expects, so an id that resolves to another widget kind fails
   * here with a ClassCastException.
   */
  public static void inject(ButterKnife.Finder finder, FilterGroupDetailItemHolder target, Object source) {
    target.filterCheckboxItem = (CheckBox) finder.findRequiredView(source, R.id.item_detail, "field 'filterCheckboxItem'");
    target.filterInfo = (TextView) finder.findRequiredView(source, R.id.item_info, "field 'filterInfo'");
    target.subItemsList = (CustomExpandableGridList) finder.findRequiredView(source, R.id.fragment_sub_items, "field 'subItemsList'");
    target.expandIconContainer = (RelativeLayout) finder.findRequiredView(source, R.id.rl_drawer_item_plus, "field 'expandIconContainer'");
    target.expandIcon = (TextView) finder.findRequiredView(source, R.id.tv_drawer_item_plus, "field 'expandIcon'");
  }

  /**
   * Nulls every bound field so the holder drops its view references; inject must run again before
   * the views are used.
   */
  public static void reset(FilterGroupDetailItemHolder target) {
    target.filterCheckboxItem = null;
    target.filterInfo = null;
    target.subItemsList = null;
    target.expandIconContainer = null;
    target.expandIcon = null;
  }
}
