/*
 * Sends a like for an answer or a comment to the community API in the background, with the target
 * id and the user id in the URL path; nothing is reported back.
 */
package qna2;

import android.content.Context;

import api.ApiClient;
import app.task2.ContextAsyncTask;
import com.calberen.response.DummyResponse;
import com.calberen.utils.SharedPrefUtil;
import com.calberen.utils.app.AppUtils;

public class LikeTask extends ContextAsyncTask<Void, Void, Void> {

    private Long targetId;
    private boolean isAnswer;
    public LikeTask(Context activity, Long targetId, boolean isAnswer) {
        super(activity);
        this.targetId = targetId;
        this.isAnswer = isAnswer;
    }

    @Override
    protected Void doInBackground(Void... voids) {

        // Target ids of zero or below send no request.
        if(targetId>0){
            String url = (isAnswer) ? "/answer/like" : "/comment/like";
            // With isAnswer true, target 7 and customer id 15, the URL becomes /answer/like/7/15;
            // without a customer id the device user id takes the last slot.
            url = url + "/"+this.targetId+"/"+((AppUtils.getCustomerId()>0) ? AppUtils.getCustomerId()  : SharedPrefUtil.getInstance().getDeviceUserId());
            ApiClient.getInstance().postFormCommunity(url,null,DummyResponse.class);
        }

        return null;
    }

    @Override
    protected void onResult(Void aVoid) {
    }
}
