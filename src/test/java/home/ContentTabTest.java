/*
 * Checks that a server-defined content tab on the home screen loads its landing page and opens an
 * article. The test waits for all five tabs and selects the fourth. It then waits for the landing
 * list and checks the request, the action bar title and the intent an article tap starts.
 */
package home;

import android.content.Intent;
import android.view.View;

import com.calberen.R;
import com.calberen.activity.content.ContentDetailActivityNew;
import com.calberen.activity.home.HomeActivity;
import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.robolectric.Robolectric;

import harness.StandInTest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * J03: a server-defined content tab (fragmentType 5) loads its landing page from the tab's
 * endpoint and opens an article.
 */
public class ContentTabTest extends StandInTest {

    @Test
    public void newsTabShowsTheLandingAndOpensAnArticle() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, launchIntent()).setup().get();
        TabLayout tabs = home.findViewById(R.id.home_tabs);
        // Waiting for exactly five makes sure index 3 exists before it is selected.
        waitFor("the home tabs", () -> tabs.getTabCount() == 5);
        tabs.getTabAt(3).select();
        View list = home.findViewById(R.id.content_recycler);
        waitFor("the landing page", () -> findShownText(list, "Latest news") != null);

        assertTrue(server.requests.contains("GET /app/page/content/landing"));
        assertEquals("News", home.getSupportActionBar().getTitle().toString());
        assertTrue(shownTexts(list).contains("Kestrel K9 expected next month"));

        Ui.tap(list, "Kestrel K9 expected next month");
        Intent article = shadowOf(home).getNextStartedActivity();
        assertEquals(ContentDetailActivityNew.class.getName(), article.getComponent().getClassName());
        // Only the /post/ prefix of the article's endpoint is fixed here.
        assertTrue(article.getStringExtra("endPoint").startsWith("/post/"));
    }
}
