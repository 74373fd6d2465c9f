/*
 * Fills a question header row with the question text, a view count, an optional campaign block and
 * a strip of tag chips built with TagHolder. The screen set through setScreen drives most choices.
 * HOME and SEARCH make the text open the question detail, allow a campaign and show one tag. Any
 * other screen lists every tag with dividers and padding. Clicks on the text and on tags send
 * analytics through AnalyticsHelper and AnalyticsTracker, then open activities by numeric type.
 * Each bind clears the campaign and tag views an earlier bind added.
 */
package com.calberen.holder.qna;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.Optional;

import app.analytics.AnalyticsHelper;
import app.analytics.AnalyticsTracker;

import viewholder.BaseHolder;

import com.calberen.R;
import com.calberen.response.page.campaign.CampaignData;
import com.calberen.response.qna.Question;
import com.calberen.response.qna.Tag;
import com.calberen.utils.ActivityUtils;
import com.calberen.utils.FontUtils;
import com.calberen.utils.StringUtils;
import com.calberen.utils.app.AppUtils;
import com.calberen.utils.campaign.CampaignUtils;

import campaign.CampaignHolder;

import java.util.HashMap;
import java.util.Map;

import app.question.tracking.AnswerSelectionMode;
import app.question.tracking.QuestionScreen;
import ui.widget.ScoreUtils;

public class QuestionHeaderHolder extends BaseHolder {

    @InjectView(R.id.tags_container)
    HorizontalScrollView tagsContainer;
    @InjectView(R.id.tags_listview)
    LinearLayout tagsListview;
    @InjectView(R.id.question_text)
    TextView questionText;
    @InjectView(R.id.question_views_tv)
    TextView questionViewsTv;

    @InjectView(R.id.campaign_container)
    @Optional
    LinearLayout campaignContainer;

    @InjectView(R.id.campaign_view_parent)
    @Optional
    LinearLayout campaignViewParent;

    /**
     * Read only inside bind, so setScreen has to be called before bind; HOME applies when it never
     * is.
     */
    private QuestionScreen screen = QuestionScreen.HOME;

    public QuestionHeaderHolder(View view) {
        super(view);

        // initViews dereferences questionText and questionViewsTv, so both must already be bound
        // when super(view) returns.
        initViews();
    }

    private void initViews() {
        questionText.setTypeface(FontUtils.getRobotoRegularFont());
        questionViewsTv.setTypeface(FontUtils.getRobotoMediumFont());
    }

