/*
 * Signs in, opens product 104's page as type 3 and uses the overview's heart and alert button. The
 * heart adds and removes a favourite, which is also kept on the device through FavouriteApi. The
 * alert button adds a price-drop alert at price 19999 and, once its label starts with Remove,
 * removes it. Each click is checked against customer 501 in the server store.
 */
package account;

import android.widget.Button;

import com.calberen.R;
import com.calberen.activity.product.ProductDetailActivity;
import com.fasterxml.jackson.databind.JsonNode;

import org.junit.Test;

import favourites.FavouriteApi;
import services.ServiceLocator;

import static org.junit.Assert.assertEquals;

/**
 * J16 and J20 on the product page (type 3): its overview's heart and alert button set and remove
 * the signed-in customer's favourite and price-drop alert.
 */
public class ProductPageAlertsTest extends AccountTest {

    @Test
    public void favouriteAndPriceAlertFromTheOverview() {
        startHome();
        signIn("asha@example.com", "secret12");
        ProductDetailActivity page = open(3, null, "/page/product/details/3/104", ProductDetailActivity.class);
        // The page loads twice (first sections, then the rest) and binds the overview each time.
        waitFor("both page loads", () -> server.requests.stream()
                .filter(r -> r.equals("GET /page/product/details/3/104")).count() == 2);
        // Clicks wait until both views exist and have listeners, because the second page load
        // binds the overview again.
        waitFor("the overview", () -> page.findViewById(R.id.b_product_overview_notfication) != null
                && page.findViewById(R.id.b_product_overview_notfication).hasOnClickListeners()
                && page.findViewById(R.id.iv_addFavourite).hasOnClickListeners());
        JsonNode asha = customer(501);

        page.findViewById(R.id.iv_addFavourite).performClick();
        waitFor("the favourite", () -> asha.get("favorites").size() == 1);
        assertEquals(104, asha.get("favorites").get(0).get("productId").asInt());
        waitFor("the favourite kept on the device", () -> ServiceLocator.getInstance().get(FavouriteApi.class).contains(104, 3));

        Button alert = page.findViewById(R.id.b_product_overview_notfication);
        alert.performClick();
        waitFor("the price-drop alert", () -> asha.get("priceAlerts").size() == 1);
        assertEquals(104, asha.get("priceAlerts").get(0).get("productId").asInt());
        assertEquals(19999, asha.get("priceAlerts").get(0).get("price").asInt());

        // The second click comes only after the label starts with Remove, and it must then empty
        // the alert list.
        waitFor("the alert shown as set", () -> alert.getText().toString().startsWith("Remove"));
        alert.performClick();
        waitFor("the alert removed", () -> asha.get("priceAlerts").size() == 0);
        // A second click on the heart removes the favourite from the account.
        page.findViewById(R.id.iv_addFavourite).performClick();
        waitFor("the favourite removed", () -> asha.get("favorites").size() == 0);
    }
}
