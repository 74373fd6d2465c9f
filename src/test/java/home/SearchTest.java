/*
 * Exercises SearchLandingActivity as the home search bar starts it. openSearch checks that the
 * bar's click starts this screen and builds the screen from that very intent. searchFor types a
 * query, sends the keyboard's search action and waits until the results list exists and the
 * progress view is gone. The tests then drive suggestions, the results list, the category and
 * filter panels and the sort dialog. They judge each step by shown texts, started intents and the
 * requests the server recorded; some count repeated requests, so a second request for the same
 * path marks a new search.
 */
package home;

import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.calberen.R;
import com.calberen.activity.home.HomeActivity;
import com.calberen.activity.product.ProductDetailActivity;
import com.calberen.activity.search.SearchLandingActivity;
import com.calberen.utils.SharedPrefUtil;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.List;

import harness.StandInTest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * J05-J08: the search screen from the home search bar: suggestions as one types, results of a
 * search, narrowing them, sorting them.
 */
public class SearchTest extends StandInTest {

    /** The search screen as the home search bar opens it. */
    private SearchLandingActivity openSearch() {
        // The landing screen is built from the intent the home bar really started rather than one
        // made by hand, so the test covers the bar's own intent.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, launchIntent()).setup().get();
        home.findViewById(R.id.search_action_bar).performClick();
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(SearchLandingActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(SearchLandingActivity.class, intent).setup().get();
    }

    @Test
    public void typingSuggestsAndASuggestionOpensIt() {
        SearchLandingActivity search = openSearch();
        View list = search.findViewById(R.id.query_suggestions);
        // With the box empty, the list shows popular searches. This wait checks that state before
        // typing replaces it with suggestions.
        waitFor("the popular searches", () -> findShownText(list, "Orbit") != null);

        EditText box = search.findViewById(R.id.auto_complete_tv);
        // Suggestions for the typed fragment must replace the popular searches in the same list
        // view.
        box.setText("nova");
        waitFor("the suggestions", () -> findShownText(list, "Lumo Nova 5 Pro") != null);
        Ui.tap(list, "Lumo Nova 5 Pro");
        Intent product = shadowOf(search).getNextStartedActivity();
        assertEquals(ProductDetailActivity.class.getName(), product.getComponent().getClassName());
        assertEquals("/page/product/details/3/103", product.getStringExtra("endPoint"));
    }

    /** The results of a search typed into the box and sent with the keyboard's search key. */
    private SearchLandingActivity searchFor(String query) {
        SearchLandingActivity search = openSearch();
        EditText box = search.findViewById(R.id.auto_complete_tv);
        box.setText(query);
        // IME_ACTION_SEARCH passed to onEditorAction acts as the keyboard's search key; that is
        // how a search is started here, not through a button.
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // Callers read results right after this returns, so both the results list and a hidden
        // progress view are required first.
        waitFor("the results", () -> search.findViewById(R.id.products_listview) != null
                && search.findViewById(R.id.llProgress).getVisibility() == View.GONE);
        return search;
    }

    @Test
    public void anEnvironmentTypedAsASearchIsSwitchedToWithTheAppsDataCleared() {
        SearchLandingActivity search = openSearch();
        // A username is stored first, so the check below can see that switching environments
        // empties it.
        SharedPrefUtil.getInstance().setCustomerUsername("asha@example.com");
        EditText box = search.findViewById(R.id.auto_complete_tv);
        box.setText("env_qa");
        // The checks follow with no wait, so the environment switch and the clearing must be done
        // by the time the editor action returns.
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals("env_qa", SharedPrefUtil.getInstance().getApiBaseEnv());
        assertEquals("", SharedPrefUtil.getInstance().getCustomerUsername());
    }

    @Test
    public void searchShowsResultsAndOpensAProduct() {
        SearchLandingActivity search = searchFor("lumo");
        View results = search.findViewById(R.id.products_listview);
        // The results come from the request recorded as community:/searchPage/app, whose prefix
        // differs from the app's other paths.
        assertTrue(server.requests.contains("GET community:/searchPage/app"));
        assertTrue(shownTexts(results).containsAll(List.of("4 products found for lumo", "Mobiles",
                "Lumo Nova 5 Pro", "Lumo Nova 5 (6 GB + 128 GB)")));

        Ui.tap(results, "Lumo Nova 5 Pro");
        Intent product = shadowOf(search).getNextStartedActivity();
        assertEquals(ProductDetailActivity.class.getName(), product.getComponent().getClassName());
        assertEquals("/page/product/details/3/103", product.getStringExtra("endPoint"));
    }

    @Test
    public void nothingFoundShowsSo() {
        SearchLandingActivity search = searchFor("zzz");
        assertEquals(View.VISIBLE, search.findViewById(R.id.no_result_layout).getVisibility());
    }

    @Test
    public void aPlusInTheSearchTextIsSearchedFor() {
        // "+" is a word of the Nova 5 variants' names, "6 GB + 128 GB" and "8 GB + 256 GB"
        SearchLandingActivity search = searchFor("Lumo +");
        View results = search.findViewById(R.id.products_listview);
        // The variant rows can appear after searchFor returns, so one is waited for before all
        // shown texts are read.
        waitFor("a variant", () -> findShownText(results, "Lumo Nova 5 (6 GB + 128 GB)") != null);
        List<String> shown = shownTexts(results);
        // The header counts two mobiles, and only the two variants have a plus sign in their
        // names. So the plus must be kept as a search term for this count to hold.
        assertTrue(shown.toString(), shown.containsAll(List.of("2 Mobiles found for Lumo +", "Lumo Nova 5 (8 GB + 256 GB)")));
        // The message argument prints every shown text when either check fails.
        assertTrue(shown.toString(), !shown.contains("Lumo Nova 5 Pro") && !shown.contains("Lumo Tab S"));
    }

    @Test
    public void pickingACategoryNarrowsTheResults() {
        SearchLandingActivity search = searchFor("lumo");
        // For a query that spans several categories, the filter button opens the category list
        // first.
        search.findViewById(R.id.finderResultsFilterBtn).performClick();
        waitFor("the categories", () -> search.findViewById(R.id.category_listview) != null);
        Ui.tap(search.findViewById(R.id.category_listview), "Tablets");
        // Picking a category switches to the catalog results call, so both that request and a
        // tablet row are needed before checking that the phone is gone.
        waitFor("the tablets", () -> server.requests.contains("GET /app/catalog/results")
                && findShownText(search.findViewById(R.id.products_listview), "Lumo Tab S") != null);
        View results = search.findViewById(R.id.products_listview);
        assertTrue(!shownTexts(results).contains("Lumo Nova 5 Pro"));
    }

    @Test
    public void filteringNarrowsTheResults() {
        // A query that matches only one category goes straight to that category's catalog. So in
        // this test the filter button opens the filter list, not the category list.
        SearchLandingActivity search = searchFor("tablets");
        View results = search.findViewById(R.id.products_listview);
        waitFor("the catalog of the one category", () -> findShownText(results, "Lumo Tab S") != null);
        assertTrue(shownTexts(results).toString(), shownTexts(results).contains("3 Tablets found for tablets"));
        search.findViewById(R.id.finderResultsFilterBtn).performClick();
        waitFor("the filter list", () -> search.findViewById(R.id.filter_list_container) != null
                && findShownText(search.findViewById(R.id.filter_list_container), "RAM") != null);
        Ui.tap(search.findViewById(R.id.filter_list_container), "RAM");
        View detail = search.findViewById(R.id.filter_detail_container);
        // Each value shows its match count in brackets; the 8 GB value has one match.
        waitFor("the RAM values", () -> findShownText(detail, "8 GB (1)") != null);
        Ui.tap(detail, "8 GB (1)");
        search.findViewById(R.id.filterApplyBtn).performClick();
        // The catalog call must appear at least twice: once for the first results and once for the
        // applied filter. The row without 8 GB must be gone while the one with it stays.
        waitFor("the narrowed results", () -> server.requests.stream().filter(r -> r.equals("GET /app/catalog/results")).count() >= 2
                && findShownText(results, "Orbit Pad 11") == null && findShownText(results, "Lumo Tab S") != null);
        // One picked value gives a count of one in the summary text.
        assertEquals("1 Filters Applied", ((android.widget.TextView) search.findViewById(R.id.filters_count_text)).getText().toString());
    }

    @Test
    public void sortingReordersTheResults() {
        SearchLandingActivity search = searchFor("lumo");
        View results = search.findViewById(R.id.products_listview);
        search.findViewById(R.id.finderResultsSortBtn).performClick();
        // The sort options are in a dialog fragment found by its tag. Their list lives in the
        // dialog's window, not in the activity's view tree.
        waitFor("the sort options", () -> search.getSupportFragmentManager().findFragmentByTag("SEARCH_SORT_FRAGMENT") != null);
        androidx.fragment.app.DialogFragment sort = (androidx.fragment.app.DialogFragment)
                search.getSupportFragmentManager().findFragmentByTag("SEARCH_SORT_FRAGMENT");
        View options = sort.getDialog().findViewById(R.id.sortBy_lv);
        assertTrue(shownTexts(options).containsAll(List.of("Popularity", "Price: low to high", "Price: high to low")));
        Ui.tap(options, "Price: low to high");
        // Exactly two search page calls are expected, the first search and the re-sort, and the
        // progress view must be gone before rows are read.
        waitFor("the sorted results", () -> server.requests.stream().filter("GET community:/searchPage/app"::equals).count() == 2
                && search.findViewById(R.id.llProgress).getVisibility() == View.GONE);
        List<String> shown = shownTexts(results);
        // Keeps only rows that start with the query's word and a space, which drops headers and
        // counts. The first three names then give the price order.
        List<String> names = shown.stream().filter(t -> t.startsWith("Lumo ")).collect(java.util.stream.Collectors.toList());
        assertEquals(List.of("Lumo Nova 5 (6 GB + 128 GB)", "Lumo Nova 5 (8 GB + 256 GB)", "Lumo Tab S"), names.subList(0, 3));
        // The sort label must show the chosen option after the dialog closes.
        assertEquals("Price: low to high", ((android.widget.TextView) search.findViewById(R.id.sortBy_type_text)).getText().toString());
    }
}
