/*
 * A list row for one comment or reply: author photo or initial, name, relative time, text, a like
 * toggle, a spam link and, for top-level comments, a reply count with a preview of the first
 * reply. The constructor injects the views, builds one LikeButtonHandler on the like container and
 * sets fonts. bind then fills the row and installs fresh listeners each time the holder is reused.
 * The like and spam listeners change the bound CommentDto in place, so counts and flags survive
 * rebinding, and analytics events read the repliesScreen flag set through setRepliesScreen.
 */
package com.calberen.holder.feed.detail;

import android.app.Activity;
import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.Optional;

import app.analytics.AnalyticsHelper;
import app.analytics.AnalyticsTracker;
import app.feed.tasks.ReportSpamTask;

import com.calberen.R;
import com.calberen.activity.feeds.FeedDetailActivity;
import com.calberen.activity.feeds.FeedRepliesActivity;
import com.calberen.holder.feed.LikeButtonHandler;
import com.calberen.response.feeds.comments.CommentDto;
import com.calberen.response.page.header.item.FeedHeaderItem;
import com.calberen.utils.ActivityUtils;
import com.calberen.utils.AppCollectionUtils;
import com.calberen.utils.FontUtils;
import com.calberen.utils.NMobThreadPool;
import com.calberen.utils.StringUtils;
import com.calberen.utils.app.AppUtils;
import com.calberen.utils.image.PicassoUtils;

public class FeedCommentHolder extends RecyclerView.ViewHolder {

    @InjectView(R.id.comments_conatiner)
    LinearLayout commentsContainer;

    @InjectView(R.id.comment_owner)
    TextView commentOwner;

    @InjectView(R.id.comment_time)
    TextView commentTime;

    @InjectView(R.id.comment_text)
    TextView commentText;

    @InjectView(R.id.like_container)
    LinearLayout likeBtn;

    @InjectView(R.id.iv_like)
    ImageView ivLike;

    @InjectView(R.id.reply_container)
    LinearLayout replyBtn;

    @InjectView(R.id.tv_like)
    TextView likesCountText;

    @InjectView(R.id.tv_reply)
    TextView repliesCountText;

    @Optional
    @InjectView(R.id.sub_comments_conatiner)
    LinearLayout subCommentsConatiner;

    @InjectView(R.id.spam_status)
    TextView spamStatus;

    @InjectView(R.id.replies_text)
    TextView repliesTv;

    @InjectView(R.id.reply_author)
    TextView replyAuthorInfo;

    @InjectView(R.id.author_letter_text)
    TextView authorLetterTv;

    @InjectView(R.id.author_img)
    ImageView authorImg;

    /**
     * The comment passed to the latest bind call.
     */
    CommentDto currentComment = null;

    /**
     * Created once per holder and pointed at the current comment on every bind.
     */
    LikeButtonHandler likeController;

    /**
     * Appended to analytics labels as true or false. The listeners read this field when they fire,
     * so the value current at click time is what gets sent.
     */
    boolean repliesScreen = false;

    public FeedCommentHolder(View itemView) {
        super(itemView);

        ButterKnife.inject(this, itemView);
        likeController = new LikeButtonHandler(itemView.getContext(), likeBtn);
        applyTypefaces();
    }

    private void bindReplies(Context context, CommentDto comment) {
        // The label is the count with singular or plural wording, or plain "Reply" at zero: 1
        // gives "1 Reply" and 3 gives "3 Replies".
        repliesCountText.setText(comment.getReplies() > 0 ? comment.getReplies() + (comment.getReplies() == 1 ? " Reply" : " Replies") : "Reply");

        // subCommentsConatiner is dereferenced here, so the top-level path needs a layout that
        // contains that optional view.
        if (comment.getReplies() > 0 && AppCollectionUtils.isNotEmpty(comment.getSubComments())) {

            subCommentsConatiner.setVisibility(View.VISIBLE);
            // Only the first sub-comment is previewed.
            CommentDto subComment = comment.getSubComments().get(0);

            if(subComment != null) {

                // The time suffix is added only for a positive create date, giving "name |
                // relative time"; otherwise only the name is shown.
                String time = subComment.getCreateDate() > 0 ? " | " + StringUtils.displayLongInRelativeTime(subComment.getCreateDate()) : "";
                replyAuthorInfo.setText(StringUtils.formatSpecialChars(subComment.getAuthorName() + time));
                repliesTv.setText(StringUtils.formatSpecialChars(subComment.getComment()));
            }
        } else {
            subCommentsConatiner.setVisibility(View.GONE);
        }

    }

