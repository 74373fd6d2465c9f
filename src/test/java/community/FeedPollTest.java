/*
 * Checks poll voting in the feed tab and in the explore tab's home slider, plus the slider's deal,
 * flash-sale and launch cards and the flash-sale alert. A guest's vote or alert opens a login
 * screen and sends nothing; after the sign-in event the vote is sent and the card replaces its
 * options with result rows. Votes are read from the store's pollVotes map, keyed as "option:<id>"
 * and holding the voting customer ids; results(), which pairs each option name with its
 * percentage, reads what the card shows. Slider cards are found by searching the view tree for a
 * title inside a TwoWayView.
 */
package community;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calberen.R;
import com.calberen.activity.deal.DealDetailActivity;
import com.calberen.activity.home.HomeActivity;
import com.calberen.activity.login.LoginActivity;
import com.calberen.activity.login.LoginPromptActivity;
import com.calberen.utils.SharedPrefUtil;
import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.lucasr.twowayview.TwoWayView;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * J24 and J25: voting in a poll, in the feed and in the home slider, and seeing the results, and
 * asking for a flash-sale alert; both are signed-in actions.
 */
public class FeedPollTest extends CommunityTest {

    static final String POLL = "Which screen size do you prefer?";

    RecyclerView feed(HomeActivity home) {
        ((TabLayout) home.findViewById(R.id.home_tabs)).getTabAt(1).select();
        RecyclerView feed = home.findViewById(R.id.rv_feed);
        waitFor("the feeds", () -> feed.getAdapter() != null && feed.getAdapter().getItemCount() > 1);
        // Waits for at least 9 feed rows, so the poll and flash-sale cards are present.
        return rows(feed, 9);
    }

    List<Long> voters(String option) {
        List<Long> out = new ArrayList<>();
        synchronized (server.store()) {
            // An option with no votes gives an empty list, because path() returns a missing node.
            server.store().data().path("pollVotes").path("option:" + option).forEach(n -> out.add(n.asLong()));
        }
        return out;
    }

