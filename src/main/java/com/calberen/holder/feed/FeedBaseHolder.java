/*
 * Renders one feed post header inside a RecyclerView row: title, tag, author and time, body text,
 * like and comment counts, share button and an optional campaign view, and attaches click handlers
 * that log analytics and open other screens. The constructor injects views, finds the campaign
 * views, sets fonts and creates a LikeButtonHandler; bind then fills everything from a
 * FeedHeaderItem and stores it in headerItem for later navigation calls. displayMode,
 * trackingPrefix and authorInfoVisible are only read during bind and inside click handlers, so
 * callers set them before bind. Like toggles flow from LikeButtonHandler back through a listener
 * that edits the bound item's like count and updates the icon and label.
 */
package com.calberen.holder.feed;

import android.content.Context;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import app.analytics.AnalyticsHelper;
import app.analytics.AnalyticsTracker;

import com.calberen.R;
import com.calberen.response.page.campaign.CampaignData;
import com.calberen.response.page.header.item.FeedHeaderItem;
import com.calberen.utils.ActivityUtils;
import com.calberen.utils.FontUtils;
import com.calberen.utils.ServerVariableUtils;
import com.calberen.utils.StringUtils;
import com.calberen.utils.app.ShareUtils;
import com.calberen.utils.campaign.CampaignUtils;

import campaign.CampaignHolder;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

public abstract class FeedBaseHolder extends RecyclerView.ViewHolder {

    @InjectView(R.id.tv_feed_home_title)
    TextView tvTitle;
    @InjectView(R.id.ll_feed_tag_container)
    LinearLayout llTagContainer;
    @InjectView(R.id.tv_feed_home_tag)
    TextView tvTag;

    @InjectView(R.id.author_info_container)
    LinearLayout authorInfoContainer;
    @InjectView(R.id.tv_feed_home_author_head)
    TextView tvAuthorHead;
    @InjectView(R.id.tv_feed_home_author)
    TextView tvAuthor;
    @InjectView(R.id.tv_feed_home_time)
    TextView tvTime;

    @InjectView(R.id.tv_feed_text)
    TextView tvText;

    @InjectView(R.id.like_container)
    LinearLayout likeBtn;
    @InjectView(R.id.iv_feed_home_like)
    ImageView ivLike;

    @InjectView(R.id.comment_count_container)
    LinearLayout commentContainer;

    @InjectView(R.id.share_container)
    LinearLayout shareBtn;

    @InjectView(R.id.tv_feed_home_share)
    TextView tvShare;
    @InjectView(R.id.tv_feed_home_like)
    TextView tvLike;
    @InjectView(R.id.tv_feed_home_comment)
    TextView tvComment;

    @InjectView(R.id.ll_feed_container)
    LinearLayout feedContainer;
    @InjectView(R.id.tv_feed_state)
    TextView feedState;

    @InjectView(R.id.comments_bar)
    LinearLayout llCommentsBar;

    @InjectView(R.id.comment_bar_parent)
    LinearLayout commentBarParentLl;

    /**
     * Found with findViewById inside commentBarParentLl rather than injected, so either may be
     * null when the layout lacks those ids; bind checks campaignContainer before using it.
     */
    LinearLayout campaignContainer;
    LinearLayout campaignViewParent;


    Context context;
    /**
     * Set by bind; openEndPoint and openEndPointWithBundle dereference it, so they require a prior
     * bind with a non-null item.
     */
    FeedHeaderItem headerItem;
    /**
     * Created once per holder and reconfigured on every bind, because a recycled holder shows a
     * different item each time.
     */
    LikeButtonHandler likeHelper = null;
    /**
     * Read only in bind, so a change takes effect on the next bind.
     */
    private boolean authorInfoVisible = true;

    // 0 = feed listing, 1 = feed post detail
    int displayMode = 0;
    /**
     * Null until setTrackingPrefix is called, in which case getTrackingLabel starts with the text
     * "null".
     */
    private String trackingPrefix;

