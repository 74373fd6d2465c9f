/*
 * Saves a profile name for the current customer on the server. When the reply is not flagged as an
 * exception, the in-memory current user's name is updated as well. doInBackground posts the name
 * and customer id, and onResult posts a ProfileUpdatedEvent that carries the reply.
 */
package app.profile;

import api.ApiClient;

import com.calberen.NmobApplication;
import com.calberen.activity.base.BaseActivity;
import com.calberen.event.AppBus;
import com.calberen.event.profile.ProfileUpdatedEvent;
import com.calberen.model.network.BasicNameValuePair;
import com.calberen.response.BaseResponseWrapper;
import com.calberen.utils.StringUtils;
import com.calberen.utils.app.AppUtils;

import java.util.ArrayList;
import java.util.List;

import app.task2.ContextAsyncTask;

public class ProfileUpdateTask extends ContextAsyncTask<Void, Void, BaseResponseWrapper> {
    private String name;

    public ProfileUpdateTask(BaseActivity context, String name) {
        super(context);
        this.name = name;
    }

    @Override
    protected BaseResponseWrapper doInBackground(Void... params) {
        BaseResponseWrapper result = null;
        // An empty name skips the request entirely, so result stays null and the local user is
        // left unchanged.
        if (StringUtils.isNotEmpty(name)) {

            List<BasicNameValuePair> nameValuePairs = new ArrayList<BasicNameValuePair>();
            nameValuePairs.add(new BasicNameValuePair("name", name));
            nameValuePairs.add(new BasicNameValuePair("customerId", Integer.toString(AppUtils.getCustomerId())));
            result = (BaseResponseWrapper) ApiClient.getInstance().postFormToApi("/customer/insertProfile", nameValuePairs, BaseResponseWrapper.class);
        }
        // The local name changes only after a non-null reply whose isException is false. This
        // happens inside doInBackground, so the new name is already set by the time the event is
        // posted.
        if (null != result && !result.isException()) {// profile saved
            NmobApplication.getCurrentUser().setUserName(name);
        }
        return result;
    }

    @Override
    protected void onResult(BaseResponseWrapper result) {
        AppBus.getInstance().post(new ProfileUpdatedEvent(result));
    }

}
