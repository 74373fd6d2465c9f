/*
 * Opens LoginPromptActivity as a non-forced login prompt, keeping its preferences in the private
 * "login_prompt" file.
 */
package app.loginprompt;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.calberen.activity.login.LoginPromptActivity;
import com.calberen.utils.SharedPrefUtil;

public class LoginPromptHelper {
    private Activity activity;
    private SharedPreferences prefs;

    private int minLaunches = SharedPrefUtil.getInstance().getMinLaunchesTillNextPrompt();
    private int minDays = SharedPrefUtil.getInstance().getMinDaysTillNextPrompt();

    public LoginPromptHelper(Activity activity) {
        this.activity = activity;
        prefs = activity.getSharedPreferences("login_prompt", Context.MODE_PRIVATE);
    }

    /**
     * Returns false on every call, whatever the stored thresholds or preferences hold.
     */
    public boolean canShowPrompt() {
        return false;
    }

    public void showLoginPrompt() {
        Intent intent = new Intent(activity, LoginPromptActivity.class);
        // The activity is told this login is not forced.
        intent.putExtra("isForcedLogin", false);
        activity.startActivity(intent);
    }
}
