/*
 * Binds the four child views of a video slider row to the holder fields by resource id. inject
 * looks up each view through the finder, failing with the quoted field name when one is missing,
 * then casts it to the field's widget type.
 */
package com.calberen.adapter.headers;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.calberen.R;

public class VideoSliderAdapter$ViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final VideoSliderAdapter.ViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.video_thumb_icon, "field 'thumbIcon'");
    target.thumbIcon = (ImageView) view;
    view = finder.findRequiredView(source, R.id.tv_playback_time, "field 'playbackTime'");
    target.playbackTime = (TextView) view;
    view = finder.findRequiredView(source, R.id.video_title, "field 'videoTitle'");
    target.videoTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.video_date, "field 'videoDate'");
    target.videoDate = (TextView) view;
  }

  /**
   * Nulls the same four fields that inject set, dropping the holder's references to the row's
   * views.
   */
  public static void reset(VideoSliderAdapter.ViewHolder target) {
    target.thumbIcon = null;
    target.playbackTime = null;
    target.videoTitle = null;
    target.videoDate = null;
  }
}
