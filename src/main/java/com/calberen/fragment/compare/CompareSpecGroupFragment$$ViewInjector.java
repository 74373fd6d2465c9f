/*
 * Binds CompareSpecGroupFragment's container LinearLayout and title TextView by id from the
 * inflated view, and reset sets both back to null.
 */
package com.calberen.fragment.compare;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.calberen.R;

public class CompareSpecGroupFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final CompareSpecGroupFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ll_compare_spec_fragment, "field 'linearLayout'");
    target.linearLayout = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.tv_compare_spec_group_title, "field 'title'");
    target.title = (TextView) view;
  }

  public static void reset(CompareSpecGroupFragment target) {
    target.linearLayout = null;
    target.title = null;
  }
}
