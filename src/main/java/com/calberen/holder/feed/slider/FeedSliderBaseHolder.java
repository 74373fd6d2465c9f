/*
 * Binds one FeedHeaderItem into a slider card: title, author, relative time, optional text
 * preview, tag, like and comment counts, and click handlers that log analytics and open screens.
 * The constructor injects the views, sets fonts and wraps the like button in a LikeButtonHandler.
 * bind then fills the views and stores the item in feedItem, which loadEndPoint,
 * loadEndPointWithIndex and scrollToFeed read, so those must not run before a bind with a non-null
 * item. Subclasses extend bind and may override getPageName, and setLabelPrefix supplies the
 * prefix of every analytics label.
 */
package com.calberen.holder.feed.slider;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import app.analytics.AnalyticsHelper;
import app.analytics.AnalyticsTracker;

import com.calberen.R;
import com.calberen.activity.home.HomeActivity;
import com.calberen.event.AppBus;
import com.calberen.event.home.ScrollFeedEvent;
import com.calberen.holder.feed.LikeButtonHandler;
import com.calberen.response.page.header.item.FeedHeaderItem;
import com.calberen.utils.ActivityUtils;
import com.calberen.utils.FontUtils;
import com.calberen.utils.StringUtils;
import com.calberen.utils.app.AppUtils;
import com.calberen.view.feeds.TouchLinearLayout;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

public abstract class FeedSliderBaseHolder {

    @InjectView(R.id.tv_feed_home_title)
    TextView tvTitle;
    @InjectView(R.id.ll_feed_tag_container)
    LinearLayout llTagContainer;
    @InjectView(R.id.tv_feed_home_tag)
    TextView tvTag;
    @InjectView(R.id.tv_feed_home_author)
    TextView tvAuthor;
    @InjectView(R.id.tv_feed_home_time)
    TextView tvTime;
    @InjectView(R.id.tv_feed_text)
    TextView tvText;
    @InjectView(R.id.iv_feed_home_like)
    ImageView ivLike;
    @InjectView(R.id.like_container)
    LinearLayout likeBtn;
    @InjectView(R.id.tv_feed_home_like)
    TextView tvLike;
    @InjectView(R.id.tv_feed_home_comment)
    TextView tvComment;
    @InjectView(R.id.comment_count_container)
    LinearLayout commentContainer;
    @InjectView(R.id.ll_feed_container)
    TouchLinearLayout feedContainer;
    @InjectView(R.id.tv_feed_state)
    TextView feedState;
    @InjectView(R.id.comments_bar)
    LinearLayout llCommentsBar;
    @InjectView(R.id.tv_feed_home_author_head)
    TextView tvAuthorHead;
    @InjectView(R.id.feed_cta_btn)
    protected LinearLayout feedCtaBtn;
    @InjectView(R.id.feed_cta_btn_tv)
    protected TextView tvFeedCtaBtn;

    Context context;
    /**
     * Item from the last bind; null until bind runs with a non-null header, and a null header
     * leaves the previous item in place.
     */
    FeedHeaderItem feedItem;
    LikeButtonHandler likeController = null;
    /**
     * Set through setLabelPrefix; until then getLabel builds its label from the text "null".
     */
    private String labelPrefix;
    /**
     * Display mode read by bind: 0 truncates long text and makes the text and comment count
     * clickable, 1 strips the comment count's click handling and background, and any other value
     * leaves those views as an earlier bind set them.
     */
    int mode = 0;
    View rootView;

    /**
     * The view must contain every id bound by the fields above, since all are injected as required
     * and applyFonts touches most of them at once.
     */
    public FeedSliderBaseHolder(View view) {
        ButterKnife.inject(this, view);
        rootView = view;
        applyFonts();

        // Built once per holder and reconfigured on every bind with the current item's id and
        // state.
        likeController = new LikeButtonHandler(view.getContext(), likeBtn);
    }