    /**
     * Children without an option_name view are skipped, so the list holds only result rows.
     */
    static List<String> results(View card) {
        LinearLayout options = card.findViewById(R.id.ll_feed_poll_container);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < options.getChildCount(); i++) {
            View row = options.getChildAt(i);
            if (row.findViewById(R.id.option_name) != null) {
                out.add(((TextView) row.findViewById(R.id.option_name)).getText() + " "
                        + ((TextView) row.findViewById(R.id.vote_percent)).getText());
            }
        }
        return out;
    }

    @Test
    public void aVoteWaitsForSignInThenShowsTheResults() {
        HomeActivity home = home();
        View card = rowWith(feed(home), R.id.tv_feed_home_title, POLL);
        RadioGroup options = (RadioGroup) ((ViewGroup) card.findViewById(R.id.ll_feed_poll_container)).getChildAt(0);
        ((RadioButton) options.findViewById(712)).setChecked(true);
        click(card.findViewById(R.id.vote_now_btn));
        // In the feed, a guest's vote opens the login prompt and no vote is stored.
        assertEquals(LoginPromptActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        assertTrue(voters("712").isEmpty());

        signInAfterPrompt(501, "asha@example.com");
        waitFor("the vote to be stored", () -> voters("712").contains(501L));
        // The card is found again after the vote, since the row may be bound anew.
        View shown = rowWith(feed(home), R.id.tv_feed_home_title, POLL);
        // The feed card shows three result rows once the vote is back.
        waitFor("the results", () -> results(shown).size() == 3);
        assertEquals(View.GONE, shown.findViewById(R.id.vote_now_btn).getVisibility());
        assertEquals(List.of("Under 6.1 inches 19%", "6.1 to 6.5 inches 50%", "Over 6.5 inches 29%"), results(shown));
    }

    /** The card of the explore tab's feed slider whose title is the text, once shown. */
    static View sliderCard(HomeActivity home, String title) {
        // A one-element array lets the wait's lambda hand out the card it found.
        View[] card = new View[1];
        waitFor("the feed slider", () -> (card[0] = sliderCard(home.findViewById(R.id.home_sub_parts_container), title)) != null);
        return card[0];
    }

    private static View sliderCard(View root, String title) {
        // From a matching title, climbs to the view whose parent is the TwoWayView; a title that
        // is not inside a slider gives null, and the search goes on.
        if (root instanceof TextView && root.getId() == R.id.tv_feed_home_title && title.equals(((TextView) root).getText().toString())) {
            View card = root;
            while (card.getParent() instanceof View && !(card.getParent() instanceof TwoWayView)) {
                card = (View) card.getParent();
            }
            return card.getParent() instanceof TwoWayView ? card : null;
        }
        // Depth-first over the children; the first slider card with the title wins.
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View found = sliderCard(((ViewGroup) root).getChildAt(i), title);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void aVoteInTheHomeSliderWaitsForSignInThenShowsTheResults() {
        HomeActivity home = home();
        View card = sliderCard(home, POLL);
        RadioGroup options = (RadioGroup) ((ViewGroup) card.findViewById(R.id.ll_feed_poll_container)).getChildAt(0);
        ((RadioButton) options.findViewById(712)).setChecked(true);
        click(card.findViewById(R.id.vote_now_btn));
        // From the slider, a guest is sent to the login screen itself rather than the login
        // prompt.
        assertEquals(LoginActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        assertTrue(voters("712").isEmpty());

        signInAfterPrompt(501, "asha@example.com");
        waitFor("the vote to be stored", () -> voters("712").contains(501L));
        View shown = sliderCard(home, POLL);
        // The slider card lists only two result rows, where the feed card lists three.
        waitFor("the results", () -> results(shown).size() == 2);
        assertEquals(View.GONE, shown.findViewById(R.id.vote_now_btn).getVisibility());
        assertEquals(List.of("Under 6.1 inches 19%", "6.1 to 6.5 inches 50%"), results(shown));

        // The home page shows the user's vote from then on.
        HomeActivity again = home();
        waitFor("the results on a new home page", () -> results(sliderCard(again, POLL)).size() == 2);
        assertEquals(View.GONE, sliderCard(again, POLL).findViewById(R.id.vote_now_btn).getVisibility());
    }

    static String text(View card, int id) {
        return ((TextView) card.findViewById(id)).getText().toString();
    }

    @Test
    public void theHomeSliderShowsDealFlashSaleAndLaunchCardsAndTheDealCardOpensTheDeal() {
        HomeActivity home = home();
        // The poll card's parent is the slider itself.
        TwoWayView slider = (TwoWayView) sliderCard(home, POLL).getParent();
        // Selecting a position brings that card into view so sliderCard can find it; the deal,
        // flash-sale and launch cards sit at positions 3, 4 and 5.
        slider.setSelection(3);
        View deal = sliderCard(home, "Deal of the day");
        assertEquals("Orbit X2", text(deal, R.id.tv_feed_deal));
        assertEquals("View details", text(deal, R.id.feed_cta_btn_tv));
        slider.setSelection(4);
        assertEquals("Register Now", text(sliderCard(home, "Flash sale on Friday"), R.id.feed_cta_btn_tv));
        slider.setSelection(5);
        View launch = sliderCard(home, "Launching soon");
        assertEquals("Kestrel K9", text(launch, R.id.tv_feed_product_launch_name));
        assertEquals("View details", text(launch, R.id.feed_cta_btn_tv));

        slider.setSelection(3);
        // Position 3 is selected again so the deal card is laid out before its button is clicked.
        click(sliderCard(home, "Deal of the day").findViewById(R.id.feed_cta_btn));
        Intent opened = shadowOf(home).getNextStartedActivity();
        assertEquals(DealDetailActivity.class.getName(), opened.getComponent().getClassName());
        // The deal's endpoint is built from the deal id, 602.
        assertEquals("/deal/602", opened.getStringExtra("endPoint"));
    }

    @Test
    public void aVoteNeedsAnOption() {
        signIn(501, "asha@example.com");
        HomeActivity home = home();
        View card = rowWith(feed(home), R.id.tv_feed_home_title, POLL);
        click(card.findViewById(R.id.vote_now_btn));
        // Without a chosen option, only a toast is shown.
        assertEquals("Please select atleast one option", ShadowToast.getTextOfLatestToast());
        // No poll request of any kind is sent.
        assertFalse(server.requests.stream().anyMatch(r -> r.startsWith("GET community:/poll/")));
    }

    @Test
    public void aFlashSaleAlertIsSetOnceSignedIn() {
        signIn(501, "asha@example.com");
        HomeActivity home = home();
        View card = rowWith(feed(home), R.id.tv_feed_home_title, "Flash sale on Friday");
        View alert = card.findViewById(R.id.alert_me_btn);
        assertTrue(alert.isEnabled());
        click(alert);
        // The toast is checked right after the click, before the request is confirmed.
        assertEquals("Alert Set", ShadowToast.getTextOfLatestToast());
        waitFor("the alert to be stored", () -> server.requests.contains("POST community:/feed/alert/6"));
        // The app also keeps a local flag for post 6.
        assertTrue(SharedPrefUtil.getInstance().isFlashAlertSet(6));
        // The button is disabled once the alert is set, so it cannot be set twice.
        assertFalse(alert.isEnabled());
        synchronized (server.store()) {
            // The first customer stored for post 6 is the signed-in customer.
            assertEquals(501, server.store().data().path("flashSaleAlerts").path("feed:6").get(0).asLong());
        }
    }

    @Test
    public void aGuestIsAskedToSignInBeforeAnAlert() {
        HomeActivity home = home();
        View card = rowWith(feed(home), R.id.tv_feed_home_title, "Flash sale on Friday");
        click(card.findViewById(R.id.alert_me_btn));
        assertEquals(LoginPromptActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        assertFalse(server.requests.contains("POST community:/feed/alert/6"));
        // A guest's click leaves no local flag.
        assertFalse(SharedPrefUtil.getInstance().isFlashAlertSet(6));
    }
}
