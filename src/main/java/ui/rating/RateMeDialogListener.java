/*
 * Records each rate-me dialog choice (later, never, now) as an analytics event with category app,
 * action rateMeDialog and value 1.
 */
package ui.rating;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;

import app.analytics.AnalyticsHelper;
import rateme.RateMeDialog;

public class RateMeDialogListener implements RateMeDialog.RateMeCallback {

    private Context context;

    public RateMeDialogListener(final FragmentActivity context) {
        // Only the activity's base context is kept, not the activity itself.
        this.context = context.getBaseContext();

    }

    @Override
    public void onRemindLater() {
        // Any exception from sending is swallowed, so the dialog callback always returns normally.
        try {
            AnalyticsHelper.sendEvent("app", "rateMeDialog", "later", 1l);
        } catch (Exception ignored) {
        }
    }

    @Override
    public void onNeverRate() {
        try {
            AnalyticsHelper.sendEvent("app", "rateMeDialog", "never", 1l);
        } catch (Exception ignored) {
        }
    }

    @Override
    public void onRateNow() {
        try {
            AnalyticsHelper.sendEvent("app", "rateMeDialog", "now", 1l);
        } catch (Exception ignored) {
        }
    }
}
