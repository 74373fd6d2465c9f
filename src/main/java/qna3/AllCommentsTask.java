/*
 * Fetches all comments for an endpoint from the community API, sending the getQnaCommonParams
 * values as request parameters. When the response is non-null, it posts an
 * AllCommentsResponseAvailableEvent carrying both the endpoint and the response.
 */
package qna3;

import api.ApiClient;

import com.calberen.activity.base.BaseActivity;
import com.calberen.event.AppBus;
import com.calberen.event.qna.comments.AllCommentsResponseAvailableEvent;
import com.calberen.model.network.NameValuePair;
import com.calberen.response.qna.comments.AllCommentsResponse;
import com.calberen.utils.app.AppUtils;

import app.task2.ContextAsyncTask;

import java.util.ArrayList;
import java.util.List;

public class AllCommentsTask extends ContextAsyncTask<Void, Void, AllCommentsResponse> {

    /**
     * Set once in the constructor; it is used both as the request path and as the tag on the
     * posted event.
     */
    String endPoint;
    public AllCommentsTask(BaseActivity activity, String endPoint) {
        super(activity);
        this.endPoint=endPoint;
    }

    @Override
    protected AllCommentsResponse doInBackground(Void... params) {
        // Starts empty so a null or empty getQnaCommonParams result just sends no extra
        // parameters.
        List<NameValuePair> nameValuePairList = new ArrayList<NameValuePair>();
        List<NameValuePair> qnaParam= AppUtils.getQnaCommonParams();
        if(qnaParam!=null && qnaParam.size()>0){
            nameValuePairList.addAll(qnaParam);
        }
        // endPoint is the first argument and the last argument is null.
        return (AllCommentsResponse) ApiClient.getInstance().getFromCommunityApi(endPoint, nameValuePairList, AllCommentsResponse.class, null);
    }

    @Override
    protected void onResult(AllCommentsResponse allCommentsResponse) {
        // A null response posts no event, so listeners waiting on this endpoint hear nothing back.
        if (allCommentsResponse != null) {
            // endPoint goes with the event so listeners can match the comments to their entity.
            AppBus.getInstance().post(new AllCommentsResponseAvailableEvent(endPoint, allCommentsResponse));
        }
    }
}