    /**
     * A spammed comment shows the marked_spam string in the reported color. Any other comment
     * shows spam_text in the dull color.
     */
    private void updateSpamStatus(Context context, CommentDto comment) {

        if (comment.isSpammed()) {
            spamStatus.setText(R.string.marked_spam);
            spamStatus.setTextColor(context.getResources().getColor(R.color.reported_spam_color));
        } else {
            spamStatus.setText(R.string.spam_text);
            spamStatus.setTextColor(context.getResources().getColor(R.color.feed_dull_color));
        }
    }

    private void applyTypefaces() {
        commentOwner.setTypeface(FontUtils.getRobotoMediumFont());
        commentTime.setTypeface(FontUtils.getRobotoRegularFont());
        commentText.setTypeface(FontUtils.getRobotoRegularFont());
        spamStatus.setTypeface(FontUtils.getRobotoMediumFont());
        likesCountText.setTypeface(FontUtils.getRobotoMediumFont());
        repliesCountText.setTypeface(FontUtils.getRobotoMediumFont());
        replyAuthorInfo.setTypeface(FontUtils.getRobotoRegularFont());
        repliesTv.setTypeface(FontUtils.getRobotoRegularFont());
        authorLetterTv.setTypeface(FontUtils.getRobotoMediumFont());
    }

