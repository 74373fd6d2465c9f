/*
 * Covers a category's landing page and the finder home. landing() opens a category the way type 2
 * intents do, then waits until the finder form's search button exists. The tests tick form
 * features and check the SearchFilter parcel handed to the results screen. They also open the
 * finder home on a chosen tab and check that an unknown category shows the server error and leaves
 * the form empty.
 */
package home;

import android.content.Intent;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.calberen.R;
import com.calberen.activity.finder.FinderCategoryActivity;
import com.calberen.activity.finder.FinderHomeActivity;
import com.calberen.activity.finder.results.FinderResultsActivity;
import com.calberen.utils.ActivityUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import app.catalog.filter.SearchFilter;
import harness.StandInTest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * J12, J13: a category's landing page with its finder form, and the finder home.
 */
public class FinderTest extends StandInTest {

    /** The landing page of a category as type 2 opens it (the categories screen, a sub-category). */
    static FinderCategoryActivity landing(String catId) {
        // Type 2 carries the landing endpoint and the category id as a string.
        Intent intent = ActivityUtils.getIntent(2, "/app/page/categoryLanding", catId, null, RuntimeEnvironment.getApplication());
        FinderCategoryActivity activity = Robolectric.buildActivity(FinderCategoryActivity.class, intent).setup().get();
        // The search button is only there once the landing reply has built the form.
        waitFor("the finder form", () -> activity.findViewById(R.id.finderSearchButton) != null);
        return activity;
    }

    @Test
    public void landingShowsTheFinderAndSearchesWithTheChosenFeatures() {
        FinderCategoryActivity activity = landing("3");
        View form = activity.findViewById(R.id.finder_category_container);
        // The form's texts prove the landing endpoint was called and its reply drawn.
        assertTrue(server.requests.contains("GET /app/page/categoryLanding"));
        assertTrue(shownTexts(form).containsAll(List.of("Find the right phone", "What matters to you", "8 GB RAM",
                "120 Hz display", "Big battery", "Search Mobiles")));
        // The action bar title is the category's name.
        assertEquals("Mobiles", activity.getSupportActionBar().getTitle().toString());
        idleFor(200);
        // "Popular Mobiles" sits in the section containers below the form and is waited for after
        // a 200 ms idle.
        waitFor("the popular phones", () -> findShownText(activity.findViewById(R.id.finder_fragments_containers), "Popular Mobiles") != null);

        Ui.tap(form, "8 GB RAM");
        Ui.tap(form, "Search Mobiles");
        Intent results = Ui.delivered(shadowOf(activity).getNextStartedActivity());
        assertEquals(FinderResultsActivity.class.getName(), results.getComponent().getClassName());
        // The results screen receives the search as a SearchFilter parcel under catalogServeReq.
        // Its category id is the number 3 parsed from "3".
        SearchFilter request = results.getParcelableExtra("catalogServeReq");
        assertEquals(3, request.categoryId);
        // The ticked feature goes into the URL form-encoded as ram:8 GB; under fl.
        assertTrue(request.buildUrl(), request.buildUrl().contains("fl=ram%3A8+GB%3B"));
    }

    @Test
    public void aFeatureTickedThenUntickedNarrowsNothing() {
        FinderCategoryActivity activity = landing("3");
        View form = activity.findViewById(R.id.finder_category_container);
        Ui.tap(form, "8 GB RAM");
        // A second tap unticks the feature, so the search has no RAM limit.
        Ui.tap(form, "8 GB RAM");
        Ui.tap(form, "Search Mobiles");
        Intent intent = Ui.delivered(shadowOf(activity).getNextStartedActivity());
        FinderResultsActivity results = Robolectric.buildActivity(FinderResultsActivity.class, intent).setup().get();
        View list = results.findViewById(R.id.catalogResultsContainer);
        // Without the RAM feature, the 6 GB variant is listed too.
        waitFor("the phones up to the form's price", () -> findShownText(list, "Lumo Nova 5 (6 GB + 128 GB)") != null);
    }

    /** Nothing in the app opens the finder home (no type code names it); its own intent does. */
    @Test
    public void finderHomeHasATabPerCategoryAndOpensTheAskedOne() {
        // The extra tabParam "5" picks the tab; the pager must end on item 1, the Tablets tab
        // showing "Search Tablets".
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FinderHomeActivity.class).putExtra("tabParam", "5");
        FinderHomeActivity home = Robolectric.buildActivity(FinderHomeActivity.class, intent).setup().get();
        ViewPager pager = home.findViewById(R.id.finderPager);
        // The pager's adapter is set only after the finder reply, hence the null check before
        // searching its texts.
        waitFor("the finder tabs", () -> pager.getAdapter() != null && findShownText(pager, "Search Tablets") != null);
        assertTrue(server.requests.contains("GET /app/page/finder"));
        // Two tabs: Mobiles first, then the asked-for second one selected.
        assertEquals(2, home.getSupportActionBar().getTabCount());
        assertEquals("Mobiles", home.getSupportActionBar().getTabAt(0).getText().toString());
        assertEquals(1, pager.getCurrentItem());
        assertTrue(shownTexts(pager).contains("Find the right tablet"));
    }

    @Test
    public void anUnknownCategoryShowsTheServerError() {
        // Category "99" is absent from the server's data, so the landing call fails.
        Intent intent = ActivityUtils.getIntent(2, "/app/page/categoryLanding", "99", null, RuntimeEnvironment.getApplication());
        FinderCategoryActivity activity = Robolectric.buildActivity(FinderCategoryActivity.class, intent).setup().get();
        String serverError = activity.getString(R.string.server_error);
        waitFor("the failed page", () -> findShownText(activity.getWindow().getDecorView(), serverError) != null);
        // The failure leaves the finder form container with no children.
        assertEquals(0, ((android.view.ViewGroup) activity.findViewById(R.id.finder_category_container)).getChildCount());
    }
}
