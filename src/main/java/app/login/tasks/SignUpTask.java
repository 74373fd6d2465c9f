/*
 * Registers a customer on a background thread, using either a username, a password and an optional
 * name, or a social User. It posts these as form fields to the sign-up endpoint, together with the
 * device id, OS, device type and the customer id stored for this device. A non-null response is
 * stamped with the sign-up name and copied into a User that is saved with
 * NmobApplication.saveUser. The result, even when null, is then posted as a
 * SignUpResultAvailableEvent carrying the account type, the login-prompt flag and any social User.
 */
package app.login.tasks;

import api.ApiClient;

import app.task2.ContextAsyncTask;

import com.calberen.NmobApplication;
import com.calberen.activity.base.NMobFragmentActivity;
import com.calberen.activity.login.LoginPromptActivity;
import com.calberen.event.AppBus;
import com.calberen.event.login.SignUpResultAvailableEvent;
import com.calberen.model.login.User;
import com.calberen.model.network.BasicNameValuePair;
import com.calberen.response.login.SignUpResponse;
import com.calberen.utils.SharedPrefUtil;
import com.calberen.utils.StringUtils;
import com.calberen.utils.user.UserInfoUtils;

import java.util.ArrayList;
import java.util.List;

public class SignUpTask extends ContextAsyncTask<Void, Void, SignUpResponse> {
    private String username = null;
    private String password = null;
    private String name = null;
    private String accountType = null;
    private User user = null;
    private boolean fromLoginPrompt;

    // Sign up by username /password
    public SignUpTask(NMobFragmentActivity activity, String username, String password, String name) {
        super(activity);
        this.username = username;
        this.password = password;
        this.name = name;
        // Unlike LoginTask, neither constructor here sets showLoading, so it keeps whatever value
        // ContextAsyncTask gives it.
        this.accountType = "native";
    }

    // Sign up by User Object
    public SignUpTask(NMobFragmentActivity activity, User user) {
        super(activity);
        this.user = user;
        // user must not be null, because its account type is read here; fromLoginPrompt is true
        // only when the task is started from LoginPromptActivity.
        this.accountType = user.getAccountType();
        this.fromLoginPrompt = (activity instanceof LoginPromptActivity);
    }

    @Override
    protected SignUpResponse doInBackground(Void... voids) {
        List<BasicNameValuePair> nameValuePairs = new ArrayList<>();

        // Set name value pairs according to the sign up type
        if (user != null) {
            // With a social User, any username and password are ignored.
            nameValuePairs.add(new BasicNameValuePair("username", user.getEmailId()));
            nameValuePairs.add(new BasicNameValuePair("socialAccountId", user.getUserId()));
            nameValuePairs.add(new BasicNameValuePair("socialAccountType", user.getAccountType()));
            nameValuePairs.add(new BasicNameValuePair("image", user.getUserImage()));
            nameValuePairs.add(new BasicNameValuePair("name", user.getUserName()));
        } else if(username != null && password != null) {
            // The name field is sent only when it is non-empty; with no user and incomplete
            // credentials, only the device fields are posted.
            if(StringUtils.isNotEmpty(name)) {
                nameValuePairs.add(new BasicNameValuePair("name", name));
            }
            nameValuePairs.add(new BasicNameValuePair("username", username));
            nameValuePairs.add(new BasicNameValuePair("password", password));
        }

        // Set Device ID
        nameValuePairs.add(new BasicNameValuePair("deviceId", UserInfoUtils.deviceId));

        // Set Device OS
        nameValuePairs.add(new BasicNameValuePair("deviceOS", "Android"));

        // Set Device Type
        nameValuePairs.add(new BasicNameValuePair("deviceType", "Phone"));

        // Set cidByDeviceId
        nameValuePairs.add(new BasicNameValuePair("customerIdByDeviceId", SharedPrefUtil.getInstance().getDeviceUserId() + ""));

        // Get Response
        SignUpResponse signUpResponse = (SignUpResponse) ApiClient.getInstance().postFormToApi("/customer/signUp", nameValuePairs, SignUpResponse.class);

        if(signUpResponse != null) {
            if(user != null) {
                // The name is set from the request side before tempUser copies it, so the saved
                // email is the social email or the typed username rather than a value from the
                // server.
                signUpResponse.setUserName(user.getEmailId());
            } else if(username != null) {
                signUpResponse.setUserName(username);
            }

            // Create a temp User Object and set it
            User tempUser = new User();
            tempUser.setUserImage(signUpResponse.getImgUrl());
            tempUser.setUserName(signUpResponse.getCustomerName());
            tempUser.setEmailId(signUpResponse.getUserName());
            // The int customerId is stored as its decimal string, so 1007 becomes "1007".
            tempUser.setUserId(Integer.toString(signUpResponse.getCustomerId()));

            NmobApplication.saveUser(tempUser);
        }

        return signUpResponse;
    }

    @Override
    protected void onResult(SignUpResponse result) {
        // Post the result event
        SignUpResultAvailableEvent event = new SignUpResultAvailableEvent(result, accountType);
        event.setFromLoginPrompt(fromLoginPrompt);

        // If user is not null then set in the event
        if(user != null) {
            event.setUser(user);
        }
        AppBus.getInstance().post(event);
    }
}
