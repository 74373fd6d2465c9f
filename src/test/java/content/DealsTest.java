/*
 * Drives the deal screens end to end against the in-process API server: the landing page's
 * category sections, their "See all" links into the tabbed deals screen, the paging of one tab's
 * list, and a single deal's grab button and its failure state. Each test opens a screen from an
 * intent and waits for a known text, so the server's reply has been drawn. It then checks the
 * requests the server recorded and what the views show. requests counts recorded calls, and
 * shownList finds the visible tab's list in the view tree.
 */
package content;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.calberen.R;
import com.calberen.activity.deal.DealActivity;
import com.calberen.activity.deal.DealDetailActivity;
import com.calberen.activity.deal.DealLandingActivity;
import com.calberen.activity.home.HomeActivity;
import com.calberen.utils.ActivityUtils;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * J30-J32: the deals landing, the deals by tab, a deal and grabbing it.
 */
public class DealsTest extends ContentScreens {

    @Test
    public void landingShowsEachCategorysDealsAndSeeAllOpensItsTab() {
        HomeActivity home = startHome();
        DealLandingActivity landing = open(DealLandingActivity.class, openMenu(home, "Deals"));
        waitForText(landing, "Mobiles deals");
        assertTrue(server.requests.contains("GET /deals/landing"));
        assertTrue(shownTexts(landing.getWindow().getDecorView()).containsAll(List.of(
                "Nova 5 at 13,499 with the bank offer", "Tablets deals", "Visit the Lumo store")));

        // Index 1 is the second "See all", the one under the Tablets section, so the intent it
        // starts must carry that category's tabParam "5".
        tap(findTexts(landing.getWindow().getDecorView(), "See all").get(1));
        Intent next = started(landing);
        assertEquals("5", next.getStringExtra("tabParam"));
        DealActivity deals = open(DealActivity.class, next);
        waitForText(deals, "Slate 10 at 12,499");
        ViewPager pager = deals.findViewById(R.id.vp_deals);
        assertEquals(List.of("All deals", "Mobiles", "Tablets"), List.of(pager.getAdapter().getPageTitle(0),
                pager.getAdapter().getPageTitle(1), pager.getAdapter().getPageTitle(2)));
        // Tablets is the third page title, so tabParam "5" must leave the pager at index 2.
        assertEquals(2, pager.getCurrentItem());
    }

    @Test
    public void scrollingToTheEndAsksForTheNextPageAndKeepsTheList() {
        Context context = RuntimeEnvironment.getApplication();
        DealActivity deals = open(DealActivity.class, ActivityUtils.getIntent(4, "/app/page/deals", null, null, context));
        waitForText(deals, "Nova 5 at 13,499 with the bank offer");
        // The tab's list is filled after the text appears, so its lookup is polled rather than
        // done once.
        waitFor("the shown list", () -> shownList(deals.getWindow().getDecorView()) != null);
        RecyclerView list = shownList(deals.getWindow().getDecorView());
        assertEquals(5, list.getAdapter().getItemCount());
        assertEquals(1, requests("GET /deals/list/0"));

        // The list is short, so it cannot be dragged here; the scroll reaches it as the framework
        // delivers it. The next page (from the 10th deal) is empty: the list stays as it is.
        ReflectionHelpers.callInstanceMethod(list, "dispatchOnScrolled",
                ReflectionHelpers.ClassParameter.from(int.class, 0), ReflectionHelpers.ClassParameter.from(int.class, 40));
        // The scroll must bring a second request to the same path, and the looper's clock is
        // advanced while waiting so that delayed work can run.
        waitWhileTimePasses("the next page", () -> requests("GET /deals/list/0") == 2);
        // Half a second of wall-clock time lets the empty reply reach the app before the list is
        // checked, so the asserts below see the list after the reply and not before it.
        long replied = System.currentTimeMillis() + 500;
        waitWhileTimePasses("its reply", () -> System.currentTimeMillis() > replied);
        assertEquals(5, list.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, list.getVisibility());
    }

    /**
     * Counts exact matches of the request line, zero when none match. The list is iterated under
     * its own monitor because the app's background calls may still be adding to it.
     */
    private int requests(String request) {
        int n = 0;
        synchronized (server.requests) {
            for (String r : server.requests) {
                n += r.equals(request) ? 1 : 0;
            }
        }
        return n;
    }

    /** The deals list of the tab on screen. */
    private static RecyclerView shownList(View v) {
        // Matching on id, on being shown and on an adapter of exactly 5 items passes over an
        // off-screen tab page that the pager keeps laid out, and a list not yet filled; the walk
        // is depth first and returns the first match.
        if (v instanceof RecyclerView && v.getId() == R.id.lv_deal_fragment && v.isShown() && ((RecyclerView) v).getAdapter() != null
                && ((RecyclerView) v).getAdapter().getItemCount() == 5) {
            return (RecyclerView) v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                RecyclerView found = shownList(((ViewGroup) v).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void dealShowsAndGrabbingCopiesTheCodeAndOpensTheStore() {
        Context context = RuntimeEnvironment.getApplication();
        DealDetailActivity deal = open(DealDetailActivity.class, ActivityUtils.getIntent(7, "/deal/601", null, null, context));
        waitForText(deal, "NOVA500");
        assertTrue(server.requests.contains("GET /deal/601"));

        TextView grab = deal.findViewById(R.id.footer_deal_btn);
        assertEquals("COPY CODE & GRAB THIS DEAL", grab.getText().toString());
        // One click does both: the code becomes the first item of the primary clip, and a view
        // intent for the product page is started.
        grab.performClick();
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("NOVA500", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        Intent store = started(deal);
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("https://www.shopkart.example/p/101", store.getDataString());
    }

    @Test
    public void aDealThatFailsToLoadShowsTheServerError() {
        Context context = RuntimeEnvironment.getApplication();
        DealDetailActivity deal = open(DealDetailActivity.class, ActivityUtils.getIntent(7, "/deal/999", null, null, context));
        // For deal 999 the screen shows the server_error string and hides the footer bar, so there
        // is no grab button to press.
        TextView error = waitForText(deal, deal.getString(R.string.server_error));
        assertEquals(View.VISIBLE, error.getVisibility());
        assertEquals(View.GONE, deal.findViewById(R.id.footer_deal_bar).getVisibility());
    }
}
