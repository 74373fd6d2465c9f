/*
 * Walks every home tab and checks the page each one opens. Two Q&A tab kinds are appended to the
 * server's tab strip so that all seven kinds appear. The test then selects the tabs from last to
 * first and checks that the pager moves to each one and that the adapter's fragment there is of
 * the expected class and has a view.
 */
package home;

import androidx.fragment.app.Fragment;

import com.calberen.R;
import com.calberen.activity.home.HomeActivity;
import com.calberen.fragment.home.FeedFragment;
import com.calberen.fragment.home.GenericHeadersFragment;
import com.calberen.fragment.home.HomeFragment;
import com.calberen.fragment.home.MeFragment;
import com.calberen.fragment.qna.QuestionsListFragment;
import com.calberen.fragment.qna.TopicsListFragment;
import com.calberen.fragment.qna.TrendingListFragment;
import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.Arrays;
import java.util.List;

import app.home.HomePagerAdapter;
import harness.StandInTest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * J01: the home shell. Every tab of the first call's tab strip opens its own kind of page, for
 * every kind the app knows.
 */
public class HomeTabsTest extends StandInTest {

    @Test
    public void everyTabOpensItsPage() {
        // The data set's tab strip, with the two Q&A tab kinds it does not use added.
        server.store().data().withArray("homeTabs").addObject().put("fragmentId", "TOPICS").put("fragmentType", 4)
                .put("displayValue", "Topics").put("displayOrder", 6);
        server.store().data().withArray("homeTabs").addObject().put("fragmentId", "TRENDING").put("fragmentType", 7)
                .put("displayValue", "Trending").put("displayOrder", 7);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, launchIntent()).setup().get();
        TabLayout tabs = home.findViewById(R.id.home_tabs);
        // Seven tabs: the original five plus the two added.
        waitFor("the home tabs", () -> tabs.getTabCount() == 7);

        // The classes follow display order; index i of this list must match tab i.
        List<Class<?>> kinds = Arrays.asList(HomeFragment.class, FeedFragment.class, QuestionsListFragment.class,
                GenericHeadersFragment.class, MeFragment.class, TopicsListFragment.class, TrendingListFragment.class);
        androidx.viewpager.widget.ViewPager pager = home.findViewById(R.id.home_page);
        HomePagerAdapter adapter = (HomePagerAdapter) pager.getAdapter();
        // Going from the last tab down means every select is a change from the current, initially
        // first, tab, so each selection moves the pager.
        for (int i = tabs.getTabCount() - 1; i >= 0; i--) {
            tabs.getTabAt(i).select();
            // The condition is true at once; the call only lets the selection settle before the
            // pager is read.
            waitFor("page " + i, () -> true);
            assertEquals(i, pager.getCurrentItem());
            Fragment page = adapter.getFragment(i);
            assertNotNull(page);
            assertTrue(page.getClass() + " at " + i, kinds.get(i).isInstance(page));
            // The fragment must have created its view, not just exist.
            assertNotNull(page.getView());
        }
        // The loop ends on tab 0, whose title is "Explore".
        assertEquals("Explore", home.getSupportActionBar().getTitle().toString());
    }
}
