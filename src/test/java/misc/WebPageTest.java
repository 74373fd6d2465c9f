/*
 * Checks WebActivity, the in-app page, from three starts: the About entry of the home screen's
 * left menu, an intent whose address holds __device_id__, and an intent with no address. The menu
 * test finds the About group among the drawer adapter's groups and clicks its row. It then builds
 * WebActivity from the intent that click recorded, reads the URL the WebView last loaded, and
 * fetches that URL from the server to check the page itself.
 */
package misc;

import android.content.Intent;
import android.provider.Settings;
import android.view.View;
import android.webkit.WebView;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;

import com.calberen.R;
import com.calberen.activity.app.WebActivity;
import com.calberen.activity.home.HomeActivity;
import com.calberen.response.menu.MenuItem;
import com.calberen.utils.ActivityUtils;
import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import harness.StandInTest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * J32: the in-app web page (type 10), opened from the left menu on a page the server serves.
 */
public class WebPageTest extends StandInTest {

    @Test
    public void theMenuOpensTheAboutPageInTheAppsWebView() throws Exception {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, launchIntent()).setup().get();
        waitFor("the home tabs", () -> ((TabLayout) home.findViewById(R.id.home_tabs)).getTabCount() > 0);
        ExpandableListView drawer = home.findViewById(R.id.menuLeftDrawer);
        ExpandableListAdapter menu = drawer.getExpandableListAdapter();
        View about = null;
        // Every group is scanned, so if several are labelled About the last one's view is kept.
        // getGroupView builds the row view straight from the adapter, without the drawer being
        // opened.
        for (int i = 0; i < menu.getGroupCount(); i++) {
            if ("About".equals(((MenuItem) menu.getGroup(i)).getLabel())) {
                about = menu.getGroupView(i, false, null, drawer);
            }
        }
        assertNotNull(about);

        // The click is made on the llDrawerItem view inside the row rather than on the list.
        about.findViewById(R.id.llDrawerItem).performClick();
        Intent started = shadowOf(home).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), started.getComponent().getClassName());
        WebActivity page = Robolectric.buildActivity(WebActivity.class, started).setup().get();

        String url = shadowOf((WebView) page.findViewById(R.id.wv_web_content)).getLastLoadedUrl();
        assertEquals(server.mainBase() + "/pages/about", url);
        // Opening the loaded URL fetches the page the server serves, which shows that the address
        // is real and that the content reached the WebView.
        try (InputStream in = new URL(url).openStream()) {
            assertTrue(new String(in.readAllBytes(), StandardCharsets.UTF_8).contains("<h1>About the guide</h1>"));
        }
    }

    @Test
    public void theDeviceIdIsPutIntoThePageAddress() {
        // ANDROID_ID is set to dev42 so that the expected address is known: __device_id__ in the
        // query becomes dev42.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(),
                Settings.Secure.ANDROID_ID, "dev42");
        Intent intent = ActivityUtils.getIntent(10, server.mainBase() + "/pages/offers?device=__device_id__",
                null, null, RuntimeEnvironment.getApplication());
        WebActivity page = Robolectric.buildActivity(WebActivity.class, intent).setup().get();

        assertEquals(server.mainBase() + "/pages/offers?device=dev42",
                shadowOf((WebView) page.findViewById(R.id.wv_web_content)).getLastLoadedUrl());
    }

    @Test
    public void aPageWithoutAnAddressSaysSoAndGoesHome() {
        Intent intent = ActivityUtils.getIntent(10, null, null, null, RuntimeEnvironment.getApplication());
        WebActivity page = Robolectric.buildActivity(WebActivity.class, intent).setup().get();

        // When there is no address, the page shows this toast and starts HomeActivity instead of
        // loading anything.
        assertEquals("Unable to load content, please try again in some time", ShadowToast.getTextOfLatestToast());
        assertEquals(HomeActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
    }
}
