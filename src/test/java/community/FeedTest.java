/*
 * Drives the home screen's feed tab under Robolectric against the test server inherited from
 * CommunityTest, and every test starts from feedTab, which selects the second home tab and waits
 * for the list to fill. The tests check the listing order and its re-sort through the header's
 * sort dialog, paging until the app reports there are no more posts, and impression counting read
 * back from the server's stored view counts. They also check the share intent and which detail
 * screen, with which endPoint, each kind of card starts. views() reads the server's data under the
 * store's lock, the same lock the other tests use for every read of that data.
 */
package community;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calberen.R;
import com.calberen.activity.content.ContentDetailActivityNew;
import com.calberen.activity.deal.DealDetailActivity;
import com.calberen.activity.feeds.FeedDetailActivity;
import com.calberen.activity.home.HomeActivity;
import com.calberen.activity.product.ProductDetailActivity;
import com.calberen.response.page.header.item.FeedHeaderItem;
import com.calberen.utils.app.AppUtils;
import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * J15 (and the product part of J2): the feed tab of the home screen, its sort order, paging,
 * impressions and sharing, and the cards that open a product or an article.
 */
public class FeedTest extends CommunityTest {

    /**
     * The eight titles in the default "Top" order; the nine rows requested below are these eight
     * feeds plus row 0, which holds the sort header.
     */
    static final List<String> TOP = Arrays.asList("First look at the Lumo Nova 5 Pro", "Three tips for a longer battery life",
            "Flash sale on Friday", "How to pick a phone under 15,000", "Price drop", "Deal of the day",
            "Which screen size do you prefer?", "Launching soon");

    /** The views of all feeds in the shipped data. */
    static final int VIEWS = 900 + 700 + 400 + 300 + 200 + 800 + 500 + 650;

    /**
     * Adds up the "views" field of every feed in the server's data, holding the store's lock so
     * the read does not interleave with the server's writes. With the shipped data the sum is 4450
     * before any impressions; a feed without the field adds 0, because path().asInt() returns 0
     * for a missing node.
     */
    int views() {
        int sum = 0;
        synchronized (server.store()) {
            for (com.fasterxml.jackson.databind.JsonNode f : server.store().data().path("feeds")) {
                sum += f.path("views").asInt();
            }
        }
        return sum;
    }

    /**
     * Returns null until the feed tab's layout is in place, which is why feedTab tests for null
     * before it reads the adapter.
     */
    static RecyclerView feedList(HomeActivity home) {
        return home.findViewById(R.id.rv_feed);
    }

    /** The home screen with its feed tab selected and listed. */
    HomeActivity feedTab() {
        HomeActivity home = home();
        ((TabLayout) home.findViewById(R.id.home_tabs)).getTabAt(1).select();
        // Requires more than one item because the header row counts as an item, so at least one
        // feed must also be listed.
        waitFor("the feeds", () -> feedList(home) != null && feedList(home).getAdapter() != null
                && feedList(home).getAdapter().getItemCount() > 1);
        return home;
    }

