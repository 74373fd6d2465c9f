/*
 * Binds each view field of a FeedBaseHolder to the view with the matching resource id found under
 * source, and reset clears those same fields again. ButterKnife.inject(this, view), called in the
 * holder's constructor, reaches this class by its name, so inject runs before any holder code
 * reads the fields. Every lookup goes through the ButterKnife.Finder, which lets one routine work
 * with whatever kind of source object the finder understands.
 */
package com.calberen.holder.feed;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.calberen.R;

public class FeedBaseHolder$$ViewInjector {
    /**
     * findRequiredView fails when an id is not present under source, and the quoted text names the
     * field in that failure; each result is cast to its field's type, so a layout that uses a
     * different widget class for an id fails here with a ClassCastException rather than later in
     * bind.
     */
    public static void inject(ButterKnife.Finder finder, final FeedBaseHolder target, Object source) {
        target.tvTitle = (TextView) finder.findRequiredView(source, R.id.tv_feed_home_title, "field 'tvTitle'");
        target.llTagContainer = (LinearLayout) finder.findRequiredView(source, R.id.ll_feed_tag_container, "field 'llTagContainer'");
        target.tvTag = (TextView) finder.findRequiredView(source, R.id.tv_feed_home_tag, "field 'tvTag'");
        target.authorInfoContainer = (LinearLayout) finder.findRequiredView(source, R.id.author_info_container, "field 'authorInfoContainer'");
        target.tvAuthorHead = (TextView) finder.findRequiredView(source, R.id.tv_feed_home_author_head, "field 'tvAuthorHead'");
        target.tvAuthor = (TextView) finder.findRequiredView(source, R.id.tv_feed_home_author, "field 'tvAuthor'");
        target.tvTime = (TextView) finder.findRequiredView(source, R.id.tv_feed_home_time, "field 'tvTime'");
        target.tvText = (TextView) finder.findRequiredView(source, R.id.tv_feed_text, "field 'tvText'");
        target.likeBtn = (LinearLayout) finder.findRequiredView(source, R.id.like_container, "field 'likeBtn'");
        target.ivLike = (ImageView) finder.findRequiredView(source, R.id.iv_feed_home_like, "field 'ivLike'");
        target.commentContainer = (LinearLayout) finder.findRequiredView(source, R.id.comment_count_container, "field 'commentContainer'");
        target.shareBtn = (LinearLayout) finder.findRequiredView(source, R.id.share_container, "field 'shareBtn'");
        target.tvShare = (TextView) finder.findRequiredView(source, R.id.tv_feed_home_share, "field 'tvShare'");
        target.tvLike = (TextView) finder.findRequiredView(source, R.id.tv_feed_home_like, "field 'tvLike'");
        target.tvComment = (TextView) finder.findRequiredView(source, R.id.tv_feed_home_comment, "field 'tvComment'");
        target.feedContainer = (LinearLayout) finder.findRequiredView(source, R.id.ll_feed_container, "field 'feedContainer'");
        target.feedState = (TextView) finder.findRequiredView(source, R.id.tv_feed_state, "field 'feedState'");
        target.llCommentsBar = (LinearLayout) finder.findRequiredView(source, R.id.comments_bar, "field 'llCommentsBar'");
        target.commentBarParentLl = (LinearLayout) finder.findRequiredView(source, R.id.comment_bar_parent, "field 'commentBarParentLl'");
    }

    /**
     * Nulls the same nineteen fields that inject assigns, so the holder stops referring to the old
     * view tree; campaignContainer and campaignViewParent are not touched because the holder looks
     * those up itself.
     */
    public static void reset(FeedBaseHolder target) {
        target.tvTitle = null;
        target.llTagContainer = null;
        target.tvTag = null;
        target.authorInfoContainer = null;
        target.tvAuthorHead = null;
        target.tvAuthor = null;
        target.tvTime = null;
        target.tvText = null;
        target.likeBtn = null;
        target.ivLike = null;
        target.commentContainer = null;
        target.shareBtn = null;
        target.tvShare = null;
        target.tvLike = null;
        target.tvComment = null;
        target.feedContainer = null;
        target.feedState = null;
        target.llCommentsBar = null;
        target.commentBarParentLl = null;
    }
}
