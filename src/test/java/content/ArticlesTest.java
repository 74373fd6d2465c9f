/*
 * Tests the news and reviews screens: the landing page, the tabbed article lists, and an article
 * with the articles that follow it. Each test opens a screen from an intent through the
 * ContentScreens helpers. It waits for known texts from the test server's data, then checks the
 * intents the screen starts and the requests the server logged. Paging and scroll loading are
 * driven by scrolling the list, or by calling the scroll view's onScrollChanged directly, and then
 * advancing time until the expected item count is reached.
 */
package content;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.calberen.R;
import com.calberen.activity.content.ContentActivity;
import com.calberen.activity.content.ContentDetailActivityNew;
import com.calberen.activity.content.ContentLandingActivity;
import com.calberen.activity.home.HomeActivity;
import com.calberen.ui.ObservableScrollView;
import com.calberen.utils.ActivityUtils;
import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * J26-J28: the news and reviews landing, the article lists by tab, an article and the ones after it.
 */
public class ArticlesTest extends ContentScreens {

    @Test
    public void landingShowsTheNewestArticlesOfEachCategory() {
        HomeActivity home = startHome();
        // openMenu returns the intent the drawer item started, and open() refuses it unless it
        // names ContentLandingActivity.
        ContentLandingActivity landing = open(ContentLandingActivity.class, openMenu(home, "News and reviews"));
        waitForText(landing, "Latest news");
        assertTrue(server.requests.contains("GET /app/page/content/landing"));
        List<String> shown = shownTexts(landing.getWindow().getDecorView());
        assertTrue(shown.containsAll(List.of("Latest news", "Orbit cuts the price of the X2 Lite",
                "Latest reviews", "Nova 5 review: the long-lasting all-rounder", "Latest how to")));
    }

    @Test
    public void viewAllOpensTheSectionsTabAndAnArticleOpensFromTheList() {
        HomeActivity home = startHome();
        ContentLandingActivity landing = open(ContentLandingActivity.class, openMenu(home, "News and reviews"));
        waitForText(landing, "Latest reviews");
        // findTexts returns matches in layout order. The reviews section comes second, so its
        // "View all" is index 1, and the next line confirms it by the "Reviews" tab parameter.
        tap(findTexts(landing.getWindow().getDecorView(), "View all").get(1));
        Intent next = started(landing);
        assertEquals("Reviews", next.getStringExtra("tabParam"));

        ContentActivity tabs = open(ContentActivity.class, next);
        waitForText(tabs, "X2 review: fast and balanced");
        ViewPager pager = tabs.findViewById(R.id.vp_news);
        // The list screen has three tabs, and the one named by tabParam must be selected in both
        // the pager and the tab strip.
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals("Reviews", pager.getAdapter().getPageTitle(pager.getCurrentItem()));
        TabLayout strip = tabs.findViewById(R.id.sliding_tabs);
        assertEquals("Reviews", strip.getTabAt(strip.getSelectedTabPosition()).getText().toString());

        tap(waitForText(tabs, "X2 review: fast and balanced"));
        next = started(tabs);
        assertEquals("/post/305", next.getStringExtra("endPoint"));
        // The tapped article's intent carries "12" as its tabParam, while the news tab's posts are
        // requested with category 11.
        assertEquals("12", next.getStringExtra("tabParam"));
    }

    @Test
    public void theTabsPostsComePageByPageAndTheEndDropsTheLoadingRow() {
        // Eight older posts give the tab eleven: a page of ten, then one.
        for (int i = 1; i <= 8; i++) {
            // Adds eight posts to category 11 in the server's data before any screen asks for it.
            server.store().data().withArray("articles").addObject().put("postId", 320 + i).put("categoryId", 11)
                    .put("title", "Older news " + i).put("date", "2024-01-0" + i);
        }
        Intent intent = ActivityUtils.getIntent(5, "/app/page/content/blog", "News", null, RuntimeEnvironment.getApplication());
        ContentActivity tabs = open(ContentActivity.class, intent);
        TextView first = waitForText(tabs, "Orbit cuts the price of the X2 Lite");
        View v = first;
        // Climbs from the first title's text view through its parents to the RecyclerView that
        // holds the posts.
        while (v.getId() != R.id.lv_post_list) {
            v = (View) v.getParent();
        }
        RecyclerView posts = (RecyclerView) v;
        // Eleven items here are the first page of ten posts plus the loading row at the end.
        assertEquals(11, posts.getAdapter().getItemCount());

        // Scrolled to the end, the list asks for the second page, which brings the eleventh
        // post; the third is empty: the eleven posts stay, the loading row goes.
        posts.scrollBy(0, 10000);
        // After the second page the list holds twelve items: eleven posts plus the loading row.
        waitWhileTimePasses("the second page", () -> posts.getAdapter().getItemCount() == 12);
        posts.scrollBy(0, 10000);
        // The empty third page removes the loading row, which leaves eleven.
        waitWhileTimePasses("the end of the posts", () -> posts.getAdapter().getItemCount() == 11);
        // Three requests to the same path, one per page: ten posts, then one, then none.
        assertEquals(3, server.requests.stream().filter("GET /content/posts/11"::equals).count());
    }

