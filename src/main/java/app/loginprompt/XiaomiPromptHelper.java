/*
 * Decides whether to show an auto-start guide prompt, counting launches and elapsed time in the
 * private "xiaomi_prompt" preferences. shouldShowPrompt counts one launch per call, so it belongs
 * once per app launch; it acts only when AppUtils' device check passes and the don't-show flag is
 * unset. markDontShowAgain and suppressPrompt both set that flag, and showAutoStartGuide opens the
 * guide screen.
 */
package app.loginprompt;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.format.DateUtils;

import androidx.fragment.app.FragmentActivity;

import com.calberen.activity.app.XiaomiAutoStartGuideActivity;
import com.calberen.utils.SharedPrefUtil;
import com.calberen.utils.app.AppUtils;

public class XiaomiPromptHelper {

    private FragmentActivity activity;
    private SharedPreferences prefs;

    /**
     * All four thresholds are read once from SharedPrefUtil when the helper is built.
     */
    private int initialLaunches = SharedPrefUtil.getInstance().getMinLaunchesTillInitialXiaomiPrompt();
    private int initialDays = SharedPrefUtil.getInstance().getMinDaysTillInitialXiaomiPrompt();

    private int nextLaunches = SharedPrefUtil.getInstance().getMinLaunchesTillNextXiaomiPrompt();
    private int nextDays = SharedPrefUtil.getInstance().getMinDaysTillNextXiaomiPrompt();



    public XiaomiPromptHelper(FragmentActivity activity) {
        this.activity = activity;
        prefs = activity.getSharedPreferences("xiaomi_prompt", Context.MODE_PRIVATE);
    }

    public void markDontShowAgain(){
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean("PREF_DONT_SHOW_AGAIN", true);
        editor.apply();
    }


    public boolean shouldShowPrompt() {
        if (AppUtils.isXiaomiPhone()) {

            if (prefs.getBoolean("PREF_DONT_SHOW_AGAIN", false)) {
                return false;
            }

            // Counters are written only on this path, so calls on other devices or after the flag
            // is set go uncounted.
            final SharedPreferences.Editor editor = prefs.edit();

            // increase launch count
            int launchCount = prefs.getInt("PREF_TOTAL_LAUNCH_COUNT", 0);
            launchCount += 1;
            editor.putInt("PREF_TOTAL_LAUNCH_COUNT", launchCount);

            final long currentTime = System.currentTimeMillis();

            // get the time when absolute first launch happened
            long launchTime = prefs.getLong("PREF_TIME_OF_ABSOLUTE_FIRST_LAUNCH", 0);
            // Zero means unset, so the first counted call records now as the first launch.
            if (launchTime == 0) {
                launchTime = currentTime;
                editor.putLong("PREF_TIME_OF_ABSOLUTE_FIRST_LAUNCH", launchTime);
            }

            long lastPromptTime = prefs.getLong("PREF_TIME_OF_LAST_PROMPT", 0);

            int launchesSinceLastPrompt = prefs.getInt("PREF_LAUNCHES_SINCE_LAST_PROMPT", 0);
            launchesSinceLastPrompt += 1;
            editor.putInt("PREF_LAUNCHES_SINCE_LAST_PROMPT", launchesSinceLastPrompt);

            // Days are multiplied by the long DAY_IN_MILLIS, so the product is long. Example: with
            // initialLaunches 3 and initialDays 0, calls 1 and 2 return false and call 3 returns
            // true, since no prompt time is stored yet.
            if (launchCount >= initialLaunches && (currentTime - launchTime) >= initialDays * DateUtils.DAY_IN_MILLIS) {
                // After a prompt, another needs both nextLaunches calls and nextDays days since
                // it; granting a prompt restarts the launch counter at zero.
                if (lastPromptTime == 0 || ((launchesSinceLastPrompt >= nextLaunches) && (currentTime - lastPromptTime >= nextDays * DateUtils.DAY_IN_MILLIS))) {
                    editor.putLong("PREF_TIME_OF_LAST_PROMPT", currentTime);
                    editor.putInt("PREF_LAUNCHES_SINCE_LAST_PROMPT", 0);
                    editor.apply();
                    return true;
                }
            }

            // Counters are saved even when no prompt is shown.
            editor.apply();
        }
        return false;
    }

    public void suppressPrompt() {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean("PREF_DONT_SHOW_AGAIN", true);
        editor.apply();
    }

    public void showAutoStartGuide() {
        Intent intent = new Intent(activity, XiaomiAutoStartGuideActivity.class);
        activity.startActivity(intent);
    }
}
