/*
 * Shows a paged list of videos, with any other video sections stacked above it as list headers.
 * onCreate sets up the list and starts an AllVideosLoadTask on the shared pool. Results arrive in
 * the bus-subscribed onAllVideosDataAvailable: a start index of 0 rebuilds the headers and items,
 * and a later index appends one page. Scrolling to the end starts another task at the current item
 * count, and a tap opens the video's detail screen. The YouTube callback cues selectedVideo and
 * logs one featured-play event per cue.
 */
package com.calberen.activity.videopage;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ListView;

import androidx.core.view.ViewCompat;

import app.analytics.AnalyticsHelper;
import app.analytics.AnalyticsTracker;
import app.event.bus.Subscribe;
import app.ui.scroll.EndlessScrollListener;
import tasks.AllVideosLoadTask;

import butterknife.InjectView;

import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubePlayer;
import com.calberen.R;
import com.calberen.activity.base.NMobFragmentActivity;
import com.calberen.adapter.videolanding.VideoSectionAdapter;
import com.calberen.event.AppBus;
import com.calberen.event.videopage.AllVideosAvailableEvent;
import com.calberen.response.videopage.VideoItem;
import com.calberen.response.videopage.VideoSection;
import com.calberen.utils.ActivityUtils;
import com.calberen.utils.NMobThreadPool;
import com.calberen.utils.StringUtils;
import com.calberen.utils.app.AppUtils;
import com.calberen.utils.video.VideoManager;
import com.calberen.view.CustomExpandableGridList;

import java.util.ArrayList;

public class VideosListingActivity extends NMobFragmentActivity implements YouTubePlayer.OnInitializedListener {

    @InjectView(R.id.fragment_allvideos_youtube_player)
    FrameLayout youtubeView;
    @InjectView(R.id.videos_list)
    ListView videoListview;
    /**
     * Set by taps on the main list and on section headers, and read again in
     * onInitializationSuccess to pick the video to cue.
     */
    VideoItem selectedVideo;
    /**
     * Backing rows of the all-videos section, handed to sectionAdapter at setup. The code only
     * clears or appends to this list, each time followed by notifyDataSetChanged, and its size is
     * the start index for the next page.
     */
    ArrayList<VideoItem> videoItems = new ArrayList<>();
    VideoSectionAdapter sectionAdapter = null;
    /**
     * Records every header this activity adds, so that a fresh first page can remove them. Without
     * it, a reload through onNewIntent would stack a second copy of each section above the list.
     */
    private final ArrayList<View> addedHeaderViews = new ArrayList<>();
    YouTubePlayer youTubePlayer = null;
    /**
     * Total reported for the all-videos section. loadMore stops requesting pages once videoItems
     * reaches it, and the adapter's loading row is shown only while the list is below it.
     */
    int totalVideoCount = 0;
    /**
     * Set to true on each cue and cleared after the first onPlaying, so pausing and resuming the
     * same cued video sends one featured-play event, not several.
     */
    boolean shouldTrackFeaturedPlay = true;

    @Override
    protected int getLayoutResId() {
        return (R.layout.activity_all_videos);
    }