    @Test
    public void theFeedTabListsTheFeedsInTheChosenOrderAndCountsViews() {
        HomeActivity home = feedTab();
        // The request log records each call as method, host alias and path, so this shows the list
        // was fetched from the community server.
        assertTrue(server.requests.contains("GET community:/app/feeds/"));
        RecyclerView list = rows(feedList(home), 9);
        assertEquals(TOP, texts(list, R.id.tv_feed_home_title));
        // the explore tab's feed slider counted its three feeds as seen at the start; back on the
        // screen with the feed tab selected, the posts shown count as seen
        waitFor("the slider's impressions", () -> views() >= VIEWS + 3);
        // Takes a snapshot and then compares against it rather than a fixed total, because how
        // many posts count as seen after pause and resume depends on how many fit on the screen.
        int seen = views();
        homeController.pause().resume();
        waitFor("the impressions", () -> server.requests.contains("POST community:/feed/saveImpressions/"));
        waitFor("the views counted", () -> views() > seen);

        TextView change = row(list, 0).findViewById(R.id.tv_feed_header_change);
        assertEquals("Top", ((TextView) row(list, 0).findViewById(R.id.tv_feed_header_sortBy)).getText().toString());
        click(change);
        // Picks the second choice in the sort dialog; the expected order below shows it to be
        // newest first.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        // Looks the list and its rows up again on every poll, since the re-sort may rebind them;
        // it waits only on the first title, then compares the whole list.
        waitFor("the latest first", () -> feedList(home).getAdapter() != null
                && "Price drop".equals(texts(rows(feedList(home), 9), R.id.tv_feed_home_title).get(0)));
        assertEquals(Arrays.asList("Price drop", "Flash sale on Friday", "First look at the Lumo Nova 5 Pro",
                "Which screen size do you prefer?", "How to pick a phone under 15,000", "Three tips for a longer battery life",
                "Deal of the day", "Launching soon"), texts(rows(feedList(home), 9), R.id.tv_feed_home_title));
    }

    @Test
    public void scrollingToTheEndAsksForMoreAndSaysWhenThereIsNone() {
        HomeActivity home = feedTab();
        RecyclerView list = rows(feedList(home), 9);
        // Twenty scrolls of 400 px, 8000 px in all, go well past the end of the nine rows; the
        // always-true waitFor lets queued main-thread work run between scrolls so the load-more
        // check can fire.
        for (int i = 0; i < 20; i++) {
            list.scrollBy(0, 400);
            waitFor("the scroll", () -> true);
        }
        // The toast appears when a further page comes back with no posts.
        waitFor("the next page", () -> "No More Posts".equals(ShadowToast.getTextOfLatestToast()));
        // At least two fetches of the feed list: the first page and at least one request for more.
        assertTrue(server.requests.stream().filter(r -> r.equals("GET community:/app/feeds/")).count() >= 2);
    }

    @Test
    public void aPostIsSharedWithItsLink() {
        HomeActivity home = feedTab();
        RecyclerView list = rows(feedList(home), 9);
        click(rowWith(list, R.id.tv_feed_home_title, "First look at the Lumo Nova 5 Pro").findViewById(R.id.share_container));
        Intent shared = shadowOf(home).getNextStartedActivity();
        // A share may be wrapped in a chooser whose EXTRA_INTENT holds the real ACTION_SEND
        // intent; this line unwraps it when present and otherwise uses the intent itself.
        Intent send = shared.hasExtra(Intent.EXTRA_INTENT) ? shared.getParcelableExtra(Intent.EXTRA_INTENT) : shared;
        assertEquals(Intent.ACTION_SEND, send.getAction());
        // Searches the string form of all the extras, so the check does not depend on which extra
        // key carries the link.
        assertTrue(send.getExtras().toString().contains("https://www.phonehub.example/feed/1"));
    }

    @Test
    public void anArticleCardOpensTheArticle() {
        HomeActivity home = feedTab();
        RecyclerView list = rows(feedList(home), 9);
        View card = rowWith(list, R.id.tv_feed_home_title, "How to pick a phone under 15,000");
        // The card's container opens the article screen; the endPoint checked next carries the
        // post's path.
        click(card.findViewById(R.id.ll_feed_container));
        Intent article = shadowOf(home).getNextStartedActivity();
        assertEquals(ContentDetailActivityNew.class.getName(), article.getComponent().getClassName());
        assertEquals("/post/307", article.getStringExtra("endPoint"));
    }

