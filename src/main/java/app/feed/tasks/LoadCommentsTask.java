/*
 * Fetches one page of comments for a feed in the background and publishes the result on the app
 * event bus. The constructor captures the feed id, the id of the last comment already held and an
 * optional sort key. doInBackground builds the request for the feed's comments path and wraps the
 * returned list. onResult then posts a CommentsAvailableEvent carrying the feed id and last
 * comment id, so subscribers can match the result to the request.
 */
package app.feed.tasks;

import android.content.Context;

import api.ApiClient;

import com.fasterxml.jackson.core.type.TypeReference;
import com.calberen.event.AppBus;
import com.calberen.event.feeds.comments.CommentsAvailableEvent;
import com.calberen.model.network.BasicNameValuePair;
import com.calberen.model.network.NameValuePair;
import com.calberen.response.feeds.comments.CommentDto;
import com.calberen.response.feeds.comments.CommentsLoadedResponse;

import app.task2.ContextAsyncTask;

import java.util.ArrayList;
import java.util.List;

public class LoadCommentsTask extends ContextAsyncTask<Void, Void, CommentsLoadedResponse> {

    private Long feedId;
    private Long lastCommentId;
    private String sortBy;

    public LoadCommentsTask(Context context, Long lastCommentId, Long feedId, String sortBy) {
        super(context);
        this.feedId = feedId;
        this.lastCommentId = lastCommentId;
        this.sortBy = sortBy;
    }

    @Override
    protected CommentsLoadedResponse doInBackground(Void... params) {
        CommentsLoadedResponse commentsLoadedResponse = null;

        // Both ids are required; when either is null no request is made, and the null result is
        // still posted inside the event by onResult.
        if (feedId != null && lastCommentId != null) {
            String url =  "/feed/comments/" + feedId.longValue();

            List<NameValuePair> postData = new ArrayList<>();
            postData.add(new BasicNameValuePair("lastCommentId", lastCommentId.toString()));
            // The replies flag is always sent as false, while sortBy is sent only when it is
            // non-null.
            postData.add(new BasicNameValuePair("replies", "false"));
            if (sortBy != null) {
                postData.add(new BasicNameValuePair("sortBy", sortBy));
            }

            // The cast relies on the TypeReference telling the client to build an ArrayList of
            // CommentDto.
            ArrayList<CommentDto> commentList = (ArrayList<CommentDto>) ApiClient.getInstance().getCommunityWithType(url, postData, new TypeReference<ArrayList<CommentDto>>(){});
            commentsLoadedResponse = new CommentsLoadedResponse(commentList);
        }

        return commentsLoadedResponse;
    }

    @Override
    protected void onResult(CommentsLoadedResponse commentsLoadedResponse) {
        AppBus.getInstance().post(new CommentsAvailableEvent(feedId, lastCommentId, commentsLoadedResponse));
    }
}
