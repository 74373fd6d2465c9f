/*
 * The two load tasks report back as bus events, and each handler checks the endpoint first because
 * other video screens post the same events. The related-list state (relatedVideos,
 * totalRelatedCount, pendingRelatedEndPoint) is reset by every load and then filled by the
 * first-page result and by later pages requested from the scroll listener. One player is set up in
 * onCreate and reused for every video loaded, including videos arriving through onNewIntent. It is
 * paused in onStop and released in onDestroy. Entering full screen moves the player's full-screen
 * view into a separate container and hides the rest of the screen until full screen is left.
 */
package com.calberen.activity.videopage;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.view.ViewCompat;

import app.analytics.AnalyticsHelper;
import app.analytics.AnalyticsTracker;
import app.event.bus.Subscribe;
import app.ui.scroll.EndlessScrollListener;
import tasks.RelatedVideosLoadTask;
import tasks.VideoLandingLoadTask;

import com.calberen.R;
import com.calberen.activity.base.NMobFragmentActivity;
import com.calberen.adapter.videolanding.VideoSectionAdapter;
import com.calberen.event.videopage.RelatedVideosAvailableEvent;
import com.calberen.event.videopage.VideoLandingResponseAvailbaleEvent;
import com.calberen.response.videopage.VideoItem;
import com.calberen.response.videopage.VideoLandingPageResponse;
import com.calberen.response.videopage.VideoSection;
import com.calberen.utils.ActivityUtils;
import com.calberen.utils.FontUtils;
import com.calberen.utils.NMobThreadPool;
import com.calberen.utils.StringUtils;
import com.calberen.utils.app.AppUtils;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.PlayerConstants;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.AbstractYouTubePlayerListener;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.FullscreenListener;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.YouTubePlayerCallback;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.options.IFramePlayerOptions;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Plays one video and lists the videos related to it. A video known to the server (positive video
 * id) comes with its page from the endpoint; any other video arrives in the "currentVideo" extra
 * and the endpoint gives only its related videos. The related list pages on scroll, and tapping a
 * related video opens its own detail screen.
 */
public class VideoDetailActivity extends NMobFragmentActivity {

    /**
     * The embedded player; while in full screen it is hidden and the library's full-screen view is
     * shown in fullScreenView instead.
     */
    YouTubePlayerView youTubePlayerView;
    /**
     * Holds the view handed over on entering full screen and is emptied again on exit.
     */
    FrameLayout fullScreenView;
    View videoDetailsLayout;
    TextView videoTitle;
    TextView videoDate;
    ListView relatedVideosList;

