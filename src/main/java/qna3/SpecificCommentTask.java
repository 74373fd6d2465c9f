/*
 * Fetches a single comment from the community API endpoint it is given, sending the
 * getQnaCommonParams values as request parameters. When a non-null response comes back, it posts a
 * SpecificCommentResponseAvailableEvent carrying both the endpoint and the response.
 */
package qna3;

import api.ApiClient;

import com.calberen.activity.base.BaseActivity;
import com.calberen.event.AppBus;
import com.calberen.event.qna.comments.SpecificCommentResponseAvailableEvent;
import com.calberen.model.network.NameValuePair;
import com.calberen.response.qna.comments.SpecificCommentResponse;
import com.calberen.utils.app.AppUtils;

import app.task2.ContextAsyncTask;

import java.util.ArrayList;
import java.util.List;

public class SpecificCommentTask extends ContextAsyncTask<Void, Void, SpecificCommentResponse> {

    /**
     * Set once in the constructor; it is used both as the request path and as the tag on the
     * posted event.
     */
    String endPoint;
    public SpecificCommentTask(BaseActivity activity, String endPoint) {
        super(activity);
        this.endPoint=endPoint;
    }

    @Override
    protected SpecificCommentResponse doInBackground(Void... params) {
        // Starts empty, so a null or empty getQnaCommonParams result leaves the request without
        // extra parameters instead of failing.
        List<NameValuePair> nameValuePairList = new ArrayList<NameValuePair>();
        List<NameValuePair> qnaParam= AppUtils.getQnaCommonParams();
        if(qnaParam!=null && qnaParam.size()>0){
            nameValuePairList.addAll(qnaParam);
        }
        // endPoint is the first argument and the last argument is null.
        return (SpecificCommentResponse) ApiClient.getInstance().getFromCommunityApi(endPoint, nameValuePairList, SpecificCommentResponse.class, null);
    }

    @Override
    protected void onResult(SpecificCommentResponse specificCommentResponse) {
        // On a null response nothing is posted, so a listener waiting for this comment receives no
        // event.
        if (specificCommentResponse != null) {
            // endPoint goes with the event so listeners can match the response to the comment
            // they requested.
            AppBus.getInstance().post(new SpecificCommentResponseAvailableEvent(endPoint, specificCommentResponse));
        }
    }
}
