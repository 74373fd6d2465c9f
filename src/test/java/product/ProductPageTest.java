/*
 * Exercises the product page and its price screens, opened from the type 3 intent the app builds
 * for a product endpoint. The static helpers here are shared with the gallery, list and compare
 * tests: openProduct builds the page and waits for its tabs, showTab selects a tab by title and
 * returns its fragment's view, and texts and collectById gather views by id depth first, so their
 * order follows the layout. The tests then read tabs, prices, offers, sorting, colours, variants,
 * spec scores, competitors and Q&A, and check the requests recorded by the server.
 */
package product;

import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.calberen.R;
import com.calberen.activity.product.DrawerProductDetailActivity;
import com.calberen.activity.product.ProductDetailActivity;
import com.calberen.activity.product.ProductVariantPricesActivity;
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

/**
 * The product page (J17) and its prices (J18, J19), opened as the app opens a product: type 3
 * with the product's endPoint.
 */
public class ProductPageTest extends StandInTest {

    /** Opens the product page and waits for its tabs. */
    static ProductDetailActivity openProduct(String endPoint) {
        Intent intent = ActivityUtils.getIntent(3, endPoint, null, null, RuntimeEnvironment.getApplication());
        ProductDetailActivity activity = Robolectric.buildActivity(ProductDetailActivity.class, intent).setup().get();
        // The wait needs a second tab, so callers always get a page whose tab list is built;
        // tabTitles and showTab rely on that.
        waitFor("the product page", () -> tabs(activity).getTabCount() > 1);
        return activity;
    }

    static TabLayout tabs(ProductDetailActivity activity) {
        return activity.findViewById(R.id.sliding_tabs);
    }

