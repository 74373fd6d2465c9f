/*
 * Covers the collections screens: one test walks from the home drawer to the collections home,
 * opens a collection from its category pages and narrows it with the price spinner, checking shown
 * texts and the requests made. The other checks that a collection item survives being written to a
 * parcel and read back.
 */
package content;

import android.content.Intent;
import android.widget.Spinner;

import androidx.viewpager.widget.ViewPager;

import com.calberen.R;
import com.calberen.activity.collections.CollectionDetailActivity;
import com.calberen.activity.collections.CollectionsHomeActivity;
import com.calberen.response.page.collections.home.CollectionsItemDto;
import com.calberen.activity.home.HomeActivity;

import org.junit.Test;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * J33-J34: the collections of each category, and a collection filtered by price.
 */
public class CollectionsTest extends ContentScreens {

    @Test
    public void collectionsByCategoryOpenACollectionThatFilters() {
        HomeActivity home = startHome();
        CollectionsHomeActivity collections = open(CollectionsHomeActivity.class, openMenu(home, "Collections"));
        waitForText(collections, "Best camera phones");
        // The page list comes from a GET of /collections/home.
        assertTrue(server.requests.contains("GET /collections/home"));
        ViewPager pager = collections.findViewById(R.id.list_page);
        // The pager's first two pages are titled by category.
        assertEquals(List.of("Mobiles", "Tablets"), List.of(pager.getAdapter().getPageTitle(0).toString(),
                pager.getAdapter().getPageTitle(1).toString()));

        tap(findShownText(collections.getWindow().getDecorView(), "Best camera phones"));
        // The tapped collection's endpoint is passed on as the endPoint extra, and the detail
        // screen is then opened with that same intent.
        Intent next = started(collections);
        assertEquals("/collections/best-camera-phones", next.getStringExtra("endPoint"));
        CollectionDetailActivity collection = open(CollectionDetailActivity.class, next);
        waitForText(collection, "Nova 5 Pro");
        assertEquals("Best camera phones", collection.getSupportActionBar().getTitle().toString());
        assertTrue(shownTexts(collection.getWindow().getDecorView()).containsAll(List.of("X2", "Nova 5 (6 GB + 128 GB)", "X2 Lite", "More collections")));

        // The user picks "Under 20,000": the collection is asked again with that filter.
        Spinner filters = collection.findViewById(R.id.collection_filter_spinner);
        assertEquals("All", filters.getSelectedItem().toString());
        // Index 2 of the spinner is the Under 20,000 filter, as the later check confirms.
        filters.setSelection(2);
        // The reload shows only once delayed work runs, so the looper clock is moved on while
        // waiting for Nova 5 Pro to disappear.
        waitWhileTimePasses("the filtered collection", () -> findShownText(collection.getWindow().getDecorView(), "Nova 5 Pro") == null);
        assertEquals("Under 20,000", ((Spinner) collection.findViewById(R.id.collection_filter_spinner)).getSelectedItem().toString());
        List<String> shown = shownTexts(collection.getWindow().getDecorView());
        assertTrue(shown.containsAll(List.of("X2", "Nova 5 (6 GB + 128 GB)", "X2 Lite")));
        // The other phones stay while Nova 5 Pro is filtered out.
        assertFalse(shown.contains("Nova 5 Pro"));
    }

    @Test
    public void aCollectionKeepsItsTitleAndLinkThroughAParcel() {
        CollectionsItemDto item = new CollectionsItemDto();
        item.setHeaderItemTitle("Best camera phones");
        item.setDetailApiEndPoint("/collections/best-camera-phones");
        // Only the title and endpoint are set, so only they are compared after the round trip.
        CollectionsItemDto back = throughParcel(item);
        assertEquals("Best camera phones", back.getHeaderItemTitle());
        assertEquals("/collections/best-camera-phones", back.getDetailApiEndPoint());
    }
}
