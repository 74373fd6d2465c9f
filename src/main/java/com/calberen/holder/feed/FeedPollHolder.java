/*
 * Shows a feed poll in a list item, either as a radio group with a vote button or as per-option
 * results. bind loads the optional image, marks ended polls and calls renderPoll, which rebuilds
 * the container on every call. submitVote updates the Poll model locally, re-renders it as
 * results, starts the vote request and posts a PollOptionSelectedEvent. While attached, the holder
 * receives that event and applies the same update to its own matching poll. Analytics calls are
 * wrapped so their failures never stop voting.
 */
package com.calberen.holder.feed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.InjectView;

import app.analytics.AnalyticsHelper;
import app.analytics.AnalyticsTracker;

import app.auth.DeferredRunner;
import app.event.bus.Produce;
import app.poll.PollVoteTask;

import com.calberen.R;
import com.calberen.event.AppBus;
import com.calberen.event.feeds.polls.PollOptionSelectedEvent;
import com.calberen.holder.feed.polls.PollResultItemHolder;
import com.calberen.response.feeds.Poll;
import com.calberen.response.feeds.PollOption;
import com.calberen.response.feeds.polls.PollOptionSelectedResponse;
import com.calberen.response.page.header.item.FeedHeaderItem;
import com.calberen.utils.ActivityUtils;
import com.calberen.utils.FontUtils;
import com.calberen.utils.NMobThreadPool;
import com.calberen.utils.ServerVariableUtils;
import com.calberen.utils.StringUtils;
import com.calberen.utils.app.AppUtils;
import com.calberen.utils.image.PicassoUtils;

import services.ServiceLocator;

import java.util.HashMap;
import java.util.Map;

public class FeedPollHolder extends FeedBaseHolder {


    @InjectView(R.id.ll_feed_poll_container)
    LinearLayout llPollContainer;

    @InjectView(R.id.poll_img)
    ImageView pollImg;

    @InjectView(R.id.vote_now_btn)
    LinearLayout voteNowBtn;

    @InjectView(R.id.vote_now_btn_tv)
    TextView voteNowBtnTv;

    @InjectView(R.id.poll_img_container)
    LinearLayout pollImgContainer;

    /**
     * The bus listener is tied to attachment, so recycled or off-screen holders stop receiving
     * poll events.
     */
    public FeedPollHolder(View v) {
        super(v);
        // Registered while the view is attached, so this holder receives PollOptionSelectedEvent
        // while it is on screen.
        v.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View view) {
                AppBus.getInstance().register(FeedPollHolder.this);
            }

