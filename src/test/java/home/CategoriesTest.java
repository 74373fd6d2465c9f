/*
 * Tests the category screens reached from the home screen's gadget finder against the in-process
 * API server. home builds the launcher's home screen and waits until the finder grid shows
 * "Mobiles", the sign that the first call has filled it. Each test then taps into a screen and
 * builds the started activity from its intent. It checks the shown texts and the tabParam that the
 * chosen category passes on.
 */
package home;

import android.content.Intent;
import android.view.View;

import com.calberen.R;
import com.calberen.activity.finder.FinderCategoryActivity;
import com.calberen.activity.finder.FinderCategoryListingActivity;
import com.calberen.activity.finder.FinderSubCategoryActivity;
import com.calberen.activity.home.HomeActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.List;

import harness.StandInTest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * J10, J11: all categories and a group's sub-categories, both from the home gadget finder.
 */
public class CategoriesTest extends StandInTest {

    /** The home screen's gadget finder, once the first call has filled it. */
    private HomeActivity home() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, launchIntent()).setup().get();
        // The wait is on the grid's Mobiles cell rather than on the home tabs, since the grid is
        // what these tests tap.
        waitFor("the gadget finder", () -> findShownText(home.findViewById(R.id.gadget_finder_grid), "Mobiles") != null);
        return home;
    }

    @Test
    public void allCategoriesListsThemAndOpensOne() {
        HomeActivity home = home();
        // The grid shows one row of four; "more" opens all categories.
        Ui.tap(home.findViewById(R.id.gadget_finder_grid), home.getString(R.string.spec_more_btn_text));
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(FinderCategoryListingActivity.class.getName(), intent.getComponent().getClassName());

        // The recorded intent is built into a new activity, since the starting screen only records
        // it.
        FinderCategoryListingActivity listing = Robolectric.buildActivity(FinderCategoryListingActivity.class, intent).setup().get();
        View cards = listing.findViewById(R.id.container);
        waitFor("the categories", () -> findShownText(cards, "Tablets") != null);
        assertTrue(server.requests.contains("GET /app/categories"));
        // The whole list in layout order: any extra, missing or reordered card fails this assert.
        assertEquals(List.of("Phones and tablets", "Mobiles", "Tablets", "Tools", "Compare phones", "Search"), shownTexts(cards));

        Ui.tap(cards, "Tablets");
        Intent category = shadowOf(listing).getNextStartedActivity();
        assertEquals(FinderCategoryActivity.class.getName(), category.getComponent().getClassName());
        // Tablets passes tabParam "5", and Mobiles below passes "3".
        assertEquals("5", category.getStringExtra("tabParam"));
    }

    @Test
    public void aGroupShowsItsSubCategories() {
        HomeActivity home = home();
        Ui.tap(home.findViewById(R.id.gadget_finder_grid), "Phones and tablets");
        Intent intent = shadowOf(home).getNextStartedActivity();
        FinderSubCategoryActivity sub = Robolectric.buildActivity(FinderSubCategoryActivity.class, intent).setup().get();
        // Checked right after setup, with no wait for the server.
        assertEquals("Phones and tablets", ((android.widget.TextView) sub.findViewById(R.id.finder_category_title)).getText().toString());
        View grid = sub.findViewById(R.id.sub_category_grid);
        assertEquals(List.of("Mobiles", "Tablets"), shownTexts(grid));

        Ui.tap(grid, "Mobiles");
        Intent category = shadowOf(sub).getNextStartedActivity();
        assertEquals(FinderCategoryActivity.class.getName(), category.getComponent().getClassName());
        assertEquals("3", category.getStringExtra("tabParam"));
    }
}
