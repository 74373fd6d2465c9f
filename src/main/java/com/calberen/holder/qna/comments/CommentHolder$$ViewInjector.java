/*
 * Binds CommentHolder's view fields to views looked up by resource id, and clears them again.
 * `inject` asks ButterKnife's Finder for each required view in `source` and casts it to the
 * field's widget type. `reset` sets the same 17 fields back to null. Each id, field and cast here
 * must stay in step with the `@InjectView` annotations in CommentHolder.
 */
package com.calberen.holder.qna.comments;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.calberen.R;

public class CommentHolder$$ViewInjector {
  /**
   * `findRequiredView` fails when an id is missing from `source`, and the quoted field description
   * goes into that error message. A view whose class doesn't match a cast fails with a
   * ClassCastException. CommentHolder's constructor uses these fields right after
   * `super(itemView)`, so they must be bound before then.
   */
  public static void inject(ButterKnife.Finder finder, final CommentHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.comment_container, "field 'commentContainerLl'");
    target.commentContainerLl = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.comment_author_letter_text, "field 'authorLetterText'");
    target.authorLetterText = (TextView) view;
    view = finder.findRequiredView(source, R.id.comment_author_img, "field 'authorImg'");
    target.authorImg = (ImageView) view;
    view = finder.findRequiredView(source, R.id.comment_author_details, "field 'authorDetailsLl'");
    target.authorDetailsLl = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.comment_author_name, "field 'authorName'");
    target.authorName = (TextView) view;
    view = finder.findRequiredView(source, R.id.comment_time, "field 'commentTime'");
    target.commentTime = (TextView) view;
    view = finder.findRequiredView(source, R.id.comment_text, "field 'commentText'");
    target.commentText = (TextView) view;
    view = finder.findRequiredView(source, R.id.like_container, "field 'likeBtn'");
    target.likeBtn = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.like_btn_iv, "field 'ivLikeBtn'");
    target.ivLikeBtn = (ImageView) view;
    view = finder.findRequiredView(source, R.id.like_count_text, "field 'likeCountText'");
    target.likeCountText = (TextView) view;
    view = finder.findRequiredView(source, R.id.spam_btn, "field 'spamBtn'");
    target.spamBtn = (TextView) view;
    view = finder.findRequiredView(source, R.id.reply_btn_container, "field 'replyBtn'");
    target.replyBtn = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.reply_btn_tv, "field 'replyBtnTv'");
    target.replyBtnTv = (TextView) view;
    view = finder.findRequiredView(source, R.id.del_btn, "field 'delBtn'");
    target.delBtn = (TextView) view;
    view = finder.findRequiredView(source, R.id.replies_container, "field 'repliesContainer'");
    target.repliesContainer = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.reply_author, "field 'replyAuthorInfo'");
    target.replyAuthorInfo = (TextView) view;
    view = finder.findRequiredView(source, R.id.replies_text, "field 'repliesTv'");
    target.repliesTv = (TextView) view;
  }

  /**
   * Nulls every field set by `inject`, so the holder no longer refers to the views it was bound
   * to.
   */
  public static void reset(CommentHolder target) {
    target.commentContainerLl = null;
    target.authorLetterText = null;
    target.authorImg = null;
    target.authorDetailsLl = null;
    target.authorName = null;
    target.commentTime = null;
    target.commentText = null;
    target.likeBtn = null;
    target.ivLikeBtn = null;
    target.likeCountText = null;
    target.spamBtn = null;
    target.replyBtn = null;
    target.replyBtnTv = null;
    target.delBtn = null;
    target.repliesContainer = null;
    target.replyAuthorInfo = null;
    target.repliesTv = null;
  }
}
