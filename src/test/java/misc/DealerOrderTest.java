/*
 * Opens a dealer's page by its endpoint, fills the order form and presses the footer button. Each
 * test then checks either the order the harness server stores under dealerOrders or the message in
 * the latest dialog. dealerPage waits first for the GET request and then for either a filled store
 * name or the server error text, so every test starts from the page's final state. Other tests
 * cover the map and call intents and a dealer that does not sell the product.
 */
package misc;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.calberen.R;
import com.calberen.activity.offlineStore.OfflineDealerActivity;
import com.calberen.utils.ActivityUtils;
import com.fasterxml.jackson.databind.JsonNode;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import harness.StandInTest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * J31: a dealer's page (type 104, the endPoint a dealer row carries) and placing an order with
 * the dealer, with the form's checks.
 */
public class DealerOrderTest extends StandInTest {

    OfflineDealerActivity dealerPage(String endPoint) {
        Intent intent = ActivityUtils.getIntent(104, endPoint, null, null, RuntimeEnvironment.getApplication());
        OfflineDealerActivity page = Robolectric.buildActivity(OfflineDealerActivity.class, intent).setup().get();
        // The request log holds entries of the form "GET " plus the path, so this waits until the
        // page asked for this exact dealer.
        waitFor("the dealer", () -> server.requests.contains("GET " + endPoint));
        // Either outcome ends the wait, so a failed load still returns a page; the last test
        // relies on this.
        waitFor("the dealer's page", () -> text(page, R.id.tv_store_name).length() > 0
                || shows(page.findViewById(android.R.id.content), page.getString(R.string.server_error)));
        return page;
    }

