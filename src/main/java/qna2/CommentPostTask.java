/*
 * Posts a comment on an answer to the community API in the background and, when a Comment comes
 * back, publishes it on the app bus keyed by the answer id. The request body is JSON with the
 * answer id, an optional product comment id, the text run through StringUtils.getUnicodeString and
 * an author id.
 */
package qna2;

import api.ApiClient;
import app.task2.ContextAsyncTask;
import com.calberen.activity.base.BaseActivity;
import com.calberen.event.AppBus;
import com.calberen.event.qna.CommentPostedEvent;
import com.calberen.model.network.NameValuePair;
import com.calberen.response.qna.Comment;
import com.calberen.utils.SharedPrefUtil;
import com.calberen.utils.StringUtils;
import com.calberen.utils.app.AppUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class CommentPostTask extends ContextAsyncTask<Void, Void, Comment> {

    String text;
    String answerId;
    String productCommentId;

    public CommentPostTask(BaseActivity activity, String answerId, String productCommentId,String text) {
        super(activity);
        this.answerId = answerId;
        this.text = text;
        this.productCommentId = productCommentId;
    }

    @Override
    protected Comment doInBackground(Void... voids) {

        List<NameValuePair> valuePairs = new ArrayList<NameValuePair>();
        List<NameValuePair> commonParams = AppUtils.getQnaCommonParams();
        if(commonParams != null && commonParams.size()>0){
            valuePairs.addAll(commonParams);
        }
        Comment response = null;
        try {
            JSONObject obj = new JSONObject();
            obj.put("answerId",answerId);
            // A null productCommentId is sent as an empty string, so pcId is always present in the
            // body.
            obj.put("pcId",(productCommentId==null) ? "" : productCommentId);
            obj.put("comment", StringUtils.getUnicodeString(text));
            // The author is the signed-in customer when getCustomerId is above zero; otherwise the
            // device user id from shared preferences is sent.
            obj.put("authorId",(AppUtils.getCustomerId()>0) ? AppUtils.getCustomerId()  : SharedPrefUtil.getInstance().getDeviceUserId());
            response = (Comment) ApiClient.getInstance().postJsonCommunity("/app/comment/post",obj.toString(),Comment.class);

        } catch (JSONException e) {
            // On a JSONException response stays null, which makes onResult skip posting.
            e.printStackTrace();
        }
        return response;
    }

    @Override
    protected void onResult(Comment comment) {
        if(comment != null){
            AppBus.getInstance().post(new CommentPostedEvent(answerId,comment));
        }
    }
}
