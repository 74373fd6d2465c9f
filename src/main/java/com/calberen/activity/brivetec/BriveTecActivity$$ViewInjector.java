/*
 * Generated ButterKnife binder for the brand landing activity. inject first binds the parent
 * activity's views, then looks up the required container layout and casts it into the activity's
 * field. reset clears the parent bindings and then that field.
 */
package com.calberen.activity.brivetec;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.calberen.R;
import com.calberen.activity.base.NMobFragmentActivity$$ViewInjector;

public class BriveTecActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.calberen.activity.brivetec.BriveTecActivity target, Object source) {
    NMobFragmentActivity$$ViewInjector.inject(finder, target, source);
    View view;
    // findRequiredView throws if brand_landing_container is absent from the inflated layout; the
    // quoted field name only appears in that error message.
    view = finder.findRequiredView(source, R.id.brand_landing_container, "field 'briveTecContainer'");
    target.briveTecContainer = (LinearLayout) view;
  }

  /**
   * After reset briveTecContainer is null, which the activity checks before laying out a page.
   */
  public static void reset(com.calberen.activity.brivetec.BriveTecActivity target) {
    NMobFragmentActivity$$ViewInjector.reset(target);
    target.briveTecContainer = null;
  }
}