    private void applyFonts() {
        tvTag.setTypeface(FontUtils.getRobotoMediumFont());
        feedState.setTypeface(FontUtils.getRobotoRegularFont());
        tvTitle.setTypeface(FontUtils.getRobotoRegularFont());
        tvAuthorHead.setTypeface(FontUtils.getRobotoRegularFont());
        tvAuthor.setTypeface(FontUtils.getRobotoMediumFont());
        tvTime.setTypeface(FontUtils.getRobotoRegularFont());
        tvText.setTypeface(FontUtils.getRobotoRegularFont());
        tvLike.setTypeface(FontUtils.getRobotoMediumFont());
        tvComment.setTypeface(FontUtils.getRobotoMediumFont());
        tvFeedCtaBtn.setTypeface(FontUtils.getRobotoMediumFont());

    }

    /**
     * Only whether selectTab is null matters: any non-null value, such as the 3 from the comment
     * count click, sends the string "3", and null sends null. Nothing happens when the item has no
     * end point.
     */
    public void loadEndPoint(Context context, Integer selectTab) {
        if (feedItem.getEndPoint() != null)
            if (selectTab != null) {
                ActivityUtils.loadActivityByTypeWithAnimation(36, feedItem.getEndPoint(), "3", context);
            } else {
                ActivityUtils.loadActivityByTypeWithAnimation(36, feedItem.getEndPoint(), null, context);
            }
    }

    /**
     * Passes the index as a string, e.g. 2 becomes "2", then switches the home screen to the feed
     * tab after a delay.
     */
    public void loadEndPointWithIndex(Context context, int selectedIndex) {
        if (feedItem.getEndPoint() != null) {
            ActivityUtils.loadActivityByTypeWithAnimation(37, feedItem.getEndPoint(), selectedIndex + "", context);
            scrollHomeDelayed(context);
        }
    }

