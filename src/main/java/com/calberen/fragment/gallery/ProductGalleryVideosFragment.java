/*
 * Plays a gallery node's YouTube videos in an embedded player, with a list of the other videos
 * below it. onCreate reads the node's videos from the session store and builds an analytics label.
 * onCreateView binds the views, picks the start video and the autoplay flag from the host's extra
 * parameters, initializes the player and fills the thumbnail list. currentPosition indexes
 * galleryVideos, while videoList holds every video except the current one, so accept maps
 * thumbnail taps back through indexOf and rebuilds the list. Going fullscreen moves the player's
 * view into a separate container, and leaving fullscreen moves it back.
 */
package com.calberen.fragment.gallery;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import app.analytics.AnalyticsHelper;
import app.analytics.AnalyticsTracker;

import animation.IntCallback;

import com.calberen.R;
import com.calberen.activity.base.NMobFragmentActivity;
import com.calberen.adapter.gallery.ThumbNewVideoAdapter;
import com.calberen.response.gallery.GalleryVideos;
import com.calberen.response.gallery.ProductGalleryResponse;
import com.calberen.utils.AppCollectionUtils;
import com.calberen.utils.ExtraParamUtils;
import com.calberen.utils.StringUtils;
import com.calberen.utils.app.AppUtils;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.AbstractYouTubePlayerListener;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.FullscreenListener;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.options.IFramePlayerOptions;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import session.SessionStore;


