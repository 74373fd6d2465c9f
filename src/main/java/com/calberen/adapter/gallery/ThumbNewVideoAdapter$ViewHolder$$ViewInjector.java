/*
 * Binds ThumbNewVideoAdapter.ViewHolder's four views from a source by id through the finder. Every
 * lookup is required, so a missing id fails injection with a message naming the field, and reset
 * clears all four fields.
 */
package com.calberen.adapter.gallery;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.calberen.R;

public class ThumbNewVideoAdapter$ViewHolder$$ViewInjector {
  public static void inject(final ButterKnife.Finder finder, final ThumbNewVideoAdapter.ViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.video_thumb_icon, "field 'thumbImage'");
    target.thumbImage = (ImageView) view;
    view = finder.findRequiredView(source, R.id.video_title, "field 'captionText'");
    target.captionText = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_playback_time, "field 'playBackTime'");
    target.playBackTime = (TextView) view;
    view = finder.findRequiredView(source, R.id.video_date, "field 'videoDate'");
    target.videoDate = (TextView) view;
  }

  /**
   * Sets all four fields back to null.
   */
  public static void reset(ThumbNewVideoAdapter.ViewHolder target) {
    target.thumbImage = null;
    target.captionText = null;
    target.playBackTime = null;
    target.videoDate = null;
  }
}
