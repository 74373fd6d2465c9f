/*
 * Binds the landing activity's container view on top of the views its base activity binds. Both
 * inject and reset handle the base class's fields first, then this class's single field.
 */
package com.calberen.activity.content;

import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.calberen.R;
import com.calberen.activity.base.NMobFragmentActivity$$ViewInjector;

public class ContentLandingActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.calberen.activity.content.ContentLandingActivity target, Object source) {
    // Fills the base activity's fields before the subclass field.
    NMobFragmentActivity$$ViewInjector.inject(finder, target, source);
    target.contentLandingContainer = (LinearLayout) finder.findRequiredView(source, R.id.content_landing_coatiner, "field 'contentLandingContainer'");
  }

  public static void reset(com.calberen.activity.content.ContentLandingActivity target) {
    NMobFragmentActivity$$ViewInjector.reset(target);
    target.contentLandingContainer = null;
  }
}