            @Override
            public void onViewDetachedFromWindow(View view) {
                AppBus.getInstance().unregister(FeedPollHolder.this);
            }
        });
        voteNowBtnTv.setTypeface(FontUtils.getRobotoMediumFont());
    }


    @Override
    public void bind(Context context, FeedHeaderItem headerItem, View campaignView) {
        super.bind(context, headerItem, campaignView);
        this.context = context;
        // A null header item leaves all views as they were, including any poll content from a
        // previous bind.
        if (headerItem != null) {

            // Only the first media entry is loaded; an empty or null media set hides both the
            // image and its container.
            if (headerItem.getMediaSet() != null && headerItem.getMediaSet().size() > 0) {
                pollImg.setVisibility(View.VISIBLE);
                pollImgContainer.setVisibility(View.VISIBLE);
                PicassoUtils.getPicasso().load(headerItem.getMediaSet().get(0)).into(pollImg);
            } else {
                pollImgContainer.setVisibility(View.GONE);
                pollImg.setVisibility(View.GONE);
            }

            final Poll poll = headerItem.getPoll();

            if (poll != null) {

                // An end time in the past marks the poll as ended, and renderPoll applies the same
                // check to show results.
                if (poll.getEndTime() != null && poll.getEndTime() < System.currentTimeMillis()) {
                    feedState.setVisibility(View.VISIBLE);
                    feedState.setText("Poll ended");
                } else {
                    feedState.setVisibility(View.GONE);
                }

                renderPoll(poll);

            }



        }
    }

    private void renderPoll(final Poll poll) {

        // Rebuilding starts by removing all child views, so repeated calls (bind, vote, bus event)
        // never stack old rows or radio groups.
        if (llPollContainer != null) {
            llPollContainer.removeAllViews();

            // Results appear when the user already has a positive selected option id or the poll
            // has ended; otherwise an open poll with options gets radio buttons, and a poll with
            // no options leaves the container empty.
            if ((poll.getSelectedOptionId() != null && poll.getSelectedOptionId() > 0) || poll.getEndTime() != null && poll.getEndTime() < System.currentTimeMillis()) {

                voteNowBtn.setVisibility(View.GONE);

                if (poll.getOptions() != null && poll.getOptions().size() > 0) {


                    // Example: polls of 5, 3 and 5 give a total of 13 and a maximum of 5, so two
                    // rows are marked most voted. If every count is 0, every row is.
                    int totalPollCount = 0;
                    int maxPolls = 0;

                    for (final PollOption option : poll.getOptions()) {
                        totalPollCount += option.getPolls();
                        maxPolls = Math.max(maxPolls, option.getPolls());
                    }

                    for (final PollOption option : poll.getOptions()) {

                        // The user's own choice is found by matching the stored selected option id
                        // against each option id.
                        boolean isCurrentUserSelected = poll.getSelectedOptionId() != null && poll.getSelectedOptionId() == option.getId();

                        boolean isMostVotedOption = option.getPolls() == maxPolls;


                        View tempView = LayoutInflater.from(context).inflate(R.layout.poll_item_result_layout, llPollContainer, false);
                        PollResultItemHolder pollResultItemHolder = new PollResultItemHolder(tempView);
                        pollResultItemHolder.bind(option,totalPollCount,isCurrentUserSelected,isMostVotedOption);

                        llPollContainer.addView(tempView);

                    }


                }
            } else if (poll.getOptions() != null && poll.getOptions().size() > 0) {


                final RadioGroup radioGroup = new RadioGroup(context);

                // Picking an option only sends analytics; no vote is recorded until the button is
                // clicked.
                radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(RadioGroup group, int checkedId) {
                        // The index search maps the checked view id back to its option position;
                        // the label uses it 1-based.
                        int selectedPollOptionIndex = 0;
                        for (selectedPollOptionIndex = 0; selectedPollOptionIndex < poll.getOptions().size(); selectedPollOptionIndex++) {
                            if (poll.getOptions().get(selectedPollOptionIndex).getId() == checkedId) {
                                break;
                            }
                        }
                        try {
                            AnalyticsHelper.sendEvent(getSourceName(), "feedPolloption", buildTrackingLabel(selectedPollOptionIndex + 1, poll.getOptions() != null ? poll.getOptions().size() : 0), 1L);
                        } catch (Exception ignored) {
                        }
                        try {
                            Map<String, Object> eventProperties = new HashMap<>();
                            eventProperties.put("action", "feedPolloption");
                            eventProperties.put("label", buildTrackingLabel(selectedPollOptionIndex + 1, poll.getOptions() != null ? poll.getOptions().size() : 0));
                            AnalyticsTracker.track2(getSourceName(), eventProperties);
                        } catch (Exception ignored) {

                        }
                    }
                });

                // Each radio button takes its option's id as its view id, which lets submitVote
                // and the change listener map the checked id back to a PollOption.
                for (int currentPollOptionIndex = 0; currentPollOptionIndex < poll.getOptions().size(); currentPollOptionIndex++) {

                    RadioButton radioButton = (RadioButton) LayoutInflater.from(context).inflate(R.layout.poll_item_radio_btn, radioGroup, false);
                    radioButton.setText(StringUtils.formatSpecialChars(poll.getOptions().get(currentPollOptionIndex).getOptionText()));
                    radioButton.setTypeface(FontUtils.getRobotoRegularFont());
                    radioButton.setId(poll.getOptions().get(currentPollOptionIndex).getId());
                    radioGroup.addView(radioButton);

                }

                llPollContainer.addView(radioGroup);

                voteNowBtn.setVisibility(View.VISIBLE);

                voteNowBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // With the server's forced-login flag on, only a customer id above zero
                        // can vote directly; others are sent to log in with the click queued for
                        // later.
                        if(ServerVariableUtils.serverVariableResponse.pollForcedLogin){

                            if (AppUtils.getCustomerId() > 0) {

                                submitVote(poll, radioGroup);

                            } else {

                                openLoginForVote();

                            }


                        } else {

                            submitVote(poll, radioGroup);

                        }
                    }
                });
            }
        }
    }

    /**
     * A positive checked id is required; with no button checked RadioGroup reports -1 and a toast
     * is shown instead.
     */
    private void submitVote(Poll poll, RadioGroup radioGroup) {
        if (radioGroup.getCheckedRadioButtonId() > 0) {

            // Setting the selected option before renderPoll makes the re-render take the results
            // branch, and it also makes this holder's own bus handler skip the event posted below,
            // so the count rises only once here.
            poll.setSelectedOptionId((long) radioGroup.getCheckedRadioButtonId());

            int selectedPollOptionIndex = 0;

            // Counts options until the checked one to get its zero-based index for the tracking
            // label.
            for (PollOption pollOption : poll.getOptions()) {

                if (radioGroup.getCheckedRadioButtonId() == pollOption.getId()) {

                    // The chosen option's count is raised by the user's vote.
                    pollOption.setPolls(pollOption.getPolls() + 1);

                    break;

                } else {

                    selectedPollOptionIndex++;

                }
            }

            // The UI shows the new counts at once, before the background vote request runs.
            renderPoll(poll);

            new PollVoteTask(context, poll.getId(), radioGroup.getCheckedRadioButtonId())
                    .executeOnExecutor(NMobThreadPool.NMOB_THREAD_POOL_EXECUTOR);

            // Other attached holders showing the same feed and poll apply this vote through
            // onPollOptionSelected.
            AppBus.getInstance().post(new PollOptionSelectedEvent(headerItem.getFeedId(), new PollOptionSelectedResponse(poll.getId(), (long) radioGroup.getCheckedRadioButtonId())));
            try {
                AnalyticsHelper.sendEvent(getSourceName(), "feedPollVotebutton", buildTrackingLabel(selectedPollOptionIndex + 1, poll.getOptions() != null ? poll.getOptions().size() : 0), 1L);
            } catch (Exception ignored) {

            }
            try {
                Map<String, Object> eventProperties = new HashMap<>();
                eventProperties.put("action", "feedPollVotebutton");
                eventProperties.put("label", buildTrackingLabel(selectedPollOptionIndex + 1, poll.getOptions() != null ? poll.getOptions().size() : 0));
                AnalyticsTracker.track2(getSourceName(), eventProperties);
            } catch (Exception ignored) {

            }

        } else {
            if (context != null) {
                Toast.makeText(context, "Please select atleast one option", Toast.LENGTH_SHORT).show();
            }
        }

    }

    /**
     * After login, the queued runnable clicks the vote button again, re-entering the same login
     * and submit checks; the button is null-checked in case the views were reset.
     */
    private void openLoginForVote() {

        DeferredRunner deferredRunner = ServiceLocator.getInstance().get(DeferredRunner.class);

        // Repeats the vote click once the deferred action runs
        deferredRunner.enqueue(new Runnable() {
            @Override
            public void run() {
                if (voteNowBtn != null) {
                    voteNowBtn.callOnClick();
                }
            }
        });

        // Opens the screen for activity type 108 with no extra arguments.
        ActivityUtils.loadActivityByTypeWithAnimation(108, null, null, context);

    }


    @Produce
    public void onPollOptionSelected(PollOptionSelectedEvent pollOptionSelectedEvent) {
        // Applies only when the feed id and poll id match this holder's item and no option is
        // selected yet, which keeps a vote from being counted twice on the same Poll.
        if (pollOptionSelectedEvent != null && pollOptionSelectedEvent.getFeedId() != null && headerItem != null && pollOptionSelectedEvent.getFeedId().equals(headerItem.getFeedId()) && pollOptionSelectedEvent.getPollOptionSelectedResponse() != null && headerItem.getPoll() != null && pollOptionSelectedEvent.getPollOptionSelectedResponse().getPollId() == headerItem.getPoll().getId() && (headerItem.getPoll().getSelectedOptionId() == null || headerItem.getPoll().getSelectedOptionId() == 0L)) {

            headerItem.getPoll().setSelectedOptionId(pollOptionSelectedEvent.getPollOptionSelectedResponse().getPollOptionSelectedId());

            // Every option whose id equals the selected id gets one more vote, then the poll is
            // redrawn as results.
            for (PollOption pollOption : headerItem.getPoll().getOptions()) {

                if (pollOptionSelectedEvent.getPollOptionSelectedResponse().getPollOptionSelectedId() == pollOption.getId()) {

                    pollOption.setPolls(pollOption.getPolls() + 1);
                }
            }

            renderPoll(headerItem.getPoll());

        }
    }

    /**
     * Example: a base label L, 4 options and the third one chosen give "L:4:3:" followed by the
     * customer flag.
     */
    private String buildTrackingLabel(int selectedPollOptionIndex, int totalOptions) {
        return super.getTrackingLabel()
                + ":" + totalOptions
                + ":" + selectedPollOptionIndex
                + ":" + AnalyticsHelper.getCustomerFlag();
    }


}
