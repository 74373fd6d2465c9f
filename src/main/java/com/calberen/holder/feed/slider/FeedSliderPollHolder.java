/*
 * Renders a poll feed card and lets a signed-in user vote. bind shows a Poll ended state when the
 * end time has passed and hands the poll to renderPollOptions. That method draws either one result
 * row per option or a radio group of choices, drawing at most two rows and showing the
 * more-options icon when there are more. A vote updates the poll model locally, redraws it as
 * results, sends the vote in the background and posts an event on the app bus. Attached holders
 * for the same feed item apply the same update in onPollOptionSelected, unless their poll already
 * has a choice. Logged-out users are sent to activity type 38, and the vote is queued to repeat.
 */
package com.calberen.holder.feed.slider;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.InjectView;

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
import com.calberen.utils.StringUtils;
import com.calberen.utils.app.AppUtils;

import services.ServiceLocator;

import app.auth.DeferredRunner;
import app.poll.PollVoteTask;
import app.event.bus.Subscribe;

public class FeedSliderPollHolder extends FeedSliderBaseHolder
{

    @InjectView(R.id.ll_feed_poll_container)
    LinearLayout llPollContainer;

    @InjectView(R.id.poll_img)
    ImageView pollImg;

    @InjectView(R.id.vote_now_btn)
    LinearLayout voteNowBtn;

    @InjectView(R.id.more_options)
    ImageView moreOptions;

