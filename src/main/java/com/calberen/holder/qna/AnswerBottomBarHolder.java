/*
 * Runs the controls under one answer: like, comment count, spam, "more answers" and an overflow
 * menu. bindAnswer paints the like and spam state from the Answer model. It then installs
 * listeners on two toggle objects, and those listeners keep the model and labels in step and
 * report user actions to AnalyticsHelper and AnalyticsTracker. The screen value, set through
 * setScreen, picks the analytics category and label shape. It also decides which controls show:
 * HOME and SEARCH hide spam and show more-answers plus the overflow menu, and every other screen
 * shows spam and hides the menu.
 */
package com.calberen.holder.qna;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.InjectView;

import app.analytics.AnalyticsHelper;
import app.analytics.AnalyticsTracker;
import app.api.MobileApiClient;
import app.question.tracking.QuestionScreen;

import com.calberen.R;
import com.calberen.fragment.qna.AnswerMenuDialogFragment;
import com.calberen.response.qna.Answer;
import com.calberen.response.qna.Question;
import com.calberen.utils.ActivityUtils;
import com.calberen.utils.FontUtils;
import com.calberen.utils.StringUtils;

import viewholder.BaseHolder;

import java.util.HashMap;
import java.util.Map;

public class AnswerBottomBarHolder extends BaseHolder {


    @InjectView(R.id.like_btn)
    ImageView likeBtn;

    @InjectView(R.id.like_count_text)
    TextView likeCountTv;

    @InjectView(R.id.like_container)
    LinearLayout likeContainer;

    @InjectView(R.id.comment_btn)
    ImageView commentBtn;

    @InjectView(R.id.comment_count_text)
    TextView commentCountTv;

    @InjectView(R.id.answer_count_text)
    TextView answerCountTv;

    @InjectView(R.id.spam_btn)
    TextView spamBtn;

    @InjectView(R.id.menu_overflow)
    ImageView overflowMenu;

    @InjectView(R.id.comment_count_container)
    LinearLayout commentCountContainer;


    /**
     * Wraps likeContainer, and its callbacks are the only place the like icon and count change
     * after binding.
     */
    QnaLikeToggle likeController;
    /**
     * Wraps spamBtn in the same way as likeController, with callbacks that update the spam flag
     * and label.
     */
    QnaSpamToggle spamController;

    /**
     * Defaults to HOME in the constructor. The listeners read this field when they fire, not when
     * they are bound, so a later setScreen changes the analytics of listeners that are already
     * installed.
     */
    private QuestionScreen screen;

    /**
     * applyTypeface and both toggles read injected views right after super(itemView), so those
     * fields must already be set when the superclass constructor returns.
     */
    public AnswerBottomBarHolder(View itemView) {
        super(itemView);
        screen = QuestionScreen.HOME;
        applyTypeface();
        likeController = new QnaLikeToggle(itemView.getContext(), likeContainer);
        spamController = new QnaSpamToggle(itemView.getContext(), spamBtn);
    }

    private void applyTypeface() {
        likeCountTv.setTypeface(FontUtils.getRobotoMediumFont());
        commentCountTv.setTypeface(FontUtils.getRobotoMediumFont());
        answerCountTv.setTypeface(FontUtils.getRobotoMediumFont());
        spamBtn.setTypeface(FontUtils.getRobotoMediumFont());
    }

