/*
 * Shows a feed post in a row: bind empties the container and, by the item's media type, lays out
 * images or sets up a video. Images go through loadImages, which inflates one of two grid layouts,
 * fills them and attaches click handlers that send tracking events and open the post's end point
 * with a bundle from makeTransitionBundle. Video shows either a thumbnail that opens another
 * screen or an embedded YouTube player fragment. The player's initialization callback cues or
 * plays the video and, in one display mode, tracks fullscreen and playback. The holder keeps the
 * player, autoPlay and fullscreen state between these calls.
 */
package com.calberen.holder.feed;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.app.ActivityOptionsCompat;
import androidx.fragment.app.FragmentManager;

import butterknife.InjectView;
import butterknife.Optional;

import app.analytics.AnalyticsHelper;
import app.analytics.AnalyticsTracker;

import transition.SharedElementBundle;

import com.google.android.youtube.player.YouTubeInitializationResult;

import com.google.android.youtube.player.YouTubePlayer;
import com.google.android.youtube.player.YouTubePlayerSupportFragment;
import com.calberen.R;
import com.calberen.activity.base.NMobFragmentActivity;
import com.calberen.activity.feeds.FeedDetailActivity;
import com.calberen.response.page.header.item.FeedHeaderItem;
import com.calberen.utils.ActivityUtils;
import com.calberen.utils.StringUtils;
import com.calberen.utils.app.AppUtils;
import com.calberen.utils.image.PicassoUtils;
import com.calberen.view.feeds.TouchLinearLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class FeedPostHolder extends FeedBaseHolder implements YouTubePlayer.OnInitializedListener {

    /**
     * Injected only when the row layout has this id. loadImages later points this field and
     * textView at views of the layout it inflates.
     */
    @InjectView(R.id.ll_additional_images)
    @Optional
    LinearLayout linearLayout;

    /**
     * Play overlay for the video thumbnail. It is hidden at the start of every bind and shown
     * again only when a thumbnail is loaded.
     */
    @InjectView(R.id.video_thumb_icon)
    @Optional
    ImageView thumbPlayIcon;

    @InjectView(R.id.tv_transparency)
    @Optional
    TextView textView;

    /**
     * Set by loadImages to the cells of the layout it last inflated. The click handlers read these
     * fields when the tap happens, so they always use the most recent layout.
     */
    ImageView firstImage, secondImage, thirdImage, fourthImage;

    /**
     * Created anew each time bind embeds a live player, then placed into feedContainer under the
     * tag "lame".
     */
    YouTubePlayerSupportFragment playerFragment;

    /**
     * Set when entering fullscreen hid a visible chat bubble, so that leaving fullscreen brings
     * the bubble back only in that case.
     */
    private boolean pausedByFullscreen = false;
    private boolean fullscreen = false;

    /**
     * Read in onInitializationSuccess: true loads and starts the video, false only cues it.
     */
    private boolean autoPlay = false;
    /**
     * Stored only on a non-restored initialization and null until then, which makes
     * setPlaybackPaused do nothing.
     */
    private YouTubePlayer player = null;

    public FeedPostHolder(View itemView) {
        super(itemView);
        // The player fragment is placed with replace(feedContainer.getId(), ...), which needs the
        // container to carry a view id, so a random integer id is assigned here.
        feedContainer.setId(AppUtils.generateRandomInteger());
    }

    /**
     * Returns null unless the item and image view exist, the device is Lollipop or newer, the
     * context is an NMobFragmentActivity and the item is material-design ready. Otherwise it
     * returns scene-transition options that name the tapped image view as the shared element.
     */
    private Bundle makeTransitionBundle(Context context, ImageView imageView, FeedHeaderItem headerItem) {
        Bundle bundle = null;

        // Shared element transition data for the detail screen
        if (headerItem != null && null != imageView && AppUtils.isLolipopAndAbove() && context instanceof NMobFragmentActivity && headerItem.isMaterialDesignReady()) {
            final NMobFragmentActivity activity = (NMobFragmentActivity) context;

            // The drawable and the item travel through the activity's shared-element bundle under the keys
            // "image" and "feed", not through the options bundle.
            final SharedElementBundle sharedElementBundle = activity.getSharedElementBundle();
            sharedElementBundle.put("image", imageView.getDrawable());
            sharedElementBundle.put("feed", headerItem);

            // The name "image" is the transition name the started activity has to give its shared
            // element for the animation to match.
            bundle = ActivityOptionsCompat.makeSceneTransitionAnimation(activity, imageView, "image").toBundle();
        }

        return bundle;
    }

    @Override
    public void bind(Context context, FeedHeaderItem headerItem, View campaignView) {

        // Base binding runs first, and this method then rebuilds feedContainer's contents from
        // scratch.
        super.bind(context, headerItem, campaignView);

        // Kept for the player callbacks, which later check whether it is a FeedDetailActivity when
        // fullscreen changes.
        this.context = context;

        // Interception is switched off on every bind so that an earlier video-thumbnail binding of
        // this holder does not carry over. Only the thumbnail path turns it back on.
        if (feedContainer instanceof TouchLinearLayout) {
            ((TouchLinearLayout) feedContainer).setInterceptTouch(false);
        }

        if (thumbPlayIcon != null) {
            thumbPlayIcon.setVisibility(View.GONE);
        }

        // Empties the container before any media is added. A media type other than 1 or 2 leaves
        // it empty.
        feedContainer.removeAllViews();

        switch (headerItem.getMediaType()) {

            // Media type 1 lays out the item's media set as an image grid.
            case 1:
                loadImages(context, feedContainer, headerItem.getMediaSet());
                break;

            case 2:

                // With a touch-aware container in displayMode 0, media type 2 shows a static
                // thumbnail that opens another screen. Every other combination embeds a live
                // player.
                if (feedContainer instanceof TouchLinearLayout && displayMode == 0) {

                    if (StringUtils.isNotEmpty(headerItem.getVideoThumb())) {
                        // The thumbnail goes through loadImages as a one-item list, so it gets the
                        // single-image layout along with that layout's own click handler.
                        ArrayList<String> data = new ArrayList<>();
                        data.add(headerItem.getVideoThumb());
                        loadImages(context, feedContainer, data);

                        // Removes the padding of the inflated single-image layout so the thumbnail
                        // fills the container.
                        if (feedContainer.getChildCount() > 0)
                            feedContainer.getChildAt(0).setPadding(0, 0, 0, 0);

                        if (thumbPlayIcon != null) {
                            thumbPlayIcon.setVisibility(View.VISIBLE);
                        }
                    }

                    // The icon and container taps send the same feedvideo events and open the same
                    // screen for the item's end point. These listeners are set even when no
                    // thumbnail was loaded.
                    if (thumbPlayIcon != null) thumbPlayIcon.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Each tracking call has its own try block, so a failure in the first
                            // still lets the second run and the screen still opens.
                            try {
                                AnalyticsHelper.sendEvent(getSourceName(), "feedvideo", getTrackingLabel(), 1L);
                            } catch (Exception ex) {
                            }

                            try {
                                Map<String, Object> data = new HashMap<String, Object>();
                                data.put("action", "feedvideo");
                                data.put("label", getTrackingLabel());
                                AnalyticsTracker.track2(getSourceName(), data);
                            } catch (Exception ex) {
                            }

                            // headerItem here is bind's parameter, which the listener captures,
                            // not the holder's field.
                            ActivityUtils.loadActivityByTypeWithAnimation(36, headerItem.getEndPoint(), "2", context);
                        }
                    });

                    ((TouchLinearLayout) feedContainer).setInterceptTouch(true);
                    feedContainer.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            try {
                                AnalyticsHelper.sendEvent(getSourceName(), "feedvideo", getTrackingLabel(), 1L);
                            } catch (Exception ex) {
                            }

                            try {
                                Map<String, Object> data = new HashMap<String, Object>();
                                data.put("action", "feedvideo");
                                data.put("label", getTrackingLabel());
                                AnalyticsTracker.track2(getSourceName(), data);
                            } catch (Exception ex) {
                            }

                            ActivityUtils.loadActivityByTypeWithAnimation(36, headerItem.getEndPoint(), "2", context);
                        }
                    });
                } else {
                    // initialize returns later through onInitializationSuccess or
                    // onInitializationFailure on this holder, which is why the holder implements
                    // the listener.
                    playerFragment = YouTubePlayerSupportFragment.newInstance();
                    playerFragment.initialize("YOUR_YOUTUBE_API_KEY", this);
                    // This path requires the context to be an NMobFragmentActivity; any other
                    // context makes the cast throw ClassCastException.
                    FragmentManager fragmentManager = ((NMobFragmentActivity) context).getSupportFragmentManager();
                    // A fragment that still holds the tag, such as the player of an earlier bound
                    // post, is removed in its own transaction before the new player takes the tag
                    // in this holder's container.
                    if (fragmentManager.findFragmentByTag("lame") != null) {
                        fragmentManager.beginTransaction().remove(fragmentManager.findFragmentByTag("lame")).commit();
                    }
                    fragmentManager.beginTransaction().replace(feedContainer.getId(), playerFragment, "lame").commit();
                }

                break;
        }
    }

    /**
     * Does nothing for a null or empty list. One to three images fill a shared layout, and four or
     * more fill a four-cell layout that shows the count beyond four. Each cell's tap sends
     * feedimage events labelled with its one-based slot and the list size, then opens the end
     * point at its zero-based index.
     */
    public void loadImages(final Context context, LinearLayout feedContainer, final ArrayList<String> images) {
        if (images != null && images.size() > 0) {

            if (images.size() == 1 || images.size() == 2 || images.size() == 3) {

                View oneTwoThree;
                // Inflated without attaching so it can be filled first; it is added to the
                // container at the end, after removeAllViews.
                oneTwoThree = LayoutInflater.from(context).inflate(R.layout.feed_image_one_two_three, feedContainer, false);

                firstImage = (ImageView) oneTwoThree.findViewById(R.id.imageView1);
                secondImage = (ImageView) oneTwoThree.findViewById(R.id.imageView2);
                thirdImage = (ImageView) oneTwoThree.findViewById(R.id.imageView3);
                // These fields now point into the new layout, replacing any views injected or
                // found earlier.
                textView = (TextView) oneTwoThree.findViewById(R.id.tv_transparency);
                linearLayout = (LinearLayout) oneTwoThree.findViewById(R.id.ll_additional_images);

                if (images.size() == 1) {

                    // With a single image the extra row is hidden, and wrap-content height with
                    // FIT_CENTER shows the whole image at its own aspect ratio.
                    linearLayout.setVisibility(View.GONE);
                    firstImage.setVisibility(View.VISIBLE);
                    firstImage.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
                    firstImage.setScaleType(ImageView.ScaleType.FIT_CENTER);
                    PicassoUtils.getInstance().loadImage(firstImage, images.get(0));

                    firstImage.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            try {
                                // Label example: slot 1 of a one-image list gives the base label,
                                // then ":1:1:", then the customer flag.
                                AnalyticsHelper.sendEvent(getSourceName(), "feedimage", buildTrackingLabel(1, images.size()), 1L);
                            } catch (Exception ex) {
                            }

                            try {
                                Map<String, Object> data = new HashMap<String, Object>();
                                data.put("action", "feedimage");
                                data.put("label", buildTrackingLabel(1, images.size()));
                                AnalyticsTracker.track2(getSourceName(), data);
                            } catch (Exception ex) {
                            }

                            // Index 0 is the tapped image's zero-based position. headerItem here
                            // is the holder's field, read when the tap happens.
                            openEndPointWithBundle(context, 0, makeTransitionBundle(context, firstImage, headerItem));
                        }
                    });
                }

                // With two images the extra row shows the second image and the third cell is
                // hidden.
                if (images.size() == 2) {

                    linearLayout.setVisibility(View.VISIBLE);
                    firstImage.setVisibility(View.VISIBLE);
                    secondImage.setVisibility(View.VISIBLE);
                    thirdImage.setVisibility(View.GONE);
                    PicassoUtils.getInstance().loadImage(firstImage, images.get(0));
                    PicassoUtils.getInstance().loadImage(secondImage, images.get(1));

                    firstImage.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            try {
                                AnalyticsHelper.sendEvent(getSourceName(), "feedimage", buildTrackingLabel(1, images.size()), 1L);
                            } catch (Exception ex) {
                            }

                            try {
                                Map<String, Object> data = new HashMap<String, Object>();
                                data.put("action", "feedimage");
                                data.put("label", buildTrackingLabel(1, images.size()));
                                AnalyticsTracker.track2(getSourceName(), data);
                            } catch (Exception ex) {
                            }

                            openEndPointWithBundle(context, 0, makeTransitionBundle(context, firstImage, headerItem));
                        }
                    });

                    // Slot 2 tracks the tap and opens index 1. The one-based slot and the
                    // zero-based index differ by one in every handler.
                    secondImage.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            try {
                                AnalyticsHelper.sendEvent(getSourceName(), "feedimage", buildTrackingLabel(2, images.size()), 1L);
                            } catch (Exception ex) {
                            }

                            try {
                                Map<String, Object> data = new HashMap<String, Object>();
                                data.put("action", "feedimage");
                                data.put("label", buildTrackingLabel(2, images.size()));
                                AnalyticsTracker.track2(getSourceName(), data);
                            } catch (Exception ex) {
                            }

                            openEndPointWithBundle(context, 1, makeTransitionBundle(context, secondImage, headerItem));
                        }
                    });
                }

                // With three images all three cells are shown, and each cell gets its own handler.
                if (images.size() == 3) {

                    linearLayout.setVisibility(View.VISIBLE);
                    firstImage.setVisibility(View.VISIBLE);
                    secondImage.setVisibility(View.VISIBLE);
                    thirdImage.setVisibility(View.VISIBLE);
                    PicassoUtils.getInstance().loadImage(firstImage, images.get(0));
                    PicassoUtils.getInstance().loadImage(secondImage, images.get(1));
                    PicassoUtils.getInstance().loadImage(thirdImage, images.get(2));

                    firstImage.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            try {
                                AnalyticsHelper.sendEvent(getSourceName(), "feedimage", buildTrackingLabel(1, images.size()), 1L);
                            } catch (Exception ex) {
                            }

                            try {
                                Map<String, Object> data = new HashMap<String, Object>();
                                data.put("action", "feedimage");
                                data.put("label", buildTrackingLabel(1, images.size()));
                                AnalyticsTracker.track2(getSourceName(), data);
                            } catch (Exception ex) {
                            }

                            openEndPointWithBundle(context, 0, makeTransitionBundle(context, firstImage, headerItem));
                        }
                    });

                    secondImage.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            try {
                                AnalyticsHelper.sendEvent(getSourceName(), "feedimage", buildTrackingLabel(2, images.size()), 1L);
                            } catch (Exception ex) {
                            }

                            try {
                                Map<String, Object> data = new HashMap<String, Object>();
                                data.put("action", "feedimage");
                                data.put("label", buildTrackingLabel(2, images.size()));
                                AnalyticsTracker.track2(getSourceName(), data);
                            } catch (Exception ex) {
                            }

                            openEndPointWithBundle(context, 1, makeTransitionBundle(context, secondImage, headerItem));
                        }
                    });

                    // The third cell tracks slot 3 and opens index 2, passing itself as the shared
                    // element.
                    thirdImage.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            try {
                                AnalyticsHelper.sendEvent(getSourceName(), "feedimage", buildTrackingLabel(3, images.size()), 1L);
                            } catch (Exception ex) {
                            }

                            try {
                                Map<String, Object> data = new HashMap<String, Object>();
                                data.put("action", "feedimage");
                                data.put("label", buildTrackingLabel(3, images.size()));
                                AnalyticsTracker.track2(getSourceName(), data);
                            } catch (Exception ex) {
                            }

                            openEndPointWithBundle(context, 2, makeTransitionBundle(context, thirdImage, headerItem));
                        }
                    });
                }

                // loadImages is public and may run without bind's own clearing, so the container
                // is cleared again and ends with only this layout.
                feedContainer.removeAllViews();
                feedContainer.addView(oneTwoThree);
            } else {

                // With four or more images only the first four are loaded, and the rest are
                // counted on the overlay text.
                View fourOrMore = LayoutInflater.from(context).inflate(R.layout.feed_image_four_or_more, feedContainer, false);

                firstImage = (ImageView) fourOrMore.findViewById(R.id.imageView1);
                secondImage = (ImageView) fourOrMore.findViewById(R.id.imageView2);
                thirdImage = (ImageView) fourOrMore.findViewById(R.id.imageView3);
                fourthImage = (ImageView) fourOrMore.findViewById(R.id.imageView4);
                textView = (TextView) fourOrMore.findViewById(R.id.tv_transparency);

                // Indices 0 to 3 exist here because non-empty lists of one to three images take
                // the other branch.
                PicassoUtils.getInstance().loadImage(firstImage, images.get(0));
                PicassoUtils.getInstance().loadImage(secondImage, images.get(1));
                PicassoUtils.getInstance().loadImage(thirdImage, images.get(2));
                PicassoUtils.getInstance().loadImage(fourthImage, images.get(3));

                firstImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // These handlers match those of the smaller layout, but the label carries
                        // the full count. For example, a 6-image list labels its cells 6:1 through
                        // 6:4.
                        try {
                            AnalyticsHelper.sendEvent(getSourceName(), "feedimage", buildTrackingLabel(1, images.size()), 1L);
                        } catch (Exception ex) {
                        }

                        try {
                            Map<String, Object> data = new HashMap<String, Object>();
                            data.put("action", "feedimage");
                            data.put("label", buildTrackingLabel(1, images.size()));
                            AnalyticsTracker.track2(getSourceName(), data);
                        } catch (Exception ex) {
                        }

                        openEndPointWithBundle(context, 0, makeTransitionBundle(context, firstImage, headerItem));
                    }
                });

                secondImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            AnalyticsHelper.sendEvent(getSourceName(), "feedimage", buildTrackingLabel(2, images.size()), 1L);
                        } catch (Exception ex) {
                        }

                        try {
                            Map<String, Object> data = new HashMap<String, Object>();
                            data.put("action", "feedimage");
                            data.put("label", buildTrackingLabel(2, images.size()));
                            AnalyticsTracker.track2(getSourceName(), data);
                        } catch (Exception ex) {
                        }

                        openEndPointWithBundle(context, 1, makeTransitionBundle(context, secondImage, headerItem));
                    }
                });

                thirdImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            AnalyticsHelper.sendEvent(getSourceName(), "feedimage", buildTrackingLabel(3, images.size()), 1L);
                        } catch (Exception ex) {
                        }

                        try {
                            Map<String, Object> data = new HashMap<String, Object>();
                            data.put("action", "feedimage");
                            data.put("label", buildTrackingLabel(3, images.size()));
                            AnalyticsTracker.track2(getSourceName(), data);
                        } catch (Exception ex) {
                        }

                        openEndPointWithBundle(context, 2, makeTransitionBundle(context, thirdImage, headerItem));
                    }
                });

                // The fourth cell tracks slot 4 and opens index 3.
                fourthImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            AnalyticsHelper.sendEvent(getSourceName(), "feedimage", buildTrackingLabel(4, images.size()), 1L);
                        } catch (Exception ex) {
                        }

                        try {
                            Map<String, Object> data = new HashMap<String, Object>();
                            data.put("action", "feedimage");
                            data.put("label", buildTrackingLabel(4, images.size()));
                            AnalyticsTracker.track2(getSourceName(), data);
                        } catch (Exception ex) {
                        }

                        openEndPointWithBundle(context, 3, makeTransitionBundle(context, fourthImage, headerItem));
                    }
                });

                // The number of images beyond the fourth. For example, 7 images give 3 and the
                // overlay reads "+3", while exactly 4 give 0 and hide it.
                int addCount = images.size() - 4;

                if (addCount == 0) {
                    textView.setVisibility(View.GONE);
                } else {
                    textView.setVisibility(View.VISIBLE);
                    textView.setText("+" + addCount);
                    // Tapping the count opens the end point at index 3 with the fourth image as
                    // shared element, and sends no tracking events.
                    textView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            openEndPointWithBundle(context, 3, makeTransitionBundle(context, fourthImage, headerItem));
                        }
                    });
                }

                feedContainer.removeAllViews();
                feedContainer.addView(fourOrMore);

            }
        }
    }

    /**
     * Pauses or resumes the embedded player. It has no effect until a non-restored initialization
     * has stored the player.
     */
    public void setPlaybackPaused(boolean paused) {
        if (player != null)
            if (paused) player.pause(); else player.play();
    }

    /**
     * Runs after bind calls playerFragment.initialize. For a restored player nothing is changed
     * here, not even the stored player.
     */
    @Override
    public void onInitializationSuccess(YouTubePlayer.Provider provider, YouTubePlayer youTubePlayer, boolean wasRestored) {
        if (!wasRestored) { // Only set up the player when it was not restored
            player = youTubePlayer;

            // Needs a non-empty video id on the holder's current item. Without one, the player is
            // stored but stays empty and gets no listeners.
            if (youTubePlayer != null && this.headerItem != null && StringUtils.isNotEmpty(this.headerItem.getVideoId())) {

                if (autoPlay) {
                    youTubePlayer.loadVideo(this.headerItem.getVideoId());
                } else
                    youTubePlayer.cueVideo(this.headerItem.getVideoId());

                // displayMode 0 hides the fullscreen button, and 1 shows it and adds the
                // fullscreen and playback listeners. Other modes set neither.
                if (displayMode == 0) {
                    youTubePlayer.setShowFullscreenButton(false);
                } else if (displayMode == 1) {
                    youTubePlayer.setShowFullscreenButton(true);
                    youTubePlayer.setFullscreenControlFlags(5);

                    youTubePlayer.setOnFullscreenListener(new YouTubePlayer.OnFullscreenListener() {
                        @Override
                        public void onFullscreen(boolean isFullscreen) {

                            // Records the latest state for isFullscreen(). It changes only in
                            // displayMode 1, where this listener exists.
                            fullscreen = isFullscreen;

                            // The chat bubble is handled only when the holder sits in a
                            // FeedDetailActivity whose bubble service exists.
                            if (context != null && context instanceof FeedDetailActivity) {

                                NMobFragmentActivity activity = (FeedDetailActivity) context;

                                if (activity.getChatBubbleService() != null) {
                                    // Entering fullscreen again while no bubble is visible clears
                                    // the flag, so the bubble is not shown on the next exit.
                                    if (isFullscreen) {
                                        // Full screen mode
                                        if (activity.getChatBubbleService().isBubbleVisible()) {
                                            pausedByFullscreen = true;
                                            activity.getChatBubbleService().hideBubble();
                                        } else {
                                            pausedByFullscreen = false;
                                        }
                                    } else {
                                        if (pausedByFullscreen) {
                                            activity.getChatBubbleService().showBubble();
                                        }
                                    }
                                }
                            }

                            String eventType;

                            // The event type serves as the category of both tracking calls, which
                            // are sent with a null action.
                            eventType = isFullscreen ? "videofullscreen" : "videoexitfullscreen";

                            try {
                                AnalyticsHelper.sendEvent(eventType, null, getTrackingLabel(), 1L);
                            } catch (Exception ex) {
                            }

                            try {
                                Map<String, Object> data = new HashMap<String, Object>();
                                data.put("action", null);
                                data.put("label", getTrackingLabel());
                                AnalyticsTracker.track2(eventType, data);
                            } catch (Exception ex) {
                            }
                        }
                    });

                    // Only pause and play are tracked, under category "feedpost"; buffering,
                    // seeking and stopping send nothing.
                    youTubePlayer.setPlaybackEventListener(new YouTubePlayer.PlaybackEventListener() {

                        @Override
                        public void onPaused() {

                            try {
                                AnalyticsHelper.sendEvent("feedpost", "feedvidpause", getTrackingLabel(), 1L);
                            } catch (Exception ex) {
                            }

                            try {
                                Map<String, Object> data = new HashMap<String, Object>();
                                data.put("action", "feedvidpause");
                                data.put("label", getTrackingLabel());
                                AnalyticsTracker.track2("feedpost", data);
                            } catch (Exception ex) {
                            }
                        }

                        @Override
                        public void onBuffering(boolean b) {

                        }

                        @Override
                        public void onSeekTo(int i) {

                        }

                        @Override
                        public void onStopped() {

                        }

                        @Override
                        public void onPlaying() {

                            try {
                                AnalyticsHelper.sendEvent("feedpost", "feedvidplay", getTrackingLabel(), 1L);
                            } catch (Exception ex) {
                            }

                            try {
                                Map<String, Object> data = new HashMap<String, Object>();
                                data.put("action", "feedvidplay");
                                data.put("label", getTrackingLabel());
                                AnalyticsTracker.track2("feedpost", data);
                            } catch (Exception ex) {
                            }
                        }
                    });
                }
            }
        }
    }

    /**
     * A failed initialization leaves player null, so setPlaybackPaused does nothing for this
     * holder.
     */
    @Override
    public void onInitializationFailure(YouTubePlayer.Provider provider, YouTubeInitializationResult result) {
        result.toString();
    }

    /**
     * Joins the base label, list size, one-based slot and customer flag with colons. For example,
     * slot 2 of 3 with base label "post" gives "post:3:2:" followed by the flag.
     */
    private String buildTrackingLabel(int slot, int size) {
        return super.getTrackingLabel() + ":" + size + ":" + slot + ":" + AnalyticsHelper.getCustomerFlag();
    }

    /**
     * Returns the last state reported by the player's fullscreen listener, which is false until a
     * report arrives.
     */
    public boolean isFullscreen() {
        return this.fullscreen;
    }

    /**
     * Read only when the player finishes initializing, so it has to be set before then to affect
     * the current video.
     */
    public void setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
    }
}
