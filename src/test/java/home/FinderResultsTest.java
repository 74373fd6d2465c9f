/*
 * Covers the finder's results screen. results() reaches it the way a user does: landing page, tick
 * "8 GB RAM", search. It then builds the started activity from the delivered intent and waits for
 * a known phone. The tests go on from there to filtering, cancelling the filters, sorting, and
 * saving or renaming the search. They also reopen the listing from the landing page, using the
 * server's recorded requests and stored user profiles as evidence.
 */
package home;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.calberen.R;
import com.calberen.activity.favourites.FavouritesActivity;
import com.calberen.activity.finder.FinderCategoryActivity;
import com.calberen.activity.finder.filter.FilterListActivity;
import com.calberen.activity.finder.results.FinderResultsActivity;
import com.calberen.activity.product.ProductDetailActivity;
import com.calberen.fragment.finder.results.SaveSearchDialogFragment;
import com.calberen.utils.ActivityUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import harness.StandInTest;
import savedfilters.SavedFilterManager;
import services.ServiceLocator;
import search.request.RequestSource;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * J14-J16, J08: the finder's product listing, filtering and sorting it, and saving, renaming and
 * re-opening the search.
 */
public class FinderResultsTest extends StandInTest {

    /** The listing the finder form opens for phones with 8 GB RAM. */
    static ActivityController<FinderResultsActivity> results() {
        // Category "3" is the Mobiles category used throughout.
        FinderCategoryActivity landing = FinderTest.landing("3");
        View form = landing.findViewById(R.id.finder_category_container);
        Ui.tap(form, "8 GB RAM");
        Ui.tap(form, "Search Mobiles");
        // Robolectric only records started activities, so the next screen is built from the
        // recorded intent after Ui.delivered prepares it.
        Intent intent = Ui.delivered(shadowOf(landing).getNextStartedActivity());
        ActivityController<FinderResultsActivity> controller = Robolectric.buildActivity(FinderResultsActivity.class, intent).setup();
        // The 8 GB Nova variant appears only once the listing has loaded.
        waitFor("the listing", () -> findShownText(controller.get().findViewById(R.id.catalogResultsContainer), "Lumo Nova 5 (8 GB + 256 GB)") != null);
        return controller;
    }

    @Test
    public void listingShowsTheMatchesWithTheSponsoredOneAndOpensAProduct() {
        FinderResultsActivity activity = results().get();
        View list = activity.findViewById(R.id.catalogResultsContainer);
        List<String> shown = shownTexts(list);
        // The matching phone is listed once, although it is both sponsored and a plain match.
        assertEquals(1, shown.stream().filter("Orbit X2"::equals).count());
        // The sponsored copy heads the list; the plain copy of the same phone is left out.
        assertEquals(List.of("Sponsored", "Orbit X2"), shown.subList(2, 4));
        assertTrue(shown.contains("Lumo Nova 5 (8 GB + 256 GB)"));
        // The message prints every shown text if the count line is missing. The count reads 2, for
        // the two phones shown.
        assertTrue(shown.toString(), shown.contains("2 Mobiles Found"));
        // The sponsored entry's impression request to campaign 9001 is awaited rather than
        // asserted straight away.
        waitFor("the impression", () -> server.requests.contains("GET /campaign/impression/9001"));

        // Tapping the sponsored row still opens the phone's own details endpoint, product 104.
        Ui.tap(list, "Orbit X2");
        Intent product = shadowOf(activity).getNextStartedActivity();
        assertEquals(ProductDetailActivity.class.getName(), product.getComponent().getClassName());
        assertEquals("/page/product/details/3/104", product.getStringExtra("endPoint"));
    }

    @Test
    public void filteringByBrandNarrowsTheListing() {
        ActivityController<FinderResultsActivity> controller = results();
        FinderResultsActivity activity = controller.get();
        // The filter button starts FilterListActivity, which the test then builds itself from the
        // delivered intent.
        activity.findViewById(R.id.finderResultsFilterBtn).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(FilterListActivity.class.getName(), intent.getComponent().getClassName());
        FilterListActivity filters = Robolectric.buildActivity(FilterListActivity.class, Ui.delivered(intent)).setup().get();
        View groups = filters.findViewById(R.id.filter_list_container);
        // All four filter groups are listed before any is opened.
        assertTrue(shownTexts(groups).containsAll(List.of("Brands", "Price", "RAM", "Screen size")));

        Ui.tap(groups, "Brands");
        View values = filters.findViewById(R.id.filter_detail_container);
        // The brand values show their match counts: one Lumo phone fits the current search.
        waitFor("the brands", () -> findShownText(values, "Lumo (1)") != null);
        Ui.tap(values, "Lumo (1)");
        filters.findViewById(R.id.filterApplyBtn).performClick();
        // Apply starts the results activity again with the new filter, rather than finishing the
        // filter screen.
        Intent back = shadowOf(filters).getNextStartedActivity();
        assertEquals(FinderResultsActivity.class.getName(), back.getComponent().getClassName());
        // newIntent delivers that intent to the existing results activity, so the same instance
        // reloads and the list view looked up next is the one refreshed.
        controller.newIntent(Ui.delivered(back));
        View list = activity.findViewById(R.id.catalogResultsContainer);
        waitFor("the narrowed listing", () -> findShownText(list, "Orbit X2") == null && findShownText(list, "Lumo Nova 5 (8 GB + 256 GB)") != null);
        // At least two catalog loads: the first listing and the narrowed one.
        assertTrue(server.requests.stream().filter("GET /app/catalog/results"::equals).count() >= 2);
    }

