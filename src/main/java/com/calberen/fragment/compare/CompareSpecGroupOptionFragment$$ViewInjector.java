/*
 * Binds the four views CompareSpecGroupOptionFragment uses, by id from the inflated layout: the
 * title, the two products' values and the separator line. findRequiredView fails when an id is
 * absent and names the field in that error. reset clears all four fields so the fragment keeps no
 * view references.
 */
package com.calberen.fragment.compare;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.calberen.R;

public class CompareSpecGroupOptionFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final CompareSpecGroupOptionFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_compare_spec_group_option_title, "field 'title'");
    target.title = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_compare_spec_group_option_first_spec, "field 'specGroupOptionSpecFirst'");
    target.specGroupOptionSpecFirst = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_compare_spec_group_option_second_spec, "field 'specGroupOptionSpecsSecond'");
    target.specGroupOptionSpecsSecond = (TextView) view;
    view = finder.findRequiredView(source, R.id.horizontalLine, "field 'horizontalLine'");
    target.horizontalLine = (TextView) view;
  }

  public static void reset(CompareSpecGroupOptionFragment target) {
    target.title = null;
    target.specGroupOptionSpecFirst = null;
    target.specGroupOptionSpecsSecond = null;
    target.horizontalLine = null;
  }
}
