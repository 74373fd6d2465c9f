/*
 * Binds the views of the SpecsGroupFragment layout to the fragment's package-visible fields, and
 * clears them again. inject looks up each id through the ButterKnife finder and casts the view to
 * the widget type of its field. The finder is asked for a required view each time. reset sets the
 * same six fields back to null, so the fragment no longer holds on to those views.
 */
package com.calberen.fragment.product.specs;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.calberen.R;

public class SpecsGroupFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.calberen.fragment.product.specs.SpecsGroupFragment target, Object source) {
    View view;
    // The quoted text names the target field, so the finder can name that field when it reports a
    // missing view.
    view = finder.findRequiredView(source, R.id.tv_spec_group_fragment_title, "field 'title'");
    target.title = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_spec_group_fragment_rating, "field 'rating'");
    target.rating = (TextView) view;
    view = finder.findRequiredView(source, R.id.pb_spec_group_fragment, "field 'progressBar'");
    target.progressBar = (ProgressBar) view;
    view = finder.findRequiredView(source, R.id.questions_container, "field 'questionsContainer'");
    target.questionsContainer = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.questions_tv, "field 'tvQuestions'");
    target.tvQuestions = (TextView) view;
    view = finder.findRequiredView(source, R.id.showPopupBtn, "field 'showPopupBtn'");
    target.showPopupBtn = (TextView) view;
  }

  /**
   * Must cover the same fields as inject, one for one; a field set there but not cleared here
   * keeps its old view referenced after reset.
   */
  public static void reset(com.calberen.fragment.product.specs.SpecsGroupFragment target) {
    target.title = null;
    target.rating = null;
    target.progressBar = null;
    target.questionsContainer = null;
    target.tvQuestions = null;
    target.showPopupBtn = null;
  }
}
