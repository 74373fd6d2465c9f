/*
 * Sends a new password for the signed-in customer in the background and reports the outcome on the
 * AppBus. doInBackground posts the customer username and the password as form fields to the
 * update-password endpoint. onResult wraps whatever came back in a PasswordUpdatedEvent.
 */
package app.profile;

import api.ApiClient;

import com.calberen.activity.base.BaseActivity;
import com.calberen.event.AppBus;
import com.calberen.event.profile.PasswordUpdatedEvent;
import com.calberen.model.network.BasicNameValuePair;
import com.calberen.response.BaseResponseWrapper;
import com.calberen.utils.StringUtils;
import com.calberen.utils.app.AppUtils;

import java.util.ArrayList;
import java.util.List;

import app.task2.ContextAsyncTask;

public class PasswordUpdateTask extends ContextAsyncTask<Void, Void, BaseResponseWrapper> {
    private String password;

    public PasswordUpdateTask(BaseActivity context, String password) {
        super(context);
        this.password = password;
    }

    @Override
    protected BaseResponseWrapper doInBackground(Void... params) {
        // When StringUtils.isNotEmpty rejects the password, result stays null. No request is made,
        // and subscribers get an event that carries null.
        BaseResponseWrapper result = null;
        if (StringUtils.isNotEmpty(password)) {
            List<BasicNameValuePair> nameValuePairs = new ArrayList<BasicNameValuePair>();
            nameValuePairs.add(new BasicNameValuePair("username", AppUtils.getCustomerUsername()));
            nameValuePairs.add(new BasicNameValuePair("password", password));
            // No exception from this call is caught here, so a failure propagates out of
            // doInBackground.
            result = (BaseResponseWrapper) ApiClient.getInstance().postFormToApi("/customer/updatePassword", nameValuePairs, BaseResponseWrapper.class);
        }

        return result;
    }

    @Override
    protected void onResult(BaseResponseWrapper result) {
        AppBus.getInstance().post(new PasswordUpdatedEvent(result));
    }

}
