/*
 * Binds the views of a GalleryAlbumAdapter.ViewHolder from a source: inject looks up each id
 * through the finder and casts it onto the matching holder field, and reset sets all five fields
 * back to null.
 */
package com.calberen.adapter.gallery;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.calberen.R;

public class GalleryAlbumAdapter$ViewHolder$$ViewInjector {
  public static void inject(final ButterKnife.Finder finder, final GalleryAlbumAdapter.ViewHolder target, Object source) {
    View view;
    // Required lookups pass a field description so that a missing id fails injection with a
    // message naming the field.
    view = finder.findRequiredView(source, R.id.imageHolder, "field 'imageHolder'");
    target.imageHolder = (ViewGroup) view;
    view = finder.findRequiredView(source, R.id.video_thumb_icon, "field 'thumbImage'");
    target.thumbImage = (ImageView) view;
    // Optional lookups may yield null when the source has no such id, so these three text fields
    // can stay null.
    view = finder.findOptionalView(source, R.id.video_title);
    target.tvCaption = (TextView) view;
    view = finder.findOptionalView(source, R.id.tv_playback_time);
    target.tvPlayBackTime = (TextView) view;
    view = finder.findOptionalView(source, R.id.video_date);
    target.videoDate = (TextView) view;
  }

  public static void reset(GalleryAlbumAdapter.ViewHolder target) {
    target.imageHolder = null;
    target.thumbImage = null;
    target.tvCaption = null;
    target.tvPlayBackTime = null;
    target.videoDate = null;
  }
}
