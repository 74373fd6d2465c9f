/*
 * Binds the four view fields of QuestionHeaderView from an inflated layout and clears them again
 * in reset; ButterKnife.inject finds this class by its name and calls inject, so the ids here must
 * match the @InjectView declarations.
 */
package com.calberen.view.headers.qna;

import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.calberen.R;

import org.lucasr.twowayview.TwoWayView;

public class QuestionHeaderView$$ViewInjector
{
  public static void inject(ButterKnife.Finder finder, QuestionHeaderView target, Object source)
  {
    // findRequiredView fails with the quoted field description if an id is absent, so the layout
    // must contain all four ids.
    target.seeAllBtn = ((TextView)finder.findRequiredView(source, R.id.slider_see_all, "field 'seeAllBtn'"));
    target.sliderList = ((TwoWayView)finder.findRequiredView(source, R.id.slider_list, "field 'sliderList'"));
    target.sliderTitle = ((TextView)finder.findRequiredView(source, R.id.slider_title, "field 'sliderTitle'"));
    target.titleContainer = ((RelativeLayout)finder.findRequiredView(source, R.id.title_container, "field 'titleContainer'"));
  }

  public static void reset(QuestionHeaderView target)
  {
    target.seeAllBtn = null;
    target.sliderList = null;
    target.sliderTitle = null;
    target.titleContainer = null;
  }
}