    static List<String> tabTitles(ProductDetailActivity activity) {
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < tabs(activity).getTabCount(); i++) {
            // String.valueOf turns a tab without text into the string "null" instead of throwing.
            titles.add(String.valueOf(tabs(activity).getTabAt(i).getText()));
        }
        return titles;
    }

    /** Selects the named tab as a tap on it does and returns the page's view once it is shown. */
    static View showTab(ProductDetailActivity activity, String name) {
        // A title not among the tabs gives -1, getTabAt returns null and select throws, so callers
        // must name a tab that exists.
        int position = tabTitles(activity).indexOf(name);
        tabs(activity).getTabAt(position).select();
        ViewPager pager = activity.findViewById(R.id.productDetailPager);
        // The pager must reach the tab before its fragment is taken, so the returned view is the
        // page being shown.
        waitFor("the " + name + " tab", () -> pager.getCurrentItem() == position);
        return ((Fragment) pager.getAdapter().instantiateItem(pager, position)).getView();
    }

    /**
     * Returns the texts of all TextViews with this id under root, root included, in depth-first
     * order; an empty list when none match.
     */
    static List<String> texts(View root, int id) {
        List<String> out = new ArrayList<>();
        collect(root, id, out);
        return out;
    }

    private static void collect(View v, int id, List<String> out) {
        // A view with the id that is not a TextView is skipped, but its children are still
        // searched.
        if (v.getId() == id && v instanceof TextView) {
            out.add(((TextView) v).getText().toString());
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), id, out);
            }
        }
    }

    @Test
    public void productPageShowsOverviewAndTabs() {
        ProductDetailActivity activity = openProduct("/page/product/details/3/101");

        // Product 101 has all seven tabs, in this order.
        assertEquals(List.of("Overview", "Prices", "Specs", "Competitors", "Expert Reviews", "User Reviews", "Dealers"),
                tabTitles(activity));
        View overview = showTab(activity, "Overview");
        assertEquals(List.of("Lumo Nova 5 (6 GB + 128 GB)"), texts(overview, R.id.overviewProductNameTv));
        // the Dealers tab asks where to look
        assertEquals(View.VISIBLE, showTab(activity, "Dealers").findViewById(R.id.tv_pick_Locality).getVisibility());
        // the page, then its other sections (spec groups and alternatives)
        waitFor("the other sections", () -> server.requests.stream().filter(r -> r.equals("GET /page/product/details/3/101")).count() == 2);
    }

    @Test
    public void pricesSortAndColourChange() {
        ProductDetailActivity activity = openProduct("/page/product/details/3/101");
        View prices = showTab(activity, "Prices");
        // Three stores give both the heading's count and three price rows.
        assertEquals(List.of("Available at 3 Stores"), texts(prices, R.id.tv_product_prices_heading));
        assertEquals(3, ((LinearLayout) prices.findViewById(R.id.ll_prices_container)).getChildCount());

        // the store's offers: the first inline, all of them in a dialog
        View shopKart = ((LinearLayout) prices.findViewById(R.id.ll_prices_container)).getChildAt(0);
        // The first store row shows its first offer inline and its cashback line separately.
        assertEquals("5% instant discount on bank cards", ((TextView) shopKart.findViewById(R.id.tv_prices_item_offer)).getText().toString());
        assertEquals("2% back with ShopKart Pay", ((TextView) shopKart.findViewById(R.id.priceItemOfferCash)).getText().toString());
        // View all offers opens a platform DialogFragment, found in the framework fragment manager
        // under an empty tag; it lists three offers and is dismissed before the sort dialog is
        // opened.
        shopKart.findViewById(R.id.tv_view_all_offers).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        android.app.DialogFragment offers = (android.app.DialogFragment) activity.getFragmentManager().findFragmentByTag("");
        assertEquals(3, ((LinearLayout) offers.getView().findViewById(R.id.all_offers_container)).getChildCount());
        offers.dismiss();

        // sort high to low from the footer's sort button
        activity.findViewById(R.id.b_product_prices_sort_by).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // The sort dialog is a support DialogFragment tagged SORT_FRAGMENT; option 2 sorts high to
        // low, so the first price becomes the highest, 15,599.
        DialogFragment sort = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("SORT_FRAGMENT");
        android.widget.ListView options = sort.getDialog().findViewById(R.id.sortBy_lv);
        shadowOf(options).performItemClick(2);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        List<String> sorted = texts(prices, R.id.priceItemOfferPrice);
        assertTrue(sorted.get(0), sorted.get(0).contains("15,599"));

        // another colour loads that colour's prices
        RecyclerView colours = prices.findViewById(R.id.variant_colors_selector);
        // The second colour swatch fetches that colour's variant prices, after which the first
        // price reads 15,799.
        colours.getChildAt(1).performClick();
        waitFor("the blue prices", () -> texts(prices, R.id.priceItemOfferPrice).get(0).contains("15,799"));
        assertTrue(server.requests.contains("GET /product/prices/variants/3/101"));

        // go to a store: the store's page opens outside the app
        prices.findViewById(R.id.priceItemGoToStoreBtn).performClick();
        // Go to store starts a chooser; the intent it wraps carries the store page address for
        // product 101.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        Intent view = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(String.valueOf(view.getData()), String.valueOf(view.getData()).startsWith("https://www.phonehub.example/buy/101"));
    }

    @Test
    public void oneStoresPricePerVariant() {
        ProductDetailActivity activity = openProduct("/page/product/details/3/101");
        View prices = showTab(activity, "Prices");
        TextView variants = prices.findViewById(R.id.variant_count);
        // Two variants; tapping the count starts the variant prices activity, which is built here
        // from its intent.
        assertEquals("2 Variants", variants.getText().toString());
        variants.performClick();

        Intent intent = shadowOf(activity).getNextStartedActivity();
        ProductVariantPricesActivity store = Robolectric.buildActivity(ProductVariantPricesActivity.class, intent).setup().get();
        LinearLayout rows = store.findViewById(R.id.variant_prices_list);
        waitFor("the variant prices", () -> rows.getChildCount() > 0);
        assertEquals(List.of("Lumo Nova 5 (6 GB + 128 GB)", "Lumo Nova 5 (8 GB + 256 GB)"), texts(rows, R.id.variant_name));
        // The count label ends in "@ ", so the whole string is compared, trailing space included.
        assertEquals("2 Variants Available @ ", ((TextView) store.findViewById(R.id.tv_variant_count)).getText().toString());
    }

    @Test
    public void specsAndSpecScoreSection() {
        ProductDetailActivity activity = openProduct("/page/product/details/3/101");
        // The spec groups come with the second page request, so that request is awaited before the
        // Specs tab is read.
        waitFor("the other sections", () -> server.requests.stream().filter(r -> r.equals("GET /page/product/details/3/101")).count() == 2);
        View specs = showTab(activity, "Specs");
        waitFor("the spec groups", () -> texts(specs, R.id.tv_spec_group_fragment_title).size() == 4);
        assertEquals(List.of("Display", "Performance", "Camera", "Battery"), texts(specs, R.id.tv_spec_group_fragment_title));

        // the camera section's score compared with the price group and the whole category
        List<View> popups = new ArrayList<>();
        // Popup buttons are collected in group order, so index 2 belongs to the third group,
        // Camera.
        collectById(specs, R.id.showPopupBtn, popups);
        popups.get(2).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        waitFor("the section scores", () -> server.requests.contains("GET /product/specs/section/score/3/101"));
        // The score dialog sits three fragment managers deep: the activity's fragments, their
        // children, then those children's children; the last DialogFragment found is used, and if
        // none is found the dialog stays null and getView throws.
        androidx.fragment.app.DialogFragment dialog = null;
        for (androidx.fragment.app.Fragment f : activity.getSupportFragmentManager().getFragments()) {
            for (androidx.fragment.app.Fragment child : f.getChildFragmentManager().getFragments()) {
                for (androidx.fragment.app.Fragment d : child.getChildFragmentManager().getFragments()) {
                    if (d instanceof androidx.fragment.app.DialogFragment) {
                        dialog = (androidx.fragment.app.DialogFragment) d;
                    }
                }
            }
        }
        View score = dialog.getView();
        waitFor("the score pages", () -> score.findViewById(R.id.ll_score).getVisibility() == View.VISIBLE);
        assertEquals("Camera", ((TextView) score.findViewById(R.id.titleTv)).getText().toString());
        ViewPager pages = score.findViewById(R.id.viewPager);
        // Two score pages, one for the price group and one for the whole category.
        assertEquals(2, pages.getAdapter().getCount());
        waitFor("the first page", () -> !texts(pages, R.id.grp_spec_score).isEmpty());
        // this phone 78, the 10,000 to 20,000 group's average (78+78+70+68)/4 and best 78
        assertEquals("78%", texts(pages, R.id.grp_spec_score).get(0));
    }

    @Test
    public void competitorsTab() {
        ProductDetailActivity activity = openProduct("/page/product/details/3/101");
        View competitors = showTab(activity, "Competitors");
        // Three section headers come from the competitor sections request for category 3.
        waitFor("the competitor sections", () -> texts(competitors, R.id.product_header_title).size() == 3);
        assertTrue(server.requests.contains("GET /page/product/competitor/sections/3"));
        assertEquals(List.of("Competitors of Lumo Nova 5 (6 GB + 128 GB)", "Similar priced mobiles", "More from Lumo"),
                texts(competitors, R.id.product_header_title));
    }

    /**
     * The same depth-first walk as collect, but it keeps views of any class, such as the popup
     * buttons.
     */
    static void collectById(View v, int id, List<View> out) {
        if (v.getId() == id) {
            out.add(v);
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collectById(((ViewGroup) v).getChildAt(i), id, out);
            }
        }
    }

    @Test
    public void tabsFollowWhatTheProductHas() {
        // an upcoming phone: no store prices, no reviews
        assertEquals(List.of("Overview", "Specs", "Competitors"), tabTitles(openProduct("/page/product/details/3/106")));
        // a phone with questions of its own
        ProductDetailActivity activity = openProduct("/page/product/details/3/103");
        // Product 103 shows a Q&A tab where product 101 shows Dealers.
        assertEquals(List.of("Overview", "Prices", "Specs", "Competitors", "Expert Reviews", "User Reviews", "Q&A"), tabTitles(activity));
        View qna = showTab(activity, "Q&A");
        // The list's adapter may still be null at first, so it is checked before its item count.
        waitFor("the questions", () -> ((RecyclerView) qna.findViewById(R.id.qna_results_rv)).getAdapter() != null
                && ((RecyclerView) qna.findViewById(R.id.qna_results_rv)).getAdapter().getItemCount() > 0);
        assertEquals("Does the Nova 5 Pro support fast wireless charging?", texts(qna, R.id.question_text).get(0));
    }

    @Test
    public void unknownProductShowsTheServerError() {
        // Product 999 is unknown, so the page shows the server error text and builds no tabs.
        Intent intent = ActivityUtils.getIntent(3, "/page/product/details/3/999", null, null, RuntimeEnvironment.getApplication());
        ProductDetailActivity activity = Robolectric.buildActivity(ProductDetailActivity.class, intent).setup().get();
        waitFor("the error", () -> activity.findViewById(R.id.error_message) != null
                && activity.findViewById(R.id.error_message).getVisibility() == View.VISIBLE);
        assertEquals(activity.getString(R.string.server_error), ((TextView) activity.findViewById(R.id.error_message)).getText().toString());
        assertEquals(0, tabs(activity).getTabCount());
    }

    @Test
    public void productWithDrawerFromType12() {
        Intent intent = ActivityUtils.getIntent(12, "/page/product/details/3/104", null, null, RuntimeEnvironment.getApplication());
        // Type 12 resolves to the drawer variant of the product page.
        assertEquals(DrawerProductDetailActivity.class.getName(), intent.getComponent().getClassName());
        DrawerProductDetailActivity activity = Robolectric.buildActivity(DrawerProductDetailActivity.class, intent).setup().get();
        // The wait is written out here because openProduct builds the plain product activity;
        // showTab accepts this activity as a ProductDetailActivity.
        waitFor("the product page", () -> tabs(activity).getTabCount() > 1);
        assertEquals(List.of("Orbit X2"), texts(showTab(activity, "Overview"), R.id.overviewProductNameTv));
        // no list of neighbouring products was handed over, so the side drawer stays shut
        DrawerLayout drawer = activity.findViewById(R.id.dl_product_detail);
        // The drawer is locked shut and its handle is hidden, since no neighbouring products were
        // passed in.
        assertEquals(DrawerLayout.LOCK_MODE_LOCKED_CLOSED, drawer.getDrawerLockMode(Gravity.LEFT));
        assertEquals(View.GONE, activity.findViewById(R.id.drawerHandle).getVisibility());
    }
}
