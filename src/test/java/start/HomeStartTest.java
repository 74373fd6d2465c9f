package start;

import android.view.View;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.calberen.R;
import com.calberen.activity.home.HomeActivity;
import com.calberen.response.menu.MenuItem;
import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;

import app.home.data.HomeDataHolder;
import harness.StandInTest;
import services.ServiceLocator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The start: the launcher activity sends the first call and shows the home tabs and the left
 * drawer menu that the reply carries.
 */
public class HomeStartTest extends StandInTest {

    @Test
    public void showsTabsAndMenuFromFirstCall() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, launchIntent()).setup().get();
        // The test waits on the tab count because the tabs appear only once the reply has been
        // handled.
        waitFor("the home tabs", () -> ((TabLayout) home.findViewById(R.id.home_tabs)).getTabCount() > 0);

        assertTrue(server.requests.contains("POST /app/firstCall"));
        TabLayout tabs = home.findViewById(R.id.home_tabs);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < tabs.getTabCount(); i++) {
            // Each tab has a custom view, so its title is read from the tab_text inside it.
            titles.add(((TextView) tabs.getTabAt(i).getCustomView().findViewById(R.id.tab_text)).getText().toString());
        }
        assertEquals(List.of("Explore", "Feed", "Q&A", "News", "Me"), titles);

        ExpandableListAdapter menu = ((ExpandableListView) home.findViewById(R.id.menuLeftDrawer)).getExpandableListAdapter();
        List<String> labels = new ArrayList<>();
        for (int i = 0; i < menu.getGroupCount(); i++) {
            labels.add(((MenuItem) menu.getGroup(i)).getLabel());
        }
        // containsAll lets the menu hold further entries in any order.
        assertTrue(labels.containsAll(List.of("Home", "All categories", "Compare phones", "Notifications")));
    }

    @Test
    public void aServerThatDoesNotAnswerLeavesTheHomeEmptyWithoutAnError() throws Exception {
        // Both bases point at port 1 on the local host, where the first call is expected to fail.
        pointAppAt("http://127.0.0.1:1/nm/api", "http://127.0.0.1:1/nm-community/api");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, launchIntent()).setup().get();
        // A non-null getHomeData also marks the end of a failed call, so the same wait serves both
        // failure tests.
        waitFor("the failed first call", () -> ServiceLocator.getInstance().get(HomeDataHolder.class).getHomeData() != null);

        // Online, the holder takes the empty reply as a finished load: no tabs and no error.
        assertEquals(0, ((TabLayout) home.findViewById(R.id.home_tabs)).getTabCount());
        TextView error = home.findViewById(R.id.error_message);
        // The error view may be absent, and a null view passes as well as one that is not visible.
        assertTrue(error == null || error.getVisibility() != View.VISIBLE);
    }

    @Test
    public void offlineStartShowsTheConnectionError() throws Exception {
        pointAppAt("http://127.0.0.1:1/nm/api", "http://127.0.0.1:1/nm-community/api");
        // Only the online flag differs from the test above, and it turns the same failure into a
        // visible connection error.
        setOnline(false);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, launchIntent()).setup().get();
        waitFor("the failed first call", () -> ServiceLocator.getInstance().get(HomeDataHolder.class).getHomeData() != null);

        assertEquals(0, ((TabLayout) home.findViewById(R.id.home_tabs)).getTabCount());
        TextView error = home.findViewById(R.id.error_message);
        assertEquals(View.VISIBLE, error.getVisibility());
        assertEquals(home.getString(R.string.connection_error), error.getText().toString());
    }
}
