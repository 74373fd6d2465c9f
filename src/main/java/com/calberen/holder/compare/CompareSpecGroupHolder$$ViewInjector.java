/*
 * Binds a CompareSpecGroupHolder's heading TextView and its ExpandableTextGroupView options
 * container, both as required lookups through the finder. reset sets the two fields back to null.
 */
package com.calberen.holder.compare;

import android.widget.TextView;

import butterknife.ButterKnife;

import com.calberen.R;
import com.calberen.view.compare.ExpandableTextGroupView;

public class CompareSpecGroupHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.calberen.holder.compare.CompareSpecGroupHolder target, Object source) {
    target.specGroupTitle = (TextView) finder.findRequiredView(source, R.id.spec_group_heading, "field 'specGroupTitle'");
    target.llSpecConatiner = (ExpandableTextGroupView) finder.findRequiredView(source, R.id.spec_group_options, "field 'llSpecConatiner'");
  }

  public static void reset(com.calberen.holder.compare.CompareSpecGroupHolder target) {
    target.specGroupTitle = null;
    target.llSpecConatiner = null;
  }
}
