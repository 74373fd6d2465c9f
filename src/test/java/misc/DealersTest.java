/*
 * Drives the product page's Dealers tab and the city picker it opens. Before each test the package
 * manager reports a location feature, both location permissions are granted and
 * UserInfoUtils.savedCity is cleared. Each test then picks a GPS fix from deviceAt, a city it sets
 * itself, or neither. dealersTab selects the tab and returns its fragment once it has a view;
 * dealerNames and header read the list adapter and the locality label. The picker tests also check
 * what a closed picker leaves behind: its suggestions list and its location listeners.
 */
package misc;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.calberen.R;
import com.calberen.activity.offlineStore.LocationPickerActivity;
import com.calberen.activity.offlineStore.OfflineDealerActivity;
import com.calberen.activity.product.ProductDetailActivity;
import com.calberen.fragment.product.offline.OfflineDealersFragment;
import com.calberen.response.offline.City;
import com.calberen.response.offline.OfflineStore;
import com.calberen.utils.ActivityUtils;
import com.calberen.utils.user.UserInfoUtils;
import com.google.android.material.tabs.TabLayout;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

import harness.StandInTest;
import recentsearch.RecentSearchStore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * J29 and J30: the dealers tab of a product page lists the dealers of the product near the
 * device, nearest first; picking another city lists that city's dealers.
 */
public class DealersTest extends StandInTest {

    /**
     * Set in the setup method and used by the helpers, so they work only after setup has run.
     */
    Application app;

    @Before
    public void aDeviceWithLocation() {
        app = RuntimeEnvironment.getApplication();
        // savedCity is static and outlives a test, so it is reset here. Otherwise a city picked in
        // one test would decide the dealers shown in the next.
        UserInfoUtils.savedCity = null;
        // The feature and the permissions are set for every test; whether a fix arrives is left to
        // deviceAt.
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_LOCATION, true);
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    /** The device reports a fix (near MG Road, Bengaluru). */
    void deviceAt(double latitude, double longitude) {
        LocationManager lm = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(latitude);
        fix.setLongitude(longitude);
        // The fix carries the current time; a Location whose time is never set reports zero.
        fix.setTime(System.currentTimeMillis());
        shadowOf(lm).simulateLocation(fix);
    }

    ProductDetailActivity productPage() {
        // Opens product 101 through the app's own ActivityUtils.getIntent, the product named in
        // every dealer request checked below.
        Intent intent = ActivityUtils.getIntent(3, "/page/product/details/3/101", null, null, app);
        return Robolectric.buildActivity(ProductDetailActivity.class, intent).setup().get();
    }

    /** Selects the product page's Dealers tab and returns its fragment once it is shown. */
    static OfflineDealersFragment dealersTab(ProductDetailActivity page) {
        TabLayout tabs = page.findViewById(R.id.sliding_tabs);
        // The tabs appear only after the product page loads, so the loop below waits for more than
        // one tab.
        waitFor("the product page", () -> tabs.getTabCount() > 1);
        for (int i = 0; i < tabs.getTabCount(); i++) {
            // contentEquals compares against the tab's CharSequence text without converting it to
            // a String.
            if ("Dealers".contentEquals(tabs.getTabAt(i).getText())) {
                tabs.getTabAt(i).select();
            }
        }
        // A lambda cannot assign a local variable, so the found fragment is passed out through
        // this list. A fragment without a view yet is not counted.
        List<OfflineDealersFragment> shown = new ArrayList<>();
        waitFor("the dealers tab", () -> {
            for (Fragment f : page.getSupportFragmentManager().getFragments()) {
                if (f instanceof OfflineDealersFragment && f.getView() != null) {
                    shown.add((OfflineDealersFragment) f);
                    return true;
                }
            }
            return false;
        });
        // The lambda adds a fragment only in the call where it returns true, so the first entry is
        // the fragment that ended the wait.
        return shown.get(0);
    }

