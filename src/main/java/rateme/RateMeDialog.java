/*
 * Counts launches in the constructor, checks the thresholds in show(), and records the answer from
 * the dialog's buttons; thresholds and texts must be set before show(), since isDue and the
 * builder read them then. The preferences hold the launch count, the start of the counting window,
 * whether Later was ever chosen, and whether prompting is over. Two static fields hold the
 * Application instances already counted and prompted, so every instance in one process shares
 * them.
 */
package rateme;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;

import androidx.fragment.app.FragmentActivity;

/**
 * Asks the user to rate the app once it has been started often enough over enough days. The first
 * prompt waits for the initial thresholds counted from the first start; after "Later" the next
 * prompt waits for the next thresholds counted from that answer. "Rate now" opens the app's store
 * page and, like "Never", ends the prompts for good. The counts live in the "rate_me" preferences;
 * one start of the app counts as one launch, and the prompt shows at most once per start.
 */
public class RateMeDialog {

    /**
     * Told which answer the user gave; each method runs after the preferences are updated, and
     * onRateNow also after the store page was tried.
     */
    public interface RateMeCallback {
        void onRateNow();

        void onRemindLater();

        void onNeverRate();
    }

    private static final String PREFS = "rate_me";
    private static final String KEY_LAUNCHES = "launches";
    private static final String KEY_SINCE = "since";
    private static final String KEY_PROMPTED = "prompted";
    private static final String KEY_DONE = "done";

    /**
     * 24 × 60 × 60 × 1000 = 86,400,000 ms in a day.
     */
    private static final long DAY_MS = 24L * 60 * 60 * 1000;

    /** The start of the app (its Application) that was counted / already prompted. */
    private static Object countedStart;
    /**
     * Compared by identity with context.getApplication(); a new process has a new Application, so
     * counting and prompting start over there.
     */
    private static Object promptedStart;

    private final FragmentActivity context;
    private final SharedPreferences preferences;

    /**
     * All four thresholds stay 0 until setPromptThresholds is called, and 0 makes the prompt due
     * at once.
     */
    private int minLaunchesUntilInitialPrompt;
    private int minDaysUntilInitialPrompt;
    private int minLaunchesUntilNextPrompt;
    private int minDaysUntilNextPrompt;

    private String title;
    private String message;
    private String positiveButtonText;
    private RateMeCallback listener;

    public RateMeDialog(FragmentActivity context) {
        this.context = context;
        // Private app preferences, so counts survive restarts and are shared by every instance.
        this.preferences = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        // The first construction ever opens the counting window; later ones keep the stored start.
        if (!preferences.contains(KEY_SINCE)) {
            preferences.edit().putLong(KEY_SINCE, System.currentTimeMillis()).apply();
        }
        // Only the first instance built in a process counts a launch; screens built later in that
        // process see the same Application and add nothing.
        if (countedStart != context.getApplication()) {
            countedStart = context.getApplication();
            preferences.edit().putInt(KEY_LAUNCHES, preferences.getInt(KEY_LAUNCHES, 0) + 1).apply();
        }
    }

    public void setPromptThresholds(int minLaunchesUntilInitialPrompt, int minDaysUntilInitialPrompt,
                                    int minLaunchesUntilNextPrompt, int minDaysUntilNextPrompt) {
        this.minLaunchesUntilInitialPrompt = minLaunchesUntilInitialPrompt;
        this.minDaysUntilInitialPrompt = minDaysUntilInitialPrompt;
        this.minLaunchesUntilNextPrompt = minLaunchesUntilNextPrompt;
        this.minDaysUntilNextPrompt = minDaysUntilNextPrompt;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setPositiveButtonText(String positiveButtonText) {
        this.positiveButtonText = positiveButtonText;
    }

    public void setListener(RateMeCallback listener) {
        this.listener = listener;
    }

    /**
     * Shows the prompt only when it is due.
     */
    public void show() {
        // Nothing shows when the window is not due, when it already showed in this process, or
        // when the activity is finishing.
        if (!isDue() || promptedStart == context.getApplication() || context.isFinishing()) {
            return;
        }
        // Marked before the dialog is built, so a second call in this process returns early even
        // while the dialog is still open.
        promptedStart = context.getApplication();
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(positiveButtonText, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Done is stored before the store opens, so a device without a store app
                        // still ends the prompts.
                        preferences.edit().putBoolean(KEY_DONE, true).apply();
                        openStorePage();
                        if (listener != null) {
                            listener.onRateNow();
                        }
                    }
                })
                .setNeutralButton("Later", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        remindLater();
                    }
                })
                .setNegativeButton("Never", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        preferences.edit().putBoolean(KEY_DONE, true).apply();
                        if (listener != null) {
                            listener.onNeverRate();
                        }
                    }
                })
                .setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        // Back or a touch outside the dialog counts as Later.
                        remindLater();
                    }
                })
                .show();
    }

    private boolean isDue() {
        // Rate now or Never stops every later check here.
        if (preferences.getBoolean(KEY_DONE, false)) {
            return false;
        }
        boolean promptedBefore = preferences.getBoolean(KEY_PROMPTED, false);
        // Example: with thresholds (10, 3, 5, 2), the first prompt needs 10 launches and 3 days;
        // after Later it needs 5 and 2.
        int minLaunches = promptedBefore ? minLaunchesUntilNextPrompt : minLaunchesUntilInitialPrompt;
        int minDays = promptedBefore ? minDaysUntilNextPrompt : minDaysUntilInitialPrompt;
        // Whole days by integer division: 71 hours gives 2. A missing start counts as now, giving
        // 0 days.
        long days = (System.currentTimeMillis() - preferences.getLong(KEY_SINCE, System.currentTimeMillis())) / DAY_MS;
        return preferences.getInt(KEY_LAUNCHES, 0) >= minLaunches && days >= minDays;
    }

    /**
     * The next prompt counts launches and days again from now.
     */
    private void remindLater() {
        // Launches go to 0 along with the window; the current start is not counted again, since
        // countedStart already holds it, so the new count begins with the next process.
        preferences.edit()
                .putBoolean(KEY_PROMPTED, true)
                .putLong(KEY_SINCE, System.currentTimeMillis())
                .putInt(KEY_LAUNCHES, 0)
                .apply();
        if (listener != null) {
            listener.onRemindLater();
        }
    }

    private void openStorePage() {
        String packageName = context.getPackageName();
        try {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
        } catch (ActivityNotFoundException e) {
            // no store app on the device
        }
    }
}
