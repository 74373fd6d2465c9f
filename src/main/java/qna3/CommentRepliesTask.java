/*
 * Fetches the replies for a comment from the community API endpoint it is given, sending the
 * getQnaCommonParams values as request parameters. When a non-null response comes back, it posts a
 * CommentRepliesResponseAvailableEvent carrying the endpoint and the replies.
 */
package qna3;

import api.ApiClient;

import com.calberen.activity.base.BaseActivity;
import com.calberen.event.AppBus;
import com.calberen.event.qna.comments.CommentRepliesResponseAvailableEvent;
import com.calberen.model.network.NameValuePair;
import com.calberen.response.qna.comments.CommentRepliesResponse;
import com.calberen.utils.app.AppUtils;

import app.task2.ContextAsyncTask;

import java.util.ArrayList;
import java.util.List;

public class CommentRepliesTask extends ContextAsyncTask<Void, Void, CommentRepliesResponse> {

    /**
     * Set once in the constructor; it serves both as the request path and as the tag on the event.
     */
    String endPoint;
    public CommentRepliesTask(BaseActivity activity, String endPoint) {
        super(activity);
        this.endPoint=endPoint;

    }

    @Override
    protected CommentRepliesResponse doInBackground(Void... params) {
        // Starts empty, so a null or empty getQnaCommonParams result adds nothing and the request
        // goes out with no extra parameters.
        List<NameValuePair> nameValuePairList = new ArrayList<NameValuePair>();
        List<NameValuePair> qnaParam= AppUtils.getQnaCommonParams();
        if(qnaParam!=null && qnaParam.size()>0){
            nameValuePairList.addAll(qnaParam);
        }
        // endPoint is the first argument and the last argument is null.
        return (CommentRepliesResponse) ApiClient.getInstance().getFromCommunityApi(endPoint, nameValuePairList, CommentRepliesResponse.class, null);
    }

    @Override
    protected void onResult(CommentRepliesResponse commentRepliesResponse) {
        // On a null response no event is posted, so a listener waiting for replies gets no signal.
        if (commentRepliesResponse != null) {
            // endPoint goes with the event so listeners can match replies to the comment they
            // asked about.
            AppBus.getInstance().post(new CommentRepliesResponseAvailableEvent(endPoint, commentRepliesResponse));
        }
    }
}
