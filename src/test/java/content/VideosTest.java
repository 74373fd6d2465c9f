/*
 * Tests the videos listing and the video player screen against the in-process API server.
 * openVideos reaches the listing through the home menu, and tapVideo and captions walk only the
 * rows after the list's header views. playerBecomesReady takes the player's web page through
 * network availability and the player library's ready calls, so that the screen issues its load
 * command; script then reads that command back. The tests check which endpoints were called, what
 * each screen shows, and which video id the player was told to load.
 */
package content;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;

import com.calberen.R;
import com.calberen.activity.home.HomeActivity;
import com.calberen.activity.videopage.VideoDetailActivity;
import com.calberen.activity.videopage.VideosListingActivity;
import com.calberen.response.videopage.VideoItem;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayerBridge;

import org.junit.Test;
import org.robolectric.shadows.ShadowWebView;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * J29: the videos page, and a video played with the videos related to it.
 */
public class VideosTest extends ContentScreens {

    private VideosListingActivity openVideos() {
        HomeActivity home = startHome();
        VideosListingActivity videos = open(VideosListingActivity.class, openMenu(home, "Videos"));
        waitForText(videos, "Latest reviews");
        return videos;
    }

    /** Taps the all-videos list's item of that caption; the intent it started. */
    private static Intent tapVideo(VideosListingActivity videos, String caption) {
        ListView list = videos.findViewById(R.id.videos_list);
        // Rows before getHeaderViewsCount are the section headers; rows that are not a VideoItem
        // are passed over by the instanceof check.
        for (int i = list.getHeaderViewsCount(); i < list.getCount(); i++) {
            Object item = list.getItemAtPosition(i);
            if (item instanceof VideoItem && caption.equals(((VideoItem) item).getCaption())) {
                // The click goes through the list's shadow so the item click listener gets this
                // adapter position; if no row matches, the AssertionError names the caption.
                shadowOf(list).performItemClick(i);
                return started(videos);
            }
        }
        throw new AssertionError("no video " + caption);
    }

    private static List<String> captions(ListView list) {
        List<String> out = new ArrayList<>();
        for (int i = list.getHeaderViewsCount(); i < list.getCount(); i++) {
            if (list.getItemAtPosition(i) instanceof VideoItem) {
                out.add(((VideoItem) list.getItemAtPosition(i)).getCaption());
            }
        }
        return out;
    }

    /** The page of the player reports the player ready, as its script does once YouTube's API has loaded. */
    private static WebView playerBecomesReady(VideoDetailActivity screen) {
        // The player starts once the device reports its network (it is up): Android calls the
        // network callbacks of the app at once, Robolectric only when told.
        ConnectivityManager cm = (ConnectivityManager) screen.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Every callback the app registered is called with the active network that setOnline put
        // in place.
        for (ConnectivityManager.NetworkCallback callback : shadowOf(cm).getNetworkCallbacks()) {
            callback.onAvailable(cm.getActiveNetwork());
        }
        // Looper time is advanced so that delayed work can attach the page; the wait ends only
        // once the page has the YouTubePlayerBridge interface used below.
        waitWhileTimePasses("the player's page", () -> webView(screen.findViewById(R.id.video_detail_player)) != null
                && shadowOf(webView(screen.findViewById(R.id.video_detail_player))).getJavascriptInterface("YouTubePlayerBridge") != null);
        WebView player = webView(screen.findViewById(R.id.video_detail_player));
        YouTubePlayerBridge bridge = (YouTubePlayerBridge) shadowOf(player).getJavascriptInterface("YouTubePlayerBridge");
        // The API-ready call and then ready, in this order; after them the screen's load command
        // shows up as script on the page.
        bridge.sendYouTubeIFrameAPIReady();
        bridge.sendReady();
        waitFor("the player's commands", () -> script(player) != null);
        return player;
    }

    /**
     * Depth first; returns the first WebView found, or null if there is none.
     */
    private static WebView webView(View v) {
        if (v instanceof WebView) {
            return (WebView) v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                WebView found = webView(((ViewGroup) v).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static String script(WebView player) {
        ShadowWebView shadow = shadowOf(player);
        String evaluated = shadow.getLastEvaluatedJavascript();
        // A loaded URL counts only when it is a javascript: URL, since a plain page load is not a
        // player command; null when neither exists, which is what the caller's waitFor polls on.
        return evaluated != null ? evaluated : (shadow.getLastLoadedUrl() != null && shadow.getLastLoadedUrl().startsWith("javascript:") ? shadow.getLastLoadedUrl() : null);
    }

    @Test
    public void videosPageListsTheSectionsAndAVideoPlaysWithItsRelatedOnes() {
        VideosListingActivity videos = openVideos();
        assertTrue(server.requests.contains("GET /videoPage/allVideos"));
        assertTrue(shownTexts(videos.getWindow().getDecorView()).containsAll(List.of("Latest reviews", "Nova 5 Pro camera test")));
        // The thumbnails load from the stand-in.
        waitFor("a thumbnail", () -> server.requests.contains("GET /img/videos/cbNova5Pro1.png"));
        // Below the sections: the all-videos title and its videos, newest first.
        ListView list = videos.findViewById(R.id.videos_list);
        // Selecting the last header row scrolls to where the all-videos title and rows follow it,
        // so they are laid out and the title can be found.
        list.setSelection(list.getHeaderViewsCount() - 1);
        waitForText(videos, "All videos");
        assertEquals(List.of("X2 Lite price cut in a minute", "Kestrel K9 teaser", "Tab S unboxing", "X2 review",
                "Nova 5 review in five minutes", "Nova 5 Pro camera test"), captions(list));

        Intent next = tapVideo(videos, "Tab S unboxing");
        // The endpoint carries the video's category, product and video ids as query parameters.
        assertEquals("/videoPage/app?catdId=5&pId=201&videoId=504", next.getStringExtra("endPoint"));
        VideoDetailActivity screen = open(VideoDetailActivity.class, next);
        waitForText(screen, "Related videos");
        assertTrue(shownTexts(screen.getWindow().getDecorView()).containsAll(List.of("Tab S unboxing", "April 09, 2024", "X2 Lite price cut in a minute")));
        assertTrue(script(playerBecomesReady(screen)).contains("loadVideo('cbTabSUnbx1'"));
    }

    @Test
    public void aNewsClipPlaysFromTheListWithoutItsOwnPage() {
        VideosListingActivity videos = openVideos();
        Intent next = tapVideo(videos, "Kestrel K9 teaser");
        // A news clip carries its video as a parcelable extra, and the screen then fetches the
        // related news instead of calling the video page endpoint.
        assertNotNull(next.getParcelableExtra("currentVideo"));
        VideoDetailActivity screen = open(VideoDetailActivity.class, next);
        waitForText(screen, "Related videos");
        assertTrue(shownTexts(screen.getWindow().getDecorView()).contains("Kestrel K9 teaser"));
        assertTrue(server.requests.contains("GET /videoPage/news/NewsBytes"));
        assertFalse(server.requests.contains("GET /videoPage/app"));
        assertTrue(script(playerBecomesReady(screen)).contains("loadVideo('cbNewsK9T01'"));
    }
}
