/*
 * Deletes a comment by posting a JSON body with the comment's id and author id to the community
 * API's /comment/delete path. The reply is discarded and no event is posted, so the caller learns
 * nothing of the outcome from this task.
 */
package qna3;

import android.content.Context;

import api.ApiClient;

import com.calberen.model.network.NameValuePair;
import com.calberen.response.DummyResponse;
import com.calberen.response.qna.Comment;
import com.calberen.utils.app.AppUtils;

import app.task2.ContextAsyncTask;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class CommentDeleteTask extends ContextAsyncTask<Void, Void, Void> {
    /**
     * Must be non-null when the task runs, since doInBackground reads its id and author id without
     * a check.
     */
    Comment comment;

    public CommentDeleteTask(Context context, Comment comment) {
        super(context);
        this.comment = comment;
    }

    @Override
    protected Void doInBackground(Void... params) {
        List<NameValuePair> nameValuePairList = new ArrayList<NameValuePair>();
        List<NameValuePair> qnaParam=AppUtils.getQnaCommonParams();
        if(qnaParam!=null && qnaParam.size()>0){
            nameValuePairList.addAll(qnaParam);
        }

        try {
            // If building the JSON throws a JSONException, the delete request is never sent and
            // only a stack trace is printed.
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("id", comment.getId());
            jsonObject.put("userId", comment.getAuthorId());
            // DummyResponse only names the expected reply type; the returned value is not kept.
            ApiClient.getInstance().postJsonCommunity("/comment/delete", jsonObject.toString(), DummyResponse.class);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // There is no result to hand on, so this always returns null.
        return null;
    }

    /**
     * Left empty: no event is posted for a delete, whether it worked or not.
     */
    @Override
    protected void onResult(Void aVoid) {
    }
}