    static String text(OfflineDealerActivity page, int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    /** Whether a visible text view under the view shows the text. */
    static boolean shows(View view, String text) {
        // Only this view's own visibility is checked at each level, but the walk stops at any
        // group that is not VISIBLE, so a match is visible all the way down from the view passed
        // in.
        if (view.getVisibility() != View.VISIBLE) {
            return false;
        }
        // contentEquals compares against any CharSequence, so styled text matches by its
        // characters alone.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    static void type(OfflineDealerActivity page, int id, String value) {
        ((EditText) page.findViewById(id)).setText(value);
    }

    static String dialogMessage() {
        // Only the most recent dialog is read. An empty string is returned when there is no dialog
        // or it has no message view, so a check against a real message fails instead of throwing.
        Dialog dialog = ShadowDialog.getLatestDialog();
        TextView message = dialog == null ? null : (TextView) dialog.findViewById(R.id.txtOrderMessage);
        return message == null ? "" : message.getText().toString();
    }

    JsonNode orders() {
        // path returns a missing node rather than null, so size() is 0 until an order is stored.
        return server.store().data().path("dealerOrders");
    }

    @Test
    public void anOrderForHomeDeliveryIsPlacedWithTheDealer() {
        OfflineDealerActivity page = dealerPage("/product/dealers/info/301/101");
        assertEquals("Metro Mobiles", text(page, R.id.tv_store_name));
        assertEquals("Lumo Nova 5 (6 GB + 128 GB)", text(page, R.id.tv_mobile_item_name));
        assertTrue(text(page, R.id.tv_mobile_item_price).contains("14,499"));

        type(page, R.id.full_name_tv, "Asha Rao");
        type(page, R.id.address_tv, "5, Church Street, Bengaluru");
        type(page, R.id.phone_no_tv, "9845012345");
        click(page.findViewById(R.id.footer_order_btn));
        waitFor("the order", () -> orders().size() == 1);
        // Both the stored order and the success message are waited for, because the submission
        // completes after the click returns.
        waitFor("the reply", () -> page.getString(R.string.offline_detail_order_success).equals(dialogMessage()));

        JsonNode order = orders().get(0);
        assertEquals("301", order.path("dealerId").asText());
        assertEquals("101", order.path("pId").asText());
        // D is the home-delivery type; the pick-up test below expects P.
        assertEquals("D", order.path("orderType").asText());
        assertEquals("Asha Rao", order.path("name").asText());
        assertEquals("9845012345", order.path("phoneNo").asText());
        assertEquals("5, Church Street, Bengaluru", order.path("address").asText());
        // The price reaches the server as plain digits, without the grouping comma shown on the
        // page.
        assertEquals("14499", order.path("price").asText());
    }

    @Test
    public void theFormsEmptyAndBadFieldsAreCaughtBeforeAnythingIsSent() {
        OfflineDealerActivity page = dealerPage("/product/dealers/info/301/101");
        // Each press with a missing or bad field shows one message. Name, address, phone and email
        // are reported in that order, so a later bad field shows only once the earlier ones pass.
        click(page.findViewById(R.id.footer_order_btn));
        assertEquals(page.getString(R.string.enter_name), dialogMessage());

        type(page, R.id.full_name_tv, "Asha Rao");
        type(page, R.id.phone_no_tv, "9845012345");
        click(page.findViewById(R.id.footer_order_btn));
        assertEquals(page.getString(R.string.enter_address), dialogMessage());

        type(page, R.id.address_tv, "5, Church Street");
        type(page, R.id.phone_no_tv, "call me");
        click(page.findViewById(R.id.footer_order_btn));
        assertEquals(page.getString(R.string.form_validation_error_phone), dialogMessage());

        type(page, R.id.phone_no_tv, "9845012345");
        type(page, R.id.email_tv, "asha@");
        click(page.findViewById(R.id.footer_order_btn));
        assertEquals(page.getString(R.string.form_validation_error_email), dialogMessage());

        assertFalse(server.requests.contains("GET /product/dealers/order/"));
    }

    @Test
    public void aDealerWithoutDeliveryTakesPickUpOrdersWithoutAnAddress() {
        OfflineDealerActivity page = dealerPage("/product/dealers/info/302/101");
        // This dealer offers no home delivery, so both the delivery choice and the address field
        // are hidden.
        assertEquals(View.GONE, page.findViewById(R.id.radio_btn_home_delivery).getVisibility());
        assertEquals(View.GONE, page.findViewById(R.id.address_tv).getVisibility());

        type(page, R.id.full_name_tv, "Ravi K");
        type(page, R.id.phone_no_tv, "9845098450");
        type(page, R.id.email_tv, "ravi@example.com");
        click(page.findViewById(R.id.footer_order_btn));
        waitFor("the order", () -> orders().size() == 1);

        // Without the delivery option the order goes in as a pick-up, and the optional email typed
        // here is sent with it.
        assertEquals("P", orders().get(0).path("orderType").asText());
        assertEquals("ravi@example.com", orders().get(0).path("email").asText());
    }

    @Test
    public void anOrderThatDoesNotReachTheDealerSaysSo() throws Exception {
        OfflineDealerActivity page = dealerPage("/product/dealers/info/302/101");
        type(page, R.id.full_name_tv, "Ravi K");
        type(page, R.id.phone_no_tv, "9845098450");
        // The server is stopped before the press, so the order request fails and must end in the
        // error message.
        server.stop();

        click(page.findViewById(R.id.footer_order_btn));
        waitFor("the reply", () -> page.getString(R.string.offline_detail_order_error).equals(dialogMessage()));
    }

    @Test
    public void theMapAndCallButtonsHandTheDealerToTheDevice() {
        OfflineDealerActivity page = dealerPage("/product/dealers/info/301/101");

        click(page.findViewById(R.id.ll_offline_map));
        Intent map = shadowOf(page).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, map.getAction());
        // The map intent carries the dealer's coordinates as a geo query.
        assertEquals("geo:0,0?q=12.9784,77.6408", map.getData().toString());

        click(page.findViewById(R.id.ll_offline_call));
        Intent call = shadowOf(page).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        // ACTION_CALL dials the dealer's number, with its country code, straight away.
        assertEquals("tel:+918041234567", call.getData().toString());
    }

    @Test
    public void aDealerThatDoesNotSellTheProductIsNotShown() {
        OfflineDealerActivity page = dealerPage("/product/dealers/info/303/101");

        // A page whose dealer does not sell the product shows the server error and leaves the
        // store name empty.
        assertTrue(shows(page.findViewById(android.R.id.content), page.getString(R.string.server_error)));
        assertEquals("", text(page, R.id.tv_store_name));
    }
}
