/*
 * Asks the server to delete the signed-in customer's profile and posts a ProfileDeletedEvent with
 * the outcome. doInBackground sends the customer username and numeric customer id as form fields.
 * The profileName passed in is only checked for being non-empty; it is not part of the request.
 */
package app.profile;

import api.ApiClient;

import com.calberen.activity.base.BaseActivity;
import com.calberen.event.AppBus;
import com.calberen.event.profile.ProfileDeletedEvent;
import com.calberen.model.network.BasicNameValuePair;
import com.calberen.response.BaseResponseWrapper;
import com.calberen.utils.StringUtils;
import com.calberen.utils.app.AppUtils;

import java.util.ArrayList;
import java.util.List;

import app.task2.ContextAsyncTask;

public class ProfileDeleteTask extends ContextAsyncTask<Void, Void, BaseResponseWrapper> {
    private String profileName;

    public ProfileDeleteTask(BaseActivity context, String profileName) {
        super(context);
        this.profileName=profileName;
    }

    @Override
    protected BaseResponseWrapper doInBackground(Void... params) {
        if (StringUtils.isNotEmpty(profileName)) {
            List<BasicNameValuePair> nameValuePairs = new ArrayList<BasicNameValuePair>();
            nameValuePairs.add(new BasicNameValuePair("username", AppUtils.getCustomerUsername()));
            // The int id is sent as its decimal text, so 1057 becomes "1057".
            nameValuePairs.add(new BasicNameValuePair("customerId",Integer.toString(AppUtils.getCustomerId())));
            // Any exception from the request is caught and ends as a null result. Subscribers
            // therefore receive null both for a failed call and for an empty profile name.
            try {

                return (BaseResponseWrapper) ApiClient.getInstance()
                        .postFormToApi("/customer/deleteProfile", nameValuePairs,
                                BaseResponseWrapper.class);
            } catch (Exception e) {
            }
        }
        return null;
    }

    @Override
    protected void onResult(BaseResponseWrapper result) {
        AppBus.getInstance().post(new ProfileDeletedEvent(result));
    }

}
