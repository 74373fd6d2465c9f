/*
 * Binds CompareUserReviewView's title text and review item container to views found by id in its
 * inflated layout, and nulls them on reset.
 */
package com.calberen.view.compare;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.calberen.R;

// Generated code from Butter Knife. Do not modify!
public class CompareUserReviewView$$ViewInjector {
  /**
   * Both lookups are required, so a layout lacking either id fails here with the quoted field
   * description.
   */
  public static void inject(ButterKnife.Finder finder, CompareUserReviewView target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_compare_user_review_title, "field 'userReviewTitle'");
    target.userReviewTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.review_item_container, "field 'reviewItemContainer'");
    target.reviewItemContainer = (LinearLayout) view;
  }

  public static void reset(CompareUserReviewView target) {
    target.userReviewTitle = null;
    target.reviewItemContainer = null;
  }
}