    public FeedSliderPollHolder(View v)
    {
        super(v);
        // Registered on the app bus while the card is attached, so a vote cast from another view
        // of the same feed item reaches this holder.
        v.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener()
        {
            @Override
            public void onViewAttachedToWindow(View view)
            {
                AppBus.getInstance().register(FeedSliderPollHolder.this);
            }

            @Override
            public void onViewDetachedFromWindow(View view)
            {
                AppBus.getInstance().unregister(FeedSliderPollHolder.this);
            }
        });
    }

    @Override
    public void bind(final Context context, FeedHeaderItem feedItem)
    {
        super.bind(context, feedItem);
        // context is kept because renderPollOptions inflates rows with it. That includes redraws
        // triggered from the vote listener or a bus event.
        this.context = context;
        if (feedItem != null)
        {
            if (feedItem.getMediaSet() != null && feedItem.getMediaSet().size() > 0)
            {
                pollImg.setVisibility(View.GONE);

            }
            else
            {
                pollImg.setVisibility(View.GONE);
            }

            final Poll poll = feedItem.getPoll();
            if (poll != null)
            {
                // A null end time is treated as an open poll.
                if (poll.getEndTime() != null && poll.getEndTime() < System.currentTimeMillis())
                {
                    feedState.setVisibility(View.VISIBLE);
                    feedState.setText("Poll ended");
                }
                else
                {
                    feedState.setVisibility(View.GONE);
                }

                renderPollOptions(poll);
            }
        }
    }

    /**
     * Rebuilds the container on every call, so it can run again after a vote. A positive selected
     * option id, or an end time in the past, selects the results view; otherwise the choices view
     * is drawn.
     */
    private void renderPollOptions(final Poll poll)
    {
        if (llPollContainer != null)
        {
            moreOptions.setVisibility(View.GONE);
            // Clearing first keeps rows from a previous item or render from stacking up when the
            // holder is reused or redrawn.
            llPollContainer.removeAllViews();
            // already voted or poll ended: show results instead of choices
            if ((poll.getSelectedOptionId() != null && poll.getSelectedOptionId() > 0)
                    || (poll.getEndTime() != null && poll.getEndTime() < System.currentTimeMillis()))
            {
                voteNowBtn.setVisibility(View.GONE);
                if (poll.getOptions() != null && poll.getOptions().size() > 0)
                {
                    // The first pass sums the votes and finds the top count over every option,
                    // including those not drawn. Shares and the leader are therefore measured
                    // against the whole poll. Example: counts 3, 5 and 2 give total 10 and
                    // maxPolls 5.
                    int total = 0;
                    int maxPolls = 0;
                    for (final PollOption pollOption : poll.getOptions())
                    {
                        total = total + pollOption.getPolls();
                        maxPolls = Math.max(maxPolls, pollOption.getPolls());
                    }

                    int count = 0;
                    for (final PollOption pollOption : poll.getOptions())
                    {
                        // A null selection marks no row as the user's own choice.
                        final boolean selected = poll.getSelectedOptionId() != null && poll.getSelectedOptionId() == pollOption.getId();
                        // Ties share the top count, so two options with 5 votes each both get
                        // isMaxPolls true.
                        final boolean isMaxPolls = pollOption.getPolls() == maxPolls;
                        View view = LayoutInflater.from(context).inflate(R.layout.poll_item_result_layout, llPollContainer, false);
                        PollResultItemHolder pollResultItemHolder = new PollResultItemHolder(view);
                        pollResultItemHolder.bind(pollOption, total, selected, isMaxPolls);
                        llPollContainer.addView(view);

                        // With more than two options the loop stops after the second row (count 1)
                        // and shows the more-options icon. With the counts 3, 5 and 2, only the
                        // first two rows are drawn. With exactly two options both are drawn and
                        // the icon stays hidden.
                        if (poll.getOptions().size() > 2 && count == 1)
                        {
                            moreOptions.setVisibility(View.VISIBLE);
                            break;
                        }
                        count++;
                    }


                }
            }
            else
            {
                if (poll.getOptions() != null && poll.getOptions().size() > 0)
                {
                    // A fresh RadioGroup on each render keeps the choices mutually exclusive. The
                    // click listener captures it to read the checked id.
                    final RadioGroup radioGroup = new RadioGroup(context);
                    for (int count = 0; count < poll.getOptions().size(); count++)
                    {
                        RadioButton pollRadioButton = (RadioButton) LayoutInflater.from(context).inflate(R.layout.poll_item_radio_btn, radioGroup, false);
                        pollRadioButton.setText(StringUtils.formatSpecialChars(poll.getOptions().get(count).getOptionText()));
                        pollRadioButton.setTypeface(FontUtils.getRobotoRegularFont());
                        // The option id becomes the button's view id, so getCheckedRadioButtonId
                        // returns the chosen option's id.
                        pollRadioButton.setId(poll.getOptions().get(count).getId());
                        radioGroup.addView(pollRadioButton);

                        // The same two-row cap as the results view applies here: a third option
                        // and beyond get no button.
                        if (poll.getOptions().size() > 2 && count == 1)
                        {
                            moreOptions.setVisibility(View.VISIBLE);
                            break;
                        }
                    }
                    llPollContainer.addView(radioGroup);

                    voteNowBtn.setVisibility(View.VISIBLE);
                    voteNowBtn.setOnClickListener(new View.OnClickListener()
                    {
                        @Override
                        public void onClick(View v)
                        {
                            // A positive customer id counts as signed in; otherwise the vote is
                            // deferred until login.
                            if (AppUtils.getCustomerId() > 0)
                            {
                                // -1 is RadioGroup's value for no checked button, so a tap with
                                // nothing chosen does nothing.
                                if (radioGroup.getCheckedRadioButtonId() == -1)
                                {
                                    return;
                                }
                                // The model is updated before the redraw, so renderPollOptions
                                // takes the results branch for this poll.
                                poll.setSelectedOptionId((long) radioGroup.getCheckedRadioButtonId());
                                for (PollOption pollOption : poll.getOptions())
                                {
                                    // The chosen option's count is raised by the vote. Other
                                    // counts stay as received.
                                    if (radioGroup.getCheckedRadioButtonId() == pollOption.getId())
                                    {
                                        pollOption.setPolls(pollOption.getPolls() + 1);
                                    }
                                }

                                // The redraw removes the radio group from the container. The
                                // captured group object still holds the checked id that the next
                                // two calls read.
                                renderPollOptions(poll);

                                // The vote is sent on the app's thread pool, so the click returns
                                // at once and the local redraw does not wait for the server.
                                new PollVoteTask(context, poll.getId(), radioGroup.getCheckedRadioButtonId()).executeOnExecutor(NMobThreadPool.NMOB_THREAD_POOL_EXECUTOR);

                                // This holder also receives its own event while attached, but its
                                // poll now has a choice, so onPollOptionSelected skips it.
                                AppBus.getInstance().post(new PollOptionSelectedEvent(feedItem.getFeedId(),
                                        new PollOptionSelectedResponse(poll.getId(), (long) radioGroup.getCheckedRadioButtonId())));
                            }
                            else
                            {
                                // retry the vote once the user has logged in
                                ServiceLocator.getInstance().get(DeferredRunner.class).enqueue(new Runnable() {
                                    @Override
                                    public void run() {
                                        // The replayed click checks login and the checked option
                                        // again. The null check covers a holder whose views have
                                        // been cleared by reset.
                                        if(voteNowBtn!=null) voteNowBtn.callOnClick();
                                    }
                                });
                                // Activity type 38 opens with no URL; the queued runnable resumes
                                // the vote afterwards.
                                ActivityUtils.loadActivityByTypeWithAnimation(38,
                                        null, null, context);
                            }
                        }
                    });
                }
            }
        }
    }

    /**
     * Receives every PollOptionSelectedEvent posted on the app bus while this holder is
     * registered.
     */
    @Subscribe
    public void onPollOptionSelected(PollOptionSelectedEvent pollOptionSelectEvent)
    {
        // An event is applied only if all of these hold: it carries the same feed id and poll id
        // as the bound item, and the local poll has no choice yet (null or 0). Each holder
        // therefore counts a vote at most once, and events for other items or already-voted polls
        // are ignored.
        if(pollOptionSelectEvent != null && pollOptionSelectEvent.getFeedId() != null
                && feedItem != null && pollOptionSelectEvent.getFeedId().equals(feedItem.getFeedId())
                && pollOptionSelectEvent.getPollOptionSelectedResponse() != null
                && feedItem.getPoll() != null && pollOptionSelectEvent.getPollOptionSelectedResponse().getPollId() == feedItem.getPoll().getId()
                && (feedItem.getPoll().getSelectedOptionId() == null || feedItem.getPoll().getSelectedOptionId() == 0))
        {
            // Same local update as the click path: set the choice, raise its count by the vote,
            // then redraw.
            feedItem.getPoll().setSelectedOptionId(pollOptionSelectEvent.getPollOptionSelectedResponse().getPollOptionSelectedId());
            for (PollOption pollOption : feedItem.getPoll().getOptions())
            {
                if (pollOptionSelectEvent.getPollOptionSelectedResponse().getPollOptionSelectedId() == pollOption.getId())
                {
                    pollOption.setPolls(pollOption.getPolls() + 1);
                }
            }

            // The selection is now set, so this redraw shows results.
            renderPollOptions(feedItem.getPoll());
        }
    }

}
