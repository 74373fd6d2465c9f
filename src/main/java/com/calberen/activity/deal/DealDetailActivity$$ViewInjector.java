/*
 * Binds the deal detail views on top of those bound by the fragment-activity injector. These are
 * the footer bar, its grab button, the top scroll view, and the container that holds the detail
 * layout and slider. Every lookup is required. reset clears the inherited bindings and then nulls
 * these four fields.
 */
package com.calberen.activity.deal;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.core.widget.NestedScrollView;

import butterknife.ButterKnife;

import com.calberen.R;
import com.calberen.activity.base.NMobFragmentActivity$$ViewInjector;

public class DealDetailActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final DealDetailActivity target, Object source) {
    NMobFragmentActivity$$ViewInjector.inject(finder, target, source);
    View view;
    view = finder.findRequiredView(source, R.id.footer_deal_bar, "field 'footerDealBar'");
    target.footerDealBar = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.footer_deal_btn, "field 'grabDealBtn'");
    target.grabDealBtn = (Button) view;
    view = finder.findRequiredView(source, R.id.dealDetailTopScrollView, "field 'dealDetailTopScrollView'");
    target.dealDetailTopScrollView = (NestedScrollView) view;
    view = finder.findRequiredView(source, R.id.dealDynaContainer, "field 'dealDynaContainer'");
    target.dealDynaContainer = (LinearLayout) view;
  }

  public static void reset(DealDetailActivity target) {
    NMobFragmentActivity$$ViewInjector.reset(target);
    target.footerDealBar = null;
    target.grabDealBtn = null;
    target.dealDetailTopScrollView = null;
    target.dealDynaContainer = null;
  }
}
