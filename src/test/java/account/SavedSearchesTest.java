/*
 * Drives the saved-search flow end to end: each test saves searches through the manager the
 * service locator returns, then works the favourites screen's second tab by touch and menu clicks.
 * It checks, as each test needs, the rows shown, the manager's own view and what the server holds.
 * syncedValue rebuilds the server's copy in the app's joined form so it can be compared with the
 * filters' URLs. The list helpers read bound rows by adapter position, so the tab must be laid out
 * first. The last test pauses and stops the screen straight after a swipe to check that only the
 * swiped search goes.
 */
package account;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.calberen.R;
import com.calberen.activity.favourites.FavouritesActivity;
import com.calberen.activity.finder.results.FinderResultsActivity;
import com.calberen.utils.ActivityUtils;
import com.fasterxml.jackson.databind.JsonNode;
import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.List;

import app.catalog.filter.SearchFilter;
import savedfilters.CatalogSearchService;
import savedfilters.SavedFilterManager;
import services.ServiceLocator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * J22 and J23: saved searches. A search the finder saves is kept on the device and sent to the
 * server (/app/userprofile, type savedFilters); the favourites screen's second tab lists them,
 * opens one in the finder, renames and deletes them, and each change is sent again. At start the
 * app reads them back from the device.
 */
public class SavedSearchesTest extends AccountTest {

    /**
     * Looked up once per test instance; every hasFilter and getSavedFilterCount check goes to this
     * object, while the read-back check builds a separate manager of its own.
     */
    private final SavedFilterManager manager = ServiceLocator.getInstance().get(SavedFilterManager.class);

    /** Saves a search as the finder does: its filter, its results and the name given. */
    private SearchFilter saveSearch(int categoryId, String categoryName, String name) {
        // The filter carries only a category id and name; its buildUrl result is both the catalog
        // request and the value later compared with the server's copy.
        SearchFilter filter = new SearchFilter();
        filter.categoryId = categoryId;
        filter.categoryName = categoryName;
        // The results are loaded synchronously in this call, before the manager is handed the
        // entry, so the saved search has them when it is stored and sent.
        manager.addSavedFilter(filter, name, new CatalogSearchService().loadCatalog(filter.buildUrl()));
        return filter;
    }

    /** The saved searches the server keeps for the device's user, joined as the app sends them. */
    private String syncedValue() {
        List<String> urls = new ArrayList<>();
        // Jackson's path never gives null: a store without userProfiles, or a profile without
        // savedFilters, adds nothing, so no saved searches yields an empty string.
        for (JsonNode profile : server.store().data().path("userProfiles")) {
            for (JsonNode url : profile.path("savedFilters")) {
                urls.add(url.asText());
            }
        }
        // Profiles are walked in stored order and each URL is kept as text; two saved URLs a and
        // b, in that order, give "a#b".
        return String.join("#", urls);
    }

    private RecyclerView savedSearchesTab(FavouritesActivity favourites) {
        ((TabLayout) favourites.findViewById(R.id.sliding_tabs)).getTabAt(1).select();
        RecyclerView list = favourites.findViewById(R.id.lv_searches);
        // Waits for a non-empty adapter, so this helper only suits tests that have saved at least
        // one search.
        waitFor("the saved searches", () -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        // Laying out binds the rows; findViewHolderForAdapterPosition returns null for a position
        // with no bound view, which names, row and tap would then dereference.
        layOut(list);
        return list;
    }

    private static List<String> names(RecyclerView list) {
        List<String> names = new ArrayList<>();
        // Reads every adapter position, so it assumes all rows are bound on the laid-out list; the
        // order returned is the adapter's.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            names.add(text(list.findViewHolderForAdapterPosition(i).itemView, R.id.searches_item_name));
        }
        return names;
    }