    @Override
    protected int getTitleResId() {
        return (R.string.video_listing_activity);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The list and its adapter are set up before the load starts, because the result handler
        // writes into sectionAdapter and videoListview.
        setupListView();
        loadVideos();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops bus delivery so that a result finishing after destroy does not reach this
        // activity.
        AppBus.getInstance().unregister(this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Reloads with the same task as onCreate; the start-index-0 branch of the handler then
        // clears the old items and headers before rebuilding.
        loadVideos();
    }

    private void setupListView() {
        ViewCompat.setNestedScrollingEnabled(videoListview, true);
        sectionAdapter = new VideoSectionAdapter(VideosListingActivity.this, videoItems);
        videoListview.setAdapter(sectionAdapter);
        videoListview.setDivider(null);
        // Hidden until the first page arrives; the start-index-0 branch makes it visible.
        videoListview.setVisibility(View.GONE);
        videoListview.setOnScrollListener(new EndlessScrollListener() {
            @Override
            public void loadMore() {
                // Pages only after a first page has loaded and while more remain. Example: total
                // 45 with 20 loaded requests the page at offset 20; at 45 loaded, nothing more is
                // requested.
                if (videoItems != null && videoItems.size() > 0 && videoItems != null && totalVideoCount > videoItems.size()) {
                    // The current size is the start index. The handler appends a page only while
                    // the size still equals that index, so if loadMore fires twice at 20, the
                    // first result grows the list to 40 and the second is dropped.
                    new AllVideosLoadTask(VideosListingActivity.this,
                            videoItems.size()).executeOnExecutor(NMobThreadPool.NMOB_THREAD_POOL_EXECUTOR);
                    // Analytics failures are swallowed so that they cannot interrupt scrolling.
                    try {
                        AnalyticsHelper.sendEvent("video-landing-all", "load-more:" + videoItems.size(), null, 1l);
                        AnalyticsTracker.trackAction("video-landing-all", "load-more:" + videoItems.size(), null);
                    } catch (Exception e) {
                        // not required here.
                    }
                }
            }
        });

        videoListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // ListView positions include header rows. With four headers, position 6 maps to
                // videoItems index 2. Taps on headers give a negative index and are ignored.
                int adjustedPosition = position - videoListview.getHeaderViewsCount();
                if (id >= 0 && adjustedPosition >= 0) {
                    selectedVideo = videoItems.get(adjustedPosition);
                    // A positive video id opens the detail screen with animation. Otherwise an
                    // intent is built and the VideoItem itself travels in the "currentVideo"
                    // extra.
                    if (selectedVideo.getVideoId() > 0) {
                        ActivityUtils.loadActivityByTypeWithAnimation(41, AppUtils.getVideoDetailEndpoint(selectedVideo), "1", VideosListingActivity.this);
                    } else {
                        Intent intent = ActivityUtils.getIntent(41, AppUtils.getVideoDetailEndpoint(selectedVideo), "1", null, VideosListingActivity.this);
                        intent.putExtra("currentVideo", selectedVideo);
                        startActivity(intent);
                    }

                    try {
                        AnalyticsHelper.sendEvent("video-landing-all", "video-play", selectedVideo.getCaption() + ":" + selectedVideo.getYoutubeVideoId(), 1l);
                        AnalyticsTracker.trackAction("video-landing-all", "video-play", selectedVideo.getCaption() + ":" + selectedVideo.getYoutubeVideoId());
                    } catch (Exception e) {
                        // not required here
                    }
                }
            }
        });
    }

    private void loadVideos() {
        new AllVideosLoadTask(VideosListingActivity.this).executeOnExecutor(NMobThreadPool.NMOB_THREAD_POOL_EXECUTOR);
    }

    @Override
    public void onInitializationSuccess(YouTubePlayer.Provider provider, YouTubePlayer player, boolean restored) {
        // Kept so that fullscreen handling below gets the player.
        this.youTubePlayer = player;
        // A restored player keeps its previous state, so a video is cued only on a fresh
        // initialisation and only when selectedVideo has a YouTube id.
        if (!restored) {
            if (selectedVideo != null && StringUtils.isNotEmpty(selectedVideo.getYoutubeVideoId())) {
                shouldTrackFeaturedPlay = true;
                player.cueVideo(selectedVideo.getYoutubeVideoId());
                player.setPlaybackEventListener(new YouTubePlayer.PlaybackEventListener() {
                    @Override
                    public void onBuffering(boolean b) {
                        // not required here
                    }

                    @Override
                    public void onPaused() {
                        // not required here
                    }

                    @Override
                    public void onPlaying() {
                        // The first onPlaying after a cue logs the event, and the flag then blocks
                        // repeats until the next cue.
                        if (shouldTrackFeaturedPlay) {
                            try {
                                AnalyticsHelper.sendEvent("video-landing-all", "featured-video-play", selectedVideo.getCaption() + ":" + selectedVideo.getYoutubeVideoId(), 1l);
                                AnalyticsTracker.trackAction("video-landing-all", "featured-video-play", selectedVideo.getCaption() + ":" + selectedVideo.getYoutubeVideoId());
                            } catch (Exception e) {
                                // not required here
                            }
                            shouldTrackFeaturedPlay = false;
                        }
                    }

                    @Override
                    public void onStopped() {
                        // not required here
                    }

                    @Override
                    public void onSeekTo(int timeDifference) {
                        // not required here
                    }
                });
            }
        }
        // Runs for both restored and fresh players, and also when no video was cued.
        VideoManager.handleFullscreenBehavior(youTubePlayer, VideosListingActivity.this, null);
    }

    @Override
    public void onInitializationFailure(YouTubePlayer.Provider provider, YouTubeInitializationResult result) {
        // currently no use of this
    }

    @Subscribe
    public void onAllVideosDataAvailable(AllVideosAvailableEvent event) {
        // The videoListview check guards against a result that arrives after reset has cleared the
        // bound views.
        if (event != null && event.getAllVideosPageResponse() != null && videoListview!=null) {
            // A start index of 0 means a full rebuild. When the section map is empty or null, only
            // visibility changes and the old rows stay.
            if (event.getStartIndex() == 0) {
                videoListview.setVisibility(View.VISIBLE);
                if (event.getAllVideosPageResponse().getVideoSectionMap() != null && event.getAllVideosPageResponse().getVideoSectionMap().size() > 0) {
                    // Items and earlier headers are removed before re-adding, so a repeated first
                    // page replaces the content instead of duplicating it.
                    videoItems.clear();
                    for (View header : addedHeaderViews) {
                        videoListview.removeHeaderView(header);
                    }
                    addedHeaderViews.clear();
                    VideoSection allVideoSection = null;
                    for (VideoSection videoSection : event.getAllVideosPageResponse().getVideoSectionMap().values()) {
                        // The type-1 section is held back for after the loop, and if several exist
                        // the last one wins. Every other section becomes a header, in the map's
                        // iteration order.
                        if (videoSection.getType() == 1) {
                            //currently only allVideos section added //allvideos section
                            allVideoSection = videoSection;
                        } else {
                            //other sections
                            VideoSectionAdapter adapter = new VideoSectionAdapter(VideosListingActivity.this, videoSection);
                            final CustomExpandableGridList customExpandableGridList = new CustomExpandableGridList(VideosListingActivity.this);
                            customExpandableGridList.setBackgroundResource(R.drawable.video_section_bg);
                            customExpandableGridList.setStyle(CustomExpandableGridList.GridStyle.LIST);
                            // Each section shows four rows until its more button expands it.
                            customExpandableGridList.setNumDefaultRows(4);
                            customExpandableGridList.setMoreBtnStyle(CustomExpandableGridList.MoreButtonStyle.OPEN_ONLY_ICON);
                            customExpandableGridList.setOnItemClickListener(new CustomExpandableGridList.OnItemClickListener() {
                                @Override
                                public void onItemClick(int position, Object object) {
                                    // The instanceof test is false for null, so non-video objects
                                    // and nulls are ignored.
                                    if (object != null && object instanceof VideoItem) {
                                        VideoItem videoItem = (VideoItem) object;
                                        selectedVideo = videoItem;
                                        if (selectedVideo.getVideoId() > 0) {
                                            ActivityUtils.loadActivityByTypeWithAnimation(41, AppUtils.getVideoDetailEndpoint(selectedVideo), "1", VideosListingActivity.this);
                                        } else {
                                            Intent intent = ActivityUtils.getIntent(41, AppUtils.getVideoDetailEndpoint(selectedVideo), "1", null, VideosListingActivity.this);
                                            intent.putExtra("currentVideo", selectedVideo);
                                            VideosListingActivity.this.startActivity(intent);
                                        }

                                        try {
                                            AnalyticsHelper.sendEvent("video-landing", "video-play", videoSection.getTitle() + ":" + selectedVideo.getCaption() + ":" + selectedVideo.getYoutubeVideoId(), 1l);
                                            AnalyticsTracker.trackAction("video-landing", "video-play", videoSection.getTitle() + ":" + selectedVideo.getCaption() + ":" + selectedVideo.getYoutubeVideoId());
                                        } catch (Exception e) {
                                            // not required here
                                        }
                                    }
                                }
                            });
                            customExpandableGridList.setViewMoreClickListener(new CustomExpandableGridList.OnViewMoreClickListener() {
                                @Override
                                public void onViewMoreClick(boolean shouldExpand) {
                                    // The expand state selects the action, for example
                                    // shouldExpand true gives "load-more".
                                    String action = shouldExpand ? "load-more" : "load-less";
                                    try {
                                        AnalyticsHelper.sendEvent("video-landing", action, videoSection.getTitle(), 1l);
                                        AnalyticsTracker.trackAction("video-landing", !shouldExpand ? "load-less" : "load-more", videoSection.getTitle());
                                    } catch (Exception e) {
                                        //nothing to do here
                                    }
                                }
                            });
                            AbsListView.LayoutParams param = new AbsListView.LayoutParams
                                    (AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT);
                            // Bottom padding separates stacked section headers.
                            customExpandableGridList.setPadding(0, 0, 0, getResources().getDimensionPixelSize(R.dimen.medium_margin));
                            customExpandableGridList.setLayoutParams(param);
                            customExpandableGridList.setAdapter(adapter);
                            videoListview.addHeaderView(customExpandableGridList);
                            // Recorded so that the next first page can remove it.
                            addedHeaderViews.add(customExpandableGridList);
                        }
                    }

                    // The all-videos header is added after the loop, so it sits below every other
                    // section and directly above the paged rows.
                    if (allVideoSection != null) {
                        //add all videos header and add videos(incase there are any) only once paging will happen too.
                        VideoSection allVideosVideoSection = event.getAllVideosPageResponse().getVideoSectionMap().get("allVideosSection");
                        totalVideoCount = allVideosVideoSection.getVideoCount();
                        View allVideosHeader = sectionAdapter.getSectionHeaderView(getLayoutInflater(), videoListview, allVideoSection);
                        videoListview.addHeaderView(allVideosHeader);
                        addedHeaderViews.add(allVideosHeader);
                        if (allVideosVideoSection.getVideos() != null && allVideosVideoSection.getVideos().size() > 0) {
                            videoItems.addAll(allVideosVideoSection.getVideos());
                            // Example: a total of 45 with 20 loaded shows the loading row; at 45
                            // loaded it is hidden.
                            sectionAdapter.showLoadingRow = totalVideoCount > videoItems.size();
                            sectionAdapter.notifyDataSetChanged();
                        }
                    }
                }
            } else if (event.getStartIndex() > 0 && videoItems.size() == event.getStartIndex()) {
                //add only all videos section videos
                if (event.getAllVideosPageResponse().getVideoSectionMap() != null && event.getAllVideosPageResponse().getVideoSectionMap().size() > 0) {
                    VideoSection allVideoSection = null;
                    // Only the type-1 section is appended on later pages; headers are left as they
                    // are.
                    for (VideoSection videoSection : event.getAllVideosPageResponse().getVideoSectionMap().values()) {
                        if (videoSection.getType() == 1) {
                            //currently only allVideos section
                            allVideoSection = videoSection;
                        }
                    }
                    if (allVideoSection != null) {
                        if (allVideoSection.getVideos() != null && allVideoSection.getVideos().size() > 0) {
                            videoItems.addAll(allVideoSection.getVideos());
                            sectionAdapter.showLoadingRow = totalVideoCount > videoItems.size();
                            sectionAdapter.notifyDataSetChanged();
                        }

                    }
                }
            }
        }
    }
}