    /**
     * The video now shown, or null until one is loaded; trackVideoAction reports nothing while it
     * is null.
     */
    VideoItem currentVideo;
    /**
     * relatedAdapter reads this same list, so it is only cleared and appended in place.
     */
    ArrayList<VideoItem> relatedVideos = new ArrayList<>();
    /**
     * Built once in setupRelatedList over relatedVideos; its showLoadingRow flag is kept equal to
     * "more related videos remain".
     */
    VideoSectionAdapter relatedAdapter;
    /**
     * The section title added as a list header, or null when the current section has none.
     */
    View relatedHeaderView;
    /**
     * Full number of related videos, from the first page. Paging stops once relatedVideos holds it.
     */
    int totalRelatedCount = 0;
    /**
     * Paged endpoint of the related-videos page being loaded, null when none is.
     */
    String pendingRelatedEndPoint;
    /**
     * True between onEnterFullscreen and onExitFullscreen; onBackPressed reads it.
     */
    boolean playerFullScreen = false;
    /**
     * Set whenever a video is loaded, so only its first play is reported.
     */
    boolean shouldTrackPlay = true;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_video_detail;
    }

    @Override
    protected int getTitleResId() {
        return R.string.videos;
    }

    @Override
    protected boolean shouldHandleDeepLink() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        youTubePlayerView = (YouTubePlayerView) findViewById(R.id.video_detail_player);
        fullScreenView = (FrameLayout) findViewById(R.id.video_detail_fullscreen_container);
        videoDetailsLayout = findViewById(R.id.video_detail_info);
        videoTitle = (TextView) findViewById(R.id.video_detail_title);
        videoDate = (TextView) findViewById(R.id.video_detail_date);
        relatedVideosList = (ListView) findViewById(R.id.video_detail_related_list);
        videoTitle.setTypeface(FontUtils.getRobotoMediumFont());
        videoDate.setTypeface(FontUtils.getRobotoRegularFont());
        // Views are looked up first because the list and player setup use them, and loadVideoPage
        // runs last because it writes to the views and calls the player.
        setupRelatedList();
        initYouTubePlayer();
        loadVideoPage(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Stored so that later getIntent calls see the new video's intent rather than the one the
        // screen was created with.
        setIntent(intent);
        // The same screen and player are reused: the related list is emptied and the new video
        // loads in place.
        loadVideoPage(intent);
    }

    @Override
    public void onBackPressed() {
        // Back first leaves full screen, then closes the screen.
        if (playerFullScreen && youTubePlayerView != null) {
            // The player may not be ready yet, so the callback runs once it is; toggling leaves
            // full screen, and onExitFullscreen then restores the layout.
            youTubePlayerView.getYouTubePlayerWhenReady(new YouTubePlayerCallback() {
                @Override
                public void onYouTubePlayer(YouTubePlayer youTubePlayer) {
                    youTubePlayer.toggleFullscreen();
                }
            });
            // The back press is consumed here, so the screen stays open.
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (youTubePlayerView != null) {
            // Pausing when the screen is no longer visible keeps playback from going on behind
            // other screens.
            youTubePlayerView.getYouTubePlayerWhenReady(new YouTubePlayerCallback() {
                @Override
                public void onYouTubePlayer(YouTubePlayer youTubePlayer) {
                    youTubePlayer.pause();
                }
            });
        }
    }

    @Override
    protected void onDestroy() {
        if (youTubePlayerView != null) {
            // The player is released before the base class tears down the activity.
            youTubePlayerView.release();
        }
        super.onDestroy();
    }

    private void initYouTubePlayer() {
        // The player shows its own controls and its full-screen button.
        IFramePlayerOptions options = new IFramePlayerOptions.Builder().controls(1).fullscreen(1).build();
        youTubePlayerView.addFullscreenListener(new FullscreenListener() {
            @Override
            public void onEnterFullscreen(View view, Function0<Unit> exitFullscreen) {
                playerFullScreen = true;
                videoDetailsLayout.setVisibility(View.GONE);
                relatedVideosList.setVisibility(View.GONE);
                youTubePlayerView.setVisibility(View.GONE);
                fullScreenView.setVisibility(View.VISIBLE);
                // Only the full-screen container is left visible, so the library's full-screen
                // view fills the screen.
                fullScreenView.addView(view);
                trackVideoAction("fullscreen");
            }

            @Override
            public void onExitFullscreen() {
                playerFullScreen = false;
                // The full-screen view is removed again so that the next entry can add it; a view
                // that still has a parent cannot be added elsewhere.
                fullScreenView.removeAllViews();
                fullScreenView.setVisibility(View.GONE);
                youTubePlayerView.setVisibility(View.VISIBLE);
                videoDetailsLayout.setVisibility(View.VISIBLE);
                relatedVideosList.setVisibility(View.VISIBLE);
            }
        });
        // Automatic initialization is off, so the explicit initialize call below, with these
        // options, is the one that sets up the player.
        youTubePlayerView.setEnableAutomaticInitialization(false);
        youTubePlayerView.initialize(new AbstractYouTubePlayerListener() {
            @Override
            public void onStateChange(YouTubePlayer youTubePlayer, PlayerConstants.PlayerState state) {
                // Reported once per loaded video, then disarmed.
                if (state == PlayerConstants.PlayerState.PLAYING && shouldTrackPlay) {
                    // Cleared before reporting, so a pause and resume of the same video is not
                    // counted again; showVideo re-arms it for the next video.
                    shouldTrackPlay = false;
                    trackVideoAction("video-play");
                }
            }
        }, true, options);
    }

    private void setupRelatedList() {
        ViewCompat.setNestedScrollingEnabled(relatedVideosList, true);
        relatedAdapter = new VideoSectionAdapter(VideoDetailActivity.this, relatedVideos);
        // The loading row stays hidden until showRelatedVideos learns the total.
        relatedAdapter.showLoadingRow = false;
        relatedVideosList.setAdapter(relatedAdapter);
        relatedVideosList.setDivider(null);
        relatedVideosList.setOnScrollListener(new EndlessScrollListener() {
            @Override
            public void loadMore() {
                // Asks for the next page only when none is loading and fewer videos than the
                // total are held. The start index is the count already held.
                if (pendingRelatedEndPoint == null && relatedVideos.size() > 0 && totalRelatedCount > relatedVideos.size()) {
                    // For example, with 25 in total and 10 held, the next page starts at index 10.
                    // The size check also keeps paging from starting before the first page has
                    // arrived.
                    RelatedVideosLoadTask task = new RelatedVideosLoadTask(VideoDetailActivity.this, endPoint, relatedVideos.size());
                    // Stored before the task runs, so further scroll callbacks ask for nothing and
                    // only this page's result is accepted.
                    pendingRelatedEndPoint = task.getPageEndPoint();
                    task.executeOnExecutor(NMobThreadPool.NMOB_THREAD_POOL_EXECUTOR);
                }
            }
        });
        relatedVideosList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The related-videos title is a list header, so positions run one ahead of
                // relatedVideos; the loading row lies past its end.
                int adjustedPosition = position - relatedVideosList.getHeaderViewsCount();
                // Together these checks let only rows backed by relatedVideos open a video.
                if (id >= 0 && adjustedPosition >= 0 && adjustedPosition < relatedVideos.size()) {
                    VideoItem video = relatedVideos.get(adjustedPosition);
                    try {
                        // The label is caption and YouTube id joined by a colon, the same form
                        // trackVideoAction uses.
                        AnalyticsHelper.sendEvent(AppUtils.getGaEventCategory(VideoDetailActivity.this), "related-video-play", video.getCaption() + ":" + video.getYoutubeVideoId(), 1l);
                        AnalyticsTracker.trackAction(AppUtils.getGaEventCategory(VideoDetailActivity.this), "related-video-play", video.getCaption() + ":" + video.getYoutubeVideoId());
                    } catch (Exception e) {
                        // analytics never stop the video from opening
                    }
                    // Opened the way the video listing opens a video.
                    if (video.getVideoId() > 0) {
                        // A video known to the server opens by its detail endpoint alone, as type
                        // 41 with tab "1", and its page is loaded from there.
                        ActivityUtils.loadActivityByTypeWithAnimation(41, AppUtils.getVideoDetailEndpoint(video), "1", VideoDetailActivity.this);
                    } else {
                        // Any other video is handed over whole in the "currentVideo" extra, which
                        // loadVideoPage plays directly and for which it loads only related videos.
                        Intent intent = ActivityUtils.getIntent(41, AppUtils.getVideoDetailEndpoint(video), "1", null, VideoDetailActivity.this);
                        intent.putExtra("currentVideo", video);
                        startActivity(intent);
                    }
                }
            }
        });
    }

    /**
     * A video given in the intent plays at once and only its related videos are loaded; otherwise
     * the whole page is loaded from the endpoint.
     */
    private void loadVideoPage(Intent intent) {
        // A missing extra leaves currentVideo null, so the whole page is loaded from the endpoint.
        currentVideo = intent != null ? (VideoItem) intent.getParcelableExtra("currentVideo") : null;
        // Clearing this makes any page still loading for the previous video get dropped when it
        // arrives.
        pendingRelatedEndPoint = null;
        // Empties the list and removes its title at once, so the previous video's related videos
        // are not shown while the new ones load.
        showRelatedVideos(null, true);
        if (endPoint == null) {
            // Without an endpoint nothing can be loaded, so the error is shown and the list stays
            // empty.
            ActivityUtils.showErrorMessage(this);
            return;
        }
        if (currentVideo != null) {
            showVideo(currentVideo);
            // pendingRelatedEndPoint is left null, so onRelatedVideosAvailable never takes this
            // first page; onVideoPageAvailable shows a related-videos response as the first page.
            new RelatedVideosLoadTask(VideoDetailActivity.this, endPoint, 0).executeOnExecutor(NMobThreadPool.NMOB_THREAD_POOL_EXECUTOR);
        } else {
            new VideoLandingLoadTask(VideoDetailActivity.this, endPoint).executeOnExecutor(NMobThreadPool.NMOB_THREAD_POOL_EXECUTOR);
        }
    }

    private void showVideo(VideoItem video) {
        currentVideo = video;
        videoTitle.setText(StringUtils.formatSpecialChars(video.getCaption()));
        videoDate.setText(AppUtils.formatVideoPublishDate(video.getPublishDate()));
        // Without a YouTube id, the title and date still change, but the player keeps its current
        // video and the play report is not re-armed.
        if (StringUtils.isNotEmpty(video.getYoutubeVideoId())) {
            shouldTrackPlay = true;
            final String youtubeVideoId = video.getYoutubeVideoId();
            youTubePlayerView.getYouTubePlayerWhenReady(new YouTubePlayerCallback() {
                @Override
                public void onYouTubePlayer(YouTubePlayer youTubePlayer) {
                    // loadVideo starts playback at second 0 of the new video.
                    youTubePlayer.loadVideo(youtubeVideoId, 0);
                }
            });
        }
    }

    /**
     * The first page replaces the list and its title; later pages are appended.
     */
    private void showRelatedVideos(VideoSection section, boolean firstPage) {
        if (firstPage) {
            relatedVideos.clear();
            totalRelatedCount = 0;
            if (relatedHeaderView != null) {
                // The old title is removed before a new one is added, so a reloaded page never
                // shows two titles.
                relatedVideosList.removeHeaderView(relatedHeaderView);
                relatedHeaderView = null;
            }
            if (section != null && StringUtils.isNotEmpty(section.getTitle())) {
                relatedHeaderView = relatedAdapter.getSectionHeaderView(getLayoutInflater(), relatedVideosList, section);
                // Added as not selectable; it shifts every row position by one, which onItemClick
                // subtracts.
                relatedVideosList.addHeaderView(relatedHeaderView, null, false);
            }
        }
        if (section != null) {
            if (firstPage) {
                // Only the first page sets the total; later pages leave it as it is.
                totalRelatedCount = section.getVideoCount();
            }
            if (section.getVideos() != null) {
                // A section with no video list adds nothing, but the loading row flag below is
                // still updated.
                relatedVideos.addAll(section.getVideos());
            }
        }
        // For example, with a total of 25 and 20 held, the loading row shows; once the last 5
        // arrive, 25 > 25 is false and it hides. A null first section leaves the total at 0, so
        // the row stays hidden.
        relatedAdapter.showLoadingRow = totalRelatedCount > relatedVideos.size();
        relatedAdapter.notifyDataSetChanged();
    }

    @Subscribe
    public void onVideoPageAvailable(VideoLandingResponseAvailbaleEvent event) {
        // Results for another endpoint belong to another video screen.
        if (event == null || endPoint == null || !endPoint.equals(event.getEndPoint())) {
            return;
        }
        // A full page carries the video and its related section; for a video given in the intent,
        // only a related-videos response comes.
        VideoLandingPageResponse videoLandingPageResponse = event.getVideoLandingPageResponse();
        if (videoLandingPageResponse != null) {
            if (videoLandingPageResponse.getVideo() != null) {
                // A page without a video leaves the current one on screen and playing.
                showVideo(videoLandingPageResponse.getVideo());
            }
            // A page with no related section still resets the list, through the null-section path.
            showRelatedVideos(videoLandingPageResponse.getRelatedVideos(), true);
        } else if (event.getRelatedVideosResponse() != null) {
            showRelatedVideos(event.getRelatedVideosResponse().getRelatedVideos(), true);
        }
    }

    @Subscribe
    public void onRelatedVideosAvailable(RelatedVideosAvailableEvent event) {
        // Only the page this screen asked for last is taken, so repeated pages are dropped.
        if (event == null || pendingRelatedEndPoint == null || !pendingRelatedEndPoint.equals(event.getEndPoint())) {
            return;
        }
        // Cleared before showing, so the scroll listener may ask for the next page.
        pendingRelatedEndPoint = null;
        if (event.getRelatedVideosResponse() != null) {
            showRelatedVideos(event.getRelatedVideosResponse().getRelatedVideos(), false);
        }
    }

    private void trackVideoAction(String action) {
        // Nothing is reported before a video is loaded.
        if (currentVideo == null) {
            return;
        }
        try {
            AnalyticsHelper.sendEvent(AppUtils.getGaEventCategory(VideoDetailActivity.this), action, currentVideo.getCaption() + ":" + currentVideo.getYoutubeVideoId(), 1l);
            AnalyticsTracker.trackAction(AppUtils.getGaEventCategory(VideoDetailActivity.this), action, currentVideo.getCaption() + ":" + currentVideo.getYoutubeVideoId());
        } catch (Exception e) {
            // analytics failures are ignored
        }
    }
}
