/*
 * Renders one Q&A comment or reply row: author name and time, an avatar image or initial letter,
 * like and spam toggles, delete and reply buttons, and a preview of one reply. The injector binds
 * the views, and the constructor sets fonts and creates one like toggle that is kept for the
 * holder's life. Call `setViewMode` before `bindComment`, because the mode decides whether the row
 * counts as a reply, which buttons show and whether the preview appears. The like and spam
 * callbacks change the bound Comment in place and redraw the row's labels. They send analytics
 * only when the change came from the user.
 */
package com.calberen.holder.qna.comments;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.InjectView;

import app.analytics.AnalyticsHelper;
import app.analytics.AnalyticsTracker;
import app.question.tracking.QuestionScreen;

import com.calberen.R;
import com.calberen.holder.qna.QnaLikeToggle;
import com.calberen.holder.qna.QnaSpamToggle;
import com.calberen.response.qna.Comment;
import com.calberen.utils.ActivityUtils;
import com.calberen.utils.FontUtils;
import com.calberen.utils.SharedPrefUtil;
import com.calberen.utils.StringUtils;
import com.calberen.utils.app.AppUtils;
import com.calberen.utils.image.PicassoUtils;

import java.util.HashMap;
import java.util.Map;

import viewholder.BaseHolder;

public class CommentHolder extends BaseHolder {
    @InjectView(R.id.comment_container)
    LinearLayout commentContainerLl;
    @InjectView(R.id.comment_author_letter_text)
    TextView authorLetterText;
    @InjectView(R.id.comment_author_img)
    ImageView authorImg;
    @InjectView(R.id.comment_author_details)
    LinearLayout authorDetailsLl;
    @InjectView(R.id.comment_author_name)
    TextView authorName;
    @InjectView(R.id.comment_time)
    TextView commentTime;
    @InjectView(R.id.comment_text)
    TextView commentText;
    @InjectView(R.id.like_container)
    LinearLayout likeBtn;
    @InjectView(R.id.like_btn_iv)
    ImageView ivLikeBtn;
    @InjectView(R.id.like_count_text)
    TextView likeCountText;
    @InjectView(R.id.spam_btn)
    TextView spamBtn;
    @InjectView(R.id.reply_btn_container)
    LinearLayout replyBtn;
    @InjectView(R.id.reply_btn_tv)
    TextView replyBtnTv;
    @InjectView(R.id.del_btn)
    TextView delBtn;
    @InjectView(R.id.replies_container)
    RelativeLayout repliesContainer;
    @InjectView(R.id.reply_author)
    TextView replyAuthorInfo;
    @InjectView(R.id.replies_text)
    TextView repliesTv;
    /**
     * Null until `setViewMode` is called. Every check below compares it with REPLIES, so null acts
     * like any non-replies screen.
     */
    private QuestionScreen viewMode;
    /**
     * Created once per holder and reused across binds. Each `bindComment` replaces its listener,
     * so callbacks always update the comment bound most recently.
     */
    QnaLikeToggle likeHelper ;

    /**
     * The injected views are used right after `super`, so the fonts and the like toggle depend on
     * the views already being bound.
     */
    public CommentHolder(View itemView) {
        super(itemView);
        setupTypefaces();
        likeHelper = new QnaLikeToggle(itemView.getContext(),likeBtn);
    }

    /**
     * Medium weight goes on the author letter and name, the like count and the three action
     * buttons. Regular weight goes on the time, the comment body and the reply-author line.
     */
    private void setupTypefaces() {
        authorLetterText.setTypeface(FontUtils.getRobotoMediumFont());
        authorName.setTypeface(FontUtils.getRobotoMediumFont());

        commentTime.setTypeface(FontUtils.getRobotoRegularFont());

        commentText.setTypeface(FontUtils.getRobotoRegularFont());

        likeCountText.setTypeface(FontUtils.getRobotoMediumFont());

        spamBtn.setTypeface(FontUtils.getRobotoMediumFont());
        replyBtnTv.setTypeface(FontUtils.getRobotoMediumFont());
        delBtn.setTypeface(FontUtils.getRobotoMediumFont());

        replyAuthorInfo.setTypeface(FontUtils.getRobotoRegularFont());
    }

