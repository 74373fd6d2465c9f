package app.feed.tasks;

import android.content.Context;

import api.ApiClient;

import b6.d_2;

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
        // A null comment id sends nothing.
        if (commentId != null) {
            // For example, commentId 7 gives "/feed/comment/spam/7".
            String url =  "/feed/comment/spam/" + commentId;
            d_2 body = new d_2();
            body.o("username", AppUtils.getUserEmail(contextRef.get()));
            body.o("deviceId", UserInfoUtils.deviceId);
            body.o("deviceType", "mobile");
            body.o("deviceOS", "android");

            // The response is ignored, and onResult does nothing.
            ApiClient.getInstance().postJsonCommunity(url, body.toString() , DummyResponse.class);
        }
        return null;
    }

    @Override
    protected void onResult(Void o) {
    }
}
