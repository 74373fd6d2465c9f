/*
 * Renders the header above a comment list. `bindAnswer` shows an answer's comment count, and
 * `bindComment` shows a comment's reply count. Null input leaves the header text unchanged.
 */
package com.calberen.holder.qna.comments;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.InjectView;

import com.calberen.R;
import com.calberen.response.qna.Answer;
import com.calberen.response.qna.Comment;
import com.calberen.utils.FontUtils;

import viewholder.BaseHolder;

public class CommentsHeaderHolder extends BaseHolder {
    @InjectView(R.id.comments_header_text)
    TextView commentsHeaderTv;

    public CommentsHeaderHolder(View itemView) {
        super(itemView);
        commentsHeaderTv.setTypeface(FontUtils.getRobotoMediumFont());
    }

    public void bindAnswer(final Context context, final Answer answer) {
        if (answer != null) {
            // The count is always printed, and only a count of exactly 1 uses the singular
            // resource. For example, 0 gives "0 " plus the plural text and 1 gives "1 " plus the
            // singular text.
            commentsHeaderTv.setText(answer.getCommentCount() + " " + context.getResources().getString(answer.getCommentCount() == 1 ? R.string.single_comment_header_text : R.string.comments_header_text));
        }
    }

    public void bindComment(final Context context, final Comment comment) {
        if (comment != null) {
            // Here the count goes into the format string instead of being prefixed. 1 uses the
            // singular format and any other value, including 0, uses the plural one.
            commentsHeaderTv.setText(context.getResources().getString(comment.getReplies() == 1 ? R.string.reply_single_count_text : R.string.reply_multiple_count_text, comment.getReplies()));
        }
    }
}
