/*
 * Drives the compare feature through Robolectric: adding phones to the compare list from a product
 * page, the compare bucket in a product page's right drawer, the side-by-side compare page, the
 * product picker and the compare home screen. The static helpers of ProductPageTest open product
 * pages and read texts, while click, waitFor, launchIntent and the recorded server requests come
 * from the base class. The compare store is shared through ServiceLocator, so every test starts
 * from the empty list that the @Before method leaves behind. Robolectric only records the
 * activities a click starts, so each test takes the started intent and builds the next activity
 * from it itself.
 */
package product;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.calberen.R;
import com.calberen.activity.compare.CompareHomeActivity;
import com.calberen.activity.compare.CompareProductActivity;
import com.calberen.activity.home.HomeActivity;
import com.calberen.response.menu.MenuItem;
import com.google.android.material.tabs.TabLayout;
import com.calberen.activity.compare.ProductPickerActivity;
import com.calberen.activity.product.ProductDetailActivity;
import com.calberen.utils.ActivityUtils;
import com.calberen.utils.app.EndPointUtils;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import app.compare.store.CompareProductStore;
import app.compare.store.RecentComparisonStore;
import harness.StandInTest;
import services.ServiceLocator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static product.ProductPageTest.openProduct;
import static product.ProductPageTest.showTab;
import static product.ProductPageTest.texts;

/** Compare: the compare list and its drawer bucket (J29) and the compare page (J32). */
public class CompareTest extends StandInTest {

    /**
     * Clears the shared compare store before every test, so counts and bucket contents from an
     * earlier test cannot leak into the next one.
     */
    @Before
    public void emptyCompareList() {
        CompareProductStore store = ServiceLocator.getInstance().get(CompareProductStore.class);
        // The loop walks an array taken before any removal, so removing entries from the store
        // does not disturb it; each entry's product and category ids identify it to removeProduct.
        for (Object p : store.getAllProducts().toArray()) {
            com.calberen.response.favourites.PriceAlertProduct product = (com.calberen.response.favourites.PriceAlertProduct) p;
            store.removeProduct(product.productId, product.categoryId);
        }
        // Removal takes effect only after a delay (see the note in addPhonesAndSeeTheBucket), so
        // the main looper is advanced 100 ms to let it finish before the test body runs.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
    }

    /**
     * Each call builds a new product activity for the endpoint, switches to its Overview tab and
     * returns that page's add-to-compare button.
     */
    private static Button compareButton(String endPoint) {
        ProductDetailActivity activity = openProduct(endPoint);
        return showTab(activity, "Overview").findViewById(R.id.b_product_overview_add_to_compare);
    }

