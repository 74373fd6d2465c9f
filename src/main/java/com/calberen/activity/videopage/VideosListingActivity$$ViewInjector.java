/*
 * Binds the video listing activity's views. inject first runs the parent activity's binding, then
 * finds the player container and the video list by id and stores them on the target. reset runs
 * the parent reset and then clears both fields. findRequiredView rejects a missing id, so the
 * layout must contain both views.
 */
package com.calberen.activity.videopage;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.calberen.R;
import com.calberen.activity.base.NMobFragmentActivity$$ViewInjector;

public class VideosListingActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.calberen.activity.videopage.VideosListingActivity target, Object source) {
    NMobFragmentActivity$$ViewInjector.inject(finder, target, source);
    View view;
    view = finder.findRequiredView(source, R.id.fragment_allvideos_youtube_player, "field 'youtubeView'");
    target.youtubeView = (FrameLayout) view;
    view = finder.findRequiredView(source, R.id.videos_list, "field 'videoListview'");
    target.videoListview = (ListView) view;
  }

  public static void reset(com.calberen.activity.videopage.VideosListingActivity target) {
    NMobFragmentActivity$$ViewInjector.reset(target);
    target.youtubeView = null;
    target.videoListview = null;
  }
}
