/*
 * Assigns VideoHeaderView's title, link, slider and title container fields by looking up their ids
 * in the inflated layout, and reset sets them back to null; ButterKnife.inject reaches this class
 * by name.
 */
package com.calberen.view.headers.video;

import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.calberen.R;

import org.lucasr.twowayview.TwoWayView;

public class VideoHeaderView$$ViewInjector
{
  public static void inject(ButterKnife.Finder finder, VideoHeaderView target, Object source)
  {
    // Each lookup fails with the quoted field description if its id is missing from the layout.
    target.seeAllBtn = ((TextView)finder.findRequiredView(source, R.id.slider_see_all, "field 'seeAllBtn'"));
    target.sliderList = ((TwoWayView)finder.findRequiredView(source, R.id.slider_list, "field 'sliderList'"));
    target.sliderTitle = ((TextView)finder.findRequiredView(source, R.id.slider_title, "field 'sliderTitle'"));
    target.titleContainer = ((RelativeLayout)finder.findRequiredView(source, R.id.title_container, "field 'titleContainer'"));
  }

  public static void reset(VideoHeaderView target)
  {
    target.seeAllBtn = null;
    target.sliderList = null;
    target.sliderTitle = null;
    target.titleContainer = null;
  }
}
