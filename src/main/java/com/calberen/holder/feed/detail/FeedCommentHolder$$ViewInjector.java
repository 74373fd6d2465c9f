/*
 * Binds the comment row's fifteen views to FeedCommentHolder fields and clears them again: inject
 * finds each view by id in the source and casts it, and reset sets every one of those fields back
 * to null.
 */
package com.calberen.holder.feed.detail;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.calberen.R;

public class FeedCommentHolder$$ViewInjector {
  /**
   * All lookups but one are required and fail on a missing id, naming the field in the quoted
   * text.
   */
  public static void inject(ButterKnife.Finder finder, final FeedCommentHolder target, Object source) {
    target.commentsContainer = (LinearLayout) finder.findRequiredView(source, R.id.comments_conatiner, "field 'commentsContainer'");
    target.commentOwner = (TextView) finder.findRequiredView(source, R.id.comment_owner, "field 'commentOwner'");
    target.commentTime = (TextView) finder.findRequiredView(source, R.id.comment_time, "field 'commentTime'");
    target.commentText = (TextView) finder.findRequiredView(source, R.id.comment_text, "field 'commentText'");
    target.likeBtn = (LinearLayout) finder.findRequiredView(source, R.id.like_container, "field 'likeBtn'");
    target.ivLike = (ImageView) finder.findRequiredView(source, R.id.iv_like, "field 'ivLike'");
    target.replyBtn = (LinearLayout) finder.findRequiredView(source, R.id.reply_container, "field 'replyBtn'");
    target.likesCountText = (TextView) finder.findRequiredView(source, R.id.tv_like, "field 'likesCountText'");
    target.repliesCountText = (TextView) finder.findRequiredView(source, R.id.tv_reply, "field 'repliesCountText'");
    // The sub-comment container is looked up as optional, so a layout without it leaves the field
    // null instead of failing here.
    target.subCommentsConatiner = (LinearLayout) finder.findOptionalView(source, R.id.sub_comments_conatiner);
    target.spamStatus = (TextView) finder.findRequiredView(source, R.id.spam_status, "field 'spamStatus'");
    target.replyAuthorInfo = (TextView) finder.findRequiredView(source, R.id.reply_author, "field 'replyAuthorInfo'");
    target.repliesTv = (TextView) finder.findRequiredView(source, R.id.replies_text, "field 'repliesTv'");
    target.authorLetterTv = (TextView) finder.findRequiredView(source, R.id.author_letter_text, "field 'authorLetterTv'");
    target.authorImg = (ImageView) finder.findRequiredView(source, R.id.author_img, "field 'authorImg'");
  }

  /**
   * Releases the holder's view references; every field stays null until inject runs again.
   */
  public static void reset(FeedCommentHolder target) {
    target.commentsContainer = null;
    target.commentOwner = null;
    target.commentTime = null;
    target.commentText = null;
    target.likeBtn = null;
    target.ivLike = null;
    target.replyBtn = null;
    target.likesCountText = null;
    target.repliesCountText = null;
    target.subCommentsConatiner = null;
    target.spamStatus = null;
    target.replyAuthorInfo = null;
    target.repliesTv = null;
    target.authorLetterTv = null;
    target.authorImg = null;
  }
}
