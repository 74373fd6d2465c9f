/*
 * Registers the device with the mobile API on a background thread. Back on the main thread, it
 * records install analytics and may store a device user id. Each run creates a new
 * MobileApiClient.
 */
package app.user.registration;

import android.os.AsyncTask;

import app.analytics.AnalyticsTracker;
import app.api.MobileApiClient;

import com.calberen.response.user.UserRegistrationResponse;
import com.calberen.utils.SharedPrefUtil;
import com.calberen.utils.user.UserInfoUtils;

public class UserRegistrationTask extends AsyncTask<Void, Void, UserRegistrationResponse> {

    private String deviceKey;
    private String appKey;

    public UserRegistrationTask(String deviceKey, String appKey) {
        this.deviceKey = deviceKey;
        this.appKey = appKey;
    }

    @Override
    protected UserRegistrationResponse doInBackground(Void... params) {
        return new MobileApiClient().registerUser(appKey, deviceKey);
    }

    @Override
    protected void onPostExecute(UserRegistrationResponse result) {
        try {
            // A null response skips both the analytics and the id update.
            if (result != null) {
                if (UserInfoUtils.firstLaunch) {
                    // Counted only on first launch. Any info other than the exact text "Already
                    // registered" counts as an install, while that text or a null info counts as a
                    // re-install.
                    if (result.info != null && !result.info.equals("Already registered")) {
                        AnalyticsTracker.trackCreated("App Install");
                    } else {
                        AnalyticsTracker.trackCreated("App Re-Install");
                    }
                }
                // The id is stored only when the saved one is negative and the response's is
                // positive. For example, a saved -1 and a response of 42 stores 42, but a saved 7
                // is kept.
                if(SharedPrefUtil.getInstance().getDeviceUserId() < 0 && result.intermediateCustomerId > 0){
                    SharedPrefUtil.getInstance().setDeviceUserId(result.intermediateCustomerId);
                }
            }
            super.onPostExecute(result);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
