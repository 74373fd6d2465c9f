/*
 * Reaches the top product lists as a user does, from the home screen's left drawer menu, and
 * checks their tabs, rows, the explore-more page list and the error shown for an unknown list.
 * openTopList walks from home to the top list activity; shownList and shownNames then read the
 * selected tab's fragment and its product data, so the assertions do not depend on which rows are
 * laid out. Each activity started by a click is built from its recorded intent, and the recorded
 * server requests show which lists were fetched.
 */
package product;

import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.calberen.R;
import com.calberen.activity.home.HomeActivity;
import com.calberen.activity.product.ProductDetailActivity;
import com.calberen.activity.product.list.PageListActivity;
import com.calberen.activity.product.list.TopProductListActivity;
import com.calberen.fragment.product.list.TopProductListFragment;
import com.calberen.response.page.detail.comp.OverviewSpecProductDetail;
import com.calberen.response.menu.MenuItem;
import com.calberen.utils.ActivityUtils;
import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import harness.StandInTest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static product.ProductPageTest.texts;

/** Top-product lists (J27), opened from the drawer menu, and their "explore more" page list (J28). */
public class ProductListsTest extends StandInTest {

    /**
     * Opens home, waits for its tabs, opens the left drawer and clicks the group labelled for the
     * top phones; the last matching group wins, and with none the index stays -1 and getGroupView
     * is asked for group -1. The top list activity is then built from the started intent and
     * returned once its tabs exist.
     */
    static TopProductListActivity openTopList() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, launchIntent()).setup().get();
        waitFor("the home tabs", () -> ((TabLayout) home.findViewById(R.id.home_tabs)).getTabCount() > 0);
        ((DrawerLayout) home.findViewById(R.id.menuDrawer)).openDrawer(Gravity.LEFT);
        ExpandableListView list = home.findViewById(R.id.menuLeftDrawer);
        ExpandableListAdapter menu = list.getExpandableListAdapter();
        int group = -1;
        for (int i = 0; i < menu.getGroupCount(); i++) {
            if ("Top 10 phones".equals(((MenuItem) menu.getGroup(i)).getLabel())) {
                group = i;
            }
        }
        menu.getGroupView(group, false, null, list).findViewById(R.id.llDrawerItem).performClick();
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(TopProductListActivity.class.getName(), intent.getComponent().getClassName());
        TopProductListActivity top = Robolectric.buildActivity(TopProductListActivity.class, intent).setup().get();
        waitFor("the list tabs", () -> ((TabLayout) top.findViewById(R.id.sliding_tabs)).getTabCount() > 0);
        return top;
    }

    /** The list fragment of the tab now selected. */
    static TopProductListFragment shownList(TopProductListActivity top) {
        ViewPager pager = top.findViewById(R.id.list_page);
        // instantiateItem at the current position hands back the fragment of the selected tab.
        return (TopProductListFragment) pager.getAdapter().instantiateItem(pager, pager.getCurrentItem());
    }

    /** The product names in the list of the tab now selected (its adapter's rows). */
    static List<String> shownNames(TopProductListActivity top) {
        List<String> names = new ArrayList<>();
        // Reads the fragment's productDetails list instead of views, so every product counts even
        // when its row is not laid out.
        for (OverviewSpecProductDetail p : shownList(top).productDetails) {
            names.add(p.getNameToDisplay());
        }
        return names;
    }

    @Test
    public void topListTabsAndOpenAProduct() {
        TopProductListActivity top = openTopList();
        TabLayout tabs = top.findViewById(R.id.sliding_tabs);
        // Four list tabs, with Top 10 first.
        assertEquals(4, tabs.getTabCount());
        assertEquals("Top 10", String.valueOf(tabs.getTabAt(0).getText()));
        // The Top 10 tab holds seven products.
        waitFor("the top 10", () -> shownNames(top).size() == 7);
        // by spec score, highest first
        assertEquals(List.of("Lumo Nova 5 Pro", "Kestrel K9", "Orbit X2", "Lumo Nova 5 (8 GB + 256 GB)",
                "Lumo Nova 5 (6 GB + 128 GB)", "Orbit X2 Lite", "Kestrel K7"), shownNames(top));
        // The list page comes from /page/list/3 and the first tab's products from
        // /product/list/31.
        assertTrue(server.requests.contains("GET /page/list/3"));
        assertTrue(server.requests.contains("GET /product/list/31"));

        // the first row opens its product page (row 0 is the list's title)
        RecyclerView rows = shownList(top).getView().findViewById(R.id.lv_top_mobile_list_fragment);
        // Child 1 is the first product, 103, the highest scored.
        rows.getChildAt(1).performClick();
        Intent product = shadowOf(top).getNextStartedActivity();
        assertEquals(ProductDetailActivity.class.getName(), product.getComponent().getClassName());
        assertEquals("/page/product/details/3/103", product.getStringExtra("endPoint"));

        tabs.getTabAt(2).select();
        // Tab 2 holds only the two products under 15,000.
        waitFor("the under 15,000 tab", () -> shownNames(top).equals(List.of("Lumo Nova 5 (6 GB + 128 GB)", "Orbit X2 Lite")));
    }

    @Test
    public void exploreMoreOpensAnotherList() {
        TopProductListActivity top = openTopList();
        ((TabLayout) top.findViewById(R.id.sliding_tabs)).getTabAt(1).select();
        // Tab 1 also holds seven products; its explore-more bar sits in that fragment's view.
        waitFor("the popular tab", () -> shownNames(top).size() == 7);
        View explore = shownList(top).getView().findViewById(R.id.btn_explore_more_bar);
        click(explore);
        Intent intent = shadowOf(top).getNextStartedActivity();
        assertEquals(PageListActivity.class.getName(), intent.getComponent().getClassName());

        PageListActivity lists = Robolectric.buildActivity(PageListActivity.class, intent).setup().get();
        ListView items = lists.findViewById(R.id.lv_page_list_fragment);
        // The explore page shows five other lists, fetched from /page/list/explore/32; the adapter
        // may still be null at first.
        waitFor("the other lists", () -> items.getAdapter() != null && items.getAdapter().getCount() == 5);
        assertTrue(server.requests.contains("GET /page/list/explore/32"));
        // Row 4, the last, opens another top list with endpoint /page/list/5 and tab parameter 52.
        shadowOf(items).performItemClick(4);
        Intent next = shadowOf(lists).getNextStartedActivity();
        assertEquals(TopProductListActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("/page/list/5", next.getStringExtra("endPoint"));
        assertEquals("52", next.getStringExtra("tabParam"));
    }

    @Test
    public void unknownListShowsTheServerError() {
        // List 9 is unknown to the server, so the type 6 intent opens a top list that shows the
        // server error.
        Intent intent = ActivityUtils.getIntent(6, "/page/list/9", null, null, RuntimeEnvironment.getApplication());
        TopProductListActivity top = Robolectric.buildActivity(TopProductListActivity.class, intent).setup().get();
        // The error view is looked up on each check because it may not exist until the error is
        // shown.
        waitFor("the error", () -> top.findViewById(R.id.error_message) != null
                && top.findViewById(R.id.error_message).getVisibility() == View.VISIBLE);
        assertEquals(top.getString(R.string.server_error), ((TextView) top.findViewById(R.id.error_message)).getText().toString());
        // A failed list builds no tabs.
        assertEquals(0, ((TabLayout) top.findViewById(R.id.sliding_tabs)).getTabCount());
    }
}