    @Test
    public void cancelGoesBackToTheCategoryDefaults() {
        FinderResultsActivity activity = results().get();
        activity.findViewById(R.id.finderResultsFilterBtn).performClick();
        ActivityController<FilterListActivity> controller = Robolectric.buildActivity(FilterListActivity.class,
                Ui.delivered(shadowOf(activity).getNextStartedActivity())).setup();
        FilterListActivity filters = controller.get();
        Ui.tap(filters.findViewById(R.id.filter_list_container), "Brands");
        waitFor("the brands", () -> findShownText(filters.findViewById(R.id.filter_detail_container), "Lumo (1)") != null);
        Ui.tap(filters.findViewById(R.id.filter_detail_container), "Lumo (1)");
        // Ticking a value changes the results activity's search filter at once, before Apply.
        assertTrue(activity.getSearchFilter().buildUrl().contains("brands="));

        filters.findViewById(R.id.filterCancelBtn).performClick();
        // The filters of the defaults come back and the results screen shows them again.
        waitFor("the filters reopened", () -> shadowOf(activity).peekNextStartedActivity() != null);
        controller.newIntent(Ui.delivered(shadowOf(activity).getNextStartedActivity()));
        String url = activity.getSearchFilter().buildUrl();
        // The category defaults drop both the picked brand and the form's 8 GB feature (the fl
        // parameter).
        assertTrue(url, !url.contains("brands=") && !url.contains("fl="));
        // Back on the defaults, three Lumo phones match (against one with the RAM feature). The
        // still-open filter screen shows the new count.
        waitFor("the brands again", () -> findShownText(filters.findViewById(R.id.filter_detail_container), "Lumo (3)") != null);
    }

    /** Saves the listing's search under the name with the count bar's save button. */
    private void save(FinderResultsActivity activity, String name) {
        // The save button is found by its label text inside the results container.
        Ui.tap(activity.findViewById(R.id.catalogResultsContainer), activity.getString(R.string.save_filter_btn_lbl));
        // The save dialog lives in the framework fragment manager under the tag "dialog", not in
        // the support one.
        waitFor("the save dialog", () -> activity.getFragmentManager().findFragmentByTag("dialog") != null);
        SaveSearchDialogFragment dialog = (SaveSearchDialogFragment) activity.getFragmentManager().findFragmentByTag("dialog");
        EditText field = dialog.getView().findViewById(R.id.search_name_edittext);
        // The field starts with a proposed name, which is checked before it is replaced.
        assertEquals("MobilesSearch1", field.getText().toString());
        field.setText(name);
        dialog.getView().findViewById(R.id.save_search_btn).performClick();
    }

    @Test
    public void aSavedSearchIsKeptAndReopensFromTheLandingPage() {
        FinderResultsActivity activity = results().get();
        save(activity, "Big memory");

        waitFor("the saved search on the server", () -> server.requests.contains("POST /app/userprofile"));
        // Takes the first saved filter of the first stored user profile, a URL-style search
        // string.
        String saved = server.store().data().path("userProfiles").elements().next().path("savedFilters").get(0).asText();
        // The string keeps category 3 and the form-encoded feature ram:8 GB; that results()
        // ticked.
        assertTrue(saved, saved.contains("catId=3") && saved.contains("fl=ram%3A8+GB%3B"));
        waitFor("the saved label", () -> findShownText(activity.findViewById(R.id.catalogResultsContainer),
                activity.getString(R.string.save_filter_saved_btn_lbl)) != null);

        FinderCategoryActivity landing = FinderTest.landing("3");
        View sections = landing.findViewById(R.id.finder_fragments_containers);
        // The landing page is idled for 200 ms before the wait for its lower sections, as in the
        // finder landing test.
        idleFor(200);
        waitFor("the saved search card", () -> findShownText(sections, "Big memory") != null);
        Ui.tap(sections, "Big memory");
        Intent again = Ui.delivered(shadowOf(landing).getNextStartedActivity());
        // The reopening intent names the saved search.
        assertEquals("Big memory", again.getStringExtra("catalogServeReqName"));
        FinderResultsActivity reopened = Robolectric.buildActivity(FinderResultsActivity.class, again).setup().get();
        waitFor("the saved listing", () -> findShownText(reopened.findViewById(R.id.catalogResultsContainer), "Lumo Nova 5 (8 GB + 256 GB)") != null);
        // The reopened listing shows the saved label without a new save, so its saved state comes
        // from the name it was opened with.
        assertTrue(shownTexts(reopened.findViewById(R.id.catalogResultsContainer)).contains(activity.getString(R.string.save_filter_saved_btn_lbl)));
    }