    @Test
    public void aDealCardOpensTheDeal() {
        HomeActivity home = feedTab();
        RecyclerView list = rows(feedList(home), 9);
        View card = rowWith(list, R.id.tv_feed_home_title, "Deal of the day");
        // A deal card shows the dealt product's name in tv_feed_deal, and its view-all button, not
        // the card, opens the deal.
        assertEquals("Orbit X2", ((TextView) card.findViewById(R.id.tv_feed_deal)).getText().toString());
        click(card.findViewById(R.id.view_all_btn));
        Intent deal = shadowOf(home).getNextStartedActivity();
        assertEquals(DealDetailActivity.class.getName(), deal.getComponent().getClassName());
        assertEquals("/deal/602", deal.getStringExtra("endPoint"));
    }

    @Test
    public void aVideoPostShowsItsThumbnailAndItsCardOpensThePost() {
        HomeActivity home = feedTab();
        // Builds a VIDEO item by hand and renders it through AppUtils.renderFeedByHolder into a
        // holder of view type 0 created from the list's adapter, so no listed feed needs to be a
        // video.
        FeedHeaderItem video = new FeedHeaderItem();
        video.setTitle("Nova 5 Pro camera test");
        video.setFeedId(9);
        video.setMediaType("VIDEO");
        video.setVideoThumb("/img/feed/nova5pro-front.png");
        video.setEndPoint("/feed/9");
        RecyclerView.ViewHolder holder = feedList(home).getAdapter().onCreateViewHolder(feedList(home), 0);
        AppUtils.renderFeedByHolder(home, holder, video, 0, null);
        View thumb = holder.itemView.findViewById(R.id.imageView1);
        assertEquals(View.VISIBLE, thumb.getVisibility());
        // The clickable media container is two levels above the thumbnail image.
        click((View) thumb.getParent().getParent()); // the post's media container
        Intent post = shadowOf(home).getNextStartedActivity();
        assertEquals(FeedDetailActivity.class.getName(), post.getComponent().getClassName());
        assertEquals("/feed/9", post.getStringExtra("endPoint"));
    }

    @Test
    public void aPriceDropCardOpensTheProductWithItsQuestions() {
        HomeActivity home = feedTab();
        RecyclerView list = rows(feedList(home), 9);
        View card = rowWith(list, R.id.tv_feed_home_title, "Price drop");
        assertEquals("Lumo Nova 5 Pro", ((TextView) card.findViewById(R.id.tv_feed_deal)).getText().toString());
        click(card.findViewById(R.id.view_all_btn));
        // next(home) takes the product screen that the button started, already created.
        ProductDetailActivity product = next(home);
        assertEquals("/page/product/details/3/103", product.getIntent().getStringExtra("endPoint"));
        TabLayout tabs = product.findViewById(R.id.sliding_tabs);
        // Ends the opening transition first; the wait that follows then depends only on the
        // product tabs being added.
        endEnterTransition(product);
        waitFor("the product tabs", () -> tabs.getTabCount() > 1);
        // -1 marks that no tab has been found yet; the loop keeps the last tab titled "Q&A", and
        // the assertion also requires that this is not the first tab.
        int qna = -1;
        for (int i = 0; i < tabs.getTabCount(); i++) {
            if ("Q&A".equals(String.valueOf(tabs.getTabAt(i).getText()))) {
                qna = i;
            }
        }
        assertTrue("a Q&A tab", qna > 0);
        tabs.getTabAt(qna).select();
        // The questions are requested by tag 101, an id that differs from the product path's
        // 3/103.
        waitFor("the product's questions", () -> server.requests.contains("GET community:/app/tag/questions/101"));
        waitFor("the questions listed", () -> {
            RecyclerView q = product.findViewById(R.id.qna_results_rv);
            return q != null && q.getAdapter() != null && q.getAdapter().getItemCount() > 2;
        });
        RecyclerView questions = rows(product.findViewById(R.id.qna_results_rv), 3);
        List<String> shown = texts(questions, R.id.question_text);
        // containsAll checks that both seeded questions are listed, whatever their order and
        // whatever other questions appear.
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList("Does the Nova 5 Pro support fast wireless charging?",
                "How many years of updates does the Nova 5 Pro get?")));
    }
}