public class ProductGalleryVideosFragment extends BaseGalleryFragment
		implements IntCallback {
	/**
	 * The thumbnail list handed to the adapter. It is cleared and refilled in place, so the
	 * adapter keeps the same list reference.
	 */
	private List<GalleryVideos> videoList = new ArrayList<GalleryVideos>();
	@InjectView(R.id.youtube_view_title)
	TextView mYoutubeVideoTitle;

	@InjectView(R.id.videos_list)
	ListView mVideosListView;
	@InjectView(R.id.videos_list_divider)
	View videoListDivider;
	String productName = null;
	YouTubePlayerView youTubePlayerView;
	private ThumbNewVideoAdapter thumbAdapter;
	public Integer galleryNodeId = 0;
	private List<GalleryVideos> galleryVideos;
	boolean playerInitialized = false;
	public String analyticsLabel;
	boolean autoPlay = false;
	@InjectView(R.id.youtube_vid_details_layout)
	View videoDetailsLayout;
	@InjectView(R.id.full_screen_view_container)
	FrameLayout fullScreenView;
	String extraParams;

	/**
	 * Sets up fullscreen toggling and its analytics. When the player is ready, it cues and plays
	 * the video at currentPosition and shows that video's caption.
	 */
	private void initYouTubePlayer(final YouTubePlayerView playerView,final List<GalleryVideos>list){
		// controls(1) and fullscreen(1) turn on the player's own controls and its fullscreen
		// button.
		IFramePlayerOptions options = new IFramePlayerOptions.Builder().controls(1).fullscreen(1).build();
		playerView.addFullscreenListener(new FullscreenListener() {
			@Override
			public void onExitFullscreen() {
				// Restores the normal layout that onEnterFullscreen hid.
				videoDetailsLayout.setVisibility(View.VISIBLE);
				playerView.setVisibility(View.VISIBLE);
				fullScreenView.setVisibility(View.GONE);

			}

			@Override
			public void onEnterFullscreen(View view, Function0<Unit> resultCallback) {
				String label = analyticsLabel;
				if(label != null) {
					AnalyticsHelper.sendEvent("galleryvideo", "fullscreen", analyticsLabel, 1l);
					try {
						Map<String, Object> map = new HashMap<>();
						map.put("action", "fullscreen");
						map.put("label", analyticsLabel);
						AnalyticsTracker.track2("galleryvideo", map);
					} catch (Exception e) {
						// no need to handle
					}
				}

				videoDetailsLayout.setVisibility(View.GONE);
				playerView.setVisibility(View.GONE);
				fullScreenView.setVisibility(View.VISIBLE);
				// The view handed over by the player is shown inside the fullscreen container
				// while the normal player and the details are hidden.
				fullScreenView.addView(view);

			}
		});
		AbstractYouTubePlayerListener listener = new AbstractYouTubePlayerListener() {
			@Override
			public void onReady(YouTubePlayer player) {
				// An empty list leaves the player idle with no title set.
				if (list.size() > 0) {
					player.cueVideo(list.get(currentPosition).getVideoId(), 0);
					player.play();

					String label = analyticsLabel;
					if(label != null) {
						AnalyticsHelper.sendEvent("galleryvideo", "play", label, 1l);
						try {
							Map<String, Object> map = new HashMap<>();
							map.put("action", "play");
							map.put("label", label);
							AnalyticsTracker.track2("galleryvideo", map);
						} catch (Exception e) {
							// no need to handle
						}

					}


					// A null or empty caption falls back to a name derived from the product name.
					if (list.get(currentPosition).getCaption() != null
							&& !list.get(currentPosition).getCaption()
							.isEmpty()) {
						mYoutubeVideoTitle.setText(StringUtils
								.formatSpecialChars(list.get(
										currentPosition).getCaption()));
					} else {
						mYoutubeVideoTitle
								.setText(StringUtils
										.formatSpecialChars(AppUtils
												.getEmptyVideoName(productName)));
					}

				}
			}
		};

		// Automatic initialization is turned off so that the explicit initialize call below, with
		// the options built above, is what sets up the player.
		playerView.setEnableAutomaticInitialization(false);
		playerView.initialize(listener,true,options);
		playerInitialized = true;
	}
	/**
	 * Sets the gallery node before the fragment is attached, because onCreate needs it to find the
	 * node's videos.
	 */
	public static ProductGalleryVideosFragment newInstance(
			Integer galleryNodeId) {
		ProductGalleryVideosFragment f = new ProductGalleryVideosFragment();
		f.setGalleryNodeId(galleryNodeId);
		return f;
	}

	/**
	 * position indexes videoList, not galleryVideos. Example: galleryVideos is [A, B, C] with A
	 * current, so videoList is [B, C]; accept(1) picks C, currentPosition becomes 2 and videoList
	 * is rebuilt as [A, B].
	 */
	@Override
	public void accept(int position) {
		if (galleryVideos != null && videoList.size() > position) {
			currentPosition = galleryVideos.indexOf(videoList.get(position));

			if (youTubePlayerView != null) {
				// Cueing waits until the player is ready, so a tap made before initialization
				// still takes effect.
				youTubePlayerView.getYouTubePlayerWhenReady(player -> cueCurrentVideo(player));
				if (galleryVideos.get(currentPosition).getCaption() != null
						&& !galleryVideos.get(currentPosition).getCaption()
						.isEmpty()) {
					mYoutubeVideoTitle.setText(StringUtils
							.formatSpecialChars(galleryVideos.get(currentPosition)
									.getCaption()));
				} else {
					mYoutubeVideoTitle
							.setText(StringUtils
									.formatSpecialChars(AppUtils
											.getEmptyVideoName(productName)));
				}
				autoPlay = true;
			}
			GalleryVideos video = galleryVideos.get(currentPosition);
			videoList.clear();
			videoList.addAll(galleryVideos);
			// Removes the chosen video by object, leaving every video except the current one.
			videoList.remove(video);

			if (thumbAdapter != null) {
				thumbAdapter.notifyDataSetChanged();
			}
		}
	}

	public void showVideoList() {
		if (AppCollectionUtils.isNotEmpty(galleryVideos) && galleryVideos.size() > 0) {
			videoList.clear();
			videoList.addAll(galleryVideos);
			// The int overload removes by index and drops the current video, so currentPosition
			// must be below the list size here.
			videoList.remove(currentPosition);

			thumbAdapter = new ThumbNewVideoAdapter(getActivity(),
					R.layout.video_thumbnail_item, videoList, this);

			mVideosListView.setVisibility(View.VISIBLE);
			mVideosListView.setAdapter(thumbAdapter);
		} else {
			// With no videos, both the list and its divider are hidden.
			videoListDivider.setVisibility(View.GONE);
			mVideosListView.setVisibility(View.GONE);
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The response must already be in the session store under this key, and galleryNodeId must
		// be set beforehand, for the node lookup to succeed.
		galleryVideos = ((ProductGalleryResponse) SessionStore.getInstance().get("productGalleryResponse")).getGalleryNodeForId(galleryNodeId).getAllVideos();
		for (GalleryVideos video : galleryVideos) {
			// An id stored as a shorts path is cut to the part after the first "shorts/", so
			// "x/shorts/abc" becomes "abc". The limit of 2 keeps any later "shorts/" inside that
			// part.
			if(video.getVideoId().contains("shorts/")) {
				String[] videoIds = video.getVideoId().split("shorts/", 2);
				if(videoIds.length > 1) {
					video.setVideoId(videoIds[1]);
				}
			}

		}
		productName = ((ProductGalleryResponse) SessionStore.getInstance().get("productGalleryResponse")).getProName();
		String proId = ((ProductGalleryResponse) SessionStore.getInstance().get("productGalleryResponse")).id;
		String catId = ((ProductGalleryResponse) SessionStore.getInstance().get("productGalleryResponse")).pro_cat_id;
		// Concatenation turns a null name or id into the text "null", so the label itself is never
		// null.
		analyticsLabel = productName + ":" + proId + ":" + catId;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState) {

		View view = inflater.inflate(R.layout.product_video_view, container,
				false);
		ButterKnife.inject(this, view);
		// Any other host leaves extraParams null.
		if (getActivity() instanceof NMobFragmentActivity) {
			extraParams = ((NMobFragmentActivity) getActivity())
					.getExtraParam();
		}
		ExtraParamUtils extraParamUtils = new ExtraParamUtils(extraParams);
		// Property one names the start video. Every entry whose id appears within it moves
		// currentPosition, so the last match wins; for example, a value "watch?v=abc" selects the
		// entry with id "abc".
		if (extraParamUtils.getPropertyOne() != null) {
			String videoId = extraParamUtils.getPropertyOne();
			if (galleryVideos != null && galleryVideos.size() > 0) {
				for (int i = 0; i < galleryVideos.size(); i++) {
					if (videoId.contains(galleryVideos.get(i).getVideoId())) {
						currentPosition = i;
					}
				}
			}

		}

		if (extraParamUtils.getPropertyTwo() != null) {
			// Only "true", in any letter case, gives true.
			autoPlay = Boolean.parseBoolean(extraParamUtils.getPropertyTwo());

		}
		youTubePlayerView = view
				.findViewById(R.id.gallery_youtube_player_view);
		// The player is set up before the list so that both use the currentPosition chosen above.
		initYouTubePlayer(youTubePlayerView,galleryVideos);
		showVideoList();
		return view;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if(youTubePlayerView != null) {
			// Frees the player when the fragment is destroyed.
			youTubePlayerView.release();
		}

	}

	@Override
	public void onStop() {
		super.onStop();
		if (youTubePlayerView != null) {
			// The pause waits for the player to be ready, so a stop that comes before
			// initialization finishes is still applied once the player is ready.
			youTubePlayerView.getYouTubePlayerWhenReady(youTubePlayer -> youTubePlayer.pause());
		}
	}

	private void cueCurrentVideo(YouTubePlayer youtubePlayer) {
		// Loads the current video from second 0 without starting playback.
		youtubePlayer.cueVideo(galleryVideos.get(currentPosition).getVideoId(), 0);
	}

	public void setGalleryNodeId(Integer galleryNodeId) {
		this.galleryNodeId = galleryNodeId;
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

	}

}
