/*
 * Fetches replies from a caller-supplied URL and posts them as a RepliesAvailableEvent. The
 * two-argument constructor is for a first load: it sets showLoading to true and asks for the
 * parent comment. The three-argument form pages on from lastCommentId with showLoading set to
 * false.
 */
package app.feed.tasks;

import api.ApiClient;

import com.calberen.activity.base.NMobFragmentActivity;
import com.calberen.event.AppBus;
import com.calberen.event.feeds.comments.RepliesAvailableEvent;
import com.calberen.model.network.BasicNameValuePair;
import com.calberen.model.network.NameValuePair;
import com.calberen.response.feeds.replies.FeedRepliesResponse;
import com.calberen.utils.StringUtils;

import app.task2.ContextAsyncTask;

import java.util.ArrayList;
import java.util.List;

public class LoadRepliesTask extends ContextAsyncTask<Void, Void, FeedRepliesResponse> {


    private String url;
    private Long lastCommentId;

    public LoadRepliesTask(NMobFragmentActivity context, String url) {
        super(context);
        this.url = url;
        showLoading = true;
    }
    public LoadRepliesTask(NMobFragmentActivity context, String url, Long lastCommentId) {
        super(context);
        this.url = url;
        this.lastCommentId = lastCommentId;
        showLoading = false;
    }

    @Override
    protected FeedRepliesResponse doInBackground(Void... params) {
        FeedRepliesResponse response = null;
        // A null or empty url skips the request, so a null response is posted.
        if (StringUtils.isNotEmpty(url)) {

            List<NameValuePair> postData = new ArrayList<>();
            // The two modes are exclusive: paging sends lastCommentId, and a first load sends
            // parentComment=true in its place; both ask for at most 10 items in ascending order.
            if (lastCommentId != null) {
                postData.add(new BasicNameValuePair("lastCommentId", Long.toString(lastCommentId)));
            } else {
                postData.add(new BasicNameValuePair("parentComment", "true"));
            }
            postData.add(new BasicNameValuePair("maxCount", "10"));
            postData.add(new BasicNameValuePair("sortOrder", "asc"));


            response =  (FeedRepliesResponse) ApiClient.getInstance().getFromCommunityApi(url, postData, FeedRepliesResponse.class, null);
        }
        return response;
    }

    @Override
    protected void onResult(FeedRepliesResponse o) {
        // url and lastCommentId travel with the event so a subscriber can tell a first load (null
        // id) from a later page.
        AppBus.getInstance().post(new RepliesAvailableEvent(url, lastCommentId, o));
    }
}
