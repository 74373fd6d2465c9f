/*
 * Binds the four child views of a video row to a VideoSectionAdapter.ViewHolder and clears them
 * again. inject looks each view up by resource id through the ButterKnife finder, which fails when
 * a view is missing. reset nulls the same four fields, so the holder no longer references the
 * row's views.
 */
package com.calberen.adapter.videolanding;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.calberen.R;

public class VideoSectionAdapter$ViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final VideoSectionAdapter.ViewHolder target, Object source) {
    target.thumbIcon = (ImageView) finder.findRequiredView(source, R.id.video_thumb_icon, "field 'thumbIcon'");
    target.playbackTime = (TextView) finder.findRequiredView(source, R.id.tv_playback_time, "field 'playbackTime'");
    target.videoTitle = (TextView) finder.findRequiredView(source, R.id.video_title, "field 'videoTitle'");
    target.videoDate = (TextView) finder.findRequiredView(source, R.id.video_date, "field 'videoDate'");
  }

  public static void reset(VideoSectionAdapter.ViewHolder target) {
    target.thumbIcon = null;
    target.playbackTime = null;
    target.videoTitle = null;
    target.videoDate = null;
  }
}
