/*
 * Binds VideoVerticalHeaderView's title, view-all button, expandable grid list and title container
 * by id, and reset sets them back to null; ButterKnife.inject locates this class by name.
 */
package com.calberen.view.headers.video;

import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.calberen.R;
import com.calberen.view.CustomExpandableGridList;

public class VideoVerticalHeaderView$$ViewInjector
{
  public static void inject(ButterKnife.Finder finder, VideoVerticalHeaderView target, Object source)
  {
    // These ids differ from the slider headers' ids, so this class only fits the vertical layout;
    // a missing id fails with the field description.
    target.seeAllBtn = ((TextView)finder.findRequiredView(source, R.id.view_all_btn, "field 'seeAllBtn'"));
    target.videoHeaderList = ((CustomExpandableGridList)finder.findRequiredView(source, R.id.video_header_list, "field 'videoHeaderList'"));
    target.sliderTitle = ((TextView)finder.findRequiredView(source, R.id.video_header_title, "field 'sliderTitle'"));
    target.titleContainer = ((RelativeLayout)finder.findRequiredView(source, R.id.title_container, "field 'titleContainer'"));
  }

  public static void reset(VideoVerticalHeaderView target)
  {
    target.seeAllBtn = null;
    target.videoHeaderList = null;
    target.sliderTitle = null;
    target.titleContainer = null;
  }
}
