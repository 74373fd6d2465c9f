/*
 * Binds the six views of the spec score section layout to SpecsSectionSegmentFragment's fields,
 * and releases them. inject finds each id through the ButterKnife finder, which is asked for a
 * required view, and casts it to the field's type: three LinearLayout rows and three TextViews.
 * reset nulls the same fields, so the fragment stops referencing the old views.
 */
package com.calberen.fragment.product.specs;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.calberen.R;

public class SpecsSectionSegmentFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.calberen.fragment.product.specs.SpecsSectionSegmentFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.current_grp, "field 'currentGrpView'");
    target.currentGrpView = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.avg_in_grp, "field 'avgGrpView'");
    target.avgGrpView = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.best_in_grp, "field 'bestGrpView'");
    target.bestGrpView = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.group_name_tv, "field 'groupNameTv'");
    target.groupNameTv = (TextView) view;
    view = finder.findRequiredView(source, R.id.group_desc_tv, "field 'groupDescTv'");
    target.groupDescTv = (TextView) view;
    view = finder.findRequiredView(source, R.id.group_link, "field 'groupLinkTv'");
    target.groupLinkTv = (TextView) view;
  }

  /**
   * Keep this field list in step with inject.
   */
  public static void reset(com.calberen.fragment.product.specs.SpecsSectionSegmentFragment target) {
    target.currentGrpView = null;
    target.avgGrpView = null;
    target.bestGrpView = null;
    target.groupNameTv = null;
    target.groupDescTv = null;
    target.groupLinkTv = null;
  }
}
