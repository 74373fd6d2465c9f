/*
 * Follows or unfollows a community question in the background through a GET endpoint whose path
 * holds the question id, with the user id passed as a parameter; the response is discarded and
 * onResult does nothing.
 */
package qna2;

import android.content.Context;

import api.ApiClient;
import app.task2.ContextAsyncTask;
import com.calberen.model.network.BasicNameValuePair;
import com.calberen.model.network.NameValuePair;
import com.calberen.response.DummyResponse;
import com.calberen.utils.SharedPrefUtil;
import com.calberen.utils.app.AppUtils;

import java.util.ArrayList;
import java.util.List;

public class FollowQuestionTask extends ContextAsyncTask<Void, Void, Void> {

    private long questionId;
    private boolean unfollow;
    public FollowQuestionTask(Context activity, long questionId, boolean unfollow) {
        super(activity);
        this.questionId = questionId;
        this.unfollow = unfollow;
    }

    @Override
    protected Void doInBackground(Void... voids) {

        // A questionId of zero or below skips the request entirely.
        if(questionId>0){
            List<NameValuePair> valuePairs = new ArrayList<NameValuePair>();
            // userId is the customer id when above zero, else the device user id, turned into a
            // string by concatenation.
            valuePairs.add(new BasicNameValuePair("userId",((AppUtils.getCustomerId()>0) ? AppUtils.getCustomerId()  : SharedPrefUtil.getInstance().getDeviceUserId()) + ""));
            // For question 42 the path is /app/question/follow/42, or /app/question/unFollow/42
            // when unfollow is true.
            String url = "/app/question/follow/"+this.questionId;
            if(unfollow){
                url = "/app/question/unFollow/"+this.questionId;
            }
            ApiClient.getInstance().getFromCommunityApi(url,valuePairs,DummyResponse.class,null);
        }

        return null;
    }

    @Override
    protected void onResult(Void aVoid) {
    }
}