    /**
     * Injection must come first because the campaign lookups search inside commentBarParentLl and
     * the like handler receives likeBtn, both of which are injected fields.
     */
    public FeedBaseHolder(View view) {
        super(view);
        ButterKnife.inject(this, view);
        campaignContainer = (LinearLayout) commentBarParentLl.findViewById(R.id.campaign_container);
        campaignViewParent = (LinearLayout) commentBarParentLl.findViewById(R.id.campaign_view_parent);
        setupTypefaces();
        likeHelper = new LikeButtonHandler(view.getContext(), likeBtn);
    }

    /**
     * Runs once per holder rather than per bind: medium weight for the tag, author name and the
     * three action labels, regular weight for the rest.
     */
    private void setupTypefaces() {
        tvTag.setTypeface(FontUtils.getRobotoMediumFont());

        feedState.setTypeface(FontUtils.getRobotoRegularFont());

        tvTitle.setTypeface(FontUtils.getRobotoRegularFont());
        tvAuthorHead.setTypeface(FontUtils.getRobotoRegularFont());
        tvAuthor.setTypeface(FontUtils.getRobotoMediumFont());
        tvTime.setTypeface(FontUtils.getRobotoRegularFont());

        tvText.setTypeface(FontUtils.getRobotoRegularFont());
        tvLike.setTypeface(FontUtils.getRobotoMediumFont());
        tvComment.setTypeface(FontUtils.getRobotoMediumFont());
        tvShare.setTypeface(FontUtils.getRobotoMediumFont());
    }

    /**
     * Does nothing when the item has no end point; a scroll position is passed along as a string,
     * so 3 becomes "3", and a null position passes null.
     */
    public void openEndPoint(Context context, Integer segmentScrollPosition) {
        if (headerItem.getEndPoint() != null) {
            if (segmentScrollPosition != null) {
                ActivityUtils.loadActivityByTypeWithAnimation(36, headerItem.getEndPoint(), segmentScrollPosition + "", context);
            } else {
                ActivityUtils.loadActivityByTypeWithAnimation(36, headerItem.getEndPoint(), null, context);
            }
        }
    }

    /**
     * Same guard as openEndPoint, but the int type is passed as a string (2 becomes "2") together
     * with the caller's Bundle.
     */
    public void openEndPointWithBundle(Context context, int type, Bundle bundle) {
        if (headerItem.getEndPoint() != null) {
            ActivityUtils.loadActivityByTypeWithAnimation(37, headerItem.getEndPoint(), type + "", null, context, bundle);
        }
    }

