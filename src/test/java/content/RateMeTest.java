/*
 * Checks the home screen's rate-this-app prompt, which depends on the launch count and first-use
 * time kept in the "rate_me" preferences and on thresholds carried by the server variables. Each
 * test seeds that history and starts home twice, so that the second start sees the server
 * variables. It then inspects the latest dialog, the analytics events it logged and the stored
 * count.
 */
package content;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;

import com.calberen.activity.home.HomeActivity;
import com.calberen.utils.ServerVariableUtils;
import com.google.firebase.analytics.FirebaseAnalytics;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * J40: the home screen asks the user to rate the app once it has been used often enough (the
 * server's thresholds: 5 starts over 3 days), and remembers the answer.
 */
public class RateMeTest extends ContentScreens {

    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * The response is static, so a value left by an earlier test would let homeAgain's wait pass
     * before this start's own call returns.
     */
    @Before
    public void freshStart() {
        // A new start of the app has no server variables until its first call returns.
        ServerVariableUtils.serverVariableResponse = null;
    }

    /** The device's use of the app before this start. */
    private void usedBefore(int starts, int days) {
        // commit writes at once, so the values are there before the home screen reads them;
        // usedBefore(4, 4) puts the first use four days back, past the three-day threshold.
        context.getSharedPreferences("rate_me", Context.MODE_PRIVATE).edit()
                .putInt("launches", starts)
                .putLong("since", System.currentTimeMillis() - TimeUnit.DAYS.toMillis(days))
                .commit();
    }

    /** The home screen once the first call has brought the server variables, then shown again. */
    private HomeActivity homeAgain() {
        // The first start runs before the server variables exist, and only the second, after the
        // wait, meets both the history and the thresholds.
        startHome();
        waitFor("the server variables", () -> ServerVariableUtils.serverVariableResponse != null);
        return startHome();
    }

    private boolean logged(String label) {
        for (FirebaseAnalytics.LoggedEvent e : FirebaseAnalytics.getInstance(context).getLoggedEvents()) {
            // Events without params are skipped; both the action and the label must match.
            if (e.params != null && "rateMeDialog".equals(e.params.getString("action")) && label.equals(e.params.getString("label"))) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void afterEnoughUseTheHomeScreenAsksAndLaterPutsItOff() {
        usedBefore(4, 4);
        homeAgain();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Rate this app", shadowOf(dialog).getTitle().toString());
        assertEquals("Liked the Acmefone app? Please take a moment to rate us", shadowOf(dialog).getMessage().toString());

        click(dialog.getButton(DialogInterface.BUTTON_NEUTRAL));
        assertTrue(logged("later"));
        // Put off: the count starts again, so the next screens of this start do not ask.
        SharedPreferences prefs = context.getSharedPreferences("rate_me", Context.MODE_PRIVATE);
        assertEquals(0, prefs.getInt("launches", -1));
        // With the recorded dialogs cleared, a null below means this start showed none.
        ShadowAlertDialog.reset();
        startHome();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void rateNowOpensTheStorePage() {
        usedBefore(4, 4);
        HomeActivity home = homeAgain();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        click(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
        assertTrue(logged("now"));
        Intent store = started(home);
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=" + context.getPackageName(), store.getDataString());
    }

    @Test
    public void tooFewStartsAskNothing() {
        // Ten days clears the day threshold, but one earlier start is far short of five, so the
        // start count alone must keep the dialog away.
        usedBefore(1, 10);
        homeAgain();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }
}