    /**
     * A null answer returns without touching any view, so whatever an earlier bind painted stays
     * visible. The question may be null; then the HOME/SEARCH branch below is skipped and the spam
     * button is shown even on HOME.
     */
    public void bindAnswer(final Context context, final Answer answer, final Question question) {

        if (answer != null) {

            if (answer.isLiked()) {
                likeBtn.setImageResource(R.drawable.like_filled);
            } else {
                likeBtn.setImageResource(R.drawable.like);
            }
            // The plural form is used only above one, so 0 and 1 both give "Like " and 2 gives
            // "Likes ".
            likeCountTv.setText(StringUtils.getFormattedCountText(((answer.getLikes() > 1) ? "Likes " : "Like "), answer.getLikes()));
            // Syncs the toggle's own state with the model before the listener is attached, so the
            // toggle starts from what is drawn.
            likeController.setLiked(answer.isLiked());

            // Both callbacks update the icon, count and liked flag on the shared Answer object
            // whatever triggered them. Events are sent only when userAction is true.
            QnaLikeToggle.LikeListener likeListener = new QnaLikeToggle.LikeListener() {
                @Override
                public void onLiked(boolean userAction) {
                    likeBtn.setImageResource(R.drawable.like_filled);
                    answer.setLikes(answer.getLikes() + 1);
                    answer.setLiked(true);
                    likeCountTv.setText(StringUtils.getFormattedCountText(((answer.getLikes() > 1) ? "Likes " : "Like "), answer.getLikes()));
                    if (userAction) {
                        // Any exception while building or sending the events is swallowed, so a
                        // tracking failure never leaves the toggle callback. The model and label
                        // are already updated before this block.
                        try {
                            // HOME and SEARCH report question_like with the plain label. Other
                            // screens report answer_like and append the answer id. With label L
                            // and answer 42 on another screen, the final label is
                            // "L:aid=42:like=yes".
                            String cat = screen == QuestionScreen.HOME || screen == QuestionScreen.SEARCH ? "question_like" : "answer_like";
                            String label = (screen == QuestionScreen.HOME || screen == QuestionScreen.SEARCH) ? getGaEventLabel() : getGaEventLabel() + ":aid=" + answer.getId();
                            label += ":" + "like" + "=" + "yes";
                            AnalyticsHelper.sendEvent(getGaEventCategory(), cat, label, 1);
                            Map<String, Object> params = new HashMap<>();
                            params.put("action", cat);
                            if (label != null) {
                                params.put("label", label);
                            }
                            AnalyticsTracker.track2(getGaEventCategory(), params);
                        } catch (Exception ex) {

                        }
                    }
                }

                @Override
                public void onUnliked(boolean userAction) {
                    likeBtn.setImageResource(R.drawable.like);
                    // Mirrors onLiked: the count drops by one and the label is rebuilt with the
                    // same plural rule, so going from 2 to 1 switches "Likes " back to "Like ".
                    answer.setLikes(answer.getLikes() - 1);
                    answer.setLiked(false);
                    likeCountTv.setText(StringUtils.getFormattedCountText(((answer.getLikes() > 1) ? "Likes " : "Like "), answer.getLikes()));
                    if (userAction) {
                        try {
                            String cat = (screen == QuestionScreen.HOME || screen == QuestionScreen.SEARCH) ? "question_like" : "answer_like";
                            String label = (screen == QuestionScreen.HOME || screen == QuestionScreen.SEARCH) ? getGaEventLabel() : getGaEventLabel() + ":aid=" + answer.getId();
                            label += ":" + "like" + "=" + "no";
                            AnalyticsHelper.sendEvent(getGaEventCategory(), cat, label, 1);
                            Map<String, Object> params = new HashMap<>();
                            params.put("action", cat);
                            if (label != null) {
                                params.put("label", label);
                            }
                            AnalyticsTracker.track2(getGaEventCategory(), params);
                        } catch (Exception ex) {

                        }
                    }
                }
            };

            // Points the toggle at this answer's id after the listener is attached.
            likeController.setListener(likeListener);
            likeController.setTarget(answer.getId(), true);

            // Opens activity type 50 with this answer's comments path. On screens other than HOME
            // and SEARCH, the label also carries the id and comment count, for example
            // "L:aid=42:comments=3".
            View.OnClickListener commentClickListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ActivityUtils.loadActivityByType(50, "/app/answer/comments/" + answer.getId(), null, null, null, context);

                    try {
                        String cat = (screen == QuestionScreen.HOME || screen == QuestionScreen.SEARCH) ? "question_comment" : "answer_comment";
                        String label = (screen == QuestionScreen.HOME || screen == QuestionScreen.SEARCH) ? getGaEventLabel() : (getGaEventLabel() + ":aid="
                                + answer.getId() + ":comments=" + answer.getCommentCount());
                        AnalyticsHelper.sendEvent(getGaEventCategory(), cat, label, 1);
                        Map<String, Object> params = new HashMap<>();
                        params.put("action", cat);
                        // This check reads the holder's event label rather than the composed one,
                        // so the label entry is left out only when getGaEventLabel() is null.
                        if (getGaEventLabel() != null) {
                            params.put("label", label);
                        }
                        AnalyticsTracker.track2(getGaEventCategory(), params);
                    } catch (Exception ex) {

                    }
                }
            };
            commentCountContainer.setOnClickListener(commentClickListener);

            // Uses the same plural rule as likes: 0 or 1 gives "Comment ", and 2 or more gives
            // "Comments ".
            commentCountTv.setText(StringUtils.getFormattedCountText(((answer.getCommentCount() > 1) ? "Comments " : "Comment "), answer.getCommentCount()));
            // The text and color both follow isSpammed, and the spam callbacks repeat the same
            // pair of lines so the two stay consistent.
            spamBtn.setText(answer.isSpammed() ? R.string.marked_spam : R.string.spam_text);
            spamBtn.setTextColor(context.getResources().getColor(answer.isSpammed() ? R.color.reported_spam_color : R.color.feed_dull_color));

