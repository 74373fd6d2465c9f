/*
 * Runs the alert screens against the test server and checks where each alert lands. While signed
 * out it goes to the server's deviceAlerts, and while signed in to the customer's priceAlerts or
 * notifyAlerts, with a copy in PriceAlertManager on the device. Each test opens screens by type
 * through the base helpers, finds rows by product name and taps their buttons. The last test turns
 * on the login gate in the server variables before the home screen starts.
 */
package account;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

import com.calberen.R;
import com.calberen.activity.alert.NotifyAlertActivity;
import com.calberen.activity.alert.PriceAlertActivity;
import com.calberen.activity.login.LoginPromptActivity;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import org.junit.Test;

import alert.PriceAlertManager;
import services.ServiceLocator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * J16-J19 and J7: price and launch alerts. The alert screens (types 15 and 16) suggest products
 * while the user has no alerts; their buttons set an alert (on the device and by device id while
 * signed out, on the account while signed in), and the screens then list the alerted products,
 * whose alerts a swipe or a tap on the delete icon removes. An alert that the server variables keep for
 * signed-in users opens the login prompt and is set after the sign-in.
 */
public class AlertsTest extends AccountTest {

    private JsonNode deviceAlerts() {
        // path gives a missing node rather than null when deviceAlerts is absent, and its size is
        // 0, so the waits work before any alert exists.
        return server.store().data().path("deviceAlerts");
    }

    @Test
    public void signedOutPriceAlertFromTheSuggestions() {
        startHome();
        PriceAlertActivity alerts = open(15, null, PriceAlertActivity.class);
        RecyclerView suggestions = productRows(alerts);
        // With no alerts yet, the screen showed suggestions from the price-drop page.
        assertTrue(server.requests.contains("GET /app/page/priceDrop/default"));
        Button notify = productRow(suggestions, "X2").findViewById(R.id.notify_btn);
        assertEquals(alerts.getString(R.string.price_alert_notify_btn_text), notify.getText().toString());
        notify.performClick();

        waitFor("the device's alert", () -> deviceAlerts().size() == 1);
        // The X2 row is product 104, and its alert was stored with price 19999.
        assertEquals(104, deviceAlerts().get(0).get("productId").asInt());
        assertEquals("pricealert", deviceAlerts().get(0).get("type").asText());
        assertEquals(19999, deviceAlerts().get(0).get("price").asInt());

        // Opened again, the screen lists the alerted product with its current details.
        PriceAlertActivity again = open(15, null, PriceAlertActivity.class);
        // The second list holds only the alerted product, fetched through the basic specs request.
        RecyclerView mine = productRows(again);
        assertTrue(server.requests.contains("GET /product/specs/basic"));
        assertEquals(1, mine.getAdapter().getItemCount());
        View row = productRow(mine, "X2");

        // Swiped away, the row waits for the next touch elsewhere, which removes the alert.
        drag(mine, mine.indexOfChild(row), 600);
        long t = SystemClock.uptimeMillis();
        // The touch lands 20 pixels below the swiped row, outside it, and lifts 50 ms later.
        mine.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 20, row.getBottom() + 20, 0));
        mine.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 20, row.getBottom() + 20, 0));
        waitFor("the device's alert removed", () -> deviceAlerts().size() == 0);
    }

    @Test
    public void signedInLaunchAlertIsKeptOnTheAccountAndDeleted() {
        startHome();
        // Signed in first, so the alert goes to the account instead of deviceAlerts.
        signIn("asha@example.com", "secret12");
        NotifyAlertActivity launches = open(16, null, NotifyAlertActivity.class);
        RecyclerView suggestions = productRows(launches);
        assertTrue(server.requests.contains("GET /app/page/productLaunch/default"));
        productRow(suggestions, "K9").findViewById(R.id.notify_btn).performClick();

        JsonNode asha = customer(501);
        waitFor("the account's alert", () -> asha.get("notifyAlerts").size() == 1);
        assertEquals(106, asha.get("notifyAlerts").get(0).get("productId").asInt());
        PriceAlertManager manager = ServiceLocator.getInstance().get(PriceAlertManager.class);
        // The device's manager also gets the alert, for product 106 in category 3.
        waitFor("the alert on the device", () -> manager.hasAlert(106, 3L, "notify"));

        NotifyAlertActivity again = open(16, null, NotifyAlertActivity.class);
        RecyclerView mine = productRows(again);
        View row = productRow(mine, "K9");
        row.findViewById(R.id.iv_favourite_delete).performClick();
        // Runs 2000 ms of scheduled work so the removal can finish before the toast is read.
        idleFor(2000);

        assertEquals("Product launch notification disabled.", waitForToast("the removal"));
        waitFor("the alert gone from the account", () -> asha.get("notifyAlerts").size() == 0);
        assertFalse(manager.hasAlert(106, 3L, "notify"));
    }

    @Test
    public void gatedAlertOpensTheLoginPromptAndIsSetAfterSignIn() {
        ((ObjectNode) server.store().data().get("serverVariables")).put("priceDropLoginStatus", "force_all");
        // startHome runs after the gate is set in the server variables, so the tap below meets it.
        startHome();
        PriceAlertActivity alerts = open(15, null, PriceAlertActivity.class);
        productRow(productRows(alerts), "X2").findViewById(R.id.notify_btn).performClick();

        LoginPromptActivity prompt = next(alerts, LoginPromptActivity.class);
        // The gated tap set nothing on the device.
        assertEquals(0, deviceAlerts().size());
        type(prompt, R.id.user_name, "asha@example.com");
        type(prompt, R.id.password, "secret12");
        click(prompt, R.id.login_btn);

        JsonNode asha = customer(501);
        // The sign-in's upload comes first; the held alert is then set on the account.
        waitForUpload();
        waitFor("the replayed alert", () -> asha.get("priceAlerts").size() == 1);
        assertEquals(104, asha.get("priceAlerts").get(0).get("productId").asInt());
        // The prompt closes itself after a successful sign-in.
        assertTrue(prompt.isFinishing());
    }
}
