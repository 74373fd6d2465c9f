/*
 * Wires CompareProductActivity's views and click handlers to the inflated layout. inject first
 * lets the base activity's injector bind its own views. It then looks up each view by id in
 * source, stores it in the matching field and attaches debounced click handlers that call back
 * into the activity. reset clears the base activity's bindings and every stored field.
 */
package com.calberen.activity.compare;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.calberen.R;
import com.calberen.activity.base.NMobFragmentActivity$$ViewInjector;
import com.calberen.ui.ObservableScrollView;

/**
 * Resolves views through the ButterKnife Finder, so source can be any object the Finder knows how
 * to search.
 */
public class CompareProductActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final CompareProductActivity target, Object source) {
    // Runs the superclass injector before the subclass fields are bound, so inherited view fields
    // are set as well.
    NMobFragmentActivity$$ViewInjector.inject(finder, target, source);

    View view;
    // findRequiredView throws if the id is absent from source; the quoted text names the field in
    // that error.
    view = finder.findRequiredView(source, R.id.ll_compare_product_activity_container, "field 'linearLayout'");
    target.linearLayout = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.ll_popular_comparison_container, "field 'llPopularComparisonContainer'");
    target.llPopularComparisonContainer = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.ll_compare_questions, "field 'llCompareQuestions'");
    target.llCompareQuestions = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.compareScrollView, "field 'scrollViewContentDetail'");
    target.scrollViewContentDetail = (ObservableScrollView) view;
    view = finder.findRequiredView(source, R.id.floatingCompareBox, "field 'floatingCompareBox'");
    target.floatingCompareBox = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.compareProductDetail, "field 'compareProductDetail'");
    target.compareProductDetail = (FrameLayout) view;
    view = finder.findRequiredView(source, R.id.ll_compare_overview, "field 'compareOverviewSection'");
    target.compareOverviewSection = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.compare_add_coachmark, "field 'compareAddCoachmark' and method 'onAddCoachmarkClicked'");
    target.compareAddCoachmark = (LinearLayout) view;
    // DebouncingOnClickListener ignores rapid repeat taps, so onAddCoachmarkClicked runs once per
    // tap burst.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View clickedView
        ) {
          target.onAddCoachmarkClicked();
        }
      });
    view = finder.findRequiredView(source, R.id.compare_add_container, "field 'compareAddContainer'");
    target.compareAddContainer = (LinearLayout) view;
    // This view is looked up only to receive a click handler and is not stored in a field, so
    // reset has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.compare_add_btn, "method 'onAddProductBtn'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View clickedView
        ) {
          target.onAddProductBtn();
        }
      });
  }

  /**
   * Nulls only the fields; the click listeners stay attached to the views themselves.
   */
  public static void reset(CompareProductActivity target) {
    NMobFragmentActivity$$ViewInjector.reset(target);
    target.linearLayout = null;
    target.llPopularComparisonContainer = null;
    target.llCompareQuestions = null;
    target.scrollViewContentDetail = null;
    target.floatingCompareBox = null;
    target.compareProductDetail = null;
    target.compareOverviewSection = null;
    target.compareAddCoachmark = null;
    target.compareAddContainer = null;
  }
}
