/*
 * Drives the favourites screen twice: from the Me tab as a guest, and opened directly as type 14
 * after sign-in. With no favourites the screen shows suggestions from GET
 * /app/page/favourite/default, and each suggestion's notify button adds a favourite. The test sees
 * the result through the FavouriteApi from the ServiceLocator and, when signed in, in customer
 * 501's favorites on the server store. A second click on the same button removes the favourite
 * from both places.
 */
package account;

import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

import com.calberen.R;
import com.calberen.activity.favourites.FavouritesActivity;
import com.calberen.activity.home.HomeActivity;
import com.fasterxml.jackson.databind.JsonNode;
import com.google.android.material.tabs.TabLayout;

import org.junit.Test;

import favourites.FavouriteApi;
import services.ServiceLocator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * J20 and J21: favourites. The favourites screen (type 14, the Me page's Favourites row) suggests
 * products while there are none; their buttons add and remove a favourite (on the device, and on
 * the account while signed in), and the screen then lists the favourites.
 */
public class FavouritesTest extends AccountTest {

    /**
     * Reads the first tab's label, which carries the favourite count in brackets: DEVICES(0)
     * before adding, DEVICES(1) after.
     */
    private static String devicesTab(FavouritesActivity screen) {
        return ((TabLayout) screen.findViewById(R.id.sliding_tabs)).getTabAt(0).getText().toString();
    }

    @Test
    public void favouriteFromTheSuggestionsIsListed() {
        HomeActivity home = startHome();
        RecyclerView me = openMeTab(home);
        MePageTest.row(me, "Favourites").performClick();
        FavouritesActivity favourites = next(home, FavouritesActivity.class);
        RecyclerView suggestions = productRows(favourites);
        assertTrue(server.requests.contains("GET /app/page/favourite/default"));
        assertEquals("DEVICES(0)", devicesTab(favourites));

        productRow(suggestions, "X2").findViewById(R.id.notify_btn).performClick();
        FavouriteApi api = ServiceLocator.getInstance().get(FavouriteApi.class);
        // The click takes effect asynchronously, so the test waits for product 104 of type 3 on
        // the device. The list is then laid out again so the rebound row shows the added label.
        waitFor("the favourite", () -> api.contains(104, 3));
        layOut(suggestions);
        Button added = productRow(suggestions, "X2").findViewById(R.id.notify_btn);
        assertEquals(favourites.getString(R.string.fav_add_added_btn_text), added.getText().toString());

        // A fresh screen opened as type 14 now lists the favourites instead of suggestions, and
        // that list loads GET /product/specs/feat.
        FavouritesActivity again = open(14, null, FavouritesActivity.class);
        RecyclerView mine = productRows(again);
        assertTrue(server.requests.contains("GET /product/specs/feat"));
        productRow(mine, "X2");
        assertEquals("DEVICES(1)", devicesTab(again));
    }

    @Test
    public void signedInFavouriteIsKeptOnTheAccountAndRemoved() {
        startHome();
        signIn("asha@example.com", "secret12");
        FavouritesActivity favourites = open(14, null, FavouritesActivity.class);
        RecyclerView suggestions = productRows(favourites);
        Button add = productRow(suggestions, "Nova 5 Pro").findViewById(R.id.notify_btn);
        add.performClick();

        JsonNode asha = customer(501);
        // The account copy is checked first and the device copy after; both must hold product 103
        // before the button label is checked.
        waitFor("the account's favourite", () -> asha.get("favorites").size() == 1);
        assertEquals(103, asha.get("favorites").get(0).get("productId").asInt());
        FavouriteApi api = ServiceLocator.getInstance().get(FavouriteApi.class);
        waitFor("the favourite on the device", () -> api.contains(103, 3));

        layOut(suggestions);
        Button added = productRow(suggestions, "Nova 5 Pro").findViewById(R.id.notify_btn);
        assertEquals(favourites.getString(R.string.fav_add_added_btn_text), added.getText().toString());
        // Clicking the same button again removes the favourite; once the account list is empty,
        // the device must no longer hold it either.
        added.performClick();
        waitFor("the favourite gone from the account", () -> asha.get("favorites").size() == 0);
        assertTrue(!api.contains(103, 3));
    }
}