    /**
     * A null item leaves the views unchanged, still showing whatever was bound before. Campaign
     * views are cleared first so that a recycled row never keeps the previous item's campaign.
     */
    public void bind(Context context, final FeedHeaderItem feedHeaderItem, View campaignView) {
        if (feedHeaderItem != null) {
            this.headerItem = feedHeaderItem;
            if (campaignContainer != null) {
                campaignContainer.setVisibility(View.GONE);
                campaignViewParent.removeAllViews();
            }
            // getSourceName and getTrackingLabel are evaluated here, so displayMode and
            // trackingPrefix must already be set for the like handler to receive the right values.
            likeHelper.setLiked(feedHeaderItem.isLiked());
            likeHelper.setTarget(feedHeaderItem.getFeedId(), true);
            likeHelper.setLabel(getSourceName());
            likeHelper.setScreenName(getTrackingLabel());
            // Edits the bound item in place so its counts stay correct when the row is bound
            // again: 10 likes with onLiked becomes 11 and a filled icon, and onUnliked takes it
            // back to 10.
            likeHelper.setListener(new LikeButtonHandler.LikeStateListener() {
                @Override
                public void onLiked() {
                    ivLike.setImageDrawable(context.getResources().getDrawable(R.drawable.like_filled));
                    feedHeaderItem.setLikes(feedHeaderItem.getLikes() + 1);
                    feedHeaderItem.setLiked(true);
                    setLikeCount(feedHeaderItem.getLikes());
                }

                @Override
                public void onUnliked() {
                    ivLike.setImageDrawable(context.getResources().getDrawable(R.drawable.like));
                    feedHeaderItem.setLikes(feedHeaderItem.getLikes() - 1);
                    feedHeaderItem.setLiked(false);
                    setLikeCount(feedHeaderItem.getLikes());
                }
            });
            // Sets the initial icon straight from the item, because the listener only fires on
            // later toggles.
            if (feedHeaderItem.isLiked()) {
                ivLike.setImageDrawable(context.getResources().getDrawable(R.drawable.like_filled));
            } else {
                ivLike.setImageDrawable(context.getResources().getDrawable(R.drawable.like));
            }

            if (StringUtils.isNotEmpty(feedHeaderItem.getTitle())) {
                tvTitle.setVisibility(View.VISIBLE);
                tvTitle.setText(StringUtils.formatSpecialChars(feedHeaderItem.getTitle()));
                // Click sound is off in detail mode, where tapping the title logs analytics but
                // does not navigate.
                if (displayMode != 1) {
                    tvTitle.setSoundEffectsEnabled(true);
                } else {
                    tvTitle.setSoundEffectsEnabled(false);
                }
                tvTitle.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Each analytics call sits in its own try so that a failure in one neither
                        // blocks the other nor stops the navigation that follows.
                        try {
                            if (displayMode == 0) {
                                AnalyticsHelper.sendEvent("Feed", feedHeaderItem.getTitle(), null, 1L);
                            }
                            AnalyticsHelper.sendEvent(getSourceName(), "feedtitle", getTrackingLabel(), 1L);
                        } catch (Exception e) {
                        }
                        try {
                            Map<String, Object> maps = new HashMap<>();
                            maps.put("action", "feedtitle");
                            maps.put("label", getTrackingLabel());
                            AnalyticsTracker.track2(getSourceName(), maps);
                        } catch (Exception e) {
                        }
                        if (displayMode != 1) {
                            openEndPoint(context, null);
                        }
                    }
                });
            } else {
                tvTitle.setVisibility(View.GONE);
            }

            // Without an author, both the lead-in label and the name are hidden, and the time text
            // below drops its separator.
            if (StringUtils.isNotEmpty(feedHeaderItem.getAuthor())) {
                tvAuthorHead.setVisibility(View.VISIBLE);
                tvAuthor.setVisibility(View.VISIBLE);
                tvAuthor.setText(StringUtils.formatSpecialChars(feedHeaderItem.getAuthor()));
                tvAuthor.setSoundEffectsEnabled(false);
                tvAuthor.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        try {
                            AnalyticsHelper.sendEvent(getSourceName(), "feedauthor", getTrackingLabel(), 1L);
                        } catch (Exception e) {
                        }
                        try {
                            Map<String, Object> maps = new HashMap<>();
                            maps.put("action", "feedauthor");
                            maps.put("label", getTrackingLabel());
                            AnalyticsTracker.track2(getSourceName(), maps);
                        } catch (Exception e) {
                        }

                        // Builds the profile path from the author id; an author id of 42 opens
                        // "/feed/profile/42".
                        ActivityUtils.loadActivityByTypeWithAnimation(46, "/feed/profile/" + feedHeaderItem.getAuthorId(), null, context);
                    }
                });
            } else {
                tvAuthorHead.setVisibility(View.GONE);
                tvAuthor.setVisibility(View.GONE);
            }

            // A create date of zero or less hides the time. A date later than the device's current
            // time shows "Just Now" instead of a relative time. The " | " separator appears only
            // when an author is shown, giving "Name | <relative time>".
            if (feedHeaderItem.getCreateDate() > 0) {
                tvTime.setVisibility(View.VISIBLE);
                if (feedHeaderItem.getCreateDate() < Calendar.getInstance().getTimeInMillis()) {
                    tvTime.setText((StringUtils.isNotEmpty(feedHeaderItem.getAuthor()) ? " | " : "") + StringUtils.displayLongInRelativeTime(feedHeaderItem.getCreateDate()));
                } else {
                    tvTime.setText((StringUtils.isNotEmpty(feedHeaderItem.getAuthor()) ? " | " : "") + "Just Now");
                }
            } else {
                tvTime.setVisibility(View.GONE);
            }

            if (StringUtils.isNotEmpty(feedHeaderItem.getText())) {
                tvText.setVisibility(View.VISIBLE);
                if (displayMode == 0) {
                    // Length is measured after formatSpecialChars, so the limit applies to the
                    // displayed text: with a limit of 100 and 150 formatted characters, the first
                    // 100 plus "... " are passed to displayStringInBrandColor together with "Read
                    // More". Detail mode always shows the full text.
                    if (StringUtils.formatSpecialChars(feedHeaderItem.getText()).length() > feedHeaderItem.getTextLmit()) {
                        tvText.setText(StringUtils.displayStringInBrandColor("Read More", StringUtils.formatSpecialChars(feedHeaderItem.getText()).subSequence(0, feedHeaderItem.getTextLmit()) + "... "));
                    } else {
                        tvText.setText(StringUtils.formatSpecialChars(feedHeaderItem.getText()));
                    }
                } else {
                    tvText.setText(StringUtils.formatSpecialChars(feedHeaderItem.getText()));
                }

            } else {
                tvText.setVisibility(View.GONE);
            }

            // Counts are set on every bind because the TextViews still hold the previous item's
            // numbers.
            setLikeCount(feedHeaderItem.getLikes());
            setCommentCount(feedHeaderItem.getCommentCount());

            tvLike.setSoundEffectsEnabled(false);

            // Listing mode makes the comment bar, text, comment count and whole card clickable.
            // Detail mode only removes the comment container's listener and its pressed
            // background.
            if (displayMode == 0) {
                // The comment bar click only logs analytics; it opens no screen.
                llCommentsBar.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        try {
                            AnalyticsHelper.sendEvent(getSourceName(), "feedcommentbar", getTrackingLabel(), 1L);
                        } catch (Exception e) {
                        }
                        try {
                            Map<String, Object> maps = new HashMap<>();
                            maps.put("action", "feedcommentbar");
                            maps.put("label", getTrackingLabel());
                            AnalyticsTracker.track2(getSourceName(), maps);
                        } catch (Exception e) {
                        }
                    }
                });
                tvText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        try {
                            AnalyticsHelper.sendEvent(getSourceName(), "feedtext", getTrackingLabel(), 1L);
                        } catch (Exception e) {
                        }
                        try {
                            Map<String, Object> maps = new HashMap<>();
                            maps.put("action", "feedtext");
                            maps.put("label", getTrackingLabel());
                            AnalyticsTracker.track2(getSourceName(), maps);
                        } catch (Exception e) {
                        }
                        openEndPoint(context, null);
                    }
                });

                // Resolves the theme's selectableItemBackground so that the comment count shows
                // pressed feedback; detail mode removes it again with setBackground(null).
                TypedValue outValue = new TypedValue();
                context.getTheme().resolveAttribute(android.R.attr.selectableItemBackground, outValue, true);
                commentContainer.setBackgroundResource(outValue.resourceId);

                commentContainer.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        try {
                            AnalyticsHelper.sendEvent(getSourceName(), "feedcommentleft", getTrackingLabel(), 1L);
                        } catch (Exception e) {
                        }
                        try {
                            Map<String, Object> maps = new HashMap<>();
                            maps.put("action", "feedcommentleft");
                            maps.put("label", getTrackingLabel());
                            AnalyticsTracker.track2(getSourceName(), maps);
                        } catch (Exception e) {
                        }
                        // Unlike the other taps, this passes scroll position 3 to the opened
                        // screen.
                        openEndPoint(context, 3);
                    }
                });
            } else if (displayMode == 1) {
                commentContainer.setOnClickListener(null);
                commentContainer.setBackground(null);
            }


            // The listener is attached even when the button is about to be hidden; visibility is
            // decided below by whether a share URL exists.
            shareBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ShareUtils.share(context, "PhoneHub:" + StringUtils.formatSpecialChars(feedHeaderItem.getTitle()), feedHeaderItem.getShareUrl(), false, ServerVariableUtils.serverVariableResponse.feedPrefixTag);
                }
            });

            if (StringUtils.isNotEmpty(feedHeaderItem.getShareUrl())) {
                shareBtn.setVisibility(View.VISIBLE);
            } else {
                shareBtn.setVisibility(View.GONE);
            }

            // Both the tag object and its display text must be present; the text is upper-cased
            // before special characters are formatted.
            if (feedHeaderItem.getHeaderTag() != null && StringUtils.isNotEmpty(feedHeaderItem.getHeaderTag().getDisplayText())) {
                llTagContainer.setVisibility(View.VISIBLE);
                tvTag.setText(StringUtils.formatSpecialChars(feedHeaderItem.getHeaderTag().getDisplayText().toUpperCase()));
            } else {
                llTagContainer.setVisibility(View.GONE);
            }

            // Only listing mode makes the whole card open the post. The handler checks displayMode
            // again at click time, so a later setDisplayMode call changes which events are sent.
            if (displayMode == 0)
                feedContainer.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        try {
                            if (displayMode == 0) {
                                AnalyticsHelper.sendEvent("Feed", feedHeaderItem.getTitle(), null, 1L);
                            }
                            AnalyticsHelper.sendEvent(getSourceName(), "feeddetail", getTrackingLabel(), 1L);
                        } catch (Exception e) {
                        }
                        try {
                            Map<String, Object> maps = new HashMap<>();
                            maps.put("action", "feeddetail");
                            maps.put("label", getTrackingLabel());
                            AnalyticsTracker.track2(getSourceName(), maps);
                        } catch (Exception e) {
                        }
                        openEndPoint(context, null);
                    }
                });

            // Applied last so that the caller's setting wins regardless of the item's contents.
            authorInfoContainer.setVisibility(authorInfoVisible ? View.VISIBLE : View.GONE);


            // A supplied view is first detached from any current parent, because an Android view
            // can have only one parent and addView would throw. It is added only if it is visible;
            // otherwise the container stays hidden from the reset at the top.
            if (campaignView != null) {
                if (campaignView.getParent() != null) {
                    ((ViewGroup) campaignView.getParent()).removeView(campaignView);
                }
                if (campaignViewParent != null && campaignView.getVisibility() == View.VISIBLE) {
                    campaignViewParent.addView(campaignView);
                    campaignContainer.setVisibility(View.VISIBLE);
                }
            } else {
                // Without a supplied view, a campaign view is built from the item's campaign data
                // with type 2. The holder is looked up and bound even when the built view was not
                // added.
                if (feedHeaderItem.getCampaignData() != null) {
                    if (campaignContainer != null) {
                        CampaignData campaignData = feedHeaderItem.getCampaignData();
                        View campaignViewHolder = CampaignUtils.getCampaignView(context, campaignViewParent, 2);
                        if (campaignViewHolder != null && campaignViewParent != null) {
                            campaignViewParent.addView(campaignViewHolder);
                            campaignContainer.setVisibility(View.VISIBLE);
                        }

                        CampaignHolder campaignHolder = CampaignUtils.getCampaignHolder(campaignViewHolder, 2);
                        if (campaignHolder != null) {
                            campaignHolder.bind(context, campaignData);
                        }
                    }
                }
            }
        }
    }

    /**
     * Used as the analytics category and the like label: mode 0 gives "feedhome", mode 1 gives
     * "feedpost", and any other mode gives null.
     */
    protected String getSourceName() {
        if (displayMode == 0) {
            return "feedhome";
        } else if (displayMode == 1) {
            return "feedpost";
        }
        return null;
    }

    /**
     * Joins the prefix and the customer flag with a colon: a prefix P and flag F give "P:F".
     */
    public String getTrackingLabel() {
        return trackingPrefix + ":" + AnalyticsHelper.getCustomerFlag();
    }

    public void setTrackingPrefix(String trackingPrefix) {
        this.trackingPrefix = trackingPrefix;
    }

    /**
     * Only read during bind, so call it before bind.
     */
    public void setAuthorInfoVisible(boolean authorInfoVisible) {
        this.authorInfoVisible = authorInfoVisible;
    }

    /**
     * Set before bind: bind chooses listeners, sounds and text truncation by this value, and the
     * click handlers read it again when tapped.
     */
    public void setDisplayMode(int displayMode) {
        this.displayMode = displayMode;
    }


    /**
     * Formatting of the number is left to StringUtils.displayComments.
     */
    public void setCommentCount(int commentCount) {
        tvComment.setText(StringUtils.displayComments(commentCount));
    }

    /**
     * Called both from bind and from the like listener after each toggle, with formatting left to
     * StringUtils.displayLikes.
     */
    public void setLikeCount(int likes) {
        tvLike.setText(StringUtils.displayLikes(likes));
    }
}
