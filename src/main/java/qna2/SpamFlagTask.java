/*
 * Flags or unflags an answer or a comment as spam on the community API in the background. The path
 * is chosen from the two booleans and ends with the target id and the user id; nothing is reported
 * back.
 */
package qna2;

import android.content.Context;

import api.ApiClient;
import app.task2.ContextAsyncTask;
import com.calberen.response.DummyResponse;
import com.calberen.utils.SharedPrefUtil;
import com.calberen.utils.app.AppUtils;

public class SpamFlagTask extends ContextAsyncTask<Void, Void, Void> {

    private Long targetId;
    private boolean isAnswer;
    private boolean isSpam;
    public SpamFlagTask(Context activity, Long targetId, boolean isAnswer,boolean isSpam) {
        super(activity);
        this.targetId = targetId;
        this.isAnswer = isAnswer;
        this.isSpam = isSpam;
    }

    @Override
    protected Void doInBackground(Void... voids) {

        // Targets with an id of zero or below send no request.
        if(targetId>0){

            String url = "";

            // isAnswer picks answer or comment and isSpam picks spam or undoSpam, so an answer
            // with isSpam false goes to /answer/undoSpam.
            if(isAnswer){
                if(isSpam){
                    url = "/answer/spam";
                }else {
                    url = "/answer/undoSpam";
                }
            }else{
                if(isSpam){
                    url = "/comment/spam";
                }else {
                    url = "/comment/undoSpam";
                }
            }
            // The user id is the customer id when above zero, else the device user id, so a
            // comment flag on target 9 by customer 3 posts to /comment/spam/9/3.
            url = url + "/"+this.targetId+"/"+((AppUtils.getCustomerId()>0) ? AppUtils.getCustomerId()  : SharedPrefUtil.getInstance().getDeviceUserId());
            ApiClient.getInstance().postFormCommunity(url,null,DummyResponse.class);
        }

        return null;
    }

    @Override
    protected void onResult(Void aVoid) {
    }
}