    @Test
    public void sortingReloadsTheListingInTheNewOrder() {
        ActivityController<FinderResultsActivity> controller = results();
        FinderResultsActivity activity = controller.get();
        activity.findViewById(R.id.finderResultsSortBtn).performClick();
        // The sort options are a support DialogFragment tagged SORT_FRAGMENT.
        waitFor("the sort options", () -> activity.getSupportFragmentManager().findFragmentByTag("SORT_FRAGMENT") != null);
        androidx.fragment.app.DialogFragment sort = (androidx.fragment.app.DialogFragment)
                activity.getSupportFragmentManager().findFragmentByTag("SORT_FRAGMENT");
        View options = sort.getDialog().findViewById(R.id.sortBy_lv);
        // The five options appear in exactly this order.
        assertEquals(List.of("Popularity", "Price: low to high", "Price: high to low", "Spec score", "Latest"), shownTexts(options));
        Ui.tap(options, "Price: low to high");
        Intent again = shadowOf(activity).getNextStartedActivity();
        assertEquals(FinderResultsActivity.class.getName(), again.getComponent().getClassName());
        // Counts catalog loads before the new intent, so the wait needs a fresh one.
        long loads = server.requests.stream().filter("GET /app/catalog/results"::equals).count();
        controller.newIntent(Ui.delivered(again));
        waitFor("the sorted listing", () -> server.requests.stream().filter("GET /app/catalog/results"::equals).count() > loads
                && findShownText(activity.findViewById(R.id.catalogResultsContainer), "Lumo Nova 5 (8 GB + 256 GB)") != null);
        // "Price: low to high" sets sortBy to price_asc and sortType to asc.
        assertEquals("price_asc", activity.getSearchFilter().sortBy);
        assertEquals("asc", activity.getSearchFilter().sortType);
        assertEquals("Price: low to high", ((android.widget.TextView) activity.findViewById(R.id.sortBy_type_text)).getText().toString());
    }

    @Test
    public void theLastSearchShowsOnTheLandingPage() {
        ActivityController<FinderResultsActivity> controller = results();
        // The listing is paused and stopped, as when leaving it, before the landing page is built.
        controller.pause().stop();

        FinderCategoryActivity landing = FinderTest.landing("3");
        View sections = landing.findViewById(R.id.finder_fragments_containers);
        idleFor(200);
        waitFor("the last search", () -> findShownText(sections, "Your Last Search") != null);
        // The last-search card is labelled with the category name, "Mobiles".
        Ui.tap(sections, "Mobiles");
        Intent again = Ui.delivered(shadowOf(landing).getNextStartedActivity());
        // The reopening intent marks its origin as the last search.
        assertEquals(RequestSource.REQ_FROM_LAST_SEARCHED, again.getSerializableExtra("OriginType"));
        FinderResultsActivity reopened = Robolectric.buildActivity(FinderResultsActivity.class, again).setup().get();
        waitFor("the listing again", () -> findShownText(reopened.findViewById(R.id.catalogResultsContainer), "Lumo Nova 5 (8 GB + 256 GB)") != null);
        // The reopened search still carries the 8 GB feature.
        assertTrue(reopened.getSearchFilter().buildUrl().contains("fl=ram%3A8+GB%3B"));
    }

    @Test
    public void aSavedSearchIsRenamedFromTheFavourites() {
        FinderResultsActivity activity = results().get();
        save(activity, "Big memory");
        waitFor("the saved search on the server", () -> server.requests.contains("POST /app/userprofile"));
        // The saved searches tab of the favourites, as the landing page's saved search "See all" opens it.
        Intent intent = ActivityUtils.getIntent(14, null, "SAVED SEARCHES", null, RuntimeEnvironment.getApplication());
        // The saved search only shows after the profile POST, which is why the wait above comes
        // first.
        FavouritesActivity favourites = Robolectric.buildActivity(FavouritesActivity.class, intent).setup().get();
        waitFor("the saved search", () -> findShownText(favourites.getWindow().getDecorView(), "Big memory") != null);

        favourites.findViewById(R.id.menu_edit_search).performClick();
        waitFor("the name dialog", () -> ShadowDialog.getLatestDialog() != null);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The rename dialog's first EditText takes the new name.
        Ui.first(dialog.getWindow().getDecorView(), EditText.class).setText("Phones with 8 GB");
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Exactly two profile posts are expected: one for the save and one for the rename.
        waitFor("the renamed search on the server", () -> server.requests.stream().filter("POST /app/userprofile"::equals).count() == 2);
        assertTrue(shownTexts(favourites.getWindow().getDecorView()).contains("Phones with 8 GB"));
        // The saved-filter manager from the service locator holds only the new name afterwards.
        SavedFilterManager saved = ServiceLocator.getInstance().get(SavedFilterManager.class);
        assertTrue(saved.hasFilter("Phones with 8 GB"));
        assertTrue(!saved.hasFilter("Big memory"));
    }
}
