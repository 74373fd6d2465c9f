/*
 * Drives the home screen's explore tab under Robolectric and checks it against the server's data.
 * openHome builds HomeActivity and returns only once the later sections have rendered. Each test
 * then checks what is shown, which intents taps start, or which requests were recorded in
 * server.requests. The refresh test counts first-call posts before and after calling the refresh
 * listener, so its numbers include the post already made by openHome. The last test builds no
 * activity and only round-trips a feed section through a parcel.
 */
package home;

import android.content.Intent;
import android.view.View;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.calberen.R;
import com.calberen.activity.finder.FinderSubCategoryActivity;
import com.calberen.activity.home.HomeActivity;
import com.calberen.activity.product.ProductDetailActivity;
import com.calberen.response.page.header.FeedHeader;
import com.calberen.response.page.header.item.FeedHeaderItem;
import com.calberen.response.page.header.item.FinderHeaderItem;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

import harness.StandInTest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * J02: the explore tab shows the first call's sections, then the other sections of
 * /app/page/home below them; its items open their screens; a pull refreshes it.
 */
public class ExploreTabTest extends StandInTest {

    /**
     * Returns only after "Quick searches" shows inside the sub-parts container. That title comes
     * from the home page call's sections: the test that removes them never shows it. So every test
     * using this helper starts after both the first call's sections and the later ones are on
     * screen.
     */
    private HomeActivity openHome() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, launchIntent()).setup().get();
        waitFor("the other sections", () -> findShownText(home.findViewById(R.id.home_sub_parts_container), "Quick searches") != null);
        return home;
    }

    @Test
    public void showsSectionsAndOpensItems() {
        HomeActivity home = openHome();
        View page = home.findViewById(R.id.homeScrollView);
        assertTrue(shownTexts(page).containsAll(java.util.List.of("Gadget finder", "Phones and tablets", "Popular mobiles",
                "Nova 5 Pro", "X2", "Upcoming mobiles", "K9", "Phones under 15000", "Orbit", "Latest news and reviews", "Top deals", "Collections")));
        // Two pages in the banner pager and a hidden loader show that the page finished loading
        // rather than stopping at its spinner.
        assertEquals(2, ((androidx.viewpager.widget.ViewPager) page.findViewById(R.id.pager)).getAdapter().getCount());
        assertEquals(View.GONE, home.findViewById(R.id.homepage_loader).getVisibility());
        // The home page request must have been made, so the later sections came from it and not
        // from the first call alone.
        assertTrue(server.requests.contains("GET /app/page/home"));

        // The first banner, "The Nova 5 Pro is here", opens that phone's page.
        ((androidx.viewpager.widget.ViewPager) page.findViewById(R.id.pager)).getChildAt(0).performClick();
        // getNextStartedActivity removes the intent it returns, so each of the three checks below
        // sees only the intent started by its own tap.
        Intent banner = shadowOf(home).getNextStartedActivity();
        assertEquals(ProductDetailActivity.class.getName(), banner.getComponent().getClassName());
        // The banner and the product tile below lead to the same endpoint, so both paths are
        // checked against one value.
        assertEquals("/page/product/details/3/103", banner.getStringExtra("endPoint"));

        Ui.tap(page, "Nova 5 Pro");
        Intent product = shadowOf(home).getNextStartedActivity();
        assertEquals(ProductDetailActivity.class.getName(), product.getComponent().getClassName());
        assertEquals("/page/product/details/3/103", product.getStringExtra("endPoint"));

        Ui.tap(page, "Phones and tablets");
        Intent sub = shadowOf(home).getNextStartedActivity();
        assertEquals(FinderSubCategoryActivity.class.getName(), sub.getComponent().getClassName());
        // The sub-category screen receives the whole finder item as a parcelable extra. Its two
        // sub-categories show that the list survived the trip into the intent.
        FinderHeaderItem item = sub.getParcelableExtra("finderCategoryItem");
        assertEquals(2, item.getSubCategoryList().size());
    }

    @Test
    public void pullToRefreshLoadsAgain() {
        HomeActivity home = openHome();
        SwipeRefreshLayout pull = home.findViewById(R.id.home_pull_refresh_layout);
        // Counts the first-call posts made so far, including the one from opening the screen. The
        // wait below then looks for a count above this one, since the list already holds that
        // string.
        long calls = server.requests.stream().filter("POST /app/firstCall"::equals).count();
        pull.setRefreshing(true);
        // The refresh listener is a private field of SwipeRefreshLayout, so it is read by
        // reflection and called directly. The refreshing flag is set first, as a real pull would
        // set it.
        SwipeRefreshLayout.OnRefreshListener listener = ReflectionHelpers.getField(pull, "mListener");
        listener.onRefresh();
        waitFor("the refresh's first call", () -> server.requests.stream().filter("POST /app/firstCall"::equals).count() > calls);
        // The page counts as refreshed once the spinner has stopped and the later sections are
        // back.
        waitFor("the refreshed page", () -> !pull.isRefreshing()
                && findShownText(home.findViewById(R.id.home_sub_parts_container), "Quick searches") != null);
        // Exactly one "Popular mobiles" title shows that the refreshed sections replaced the old
        // ones instead of being added after them.
        assertEquals(1, shownTexts(home.findViewById(R.id.home_sub_parts_container)).stream().filter("Popular mobiles"::equals).count());
    }

    @Test
    public void emptyOtherSectionsLeaveTheFirstOnes() {
        // With this key removed, the home page call returns no further sections. The activity is
        // therefore built directly, because openHome would wait for a title that never comes.
        server.store().data().remove("homeOtherSections");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, launchIntent()).setup().get();
        waitFor("the other sections call", () -> server.requests.contains("GET /app/page/home"));
        // Waiting for the loader to hide shows that the empty reply was handled while the first
        // call's sections stayed in place.
        waitFor("the loader to go", () -> home.findViewById(R.id.homepage_loader).getVisibility() == View.GONE);
        View page = home.findViewById(R.id.homeScrollView);
        assertTrue(shownTexts(page).contains("Popular mobiles"));
        assertTrue(!shownTexts(page).contains("Quick searches"));
    }

    @Test
    public void aFeedSectionKeepsItsPostsAndButtonThroughAParcel() {
        FeedHeaderItem post = new FeedHeaderItem();
        post.setHeaderItemTitle("First look at the Lumo Nova 5 Pro");
        FeedHeader section = new FeedHeader();
        section.setHeaderItems(new ArrayList<>(List.of(post)));
        section.setShowBottomButton(true);
        section.setCallToActionText("See all posts");
        // The section read back after the parcel round trip must keep the nested post list as well
        // as the button flag and its text.
        FeedHeader back = throughParcel(section);
        assertEquals("First look at the Lumo Nova 5 Pro", back.getHeaderItems().get(0).getHeaderItemTitle());
        assertTrue(back.isShowBottomButton());
        assertEquals("See all posts", back.getCallToActionText());
    }
}
