/*
 * Starts SearchActivity with ACTION_SEARCH intents built by search and checks the tabbed results.
 * A query with matches gives one pager page and one action bar tab per category. A query with no
 * match shows the error layout and hides the pager. A new intent sent to the running activity must
 * replace the earlier result, and a tap on a result row is checked through the next started
 * activity.
 */
package home;

import android.app.SearchManager;
import android.content.Intent;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.calberen.R;
import com.calberen.activity.product.ProductDetailActivity;
import com.calberen.activity.search.SearchActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

import harness.StandInTest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * J09: the tabbed search results screen, started by the search intent it declares: one tab per
 * category that has matches.
 */
public class SearchActivityTest extends StandInTest {

    /**
     * Builds the intent the way a system search delivers it: the query goes under
     * SearchManager.QUERY, and the package limits the intent to this app.
     */
    private static Intent search(String query) {
        Intent intent = new Intent(Intent.ACTION_SEARCH);
        intent.setPackage(RuntimeEnvironment.getApplication().getPackageName());
        intent.putExtra(SearchManager.QUERY, query);
        return intent;
    }

    @Test
    public void showsATabPerCategoryAndOpensAProduct() {
        SearchActivity activity = Robolectric.buildActivity(SearchActivity.class, search("orbit")).setup().get();
        ViewPager pager = activity.findViewById(R.id.vp_search);
        // The tabs fill in only after the search list reply, so the wait needs both an adapter and
        // a shown row from the second category.
        waitFor("the tabs", () -> pager.getAdapter() != null && findShownText(pager, "Orbit X2 Lite") != null);
        assertTrue(server.requests.contains("GET /app/search/list/"));
        // This query matches two categories, so there are two pages and two tabs, in the order the
        // action bar shows them.
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals("Mobiles", activity.getSupportActionBar().getTabAt(0).getText().toString());
        assertEquals("Tablets", activity.getSupportActionBar().getTabAt(1).getText().toString());
        assertTrue(shownTexts(pager).containsAll(List.of("Orbit X2", "Orbit X2 Lite")));

        Ui.tap(pager, "Orbit X2 Lite");
        Intent product = shadowOf(activity).getNextStartedActivity();
        assertEquals(ProductDetailActivity.class.getName(), product.getComponent().getClassName());
        assertEquals("/page/product/details/3/105", product.getStringExtra("endPoint"));
    }

    @Test
    public void aNewSearchOnTheOpenScreenSearchesItsQuery() {
        // The first query matches nothing, so the screen reaches its error state before newIntent
        // sends a query that matches two categories. The wait below passes only if the open
        // activity searched the new query.
        ActivityController<SearchActivity> screen = Robolectric.buildActivity(SearchActivity.class, search("zzz")).setup();
        waitFor("the first reply", () -> screen.get().findViewById(R.id.rl_error).getVisibility() == View.VISIBLE);
        screen.newIntent(search("orbit"));
        ViewPager pager = screen.get().findViewById(R.id.vp_search);
        waitFor("the new query's tabs", () -> pager.getAdapter() != null && pager.getAdapter().getCount() == 2);
    }

    @Test
    public void noMatchShowsTheEmptyState() {
        SearchActivity activity = Robolectric.buildActivity(SearchActivity.class, search("zzz")).setup().get();
        waitFor("the reply", () -> activity.findViewById(R.id.rl_error).getVisibility() == View.VISIBLE);
        // With no category to show, the pager stays hidden and only the error layout is visible.
        assertEquals(View.GONE, activity.findViewById(R.id.vp_search).getVisibility());
    }
}
