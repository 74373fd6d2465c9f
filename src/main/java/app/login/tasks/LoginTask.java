/*
 * Logs a customer in on a background thread by posting form fields to the customer login endpoint,
 * using either a native username and password or a social account described by a User. Every
 * request also carries the source, device id, OS, device type and the customer id stored for this
 * device. A non-null response is stamped with the login name and copied into a User that is saved
 * through NmobApplication.saveUser. The result is posted as a LogInResultAvailableEvent when
 * showLoading is set, and is always passed to AppUtils.processAlertsData.
 */
package app.login.tasks;

import api.ApiClient;

import app.task2.ContextAsyncTask;

import com.calberen.NmobApplication;
import com.calberen.activity.base.NMobFragmentActivity;
import com.calberen.activity.login.LoginPromptActivity;
import com.calberen.event.AppBus;
import com.calberen.event.login.LogInResultAvailableEvent;
import com.calberen.model.login.User;
import com.calberen.model.network.BasicNameValuePair;
import com.calberen.response.login.LogInResponse;
import com.calberen.utils.SharedPrefUtil;
import com.calberen.utils.app.AppUtils;
import com.calberen.utils.user.UserInfoUtils;

import java.util.ArrayList;
import java.util.List;

public class LoginTask extends ContextAsyncTask<Void, Void, LogInResponse> {

    private String username = null;
    private String password = null;
    private User user = null;
    private long userId = 0;
    private String accountType = null;
    private boolean fromLoginPrompt;

    // Login by username /password
    public LoginTask(NMobFragmentActivity activity, String username, String password) {
        super(activity);
        this.username = username;
        this.password = password;
        this.showLoading = true;
        // Native logins report the account type "native", and fromLoginPrompt stays false for this
        // constructor.
        this.accountType = "native";
    }

    // Login by User Object
    public LoginTask(NMobFragmentActivity activity, User user) {
        super(activity);
        this.user = user;
        this.showLoading = true;
        // user must not be null, because its account type is read during construction;
        // fromLoginPrompt is true only when the task is started from LoginPromptActivity.
        this.accountType = user.getAccountType();
        this.fromLoginPrompt = (activity instanceof LoginPromptActivity);
    }

    @Override
    protected LogInResponse doInBackground(Void... voids) {

        List<BasicNameValuePair> nameValuePairs = new ArrayList<>();

        // Set name value pairs according to the login type
        if (user != null) {
            // The social branch wins: when user is set, username and password are ignored even if
            // they are present.
            nameValuePairs.add(new BasicNameValuePair("username", user.getEmailId()));
            nameValuePairs.add(new BasicNameValuePair("socialAccountId", user.getUserId()));
            nameValuePairs.add(new BasicNameValuePair("socialAccountType", user.getAccountType()));
            nameValuePairs.add(new BasicNameValuePair("image", user.getUserImage()));
            nameValuePairs.add(new BasicNameValuePair("name", user.getUserName()));
        } else if(password != null && username != null) {
            // Native credentials are used only when both are non-null; with neither a user nor
            // credentials, no identity fields are added and only the common fields below are
            // posted.
            nameValuePairs.add(new BasicNameValuePair("username", username));
            nameValuePairs.add(new BasicNameValuePair("password", password));
        } else if(userId > 0 && username != null) {
            nameValuePairs.add(new BasicNameValuePair("username", username));
            nameValuePairs.add(new BasicNameValuePair("userId", Long.toString(userId)));
        }

        // Set Source
        nameValuePairs.add(new BasicNameValuePair("source", "app"));

        // Set Device ID
        nameValuePairs.add(new BasicNameValuePair("deviceId", UserInfoUtils.deviceId));

        // Set Device OS
        nameValuePairs.add(new BasicNameValuePair("deviceOS", "Android"));

        // Set Device Type
        nameValuePairs.add(new BasicNameValuePair("deviceType", "Phone"));

        // Set cidByDeviceId
        nameValuePairs.add(new BasicNameValuePair("customerIdByDeviceId", SharedPrefUtil.getInstance().getDeviceUserId() + ""));

        // Get Response
        LogInResponse logInResponse = (LogInResponse) ApiClient.getInstance().postFormToApi("/customer/login", nameValuePairs, LogInResponse.class);

        // Save Information
        if(logInResponse != null) {
            // The name is taken from the request side, either the social email or the typed
            // username, and set on the response before tempUser copies it below.
            if(user != null) {
                logInResponse.setUserName(user.getEmailId());
            } else if(username != null) {
                logInResponse.setUserName(username);
            }

            // Create a temp User Object and set it
            User tempUser = new User();
            tempUser.setUserImage(logInResponse.getImgUrl());
            tempUser.setUserName(logInResponse.getCustomerName());
            tempUser.setEmailId(logInResponse.getUserName());
            // customerId is an int and is stored as its decimal string, so 42 becomes "42".
            tempUser.setUserId(Integer.toString(logInResponse.getCustomerId()));

            NmobApplication.saveUser(tempUser);
        }

        return logInResponse;
    }

    @Override
    protected void onResult(LogInResponse result) {
        // Both constructors set showLoading to true, so the event is posted unless the flag is
        // cleared later; alerts processing runs either way, even for a null result.
        if(showLoading) {
            LogInResultAvailableEvent event = new LogInResultAvailableEvent(result, accountType);
            event.setFromLoginPrompt(fromLoginPrompt);
            if (user != null) {
                event.setUser(user);
            }
            AppBus.getInstance().post(event);
        }
        AppUtils.processAlertsData(result);
    }
}
