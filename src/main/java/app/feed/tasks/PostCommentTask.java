/*
 * Posts a new comment or reply as JSON and reports the outcome on the event bus. doInBackground
 * fills a PostComment with author, feed, optional parent comment id and text. It serializes that
 * with the application's shared ObjectMapper and posts it to the comment endpoint. onResult reads
 * the returned comment's message to choose between a posted event and a moderation notice.
 */
package app.feed.tasks;

import android.content.Context;
import android.widget.Toast;

import api.ApiClient;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.calberen.NmobApplication;
import com.calberen.event.AppBus;
import com.calberen.event.feeds.comments.CommentModeratedEvent;
import com.calberen.event.feeds.comments.CommentPostedEvent;
import com.calberen.response.feeds.comments.CommentDto;
import com.calberen.response.feeds.comments.PostComment;
import com.calberen.response.feeds.comments.PostCommentResponse;
import com.calberen.utils.SharedPrefUtil;
import com.calberen.utils.StringUtils;
import com.calberen.utils.app.AppUtils;

import app.task2.ContextAsyncTask;

public class PostCommentTask extends ContextAsyncTask<Void, Void, PostCommentResponse> {

    String text;
    Long feedId;
    Long parentCommentId;

    public PostCommentTask(Context context, Long feedId, Long parentCommentId, String comment) {
        super(context);
        this.feedId = feedId;
        this.parentCommentId = parentCommentId;
        this.text = comment;
    }

    @Override
    protected PostCommentResponse doInBackground(Void... params) {

        PostComment postComment = new PostComment();
        // The author is the customer id when positive, otherwise the device user id when positive;
        // when neither is positive no author id is set. Example: customer id 0 and device user id
        // 57 gives author 57.
        if (AppUtils.getCustomerId() > 0) {
            postComment.setAuthorId(new Long(AppUtils.getCustomerId()));
        } else if (SharedPrefUtil.getInstance().getDeviceUserId() > 0) {
            postComment.setAuthorId(new Long(SharedPrefUtil.getInstance().getDeviceUserId()));
        }
        postComment.setFeedId(feedId);
        postComment.setParentCommentId(parentCommentId);

        postComment.setComment(StringUtils.getUnicodeString(text));

        String postJson = null;
        // On a JsonProcessingException the trace is printed and postJson stays null, yet the post
        // call below still runs with that null body.
        try {
            postJson = NmobApplication.objectMapper.writeValueAsString(postComment);
        } catch (JsonProcessingException e) {
            e.printStackTrace();
        }

        CommentDto commentDto = (CommentDto) ApiClient.getInstance().postJsonCommunity("/feed/comment/post", postJson, CommentDto.class);

        // The wrapper is always created, so onResult gets a non-null response whose CommentDto may
        // be null.
        return new PostCommentResponse(commentDto);
    }

    @Override
    protected void onResult(PostCommentResponse response) {
        // Nothing is posted when no CommentDto came back.
        if (response != null && response.getCommentDto() != null) {

            // An empty message means the comment is treated as posted. A non-empty one is shown as
            // a short toast and a CommentModeratedEvent is sent with the feed and parent ids
            // instead.
            if (StringUtils.isEmpty(response.getCommentDto().getCommentMessage())) {
                AppBus.getInstance().post(new CommentPostedEvent(feedId, response));
            } else {

                Toast.makeText(contextRef.get(), response.getCommentDto().getCommentMessage(), Toast.LENGTH_SHORT).show();
                AppBus.getInstance().post(new CommentModeratedEvent(feedId, parentCommentId));
            }
        }
    }
}
