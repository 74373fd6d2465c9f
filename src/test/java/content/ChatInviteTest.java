/*
 * Tests the chat invite flow. A tap on the deals landing's banner opens the invite screen, sending
 * the request stores the request on the server and sets a local flag, and the requested page then
 * leads back home. The banner is found by searching the view tree for a ViewPager whose adapter is
 * BannerPagerAdapter. After the request succeeds, the same banner opens the requested page
 * instead. The failure test stops the server mid-flow and checks that nothing changes.
 */
package content;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.calberen.R;
import com.calberen.activity.chatinvite.ChatInviteActivity;
import com.calberen.activity.chatinvite.ChatInviteRequestedActivity;
import com.calberen.activity.deal.DealLandingActivity;
import com.calberen.activity.home.HomeActivity;
import com.calberen.utils.SharedPrefUtil;

import org.junit.Test;

import banner.BannerPagerAdapter;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * J36: asking for a chat invite (from the deals landing's banner), then the "requested" page.
 */
public class ChatInviteTest extends ContentScreens {

    /** The deals landing's banner to the experts. */
    private DealLandingActivity openDeals() {
        // Each call starts a new home screen and a new deals landing.
        return open(DealLandingActivity.class, openMenu(startHome(), "Deals"));
    }

    /** Taps the banner (a picture) of the deals landing; the intent it started. */
    private static Intent tapBanner(DealLandingActivity deals) {
        // The banner's pages are added after the landing's data arrives, so the test waits until
        // the pager exists and has at least one child before tapping the first one.
        waitWhileTimePasses("the banner", () -> bannerPager(deals.getWindow().getDecorView()) != null
                && bannerPager(deals.getWindow().getDecorView()).getChildCount() > 0);
        tap(bannerPager(deals.getWindow().getDecorView()).getChildAt(0));
        return started(deals);
    }

    private static ViewPager bannerPager(View v) {
        // Only a pager with the banner adapter matches, so any other pager on the screen is
        // skipped. The search is depth-first and returns the first match.
        if (v instanceof ViewPager && ((ViewPager) v).getAdapter() instanceof BannerPagerAdapter) {
            return (ViewPager) v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                ViewPager found = bannerPager(((ViewGroup) v).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The invite screen once its page reply is shown: the layout's button text comes before it. */
    private ChatInviteActivity openInvite() {
        ChatInviteActivity invite = open(ChatInviteActivity.class, tapBanner(openDeals()));
        // Waiting for "Ask our experts" ensures the server's page reply is on screen, not just the
        // layout's own text.
        waitForText(invite, "Ask our experts");
        return invite;
    }

    @Test
    public void requestingAnInviteIsStoredAndOpensTheRequestedPage() {
        ChatInviteActivity invite = openInvite();
        assertTrue(server.requests.contains("GET /app/page/chat/invite"));
        // The invite screen's pager has two pages.
        assertEquals(2, ((ViewPager) invite.findViewById(R.id.pager)).getAdapter().getCount());

        tap(findShownText(invite.getWindow().getDecorView(), "Request an invite"));
        // A successful reply finishes the invite screen, so isFinishing() marks that the reply was
        // handled.
        waitFor("the reply", invite::isFinishing);
        assertEquals("Registered Successfully", ShadowToast.getTextOfLatestToast());
        assertTrue(SharedPrefUtil.getInstance().getChatEnabled());
        // The server keeps the request in the user's (here the device user's) profile.
        String user = String.valueOf(SharedPrefUtil.getInstance().getDeviceUserId());
        // path() on missing keys yields an empty node, so a missing profile fails on the value
        // rather than throwing.
        assertEquals("REQUESTED", server.store().data().path("userProfiles").path(user).path("CHAT").asText());

        Intent next = started(invite);
        ChatInviteRequestedActivity requested = open(ChatInviteRequestedActivity.class, next);
        TextView cont = waitForText(requested, "Continue");
        assertTrue(server.requests.contains("GET /app/page/chat/requested"));
        waitForText(requested, "You are on the list");
        tap(cont);
        // Continue both finishes the requested page and starts the home screen.
        assertTrue(requested.isFinishing());
        assertEquals(HomeActivity.class.getName(), started(requested).getComponent().getClassName());

        // The banner now leads to the requested page.
        assertEquals(ChatInviteRequestedActivity.class.getName(), tapBanner(openDeals()).getComponent().getClassName());
    }

    @Test
    public void aFailedRequestShowsTheServerErrorAndKeepsTheScreen() {
        ChatInviteActivity invite = openInvite();
        // With the server stopped, the request fails, so the screen must show the server error
        // string.
        server.stop();
        tap(findShownText(invite.getWindow().getDecorView(), "Request an invite"));
        TextView error = waitForText(invite, invite.getString(R.string.server_error));
        assertEquals(View.VISIBLE, error.getVisibility());
        assertFalse(invite.isFinishing());
        // The chat flag stays unset when the request fails.
        assertFalse(SharedPrefUtil.getInstance().getChatEnabled());
    }
}