    @Test
    public void addPhonesAndSeeTheBucket() {
        CompareProductStore store = ServiceLocator.getInstance().get(CompareProductStore.class);
        // Product 101 of category 3, the same ids that the store count and the compare endpoint
        // below use.
        Button add = compareButton("/page/product/details/3/101");
        assertEquals("Add To Compare", add.getText().toString());
        // One tap flips the label to the remove text and shows the added toast.
        click(add);
        assertEquals("Remove From Compare", add.getText().toString());
        assertEquals("Product added to compare.", ShadowToast.getTextOfLatestToast());
        // a second tap takes it out again, a third puts it back
        click(add);
        assertEquals("Product removed from compare", ShadowToast.getTextOfLatestToast());
        // the store lets it go 50 ms later
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
        // With the delayed removal run, category 3 holds no phones.
        assertEquals(0, store.countInCategory(3));
        // Re-adding 101 and adding 104 from a second product page leaves two phones in category 3,
        // because the store outlives each activity.
        click(add);
        click(compareButton("/page/product/details/3/104"));
        assertEquals(2, store.countInCategory(3));

        // the compare drawer of the next screen lists them under Mobiles; "Compare now" opens them
        ProductDetailActivity activity = openProduct("/page/product/details/3/103");
        // The right drawer is an expandable list: group 0 is the category header with its count in
        // brackets, and child 0 of that group is the box naming the phones in the order they were
        // added.
        ExpandableListView bucket = activity.findViewById(R.id.menuRightDrawer);
        View group = bucket.getExpandableListAdapter().getGroupView(0, true, null, bucket);
        assertEquals("(2)", ((TextView) group.findViewById(R.id.tvRightDrawerCount)).getText().toString());
        View box = bucket.getExpandableListAdapter().getChildView(0, 0, true, null, bucket);
        assertEquals("Lumo Nova 5 (6 GB + 128 GB)", ((TextView) box.findViewById(R.id.tv_compare_home_first_phone)).getText().toString());
        assertEquals("Orbit X2", ((TextView) box.findViewById(R.id.tv_compare_home_second_product)).getText().toString());
        // The box's compare button starts the compare page with an endpoint built from the
        // category and the ids in adding order: category 3, pId1=101, pId2=104.
        box.findViewById(R.id.compareButton).performClick();
        Intent compare = shadowOf(activity).getNextStartedActivity();
        assertEquals(CompareProductActivity.class.getName(), compare.getComponent().getClassName());
        assertEquals("/compare/products/3?pId1=101&pId2=104", compare.getStringExtra("endPoint"));
        // the bucket is emptied once the comparison opens
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(700));
        assertEquals(0, store.countInCategory(3));
    }

    @Test
    public void comparePageSideBySide() {
        // Opens the compare page directly for 101 and 104 in category 3; the two nulls leave the
        // further slots empty, so exactly two product names are expected.
        CompareProductActivity compare = openCompare(EndPointUtils.makeCompareEndPoints(101, 104, null, null, 3L));
        // texts walks the overview in layout order, so the list order is the column order.
        assertEquals(List.of("Lumo Nova 5 (6 GB + 128 GB)", "Orbit X2"), texts(compare.findViewById(R.id.ll_compare_overview), R.id.tv_compare_product_name));
        List<String> groups = texts(compare.findViewById(R.id.ll_compare_product_activity_container), R.id.tv_compare_spec_group_title);
        // containsAll lets the page show more groups than these four; on failure the message
        // prints the groups that were found.
        assertTrue(groups.toString(), groups.containsAll(List.of("Display", "Performance", "Camera", "Battery")));
        // the comparison is kept among the recent ones
        RecentComparisonStore recent = ServiceLocator.getInstance().get(RecentComparisonStore.class);
        // Opening the comparison records it in the recent store, and its first item carries the
        // basic details of both phones.
        assertEquals(2, recent.getRecentItems().get(0).getBasicProductDetails().size());

        // add a third phone through the picker's suggestions
        click(compare.findViewById(R.id.compare_add_btn));
        // The add button starts the picker, which is built here from that intent so it runs as it
        // would after the tap.
        Intent pick = shadowOf(compare).getNextStartedActivity();
        ProductPickerActivity picker = Robolectric.buildActivity(ProductPickerActivity.class, pick).setup().get();
        ListView suggestions = picker.findViewById(R.id.lv_pick_location);
        waitFor("the suggestions", () -> suggestions.getAdapter().getCount() > 0);
        // The suggestions come from the category's suggestion request, so category 3 appears in
        // its path.
        assertTrue(server.requests.contains("GET /compare/suggestions/3"));
        // Tapping row 0 returns that phone to the compare page; idling 250 ms covers the page's
        // delayed reload before waiting for the third column, which is appended after the first
        // two.
        shadowOf(suggestions).performItemClick(0);
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(250));
        waitFor("three phones", () -> texts(compare.findViewById(R.id.ll_compare_overview), R.id.tv_compare_product_name).size() == 3);
        assertEquals(List.of("Lumo Nova 5 (6 GB + 128 GB)", "Orbit X2", "Lumo Nova 5 Pro"),
                texts(compare.findViewById(R.id.ll_compare_overview), R.id.tv_compare_product_name));
    }

    @Test
    public void changeAndRemovePhones() {
        // Three ids fill three slots, so the overview starts with one child view per phone.
        CompareProductActivity compare = openCompare(EndPointUtils.makeCompareEndPoints(101, 104, 103, null, 3L));
        LinearLayout overview = compare.findViewById(R.id.ll_compare_overview);
        assertEquals(3, overview.getChildCount());

        // change the third phone for the picker's first suggestion
        click(overview.getChildAt(2).findViewById(R.id.change_product_btn));
        // The change button of the third column opens the picker for that column only; the first
        // two names stay in place while the third changes.
        ProductPickerActivity picker = Robolectric.buildActivity(ProductPickerActivity.class, shadowOf(compare).getNextStartedActivity()).setup().get();
        ListView rows = picker.findViewById(R.id.lv_pick_location);
        waitFor("the suggestions", () -> rows.getAdapter().getCount() > 0);
        shadowOf(rows).performItemClick(0);
        reloaded(compare, List.of("Lumo Nova 5 (6 GB + 128 GB)", "Orbit X2", "Kestrel K7"));

        // remove it again: two phones are compared
        click(overview.getChildAt(2).findViewById(R.id.tv_compare_product_delete));
        reloaded(compare, List.of("Lumo Nova 5 (6 GB + 128 GB)", "Orbit X2"));

        // removing one of two leaves the other in a slot of compare home
        click(overview.getChildAt(0).findViewById(R.id.tv_compare_product_delete));
        // With a single phone left, the compare page starts compare home rather than showing one
        // column.
        Intent intent = shadowOf(compare).getNextStartedActivity();
        assertEquals(CompareHomeActivity.class.getName(), intent.getComponent().getClassName());
        CompareHomeActivity compareHome = Robolectric.buildActivity(CompareHomeActivity.class, intent).setup().get();
        ViewPager pager = compareHome.findViewById(R.id.list_page);
        // The category tabs arrive asynchronously; two must exist before the first page can be
        // read.
        waitFor("the category tabs", () -> pager.getAdapter() != null && pager.getAdapter().getCount() == 2);
        View page = ((Fragment) pager.getAdapter().instantiateItem(pager, 0)).getView();
        // The phone that was not removed, 104, lands in the first slot of the first category page.
        assertEquals("Orbit X2", ((TextView) page.findViewById(R.id.tv_compare_home_first_phone)).getText().toString());
    }

    /**
     * Idles past the page's delayed reload, then waits until the overview names equal the expected
     * list exactly, order included.
     */
    private static void reloaded(CompareProductActivity compare, List<String> names) {
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(250));
        waitFor("the comparison of " + names, () -> texts(compare.findViewById(R.id.ll_compare_overview), R.id.tv_compare_product_name).equals(names));
    }

    /**
     * Builds the compare activity from a type 20 intent made by ActivityUtils for the given
     * endpoint and returns once at least one product name is shown; used by the tests here and
     * callable from others in the package.
     */
    static CompareProductActivity openCompare(String endPoint) {
        Intent intent = ActivityUtils.getIntent(20, endPoint, null, null, RuntimeEnvironment.getApplication());
        CompareProductActivity compare = Robolectric.buildActivity(CompareProductActivity.class, intent).setup().get();
        // the page is requested 200 ms after the screen starts
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(250));
        waitFor("the comparison", () -> !texts(compare.findViewById(R.id.ll_compare_overview), R.id.tv_compare_product_name).isEmpty());
        return compare;
    }

    @Test
    public void compareHomePickTwoAndCompare() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, launchIntent()).setup().get();
        // The left drawer menu is read only after the home tabs have appeared.
        waitFor("the home tabs", () -> ((TabLayout) home.findViewById(R.id.home_tabs)).getTabCount() > 0);
        ExpandableListView list = home.findViewById(R.id.menuLeftDrawer);
        ExpandableListAdapter menu = list.getExpandableListAdapter();
        // Every group carrying the compare label is clicked through its row view; with no such
        // group nothing is started, the intent below is null and the test fails there.
        for (int i = 0; i < menu.getGroupCount(); i++) {
            if ("Compare phones".equals(((MenuItem) menu.getGroup(i)).getLabel())) {
                menu.getGroupView(i, false, null, list).findViewById(R.id.llDrawerItem).performClick();
            }
        }
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(CompareHomeActivity.class.getName(), intent.getComponent().getClassName());
        CompareHomeActivity compareHome = Robolectric.buildActivity(CompareHomeActivity.class, intent).setup().get();
        TabLayout tabs = compareHome.findViewById(R.id.sliding_tabs);
        // Two category tabs are expected, with Mobiles first.
        waitFor("the category tabs", () -> tabs.getTabCount() == 2);
        assertEquals("Mobiles", String.valueOf(tabs.getTabAt(0).getText()));
        ViewPager pager = compareHome.findViewById(R.id.list_page);
        // The first category's page fragment is taken from the pager's adapter so its views can be
        // read.
        View page = ((Fragment) pager.getAdapter().instantiateItem(pager, 0)).getView();
        // the most viewed comparisons of the category
        waitFor("the popular comparisons", () -> ((LinearLayout) page.findViewById(R.id.layoutPopularComparison)).getChildCount() > 0);
        View first = page.findViewById(R.id.layoutPopularComparison);
        // Only the first two first-phone names of the popular list are checked, so more entries
        // may follow them.
        assertEquals(List.of("Lumo Nova 5 (6 GB + 128 GB)", "Lumo Nova 5 Pro"), texts(first, R.id.tv_compare_home_first_phone).subList(0, 2));

        // slot 1 from the suggestions, slot 2 by typing a name
        pickInto(compareHome, page.findViewById(R.id.tv_compare_home_first_phone), null, 0);
        assertEquals("Orbit X2", ((TextView) page.findViewById(R.id.tv_compare_home_first_phone)).getText().toString());
        // Typing "pro" turns the picker to search results, whose first row is phone 103.
        pickInto(compareHome, page.findViewById(R.id.tv_compare_home_second_product), "pro", 0);
        assertEquals("Lumo Nova 5 Pro", ((TextView) page.findViewById(R.id.tv_compare_home_second_product)).getText().toString());

        // The endpoint lists the slots in order: the first slot's 104 as pId1 and the second
        // slot's 103 as pId2, both under category 3.
        page.findViewById(R.id.compareButton).performClick();
        Intent compare = shadowOf(compareHome).getNextStartedActivity();
        assertEquals(CompareProductActivity.class.getName(), compare.getComponent().getClassName());
        assertEquals("/compare/products/3?pId1=104&pId2=103", compare.getStringExtra("endPoint"));
    }

    /** Taps a compare slot, then picks the row of the picker (after typing the query, if any). */
    private void pickInto(CompareHomeActivity compareHome, View slot, String query, int row) {
        click(slot);
        Intent pick = shadowOf(compareHome).getNextStartedActivity();
        // A slot tap must start the picker; it is then built from that intent.
        assertEquals(ProductPickerActivity.class.getName(), pick.getComponent().getClassName());
        ProductPickerActivity picker = Robolectric.buildActivity(ProductPickerActivity.class, pick).setup().get();
        ListView rows = picker.findViewById(R.id.lv_pick_location);
        waitFor("the suggestions", () -> rows.getAdapter().getCount() > 0);
        if (query != null) {
            ((TextView) picker.getSupportActionBar().getCustomView().findViewById(R.id.auto_complete_tv)).setText(query);
            // Search results count as shown once the suggestions title is hidden and the list has
            // rows again; the search request must have gone out by then.
            waitFor("the search results", () -> picker.findViewById(R.id.product_suggestions_title_text).getVisibility() != View.VISIBLE
                    && rows.getAdapter().getCount() > 0);
            assertTrue(server.requests.contains("GET /app/search"));
        }
        shadowOf(rows).performItemClick(row);
        // A picked row finishes the picker, and idling runs the queued main-looper work before the
        // caller reads the slot's text.
        assertTrue(picker.isFinishing());
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }
}