    private static View row(RecyclerView list, String name) {
        // Returns the first row whose name matches exactly, and fails the test rather than
        // returning null when none does.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            View row = list.findViewHolderForAdapterPosition(i).itemView;
            if (text(row, R.id.searches_item_name).equals(name)) {
                return row;
            }
        }
        throw new AssertionError("no saved search " + name);
    }

    /** A finger's tap on a row of the list. */
    private static void tap(RecyclerView list, int position) {
        View row = list.findViewHolderForAdapterPosition(position).itemView;
        // getLeft and getTop are relative to the list, the space its touch events use; a row at
        // top 100 with height 80 is tapped at y 140.
        float x = row.getLeft() + row.getWidth() / 2f;
        float y = row.getTop() + row.getHeight() / 2f;
        long down = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        // Both events share the down time and position, and only 50 ms pass between them, so the
        // list sees a tap rather than a drag.
        list.dispatchTouchEvent(MotionEvent.obtain(down, down + 50, MotionEvent.ACTION_UP, x, y, 0));
        // Lets the click handler and the start of the next screen run before the test reads the
        // result.
        idleFor(500);
    }

    @Test
    public void savedSearchesAreSyncedListedAndOpened() {
        startHome();
        SearchFilter phones = saveSearch(3, "Mobiles", "Phones");
        SearchFilter tablets = saveSearch(5, "Tablets", "Tablets");
        // The second search saved comes first: the app sends them newest first, so the Tablets URL
        // precedes the Phones URL.
        waitFor("the synced searches", () -> syncedValue().equals(tablets.buildUrl() + "#" + phones.buildUrl()));

        FavouritesActivity favourites = open(14, null, FavouritesActivity.class);
        RecyclerView list = savedSearchesTab(favourites);
        assertEquals("SAVED SEARCHES(2)", ((TabLayout) favourites.findViewById(R.id.sliding_tabs)).getTabAt(1).getText().toString());
        assertEquals(List.of("Tablets", "Phones"), names(list));

        // Position 1 is Phones, per the order just checked.
        tap(list, 1);
        Intent finder = shadowOf(favourites).getNextStartedActivity();
        assertEquals(FinderResultsActivity.class.getName(), finder.getComponent().getClassName());
        assertEquals("Phones", finder.getStringExtra("catalogServeReqName"));
    }

    @Test
    public void renameAndDeleteAreSynced() {
        startHome();
        saveSearch(3, "Mobiles", "Phones");
        SearchFilter tablets = saveSearch(5, "Tablets", "Tablets");
        FavouritesActivity favourites = open(14, null, FavouritesActivity.class);
        RecyclerView list = savedSearchesTab(favourites);

        View row = row(list, "Phones");
        // The overflow button opens the row's menu; the edit and delete items are then looked up
        // inside the same row view.
        row.findViewById(R.id.menu_overflow).performClick();
        row.findViewById(R.id.menu_edit_search).performClick();
        // Gives the rename dialog time to be shown before the latest dialog is read.
        idleFor(100);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The dialog's text field is found by walking its window's view tree.
        EditText name = findEditText(dialog.getWindow().getDecorView());
        name.setText("Budget phones");
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The new name is in the manager right after the click, and the same row view shows it, so
        // the list updates in place.
        assertTrue(manager.hasFilter("Budget phones"));
        assertEquals("Budget phones", text(row, R.id.searches_item_name));

        // Deleting the other one sends the rest.
        View tabletsRow = row(list, "Tablets");
        tabletsRow.findViewById(R.id.menu_overflow).performClick();
        tabletsRow.findViewById(R.id.menu_delete_search).performClick();
        idleFor(2000);

        waitFor("the deletion", () -> !manager.hasFilter("Tablets"));
        // Both halves matter: the Tablets URL must be gone and the value must not be empty, so the
        // remaining search was sent rather than an empty list.
        waitFor("the synced search", () -> !syncedValue().contains(tablets.buildUrl()) && !syncedValue().isEmpty());
        assertEquals(1, manager.getSavedFilterCount());

        // At the next start the app reads its saved searches back from the device.
        SavedFilterManager restarted = new SavedFilterManager();
        restarted.start();
        waitFor("the saved searches read back", () -> restarted.hasFilter("Budget phones"));
    }

    @Test
    public void aSearchSwipedAwayAsTheScreenStopsIsTheOnlyOneDeleted() {
        startHome();
        saveSearch(3, "Mobiles", "Phones");
        saveSearch(5, "Tablets", "Tablets");
        // Built through a controller so the test can drive the screen's pause and stop itself.
        ActivityController<FavouritesActivity> screen = Robolectric.buildActivity(FavouritesActivity.class,
                ActivityUtils.getIntent(14, null, null, null, RuntimeEnvironment.getApplication())).setup();
        RecyclerView list = savedSearchesTab(screen.get());
        // drag takes a child index of the list, not an adapter position, hence indexOfChild; the
        // finger moves 600 px to the right in four steps.
        drag(list, list.indexOfChild(row(list, "Phones")), 600);

        // The screen is paused and stopped straight after the swipe, before the list is given time
        // to settle.
        screen.pause().stop();
        // Lays the list out again so the names read reflect the data after the stop.
        layOut(list);
        assertEquals(List.of("Tablets"), names(list));
        // The manager agrees with the list: Phones alone is gone.
        assertTrue(manager.hasFilter("Tablets") && !manager.hasFilter("Phones"));
    }

    private static EditText findEditText(View view) {
        // Searches depth-first in child order and returns the first EditText found, or null when
        // the tree holds none.
        if (view instanceof EditText) {
            return (EditText) view;
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                EditText found = findEditText(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
