/*
 * Binds the landing screen's container after the inherited fragment-activity views. The view with
 * id brand_landing_container is stored in briveTecContainer, and reset clears the inherited
 * bindings before nulling that field.
 */
package com.calberen.activity.deal;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.calberen.R;
import com.calberen.activity.base.NMobFragmentActivity$$ViewInjector;

public class DealLandingActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final DealLandingActivity target, Object source) {
    NMobFragmentActivity$$ViewInjector.inject(finder, target, source);
    View view;
    // Required view. A missing id fails with the field name 'briveTecContainer'.
    view = finder.findRequiredView(source, R.id.brand_landing_container, "field 'briveTecContainer'");
    target.briveTecContainer = (LinearLayout) view;
  }

  public static void reset(DealLandingActivity target) {
    NMobFragmentActivity$$ViewInjector.reset(target);
    target.briveTecContainer = null;
  }
}