    @SuppressWarnings("deprecation")
    public void bind(final Context context, final Question question, View campaignView) {

        // The context is stored before the null check, so a null question still updates it while
        // every view keeps what the previous bind set.
        super.setContext(context);

        if (question == null) {
            return;
        }

        // Hides the campaign area and drops its children from an earlier bind before this question
        // decides whether to show one again.
        if (campaignContainer != null) {
            campaignContainer.setVisibility(View.GONE);
            campaignViewParent.removeAllViews();
        }

        if (StringUtils.isNotEmpty(question.getQuestion())) {
            questionText.setText(StringUtils.formatSpecialChars(question.getQuestion()));
        } else {
            questionText.setText("");
        }

        // Counts below 100 hide the label; e.g. 99 views hides it, while 100 shows
        // getKNotation(100) followed by " Views".
        if (question.getViews() >= 100) {
            questionViewsTv.setText(AppUtils.getKNotation(question.getViews()) + " Views");
            questionViewsTv.setVisibility(View.VISIBLE);
        } else {
            questionViewsTv.setVisibility(View.GONE);
        }

        // Only the home and search screens make the question text clickable and show a campaign.
        if (screen == QuestionScreen.HOME || screen == QuestionScreen.SEARCH) {
            questionText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Analytics run inside try, so any exception there is swallowed and the detail
                    // screen below still opens.
                    try {
                        AnalyticsHelper.sendEvent(getGaEventCategory(), "question_click", getGaEventLabel(), 1L);

                        Map<String, Object> map = new HashMap<>();
                        map.put("action", "question_click");
                        if (getGaEventLabel() != null) {
                            map.put("label", getGaEventLabel());
                        }
                        AnalyticsTracker.track2(getGaEventCategory(), map);
                    } catch (Exception e) {
                        // fail silently
                    }

                    // Opens activity type 48 with the detail path for this question, e.g.
                    // "/app/question/detail/42" for id 42.
                    ActivityUtils.loadActivityByType(48,
                            "/app/question/detail/" + question.getId(), null, null, null, context);
                }
            });

            // add campaign
            if (campaignView != null) {
                // An Android view can have only one parent, so a campaign view still attached
                // elsewhere is detached first; addView would otherwise throw.
                if (campaignView.getParent() != null) {
                    ((ViewGroup) campaignView.getParent()).removeView(campaignView);
                }
                // A supplied campaign view is shown only when it is visible and the layout has a
                // container for it.
                if (campaignViewParent != null && campaignView.getVisibility() == View.VISIBLE) {
                    campaignViewParent.addView(campaignView);
                    campaignContainer.setVisibility(View.VISIBLE);
                }
            } else if (question.getCampaignData() != null) {
                CampaignData campData = question.getCampaignData();
                if (campData != null) {
                    // Without a supplied view, a campaign view is built with argument 2 from the
                    // question's own campaign data and bound through its CampaignHolder.
                    View qnaFeedCampaign = CampaignUtils.getCampaignView(context, campaignViewParent, 2);
                    if (qnaFeedCampaign != null && campaignViewParent != null) {
                        campaignContainer.setVisibility(View.VISIBLE);
                        campaignViewParent.addView(qnaFeedCampaign);
                    }
                    // The holder is looked up and bound even when the view could not be added to
                    // the container.
                    CampaignHolder holder = CampaignUtils.getCampaignHolder(qnaFeedCampaign, 2);
                    if (holder != null) {
                        holder.bind(context, campData);
                    }
                }
            }
        }

        // Tag chips from the previous bind are removed so they don't pile up.
        tagsListview.removeAllViews();

        // The divider and the 7 dp bottom padding are applied only off the home and search
        // screens.
        boolean showTagsDivider = (screen != QuestionScreen.HOME && screen != QuestionScreen.SEARCH);

        if (showTagsDivider) {
            tagsListview.setDividerDrawable(context.getResources().getDrawable(R.drawable.transparent_vertical_divider));
            tagsListview.setPadding(0, 0, 0, (int) ScoreUtils.dpToPx(7, context));
        }

        // A null or empty tag list hides the whole tag strip.
        if (question.getTags() != null && question.getTags().size() > 0) {
            tagsContainer.setVisibility(View.VISIBLE);

            if (screen == QuestionScreen.HOME || screen == QuestionScreen.SEARCH) {

                Tag productTag = null;

                // Picks the first tag flagged as a product, falling back to the first tag; e.g.
                // tags A, B (product), C show B, and tags A, B with no product show A.
                for (Tag tag : question.getTags()) {
                    if (tag.isProduct()) {
                        productTag = tag;
                        break;
                    }
                }

                if (productTag == null) {
                    productTag = question.getTags().get(0);
                }

                View tagLayout = getInflater().inflate(R.layout.qna_tag_layout, tagsListview,
                                                       false);
                TagHolder tagHolder = new TagHolder(tagLayout);
                // Inside this branch the screen is always HOME or SEARCH, so the mode is always
                // SINGLE.
                tagHolder.setMode(screen == QuestionScreen.HOME || screen == QuestionScreen.SEARCH
                                                  ? AnswerSelectionMode.SINGLE
                                                  : AnswerSelectionMode.MULTIPLE);
                tagHolder.bind(context, productTag);
                final Tag tag = productTag;
                tagLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (tag != null) {
                            // Opens activity type 56 with the tag's question list path and its
                            // title.
                            ActivityUtils.loadActivityByType(56, "/app/tag/questions/" + tag.getId(), tag.getTitle(), null,
                                                             null, context);

                            try {
                                // The label appends the tag id, e.g. label "feed" with id 5 gives
                                // "feed:tid=5"; a null event label becomes the text "null" through
                                // string concatenation.
                                String topicAboutLabel = getGaEventLabel()+":tid="+tag.getId();
                                AnalyticsHelper.sendEvent(getGaEventCategory(), "topic_about", topicAboutLabel, 1L);

                                Map<String, Object> map = new HashMap<>();
                                map.put("action", "topic_about");
                                map.put("label", topicAboutLabel);
                                AnalyticsTracker.track2(getGaEventCategory(), map);
                            } catch (Exception e) {
                                // fail silently
                            }
                        }
                    }
                });
                tagsListview.addView(tagLayout);

            } else {
                // Other screens add one chip per tag, in list order.
                for (final Tag tag : question.getTags()) {

                    View tagLayout = getInflater().inflate(R.layout.qna_tag_layout, tagsListview,
                                                           false);
                    TagHolder tagHolder = new TagHolder(tagLayout);
                    // Here the screen is never HOME or SEARCH, so every chip gets MULTIPLE.
                    tagHolder.setMode(screen == QuestionScreen.HOME || screen == QuestionScreen.SEARCH
                                                      ? AnswerSelectionMode.SINGLE
                                                      : AnswerSelectionMode.MULTIPLE);
                    tagHolder.bind(context, tag);
                    tagLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (tag != null) {
                                ActivityUtils.loadActivityByType(56, "/app/tag/questions/" + tag.getId(), tag.getTitle(), null,
                                                                 null, context);

                                try {
                                    String topicAboutLabel = getGaEventLabel()+":tid="+tag.getId();
                                    AnalyticsHelper.sendEvent(getGaEventCategory(), "topic_about", topicAboutLabel, 1L);

                                    Map<String, Object> map = new HashMap<>();
                                    map.put("action", "topic_about");
                                    map.put("label", topicAboutLabel);
                                    AnalyticsTracker.track2(getGaEventCategory(), map);
                                } catch (Exception e) {
                                    // fail silently
                                }
                            }
                        }
                    });

                    tagsListview.addView(tagLayout);
                }
            }
        } else {
            tagsContainer.setVisibility(View.GONE);
        }
    }

    public void setScreen(QuestionScreen screen) {
        this.screen = screen;
    }

}