            spamController.setSpammed(answer.isSpammed());
            spamController.setTarget(answer.getId(), true);
            // Each callback sets the model flag first. The text, color and analytics are updated
            // only while spamBtn is VISIBLE, so on HOME or SEARCH, where the button is GONE, a
            // spam change only updates the model. The label has no screen variant, for example
            // "L:aid=42:spam=true".
            spamController.setListener(new QnaSpamToggle.SpamListener() {
                @Override
                public void onSpamMarked(boolean userAction) {
                    answer.setSpammed(true);
                    if (spamBtn.getVisibility() == View.VISIBLE) {
                        spamBtn.setText(answer.isSpammed() ? R.string.marked_spam : R.string.spam_text);
                        spamBtn.setTextColor(context.getResources().getColor(answer.isSpammed() ? R.color.reported_spam_color : R.color.feed_dull_color));
                        if (userAction) {
                            try {
                                String cat = "answer_spam";
                                String label = getGaEventLabel() + ":aid=" + answer.getId() + ":spam=true";
                                AnalyticsHelper.sendEvent(getGaEventCategory(), cat, label, 1);
                                Map<String, Object> params = new HashMap<>();
                                params.put("action", cat);
                                params.put("label", label);
                                AnalyticsTracker.track2(getGaEventCategory(), params);
                            } catch (Exception ex) {

                            }
                        }
                    }

                }

                @Override
                public void onSpamUnmarked(boolean userAction) {
                    answer.setSpammed(false);
                    if (spamBtn.getVisibility() == View.VISIBLE) {
                        spamBtn.setText(answer.isSpammed() ? R.string.marked_spam : R.string.spam_text);
                        spamBtn.setTextColor(context.getResources().getColor(answer.isSpammed() ? R.color.reported_spam_color : R.color.feed_dull_color));
                        if (userAction) {
                            try {
                                String cat = "answer_spam";
                                String label = getGaEventLabel() + ":aid=" + answer.getId() + ":spam=false";
                                AnalyticsHelper.sendEvent(getGaEventCategory(), cat, label, 1);
                                Map<String, Object> params = new HashMap<>();
                                params.put("action", cat);
                                params.put("label", label);
                                AnalyticsTracker.track2(getGaEventCategory(), params);
                            } catch (Exception ex) {

                            }
                        }
                    }
                }
            });



            // This branch needs a question because the more-answers text, its click target and the
            // menu fragment all read it.
            if (question != null && (screen == QuestionScreen.HOME || screen == QuestionScreen.SEARCH)) {
                spamBtn.setVisibility(View.GONE);

                // One answer is already on the card, so the rest count is answerCount minus one.
                // For example, 3 gives "2 More Answers", 2 gives "1 More Answer", and 1 or fewer
                // hides the view.
                if (question.getAnswerCount() > 1) {
                    answerCountTv.setVisibility(View.VISIBLE);
                    answerCountTv.setText((question.getAnswerCount() - 1) + " More " + (question.getAnswerCount() == 2 ? "Answer" : "Answers"));
                } else {
                    answerCountTv.setVisibility(View.GONE);
                }

                // Opens activity type 48 with the URL that MobileApiClient builds for the
                // question. The label records the total, for example "L:num_ans=3".
                answerCountTv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ActivityUtils.loadActivityByType(48, (new MobileApiClient()).getQuestionUrl(question), null, null, null, context);

                        try {
                            String cat = "question_more_answers";
                            String label = getGaEventLabel() + ":num_ans=" + question.getAnswerCount();
                            AnalyticsHelper.sendEvent(getGaEventCategory(), cat, label, 1);
                            Map<String, Object> params = new HashMap<>();
                            params.put("action", cat);
                            if (label != null) {
                                params.put("label", label);
                            }
                            AnalyticsTracker.track2(getGaEventCategory(), params);
                        } catch (Exception ex) {

                        }
                    }
                });

                overflowMenu.setVisibility(View.VISIBLE);

                // The click casts context to Activity to reach its fragment manager, so this path
                // needs the context passed to bindAnswer to be an Activity. The dialog receives
                // the same category and label as the card.
                overflowMenu.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AnswerMenuDialogFragment fragment = AnswerMenuDialogFragment.newInstance(question, answer);
                        fragment.setCategory(getGaEventCategory());
                        fragment.setLabel(getGaEventLabel());
                        fragment.show(((Activity) context).getFragmentManager(), "menu");
                        try {
                            String cat = "question_more_menu";
                            String label = getGaEventLabel();
                            AnalyticsHelper.sendEvent(getGaEventCategory(), cat, label, 1);
                            Map<String, Object> params = new HashMap<>();
                            params.put("action", cat);
                            if (label != null) {
                                params.put("label", label);
                            }
                            AnalyticsTracker.track2(getGaEventCategory(), params);
                        } catch (Exception ex) {

                        }
                    }
                });
            } else if (screen == QuestionScreen.QUESTION_DETAIL) {
                spamBtn.setVisibility(View.VISIBLE);
                overflowMenu.setVisibility(View.GONE);
            } else {
                spamBtn.setVisibility(View.VISIBLE);
                overflowMenu.setVisibility(View.GONE);
            }
        }

    }

    /**
     * Must be called before bindAnswer for the visibility choice to apply. The listeners already
     * bound also pick up the new value.
     */
    public void setScreen(QuestionScreen mode) {
        this.screen = mode;
    }

}