    /**
     * With a null comment nothing is touched, so a reused row keeps whatever it showed before.
     */
    public void bindComment(final Context context, final Comment comment) {
        if (comment != null) {
            if (StringUtils.isNotEmpty(comment.getAuthorName())) {
                authorName.setVisibility(View.VISIBLE);
                authorName.setText(comment.getAuthorName());
            } else
                authorName.setVisibility(View.GONE);

            if (StringUtils.isNotEmpty(comment.getTimeAgo())) {
                commentTime.setVisibility(View.VISIBLE);
                commentTime.setText(comment.getTimeAgo());
            } else
                commentTime.setVisibility(View.GONE);


            // True only on the replies screen for a comment whose parent id is positive. For
            // example, a parent id of 7 in REPLIES mode gives true, while a parent id of 0 in
            // REPLIES mode, or any comment on another screen, gives false.
            final boolean replyFlag;

            if (viewMode == QuestionScreen.REPLIES && comment.getParentCommentId() > 0)
                replyFlag = true;
            else
                replyFlag = false;

            int authorTextSize = replyFlag ? context.getResources().getDimensionPixelSize(R.dimen.normal_text_size) :
                    context.getResources().getDimensionPixelSize(R.dimen.qna_author_letter_textsize);

            // Reply rows get no reply button, so replies can't be nested from here.
            if (replyFlag) {
                replyBtn.setVisibility(View.GONE);
            } else {
                replyBtn.setVisibility(View.VISIBLE);
            }

            // The avatar is chosen in this order: a loaded image URL, then the first character of
            // the trimmed author name, then neither. INVISIBLE in the last case keeps the avatar's
            // space in the layout.
            if (StringUtils.isNotEmpty(comment.getAuthorImage())) {
                authorLetterText.setVisibility(View.GONE);
                authorImg.setVisibility(View.VISIBLE);
                PicassoUtils.getInstance().loadRoundedImage(authorImg, comment.getAuthorImage(), context.getResources().getDimensionPixelSize(R.dimen.answer_author_small_img_size));
            } else if (StringUtils.isNotEmpty(comment.getAuthorName())) {
                authorLetterText.setVisibility(View.VISIBLE);
                authorImg.setVisibility(View.GONE);
                authorLetterText.setTextSize(TypedValue.COMPLEX_UNIT_PX, authorTextSize);
                authorLetterText.setText(comment.getAuthorName().trim().charAt(0) + "");
            } else {
                authorLetterText.setVisibility(View.INVISIBLE);
                authorImg.setVisibility(View.INVISIBLE);
            }

            // The count prefix appears only above zero, and the plural resource is used only above
            // one. A count of 0 shows only `like_text`, 1 shows "1 " plus `like_text`, and 3 shows
            // "3 " plus `likes_text`.
            likeCountText.setText((comment.getLikes() > 0 ? comment.getLikes() + " " : "") + (comment.getLikes() > 1 ? context.getResources().getString(R.string.likes_text) : context.getResources().getString(R.string.like_text)));
            ivLikeBtn.setImageResource(comment.isLiked() ? R.drawable.like_filled : R.drawable.like);
            // The callbacks adjust the stored count by one, then rebuild the label and icon with
            // the same formula as above.
            likeHelper.setListener(new QnaLikeToggle.LikeListener() {
                                       @Override
                                       public void onLiked(boolean fromUser) {
                                           comment.setLiked(true);
                                           comment.setLikes(comment.getLikes()+1);
                                           likeCountText.setText((comment.getLikes() > 0 ? comment.getLikes() + " " : "") + (comment.getLikes() > 1 ? context.getResources().getString(R.string.likes_text) : context.getResources().getString(R.string.like_text)));
                                           ivLikeBtn.setImageResource(comment.isLiked() ? R.drawable.like_filled : R.drawable.like);
                                           if(fromUser){
                                               // Any analytics exception is swallowed, so the like
                                               // state already drawn is kept.
                                               try {
                                                   String action = replyFlag ? "reply_like" : "comment_like";
                                                   // The label is the holder's event label with
                                                   // ":like=true" appended. The action is "reply_like"
                                                   // or "comment_like", depending on `replyFlag`.
                                                   String label = getGaEventLabel() + ":like=true";
                                                   AnalyticsHelper.sendEvent(getGaEventCategory(), action, label, 1L);
                                                   Map<String, Object> props = new HashMap<>();
                                                   props.put("action", action);
                                                   props.put("label", label);
                                                   AnalyticsTracker.track2(getGaEventCategory(), props);
                                               } catch (Exception e) {
                                               }
                                           }
                                       }

                                       @Override
                                       public void onUnliked(boolean fromUser) {
                                           comment.setLiked(false);
                                           comment.setLikes(comment.getLikes()-1);
                                           likeCountText.setText((comment.getLikes() > 0 ? comment.getLikes() + " " : "") + (comment.getLikes() > 1 ? context.getResources().getString(R.string.likes_text) : context.getResources().getString(R.string.like_text)));
                                           ivLikeBtn.setImageResource(comment.isLiked() ? R.drawable.like_filled : R.drawable.like);
                                           if(fromUser){
                                               try {
                                                   String action = replyFlag ? "reply_like" : "comment_like";
                                                   String label = getGaEventLabel() + ":like=false";
                                                   AnalyticsHelper.sendEvent(getGaEventCategory(), action, label, 1L);
                                                   Map<String, Object> props = new HashMap<>();
                                                   props.put("action", action);
                                                   props.put("label", label);
                                                   AnalyticsTracker.track2(getGaEventCategory(), props);
                                               } catch (Exception e) {
                                               }
                                           }
                                       }
                                   }
            );

            // The toggle is seeded with the current liked state before it is pointed at this
            // comment's id.
            likeHelper.setLiked(comment.isLiked());
            likeHelper.setTarget(comment.getId(),false);



            // Delete is offered only when the comment's author id matches the logged-in customer
            // id or the device user id.
            if (comment.getAuthorId() == AppUtils.getCustomerId() || comment.getAuthorId() == SharedPrefUtil.getInstance().getDeviceUserId()) {
                // In the replies screen only replies, not the parent comment, can be deleted here
                if (viewMode == QuestionScreen.REPLIES && (viewMode != QuestionScreen.REPLIES || comment.getParentCommentId() < 1)) {
                    delBtn.setVisibility(View.GONE);
                } else {
                    delBtn.setVisibility(View.VISIBLE);
                    // The listener carries `replyFlag` so that the delete analytics can tell
                    // replies from comments.
                    delBtn.setOnClickListener(
                            new DeleteClickListener(this, context, comment, replyFlag)
                    );
                }
            } else
                delBtn.setVisibility(View.GONE);

            commentText.setText(StringUtils.formatSpecialChars(comment.getComment()));

            // Text and colour follow the stored spam flag, so a reused row shows the state of the
            // newly bound comment.
            spamBtn.setText(comment.isSpammed() ? R.string.marked_spam : R.string.spam_text);
            spamBtn.setTextColor(context.getResources().getColor(comment.isSpammed() ? R.color.reported_spam_color : R.color.feed_dull_color));
            // Unlike the like toggle, a new spam toggle is built on every bind, and it is seeded
            // with the current state before its listener and target are set.
            QnaSpamToggle spamToggle = new QnaSpamToggle(context,spamBtn);
            spamToggle.setSpammed(comment.isSpammed());
            spamToggle.setListener(new QnaSpamToggle.SpamListener() {
                @Override
                public void onSpamMarked(boolean fromUser) {
                    // Marking a comment as spam updates the comment and the button text at once.
                    // Analytics use "reply_spam" or "comment_spam" with ":spam=true" appended to
                    // the label.
                    comment.setSpammed(true);
                    spamBtn.setText(R.string.marked_spam);
                    spamBtn.setTextColor(context.getResources().getColor(comment.isSpammed() ? R.color.reported_spam_color : R.color.feed_dull_color));
                    if(fromUser){
                        try {
                            String action = replyFlag ? "reply_spam" : "comment_spam";
                            String label = getGaEventLabel() + ":spam=true";
                            AnalyticsHelper.sendEvent(getGaEventCategory(), action, label, 1L);
                            Map<String, Object> props = new HashMap<>();
                            props.put("action", action);
                            props.put("label", label);
                            AnalyticsTracker.track2(getGaEventCategory(), props);
                        } catch (Exception e) {
                        }
                    }
                }

                @Override
                public void onSpamUnmarked(boolean fromUser) {
                    // Unmarking mirrors `onSpamMarked` and appends ":spam=false" to the label.
                    comment.setSpammed(false);
                    spamBtn.setText(R.string.spam_text);
                    spamBtn.setTextColor(context.getResources().getColor(comment.isSpammed() ? R.color.reported_spam_color : R.color.feed_dull_color));
                    if(fromUser){
                        try {
                            String action = replyFlag ? "reply_spam" : "comment_spam";
                            String label = getGaEventLabel() + ":spam=false";
                            AnalyticsHelper.sendEvent(getGaEventCategory(), action, label, 1L);
                            Map<String, Object> props = new HashMap<>();
                            props.put("action", action);
                            props.put("label", label);
                            AnalyticsTracker.track2(getGaEventCategory(), props);
                        } catch (Exception e) {
                        }
                    }
                }
            });

            spamToggle.setTarget(comment.getId(),false);

            // With 0 replies the plain reply text is shown. With 1 reply the singular format
            // string gets the count, and with more than one the plural format string gets it.
            replyBtnTv.setText(comment.getReplies() > 0 ? (comment.getReplies() == 1 ? context.getResources().getString(R.string.reply_single_count_text, comment.getReplies())
                    : context.getResources().getString(R.string.reply_multiple_count_text, comment.getReplies())) : context.getResources().getString(R.string.reply_btn_text));
            replyBtn.setOnClickListener(
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            // On the replies screen, tapping the parent comment's reply button
                            // does nothing. Elsewhere it opens activity type 52 on this comment's
                            // comments path and logs the reply count.
                            if (viewMode == QuestionScreen.REPLIES && comment.getParentCommentId() < 1)
                                return;
                            else{
                                ActivityUtils.loadActivityByType(52, "/app/comment/comments/" + comment.getId(), null, null , null, context);
                                try {
                                    String label = getGaEventLabel() + ":replies=" + comment.getReplies();
                                    AnalyticsHelper.sendEvent(getGaEventCategory(), "replies", label, 1L);
                                    Map<String, Object> props = new HashMap<>();
                                    props.put("action", "replies");
                                    props.put("label", label);
                                    AnalyticsTracker.track2(getGaEventCategory(), props);
                                } catch (Exception e) {
                                }
                            }
                        }
                    }
            );
            // The preview is hidden on the replies screen, when the reply count is below 1, or
            // when the sub-comment list is null or empty.
            if (viewMode == QuestionScreen.REPLIES || comment.getReplies() < 1 || comment.getSubComments() == null || comment.getSubComments().size() <= 0)
                repliesContainer.setVisibility(View.GONE);
            else {
                // The preview always shows the first element of the sub-comment list.
                Comment lastComment = comment.getSubComments().get(0);
                if (lastComment != null) {
                    repliesContainer.setVisibility(View.VISIBLE);
                    // The line reads "Replied By <name>". " | <time>" is added only when the reply
                    // has a non-empty time.
                    replyAuthorInfo.setText("Replied By " + StringUtils.formatSpecialChars(lastComment.getAuthorName()) + (StringUtils.isNotEmpty(lastComment.getTimeAgo()) ? " | " + lastComment.getTimeAgo() : ""));
                    repliesTv.setText(StringUtils.formatSpecialChars(lastComment.getComment()));
                    // Opens the same replies screen as the reply button. No mode check is needed,
                    // because the preview only shows outside REPLIES mode.
                    repliesContainer.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ActivityUtils.loadActivityByType(52, "/app/comment/comments/" + comment.getId(), null, null , null, context);
                            try {
                                String label = getGaEventLabel() + ":replies=" + comment.getReplies();
                                AnalyticsHelper.sendEvent(getGaEventCategory(), "replies", label, 1L);
                                Map<String, Object> props = new HashMap<>();
                                props.put("action", "replies");
                                props.put("label", label);
                                AnalyticsTracker.track2(getGaEventCategory(), props);
                            } catch (Exception e) {
                            }
                        }
                    });

                } else {
                    repliesContainer.setVisibility(View.GONE);
                }
            }
        }
    }



    /**
     * Takes effect on the next `bindComment`, since every mode-dependent choice is made there.
     */
    public void setViewMode(QuestionScreen viewMode) {
        this.viewMode = viewMode;
    }
}
