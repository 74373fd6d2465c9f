/*
 * Binds the video fragment's annotated view fields to views found by id in the inflated layout,
 * and reset clears them again. inject must run after inflation and before any of these fields is
 * used; after reset every field is null.
 */
package com.calberen.fragment.gallery;

import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.calberen.R;

public class ProductGalleryVideosFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final ProductGalleryVideosFragment target, Object source) {
    // findRequiredView fails, naming the quoted field, when an id is missing from the layout.
    target.mYoutubeVideoTitle = (TextView) finder.findRequiredView(source, R.id.youtube_view_title, "field 'mYoutubeVideoTitle'");
    target.mVideosListView = (ListView) finder.findRequiredView(source, R.id.videos_list, "field 'mVideosListView'");
    target.videoListDivider = finder.findRequiredView(source, R.id.videos_list_divider, "field 'videoListDivider'");
    target.videoDetailsLayout = finder.findRequiredView(source, R.id.youtube_vid_details_layout, "field 'videoDetailsLayout'");
    target.fullScreenView = (FrameLayout) finder.findRequiredView(source, R.id.full_screen_view_container, "field 'fullScreenView'");
  }

  public static void reset(ProductGalleryVideosFragment target) {
    target.mYoutubeVideoTitle = null;
    target.mVideosListView = null;
    target.videoListDivider = null;
    target.videoDetailsLayout = null;
    target.fullScreenView = null;
  }
}