    static List<String> dealerNames(OfflineDealersFragment tab) {
        // Names come from the adapter's OfflineStore items rather than from row views, so rows
        // that are not laid out still count.
        ListAdapter adapter = ((ListView) tab.getView().findViewById(R.id.lv_store_list)).getAdapter();
        List<String> names = new ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++) {
            names.add(((OfflineStore) adapter.getItem(i)).name);
        }
        return names;
    }

    static String header(OfflineDealersFragment tab) {
        return ((TextView) tab.getView().findViewById(R.id.tv_pick_Locality)).getText().toString();
    }

    @Test
    public void theDealersTabListsTheProductsDealersNearTheDevice() {
        // Coordinates of the device fix; each dealer's distance from this point decides the order
        // checked below.
        deviceAt(12.9750, 77.6050);
        ProductDetailActivity page = productPage();
        OfflineDealersFragment tab = dealersTab(page);
        waitFor("the dealers", () -> !dealerNames(tab).isEmpty());

        // The dealer list must have been requested for product 101 as a result of the fix alone.
        assertTrue(server.requests.contains("GET /product/dealers/get/list/101/Lumo"));
        // Phone Point (Brigade Road) is nearer than Metro Mobiles (Indiranagar); Gadget Hub does not
        // sell this phone.
        assertEquals(List.of("Phone Point", "Metro Mobiles"), dealerNames(tab));
        // The header and the saved city both follow from the fix, so a fix by itself names the
        // city and stores it in savedCity.
        assertEquals("Store in Bengaluru", header(tab));
        assertEquals("Bengaluru", UserInfoUtils.savedCity.name);

        // A dealer's "Buy now" opens its page (J31).
        ListView list = tab.getView().findViewById(R.id.lv_store_list);
        // The row view is made straight from the adapter, because the list may not have laid out
        // its children, and then its button is clicked.
        click(list.getAdapter().getView(0, null, list).findViewById(R.id.btnBuyNow));
        Intent dealer = shadowOf(page).getNextStartedActivity();
        assertEquals(OfflineDealerActivity.class.getName(), dealer.getComponent().getClassName());
        assertEquals("/product/dealers/info/302/101", dealer.getStringExtra("endPoint"));
    }

    @Test
    public void pickingACityListsThatCitysDealersAndRemembersIt() {
        // A saved city takes the place of a GPS fix: none is simulated here, yet the tab lists two
        // dealers.
        UserInfoUtils.savedCity = new City("Bengaluru", 77.5946, 12.9716);
        ProductDetailActivity page = productPage();
        OfflineDealersFragment tab = dealersTab(page);
        waitFor("the dealers", () -> dealerNames(tab).size() == 2);

        tab.getView().findViewById(R.id.llPickLocality).performClick();
        // The picker is started for a result, so its intent is taken from
        // getNextStartedActivityForResult and kept to match the result later.
        Intent pick = shadowOf(page).getNextStartedActivityForResult().intent;
        assertEquals(LocationPickerActivity.class.getName(), pick.getComponent().getClassName());
        LocationPickerActivity picker = Robolectric.buildActivity(LocationPickerActivity.class, pick).setup().get();
        ((TextView) picker.findViewById(R.id.ac_pick_location)).setText("mum");
        ListView suggestions = picker.findViewById(R.id.lv_pick_location);
        // The typed letters must narrow the suggestions to a single city.
        waitFor("the city suggestions", () -> suggestions.getAdapter().getCount() == 1);
        assertEquals("Mumbai", ((City) suggestions.getAdapter().getItem(0)).name);

        // performItemClick with a null view and an id of zero still runs the list's item click
        // listener for position zero.
        suggestions.performItemClick(null, 0, 0);
        assertTrue(picker.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        assertEquals("Mumbai", new RecentSearchStore(app).getRecentSearches().get(0).name);

        // The two activities are built separately, so the picker's result is handed back to the
        // product page by hand, matched to the original request intent.
        shadowOf(page).receiveResult(pick, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        // The new city has one dealer and shares none with the old two, so this equality shows the
        // list was replaced rather than added to.
        waitFor("Mumbai's dealers", () -> dealerNames(tab).equals(List.of("Harbour Phones")));
        assertEquals("Store in Mumbai", header(tab));
        assertEquals("Mumbai", UserInfoUtils.savedCity.name);
    }

    @Test
    public void aCityWithoutDealersOfTheProductShowsTheEmptyState() {
        // A city with no dealer of this product: the request is still made, and the reply leaves
        // the list empty.
        UserInfoUtils.savedCity = new City("New Delhi", 77.209, 28.6139);
        OfflineDealersFragment tab = dealersTab(productPage());
        waitFor("the dealer list request", () -> server.requests.contains("GET /product/dealers/get/list/101/Lumo"));
        TextView empty = tab.getView().findViewById(R.id.tv_error_text);
        // The empty state text is set only after the reply, so it is waited for after the request
        // is seen.
        waitFor("the empty state", () -> "Sorry No Dealers Found".equals(empty.getText().toString()));
        assertTrue(dealerNames(tab).isEmpty());
    }

    @Test
    public void withoutACityOrALocationNothingIsAsked() {
        // There is neither a saved city nor a fix here: setup cleared the city and no fix is
        // simulated.
        OfflineDealersFragment tab = dealersTab(productPage());

        // Checked at once, because in this case the tab sends no request, so there is nothing to
        // wait for.
        assertFalse(server.requests.contains("GET /product/dealers/get/list/101/Lumo"));
        assertTrue(dealerNames(tab).isEmpty());
        assertEquals(android.view.View.VISIBLE, tab.getView().findViewById(R.id.txtNoData).getVisibility());
    }

    @Test
    public void recentCitiesAreOfferedBeforeAnythingIsTyped() {
        // The recent city is written straight into RecentSearchStore before the picker is built,
        // so the picker's list must be filled from storage.
        new RecentSearchStore(app).addSearch("Pune", 73.8567, 18.5204, 1L);
        LocationPickerActivity picker = Robolectric.buildActivity(LocationPickerActivity.class).setup().get();

        ListView recent = picker.findViewById(R.id.listViewRecentSearch);
        assertEquals(android.view.View.VISIBLE, recent.getVisibility());
        assertEquals("Pune", ((City) recent.getAdapter().getItem(0)).name);
        recent.performItemClick(null, 0, 0);
        // The chosen recent city comes back in the result intent under location.city.
        assertEquals("Pune", shadowOf(picker).getResultIntent().getStringExtra("location.city"));
    }

    @Test
    public void aClosedPickerNoLongerTakesTheCitySuggestionsOfAnother() {
        // A first picker is built and fully destroyed while its suggestions list is kept. A lookup
        // in the second picker must then fill only the second picker's list.
        ActivityController<LocationPickerActivity> closed = Robolectric.buildActivity(LocationPickerActivity.class).setup();
        ListView closedSuggestions = closed.get().findViewById(R.id.lv_pick_location);
        closed.pause().stop().destroy();

        LocationPickerActivity picker = Robolectric.buildActivity(LocationPickerActivity.class).setup().get();
        ((TextView) picker.findViewById(R.id.ac_pick_location)).setText("mum");
        ListView suggestions = picker.findViewById(R.id.lv_pick_location);
        waitFor("the city suggestions", () -> suggestions.getAdapter().getCount() == 1);
        // The destroyed picker's list stays empty even after the second picker's suggestions have
        // arrived.
        assertEquals(0, closedSuggestions.getAdapter().getCount());
    }

    @Test
    public void aFixAskedForIndoorsIsNoLongerAskedForOnceThePickerCloses() {
        LocationManager lm = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        // With the network provider off and GPS on, only GPS can answer the nearby button's
        // request for a fix.
        shadowOf(lm).setProviderEnabled(LocationManager.NETWORK_PROVIDER, false);
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        ActivityController<LocationPickerActivity> picker = Robolectric.buildActivity(LocationPickerActivity.class).setup();
        click(picker.get().findViewById(R.id.llShowStoresNearby));
        // Two clicks must still leave one registered listener, so repeated clicks do not add
        // requests.
        click(picker.get().findViewById(R.id.llShowStoresNearby));
        assertEquals(1, shadowOf(lm).getLocationUpdateListeners().size());

        picker.pause().stop().destroy();
        // Destroying the picker must remove its listener from the location manager.
        assertTrue(shadowOf(lm).getLocationUpdateListeners().isEmpty());
    }
}