    public void bind(final Context context, final CommentDto comment) {
        // comment must not be null. A null or non-positive parent id makes this a top-level
        // comment, which gets the replies section; replies instead have their reply button hidden.
        boolean topLevel = (comment.getParentCommentId() == null || comment.getParentCommentId() <= 0);

        currentComment = comment;

        if (StringUtils.isNotEmpty(comment.getAuthorName())) {
            // A photo URL shows the rounded image and hides the letter badge. Without a URL, the
            // badge shows the first character of the formatted name. Each branch sets both
            // visibilities because rows are reused.
            if (StringUtils.isNotEmpty(comment.getAuthorImg())) {
                authorImg.setVisibility(View.VISIBLE);
                authorLetterTv.setVisibility(View.GONE);
                int height = context.getResources().getDimensionPixelSize(R.dimen.answer_author_small_img_size);
                PicassoUtils.getInstance().loadRoundedImage(authorImg, comment.getAuthorImg(), height);
            } else {
                authorLetterTv.setVisibility(View.VISIBLE);
                authorImg.setVisibility(View.GONE);
                String author = StringUtils.formatSpecialChars(comment.getAuthorName()).toString();
                authorLetterTv.setText(author.charAt(0) + "");
            }
            commentOwner.setVisibility(View.VISIBLE);
            commentOwner.setText(StringUtils.formatSpecialChars(comment.getAuthorName()));
        } else {
            commentOwner.setVisibility(View.GONE);
        }

        if (comment.getCreateDate() > 0) {
            commentTime.setText(StringUtils.displayLongInRelativeTime(comment.getCreateDate()));
        }

        commentText.setText(StringUtils.formatSpecialChars(comment.getComment()));

        if (comment.isLiked()) {
            ivLike.setImageResource(R.drawable.like_filled);
        } else {
            ivLike.setImageResource(R.drawable.like);
        }

        // Points the shared handler at this comment's id and current liked state before attaching
        // a listener tied to this comment.
        likeController.setTarget(comment.getCommentId(), false);

        likeController.setLiked(comment.isLiked());

        likeController.setListener(new LikeButtonHandler.LikeStateListener() {
            @Override
            public void onLiked() {
                // Liked

                ivLike.setImageResource(R.drawable.like_filled);
                // The count changes locally by one and the label is redrawn, so 1 like becomes "2
                // Likes". These edits stay on the comment object for later binds.
                comment.setLikes(comment.getLikes() + 1);
                comment.setLiked(true);
                updateLikesCount(comment);
                // Analytics fire only on the replies screen, and any exception they throw is
                // swallowed so the like still shows.
                if (context instanceof FeedRepliesActivity) {
                    try {
                        AnalyticsHelper.sendEvent("commentscreen", "commentlike", comment.getCommentId() + ":" + Boolean.toString(repliesScreen), 1L);
                        AnalyticsTracker.trackAction("commentscreen", "commentlike", comment.getCommentId() + ":" + Boolean.toString(repliesScreen));
                    } catch (Exception e) {

                    }
                }
            }

            @Override
            public void onUnliked() {
                // Unliked

                ivLike.setImageResource(R.drawable.like);
                // Mirrors onLiked with a decrement of one: 2 likes becomes "1 Like", and 1 becomes
                // the bare "Like" label.
                comment.setLikes(comment.getLikes() - 1);
                comment.setLiked(false);
                updateLikesCount(comment);
                if (context instanceof FeedRepliesActivity) {
                    try {
                        // Unliking sends the same commentlike action as liking.
                        AnalyticsHelper.sendEvent("commentscreen", "commentlike", comment.getCommentId() + ":" + Boolean.toString(repliesScreen), 1L);
                        AnalyticsTracker.trackAction("commentscreen", "commentlike", comment.getCommentId() + ":" + Boolean.toString(repliesScreen));
                    } catch (Exception e) {

                    }
                }

            }
        });

        // Draws the initial likes label from the comment's stored count.
        updateLikesCount(comment);

        updateSpamStatus(context, comment);

        // The spam link is clickable only while the comment is unspammed. The else branch clears
        // any listener left from a previous comment in this reused row.
        if (!comment.isSpammed()) {
            spamStatus.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    comment.setSpammed(true);
                    // Removing the listener first stops a second tap from reporting the same
                    // comment twice.
                    spamStatus.setOnClickListener(null);
                    updateSpamStatus(context, comment);
                    // The report runs on the NMobThreadPool executor, off the UI thread.
                    new ReportSpamTask(context, comment.getCommentId()).executeOnExecutor(NMobThreadPool.NMOB_THREAD_POOL_EXECUTOR);
                    if (context instanceof FeedRepliesActivity) {
                        try {
                            AnalyticsHelper.sendEvent("commentscreen", "commentspam", comment.getCommentId() + ":" + Boolean.toString(repliesScreen), 1L);
                            AnalyticsTracker.trackAction("commentscreen", "commentspam", comment.getCommentId() + ":" + Boolean.toString(repliesScreen));
                        } catch (Exception e) {

                        }
                    }
                }
            });
        } else {
            spamStatus.setOnClickListener(null);
        }


        if (topLevel) {
            bindReplies(context, comment);
            // One listener serves both the reply button and the preview container. It opens the
            // replies (activity type 45, with the endpoint from AppUtils.getRepliesEndPoint) only
            // when the context is FeedDetailActivity.
            View.OnClickListener listener = new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (context instanceof FeedDetailActivity) {
                        ActivityUtils.loadActivityByTypeWithAnimation(45, AppUtils.getRepliesEndPoint(comment), null, context);
                        try {
                            // getFeed's result is dereferenced inside the try, so a missing feed
                            // ends in the swallowed exception and skips only the analytics, not
                            // the launch above.
                            FeedHeaderItem feedHeaderItem = ((FeedDetailActivity) context).getFeed();
                            AnalyticsHelper.sendEvent(AppUtils.getGaEventCategory((Activity) context), "viewreply", feedHeaderItem.getFeedId() + ":" + feedHeaderItem.getFeedTypeText() + ":" + AnalyticsHelper.getCustomerFlag(), 1L);
                            AnalyticsTracker.trackAction(AppUtils.getGaEventCategory((Activity) context), "viewreply", feedHeaderItem.getFeedId() + ":" + feedHeaderItem.getFeedTypeText() + ":" + AnalyticsHelper.getCustomerFlag());
                        } catch (Exception e) {

                        }
                    }
                }
            };

            replyBtn.setOnClickListener(listener);
            subCommentsConatiner.setOnClickListener(listener);

            // Only FeedDetailActivity gets the theme's selectableItemBackground touch feedback.
            // Elsewhere the background is cleared, because taps do nothing there.
            if (context instanceof FeedDetailActivity) {
                TypedValue outValue = new TypedValue();
                context.getTheme().resolveAttribute(android.R.attr.selectableItemBackground, outValue, true);
                replyBtn.setBackgroundResource(outValue.resourceId);
            } else {
                replyBtn.setBackground(null);
            }
        } else {
            // Replies get no reply button.
            replyBtn.setVisibility(View.GONE);
        }
    }

    /**
     * A null comment leaves the label as it is. Otherwise 0 gives "Like", 1 gives "1 Like" and 5
     * gives "5 Likes".
     */
    private void updateLikesCount(CommentDto comment) {
        if (comment != null) {
            likesCountText.setText(comment.getLikes() > 0 ? comment.getLikes() + (comment.getLikes() == 1 ? " Like" : " Likes") : "Like");
        }
    }

    /**
     * Set this before the user interacts with the row. The value goes into the commentlike and
     * commentspam labels as commentId:true or commentId:false.
     */
    public void setRepliesScreen(boolean repliesScreen) {
        this.repliesScreen = repliesScreen;
    }
}
