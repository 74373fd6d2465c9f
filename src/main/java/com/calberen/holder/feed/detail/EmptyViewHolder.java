/*
 * A placeholder row shown where a feed or a comment has no entries yet. The constructor injects
 * the text view and sets its font. bindFeed and bindComment each set a prompt string and hand
 * activity type 57, with the matching ids as strings, to
 * ActivityUtils.loadActivityByTypeWithAnimation.
 */
package com.calberen.holder.feed.detail;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.calberen.R;
import com.calberen.response.feeds.comments.CommentDto;
import com.calberen.response.feeds.detail.Feed;
import com.calberen.utils.ActivityUtils;
import com.calberen.utils.FontUtils;

public class EmptyViewHolder extends RecyclerView.ViewHolder {


    @InjectView(R.id.empty_view_text)
    TextView emptyViewTv;

    public EmptyViewHolder(View itemView) {
        super(itemView);
        ButterKnife.inject(this, itemView);
        emptyViewTv.setTypeface(FontUtils.getRobotoMediumFont());
    }

    public void bindFeed(Context context, Feed feed) {
        if (feed != null) {
            emptyViewTv.setText(R.string.be_first_to_comment);
            // Only the feed id is passed, and the second id is null because no comment is
            // involved.
            ActivityUtils.loadActivityByTypeWithAnimation(57, Long.toString(feed.getFeedId()), null, context);
        }
    }

    public void bindComment(Context context, CommentDto comment) {
        if (comment != null) {
            emptyViewTv.setText(R.string.be_first_to_reply);
            // Both the comment's feed id and its own comment id are passed, each as a decimal
            // string.
            ActivityUtils.loadActivityByTypeWithAnimation(57, Long.toString(comment.getFeedId()), Long.toString(comment.getCommentId()), context);
        }
    }
}
