/*
 * Requests a password reset by sending the email as the username parameter through
 * ApiClient.getFromApi to the forgot-password endpoint on a background thread. The outcome is then
 * posted on the app bus as a PasswordResetEvent.
 */
package app.login.tasks;

import api.ApiClient;

import app.task2.ContextAsyncTask;

import com.calberen.activity.base.BaseActivity;
import com.calberen.event.AppBus;
import com.calberen.event.login.PasswordResetEvent;
import com.calberen.model.network.BasicNameValuePair;
import com.calberen.response.login.ResetPwdResponse;
import com.calberen.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * AsyncTask for resetting a user password
 */
public class ForgotPasswordTask extends ContextAsyncTask<Void,Void,ResetPwdResponse>{

    private String email;

    public ForgotPasswordTask(BaseActivity activity, String email) {
        super(activity);
        this.email = email;
    }

    @Override
    protected ResetPwdResponse doInBackground(Void... voids) {
        ResetPwdResponse result = null;

        // A null or empty email skips the network call and returns null, so the PasswordResetEvent
        // carries a null response and subscribers must handle that case.
        if (StringUtils.isNotEmpty(email)) {

            List<BasicNameValuePair> nameValuePairs = new ArrayList<>();
            nameValuePairs.add(new BasicNameValuePair("username",email));
            result = (ResetPwdResponse) ApiClient.getInstance().getFromApi("/customer/forgotpassword", nameValuePairs, ResetPwdResponse.class);
        }
        return result;
    }

    @Override
    protected void onResult(ResetPwdResponse result) {
        // Post the result to the app bus
        AppBus.getInstance().post(new PasswordResetEvent(result));
    }
}