    @Test
    public void aTabWithoutPostsSaysSo() {
        // A category the server has no posts for yet.
        server.store().data().withArray("contentCategories").addObject().put("categoryId", 14).put("name", "Opinion").put("news", 0);
        Intent intent = ActivityUtils.getIntent(5, "/app/page/content/blog", "Opinion", null, RuntimeEnvironment.getApplication());
        ContentActivity tabs = open(ContentActivity.class, intent);
        waitForText(tabs, "Sorry No Post Found");
        assertTrue(server.requests.contains("GET /content/posts/14"));
    }

    @Test
    public void articleShowsThenTheNextOfItsCategoryOnScroll() {
        // Opens post 303 of category 11 directly by its endpoint.
        Intent intent = ActivityUtils.getIntent(8, "/post/303", "11", null, "1", RuntimeEnvironment.getApplication());
        ContentDetailActivityNew article = open(ContentDetailActivityNew.class, intent);
        waitForText(article, "Orbit cuts the price of the X2 Lite");
        assertTrue(shownTexts(article.getWindow().getDecorView()).containsAll(List.of("Now 11,999 at every store", "Anita Rao", "15 Apr 2024")));

        tap(article.findViewById(R.id.share_btn));
        Intent share = started(article);
        // The share intent may arrive wrapped in a chooser. If it does, the SEND intent inside it
        // is the one checked.
        if (Intent.ACTION_CHOOSER.equals(share.getAction())) {
            share = share.getParcelableExtra(Intent.EXTRA_INTENT);
        }
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getCharSequenceExtra(Intent.EXTRA_TEXT).toString().contains("https://www.calberen.example/post/303"));

        ObservableScrollView scroll = article.findViewById(R.id.sv_compare_home);
        // Each scroll asks for the post before the one shown last: 303 leads to the next-content
        // request for 303, and then that post leads to the one after it.
        userScrolls(scroll);
        waitForText(article, "Kestrel K9 expected next month");
        assertTrue(server.requests.contains("GET /post/next/content/303"));
        userScrolls(scroll);
        waitForText(article, "Lumo Nova 5 Pro launches with a 108 MP camera");
        // 301 is the category's oldest post: after it the server has none, and nothing is added.
        userScrolls(scroll);
        waitWhileTimePasses("the request after the last post", () -> server.requests.contains("GET /post/next/content/301"));
        // The progress bar going away marks the reply to the last request as handled, so the child
        // count after it is final.
        waitWhileTimePasses("the reply", () -> article.findViewById(R.id.loadProgressBar).getVisibility() == View.GONE);
        // Only the two loaded posts are in reviewItems; the empty reply added nothing.
        assertEquals(2, ((ViewGroup) article.findViewById(R.id.reviewItems)).getChildCount());
    }

    /**
     * The web view lays out no page here, so the article cannot be dragged; the scroll the user
     * makes reaches the view as the framework delivers it.
     */
    private static void userScrolls(ObservableScrollView scroll) {
        // The screen takes the next scroll half a second after a post is shown.
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);
        // onScrollChanged is protected, so it is called by reflection, with the vertical position
        // going from 0 to 400 and the horizontal position staying at 0.
        ReflectionHelpers.callInstanceMethod(scroll, "onScrollChanged",
                ReflectionHelpers.ClassParameter.from(int.class, 0), ReflectionHelpers.ClassParameter.from(int.class, 400),
                ReflectionHelpers.ClassParameter.from(int.class, 0), ReflectionHelpers.ClassParameter.from(int.class, 0));
    }
}
