/*
 * Checks both directions of the sign-in merge. The account starts with one favourite the device
 * lacks, and the device holds a favourite and two alerts the account lacks. After sign-in, each
 * side must hold both.
 */
package account;

import com.fasterxml.jackson.databind.JsonNode;

import org.junit.Test;

import alert.PriceAlertManager;
import favourites.FavouriteApi;
import services.ServiceLocator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * J6: what was saved on the device while signed out joins the account at sign-in, and what the
 * account had comes back to the device.
 */
public class AlertsMergeTest extends AccountTest {

    @Test
    public void localFavouritesAndAlertsJoinTheAccount() {
        // The first server customer is the one signed in below; the added favourite, product 7 in
        // category 3, exists only on the account.
        JsonNode asha = server.store().data().get("customers").get(0);
        ((com.fasterxml.jackson.databind.node.ArrayNode) asha.get("favorites")).addObject()
                .put("productId", 7).put("catId", 3).put("alertId", 90);
        FavouriteApi favourites = ServiceLocator.getInstance().get(FavouriteApi.class);
        PriceAlertManager alerts = ServiceLocator.getInstance().get(PriceAlertManager.class);
        // Device-only data: favourite product 1, a price alert for product 2 at 19999 and a notify
        // alert for product 4, all in category 3.
        favourites.add(1, 3L, "Phone one", 1);
        alerts.addAlert(2, 3L, 19999L, "pricealert", 2);
        alerts.addAlert(4, 3L, 0L, "notify", 3);

        signIn("asha@example.com", "secret12");
        waitFor("the merge", () -> asha.get("priceAlerts").size() == 1);
        // The alert id comes from the server, so seeing it on the device proves the account's copy
        // came back.
        int alertId = asha.get("priceAlerts").get(0).get("alertId").asInt();
        waitFor("the account's alerts on the device", () -> !alerts.getPriceAlertProducts().isEmpty()
                && alerts.getPriceAlertProducts().get(0).alertId == alertId);

        assertEquals(2, asha.get("favorites").size());
        assertEquals(2, asha.get("priceAlerts").get(0).get("productId").asInt());
        assertEquals(19999, asha.get("priceAlerts").get(0).get("price").asInt());
        assertEquals(4, asha.get("notifyAlerts").get(0).get("productId").asInt());
        assertTrue(favourites.contains(1, 3));
        assertTrue(favourites.contains(7, 3));
        assertTrue(alerts.hasAlert(2, 3L, "pricealert"));
        assertTrue(alerts.hasAlert(4, 3L, "notify"));
        assertEquals("pricealert", alerts.getPriceAlertProducts().get(0).type);
    }
}
