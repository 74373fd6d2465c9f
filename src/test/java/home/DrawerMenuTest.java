/*
 * Drives the home screen's left drawer. It waits until the first call has filled the home tabs,
 * opens the drawer and looks up menu groups by label through the drawer's expandable adapter. It
 * then clicks a top-level row, and a child of an expanded group, and checks the activity each
 * click starts by its class and extras. Both steps share the group lookup.
 */
package home;

import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;

import androidx.drawerlayout.widget.DrawerLayout;

import com.calberen.R;
import com.calberen.activity.finder.FinderCategoryActivity;
import com.calberen.activity.finder.FinderCategoryListingActivity;
import com.calberen.activity.home.HomeActivity;
import com.calberen.response.menu.MenuItem;
import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.robolectric.Robolectric;

import harness.StandInTest;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * J04: the left drawer menu of the first call; an item opens its screen, a group's child item
 * opens its own.
 */
public class DrawerMenuTest extends StandInTest {

    /**
     * Walks the groups in adapter order and returns the first whose MenuItem label equals the text
     * exactly. The cast assumes every group object is a MenuItem.
     */
    private static int group(ExpandableListAdapter menu, String label) {
        for (int i = 0; i < menu.getGroupCount(); i++) {
            if (label.equals(((MenuItem) menu.getGroup(i)).getLabel())) {
                return i;
            }
        }
        // A missing label fails the test with its name, instead of handing a bad index to the
        // later position arithmetic.
        throw new AssertionError("no menu item " + label);
    }

    @Test
    public void itemAndChildOpenTheirScreens() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, launchIntent()).setup().get();
        // A non-empty tab strip shows the first call has answered; before that the drawer adapter
        // has nothing to search.
        waitFor("the home tabs", () -> ((TabLayout) home.findViewById(R.id.home_tabs)).getTabCount() > 0);
        ((DrawerLayout) home.findViewById(R.id.menuDrawer)).openDrawer(Gravity.LEFT);
        ExpandableListView list = home.findViewById(R.id.menuLeftDrawer);
        ExpandableListAdapter menu = list.getExpandableListAdapter();

        // The row is built straight from the adapter with no view to reuse, and the click goes to
        // its inner item layout, where the row's click handling sits.
        View row = menu.getGroupView(group(menu, "All categories"), false, null, list);
        row.findViewById(R.id.llDrawerItem).performClick();
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(FinderCategoryListingActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("/app/categories", next.getStringExtra("endPoint"));

        int shop = group(menu, "Shop by category");
        list.expandGroup(shop);
        // Waits for enough laid-out rows to reach flat position shop + 2, which is child 1 of the
        // group when no earlier group is expanded (groups 0..shop, then children 0 and 1).
        waitFor("the children", () -> list.getChildCount() > shop + 2);
        // Packs group and child 1 (the second child) and maps them to a flat list position.
        // Subtracting the first visible position turns that into an index among the laid-out child
        // views.
        int flat = list.getFlatListPosition(ExpandableListView.getPackedPositionForChild(shop, 1));
        list.performItemClick(list.getChildAt(flat - list.getFirstVisiblePosition()), flat, 0);
        next = shadowOf(home).getNextStartedActivity();
        assertEquals(FinderCategoryActivity.class.getName(), next.getComponent().getClassName());
        // The second child of "Shop by category" carries tabParam "5" on to the category screen.
        assertEquals("5", next.getStringExtra("tabParam"));
    }
}
