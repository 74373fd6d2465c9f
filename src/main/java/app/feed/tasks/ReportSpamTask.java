/*
 * Reports a comment as spam by posting a JSON body to the comment's spam path. The body holds the
 * user's email, the device id and fixed device type and OS values. Nothing is returned, and
 * onResult does nothing.
 */
package app.feed.tasks;

import android.content.Context;

import api.ApiClient;

import org.json.JSONException;
import org.json.JSONObject;

import com.calberen.response.DummyResponse;
import com.calberen.utils.app.AppUtils;
import com.calberen.utils.user.UserInfoUtils;

import app.task2.ContextAsyncTask;

public class ReportSpamTask extends ContextAsyncTask<Void, Void, Void> {


    private Long commentId;

    public ReportSpamTask(Context activity, Long commentId) {
        super(activity);
        this.commentId = commentId;
    }

    @Override
    protected Void doInBackground(Void... params) {
        // A null commentId sends no request.
        if (commentId != null) {
            String url =  "/feed/comment/spam/" + commentId;
            JSONObject body = new JSONObject();
            try {
                body.put("username", AppUtils.getUserEmail(contextRef.get()));
                body.put("deviceId", UserInfoUtils.deviceId);
                body.put("deviceType", "mobile");
                body.put("deviceOS", "android");
            } catch (JSONException e) {
                e.printStackTrace();
            }

            ApiClient.getInstance().postJsonCommunity(url, body.toString() , DummyResponse.class);
        }
        return null;
    }

    @Override
    protected void onResult(Void o) {
    }
}