    /**
     * A null header returns at once and leaves every view as it was. Each section below sets
     * visibility in both branches, so a reused holder shows nothing left from an earlier item.
     */
    public void bind(final Context context, final FeedHeaderItem header) {
        if (header == null) {
            return;
        }
        this.feedItem = header;
        // Hidden on every bind; a subclass that wants this button shows it after calling
        // super.bind.
        feedCtaBtn.setVisibility(View.GONE);
        feedContainer.setInterceptTouch(true);
        likeController.setLiked(header.isLiked());
        likeController.setTarget(header.getFeedId(), true);
        likeController.setLabel(getPageName());
        likeController.setScreenName(getLabel());
        // The listener keeps the item in step with the button: a like adds one to its count and
        // marks it liked, an unlike subtracts one, so 5 likes become 6 and back to 5, and the
        // label is redrawn from the item.
        likeController.setListener(new LikeButtonHandler.LikeStateListener() {
            @Override
            public void onLiked() {
                ivLike.setImageDrawable(context.getResources().getDrawable(R.drawable.like_filled));
                header.setLikes(header.getLikes() + 1);
                header.setLiked(true);
                setLikeCount(header.getLikes());
            }

            @Override
            public void onUnliked() {
                ivLike.setImageDrawable(context.getResources().getDrawable(R.drawable.like));
                header.setLikes(header.getLikes() - 1);
                header.setLiked(false);
                setLikeCount(header.getLikes());
            }
        });
        if (header.isLiked()) {
            ivLike.setImageDrawable(context.getResources().getDrawable(R.drawable.like_filled));
        } else {
            ivLike.setImageDrawable(context.getResources().getDrawable(R.drawable.like));
        }
        if (StringUtils.isNotEmpty(header.getTitle())) {
            tvTitle.setVisibility(View.VISIBLE);
            tvTitle.setText(StringUtils.formatSpecialChars(header.getTitle()));
            tvTitle.setSoundEffectsEnabled(true);
            tvTitle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Each click reports to two analytics services, each in its own try block, so
                    // a failure in one neither skips the other nor blocks the navigation that
                    // follows.
                    try {
                        AnalyticsHelper.sendEvent(getPageName(), "feedtitle", getLabel(), 1L);
                    } catch (Exception ex) {
                    }
                    try {
                        Map<String, Object> additionalParams = new HashMap<String, Object>();
                        additionalParams.put("action", "feedtitle");
                        additionalParams.put("label", getLabel());
                        AnalyticsTracker.track2(getPageName(), additionalParams);
                    } catch (Exception ex) {
                    }
                    loadEndPoint(context, null);

                }
            });
        } else {
            tvTitle.setVisibility(View.GONE);
        }
        if (StringUtils.isNotEmpty(header.getAuthor())) {
            tvAuthorHead.setVisibility(View.VISIBLE);
            tvAuthor.setVisibility(View.VISIBLE);

            tvAuthor.setText(StringUtils.formatSpecialChars(header.getAuthor()));
            tvAuthor.setSoundEffectsEnabled(false);
            tvAuthor.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        AnalyticsHelper.sendEvent(getPageName(), "feedauthor", getLabel(), 1L);
                    } catch (Exception ex) {
                    }
                    try {
                        Map<String, Object> additionalParams = new HashMap<String, Object>();
                        additionalParams.put("action", "feedauthor");
                        additionalParams.put("label", getLabel());
                        AnalyticsTracker.track2(getPageName(), additionalParams);
                    } catch (Exception ex) {
                    }
                    ActivityUtils.loadActivityByTypeWithAnimation(46, "/feed/profile/" + header.getAuthorId(), null, context);
                }
            });
        } else {
            tvAuthorHead.setVisibility(View.GONE);
            tvAuthor.setVisibility(View.GONE);
        }

        if (header.getCreateDate() > 0L) {
            tvTime.setVisibility(View.VISIBLE);
            // A creation time in the past shows as relative time, one now or in the future shows
            // "Just Now"; the " | " prefix appears only when an author name precedes it.
            if (header.getCreateDate() < Calendar.getInstance().getTimeInMillis())
                tvTime.setText((StringUtils.isNotEmpty(header.getAuthor()) ? " | " : "") + StringUtils.displayLongInRelativeTime(header.getCreateDate()));
            else
                tvTime.setText((StringUtils.isNotEmpty(header.getAuthor()) ? " | " : "") + "Just Now");
        } else {
            tvTime.setVisibility(View.GONE);
        }
        // Text is shown only for items whose feed type and media type are both 0; other items hide
        // it regardless of content.
        if (header.getFeedType() == 0 && header.getMediaType() == 0) {
            if (StringUtils.isNotEmpty(header.getText())) {
                tvText.setVisibility(View.VISIBLE);
                // In mode 0 text longer than the limit is cut: with a limit of 100 and 140
                // characters, the first 100 are trimmed, followed by "... ", and combined with a
                // "Read More" label by displayStringInBrandColor. Text exactly at the limit is
                // shown whole.
                if (mode == 0 && header.getText().length() > header.getTextLmit()) {
                    tvText.setText(StringUtils.displayStringInBrandColor("Read More", header.getText().substring(0, header.getTextLmit()).trim() + "... "));
                } else {
                    tvText.setText(StringUtils.formatSpecialChars(header.getText()));
                }
            } else {
                tvText.setVisibility(View.GONE);
            }
        } else {
            tvText.setVisibility(View.GONE);
        }
        setLikeCount(header.getLikes());
        setCommentCount(header.getCommentCount());
        if (mode == 0) {
            tvText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        // The category comes from casting the context to Activity inside the try,
                        // so a non-Activity context only loses this event.
                        AnalyticsHelper.sendEvent(AppUtils.getGaEventCategory((Activity) context), "feedtext", getLabel(), 1L);
                    } catch (Exception ex) {
                    }
                    try {
                        Map<String, Object> additionalParams = new HashMap<String, Object>();
                        additionalParams.put("action", "feedtext");
                        additionalParams.put("label", getLabel());
                        AnalyticsTracker.track2(AppUtils.getGaEventCategory((Activity) context), additionalParams);
                    } catch (Exception ex) {
                    }
                    loadEndPoint(context, null);
                }
            });
            // Resolves the theme's selectableItemBackground so the comment count gets touch
            // feedback while it is clickable.
            TypedValue outValue = new TypedValue();
            context.getTheme().resolveAttribute(android.R.attr.selectableItemBackground, outValue, true);
            commentContainer.setBackgroundResource(outValue.resourceId);
            commentContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        AnalyticsHelper.sendEvent(AppUtils.getGaEventCategory((Activity) context), "feedcommentleft", getLabel(), 1L);
                    } catch (Exception ex) {
                    }
                    try {
                        Map<String, Object> additionalParams = new HashMap<String, Object>();
                        additionalParams.put("action", "feedcommentleft");
                        additionalParams.put("label", getLabel());
                        AnalyticsTracker.track2(AppUtils.getGaEventCategory((Activity) context), additionalParams);
                    } catch (Exception ex) {
                    }
                    loadEndPoint(context, 3);
                }
            });
        } else if (mode == 1) {
            // Clearing both listener and background undoes what a mode 0 bind may have set on this
            // view.
            commentContainer.setOnClickListener(null);
            commentContainer.setBackground(null);
        }
        // The tag row needs both a tag object and non-empty display text; the text is shown
        // upper-cased.
        if (header.getHeaderTag() != null && StringUtils.isNotEmpty(header.getHeaderTag().getDisplayText())) {
            llTagContainer.setVisibility(View.VISIBLE);
            tvTag.setText(StringUtils.formatSpecialChars(header.getHeaderTag().getDisplayText().toUpperCase()));
        } else {
            llTagContainer.setVisibility(View.GONE);
        }
        // The comment bar only logs analytics; it opens nothing.
        llCommentsBar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    AnalyticsHelper.sendEvent(getPageName(), "feedcommentbar", getLabel(), 1L);
                } catch (Exception ex) {
                }
                try {
                    Map<String, Object> additionalParams = new HashMap<String, Object>();
                    additionalParams.put("action", "feedcommentbar");
                    additionalParams.put("label", getLabel());
                    AnalyticsTracker.track2(getPageName(), additionalParams);
                } catch (Exception ex) {
                }

            }
        });

        feedContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    // This event uses the item title as its label, while the tracker call below
                    // uses getLabel with the action "feeddetail".
                    AnalyticsHelper.sendEvent(AppUtils.getGaEventCategory((Activity) context), "Story Feed", header.getTitle(), 1L);
                } catch (Exception ex) {
                }
                try {
                    Map<String, Object> additionalParams = new HashMap<String, Object>();
                    additionalParams.put("action", "feeddetail");
                    additionalParams.put("label", getLabel());
                    AnalyticsTracker.track2(AppUtils.getGaEventCategory((Activity) context), additionalParams);
                } catch (Exception ex) {
                }
                // Runs outside any try block, so a failure while switching tabs is not swallowed.
                scrollToFeed(context);
            }
        });


    }


    /**
     * The context is cast to HomeActivity without a check, so it must be one; items with a feed id
     * of 0 or less do nothing. Otherwise it selects the feed tab and posts a ScrollFeedEvent
     * carrying the id on the app bus.
     */
    public void scrollToFeed(Context context) {
        if (feedItem.getFeedId() > 0) {
            ((HomeActivity) context).selectFeedTab();
            AppBus.getInstance().post(new ScrollFeedEvent(feedItem.getFeedId()));
        }
    }

    /**
     * Unlike scrollToFeed this checks the context type and skips other contexts. The Handler binds
     * to the calling thread's looper, so the call must come from a thread that has one; the tab
     * switch runs 400 ms later.
     */
    public void scrollHomeDelayed(final Context context) {
        if (context != null && context instanceof HomeActivity) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    ((HomeActivity) context).selectFeedTab();
                }
            }, 400);
        }
    }


    /**
     * Analytics category for title, author and comment bar clicks and the like handler's label.
     */
    protected String getPageName() {
        return "Homepage";
    }

    /**
     * Joins the prefix and the current customer flag, e.g. prefix "slider" and flag "new" give
     * "slider:new"; the flag is read on each call.
     */
    public String getLabel() {
        return labelPrefix + ":" + AnalyticsHelper.getCustomerFlag();
    }

    public View getView() {
        return rootView;
    }

    public void setLabelPrefix(String labelPrefix) {
        this.labelPrefix = labelPrefix;
    }

    public void setCommentCount(int commentCount) {
        tvComment.setText(StringUtils.displayComments(commentCount));
    }

    public void setLikeCount(int likeCount) {
        tvLike.setText(StringUtils.displayLikes(likeCount));
    }
}
