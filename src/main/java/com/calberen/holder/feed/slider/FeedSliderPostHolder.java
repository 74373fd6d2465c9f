/*
 * Renders a post card whose media is either images or a video. bind clears the container and then
 * acts on the media type. Images are laid out two at most, with a "+N" count for the rest. Video
 * shows either a tappable thumbnail or an embedded YouTube player fragment, depending on the
 * inherited mode. Image taps log analytics with a position label from buildGaLabel and open the
 * item at that index, and the player cues the first entry of the media set once it initializes.
 * firstImage, secondImage, secondImageContainer and textView are reassigned by each non-empty
 * renderImages call, so they point at the views of the most recently inflated layout.
 */
package com.calberen.holder.feed.slider;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import butterknife.InjectView;
import butterknife.Optional;

import app.analytics.AnalyticsHelper;
import app.analytics.AnalyticsTracker;

import com.google.android.youtube.player.YouTubeInitializationResult;

import com.google.android.youtube.player.YouTubePlayer;
import com.google.android.youtube.player.YouTubePlayerSupportFragment;
import com.calberen.R;
import com.calberen.activity.base.NMobFragmentActivity;
import com.calberen.response.page.header.item.FeedHeaderItem;
import com.calberen.utils.StringUtils;
import com.calberen.utils.app.AppUtils;
import com.calberen.utils.image.PicassoUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class FeedSliderPostHolder extends FeedSliderBaseHolder implements YouTubePlayer.OnInitializedListener {
	
	/**
	 * Set to the player fragment created by the latest video bind in a non-zero mode.
	 */
	YouTubePlayerSupportFragment youTubePlayer;
	
	@Optional
	@InjectView(R.id.tv_transparency)
	TextView textView;

	@Optional
    @InjectView(R.id.video_thumb_icon)
	ImageView thumbPlayIcon;
	
	ImageView firstImage;
	ImageView secondImage;
	RelativeLayout secondImageContainer;

    public FeedSliderPostHolder(View view) {
        super(view);
    }

    @Override
    public void bind(final Context context, FeedHeaderItem feedItem)
    {
        super.bind(context, feedItem);
        // The holder is reused, so earlier content is removed and the play icon is hidden before
        // the new media type draws. This stops an image layout from lingering under a video.
        feedContainer.removeAllViews();
        if (thumbPlayIcon != null) thumbPlayIcon.setVisibility(View.GONE);

        // Media types other than 1 and 2 leave the container empty.
        switch (feedItem.getMediaType())
        {
            case 1:
                renderImages(context, feedContainer, feedItem.getMediaSet());

                break;
            case 2:
            	// Mode 0 shows only the video thumbnail, and a tap logs analytics and scrolls to
            	// the feed. Other modes embed the player fragment instead.
            	if( mode == 0){
	                if(StringUtils.isNotEmpty(feedItem.getVideoThumb())){
	                	ArrayList<String> thumbList = new ArrayList<String>();
	                	thumbList.add(feedItem.getVideoThumb());
	                	renderImages(context, feedContainer, thumbList);
	                	// Clears the inflated layout's padding so the thumbnail fills the
	                	// container.
	                	if (feedContainer.getChildCount() > 0 ) feedContainer.getChildAt(0).setPadding(0, 0, 0, 0);
	                	if (thumbPlayIcon != null) thumbPlayIcon.setVisibility(View.VISIBLE);
	                }
	                
	                feedContainer.setInterceptTouch(true);
	                // A tap logs a feedvideo event to both trackers under the activity's event
	                // category and then calls scrollToFeed.
	                feedContainer.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							try
	                        {
	                            // The (Activity) cast requires context to be an Activity. If it is
	                            // not, the exception is caught by the surrounding try and only the
	                            // event is lost.
	                            AnalyticsHelper.sendEvent(AppUtils.getGaEventCategory((Activity)context), "feedvideo", getLabel(), 1L );
	                        } catch (Exception e) {

	                        }
	                        try
	                        {
	                            Map<String, Object> params = new HashMap<String, Object>();
	                            params.put("action","feedvideo");
	                            params.put("label", getLabel());
	                            AnalyticsTracker.track2(AppUtils.getGaEventCategory((Activity)context), params);
	                        }catch (Exception e) { }
							scrollToFeed(context);
						}
					});
            	}
            	else{
	            	// Other modes build a new player fragment on each bind. This holder is
	            	// registered as its initialization listener, so the callbacks below run for
	            	// it.
	            	YouTubePlayerSupportFragment player = YouTubePlayerSupportFragment.newInstance();
	                this.youTubePlayer = player;
	                player.initialize("YOUR_YOUTUBE_API_KEY", this);
	                
	                // context must be an NMobFragmentActivity to reach its support fragment
	                // manager.
	                FragmentManager manager = ((NMobFragmentActivity)context).getSupportFragmentManager();
					// Any fragment already under this tag is removed first, so only one player
					// holds the tag. replace then puts the new one into the container by its view
					// id, which requires feedContainer to have an id.
					if (manager.findFragmentByTag("lame") != null)
					{
						manager.beginTransaction().remove(manager.findFragmentByTag("lame")).commit();
					}
					manager.beginTransaction().replace(feedContainer.getId(), player, "lame").commit();
            	}
                break;
        }

    }

    /**
     * Lays out one or two images from a URL list in a fresh layout and replaces the container's
     * content with it. A null or empty list leaves the container unchanged. bind uses it both for
     * the image media set and for a one-item thumbnail list.
     */
    public void renderImages(final Context context, LinearLayout container, final ArrayList<String> images)
    {
        if( images != null && images.size() > 0 )
        {
            LayoutInflater layoutInflater = LayoutInflater.from(context);
            View imageLayout = layoutInflater.inflate(R.layout.feed_image_slider_one_two_three, container, false);

            firstImage = (ImageView) imageLayout.findViewById(R.id.imageView1);
            secondImage = (ImageView) imageLayout.findViewById(R.id.imageView2);
            secondImageContainer = (RelativeLayout) imageLayout.findViewById(R.id.rlimageView2);
            // textView is overwritten with the overlay from the new layout, replacing the one
            // bound from the holder's own view.
            textView = (TextView) imageLayout.findViewById(R.id.tv_transparency);
            
            
            
            // One image: the second slot and its container are hidden, and the first image is
            // center-cropped.
            if(images.size() == 1){
            	firstImage.setVisibility(View.VISIBLE);
            	secondImageContainer.setVisibility(View.GONE);
            	secondImage.setVisibility(View.GONE);
            	if(this.feedItem.getMediaType() == 2)
            		firstImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
            	else
            		firstImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
            	PicassoUtils.getInstance().loadImage(firstImage, images.get(0));
            }
            
            if(images.size() == 2){
            	firstImage.setVisibility(View.VISIBLE);
            	secondImageContainer.setVisibility(View.VISIBLE);
            	secondImage.setVisibility(View.VISIBLE);
            	PicassoUtils.getInstance().loadImage(firstImage, images.get(0));
                PicassoUtils.getInstance().loadImage(secondImage, images.get(1));
            }

            // More than two: only the first two images are drawn, and the overlay shows how many
            // are left over. Example: five URLs give moreImages 3 and the text +3.
            if(images.size() > 2){
            	firstImage.setVisibility(View.VISIBLE);
            	secondImageContainer.setVisibility(View.VISIBLE);
            	secondImage.setVisibility(View.VISIBLE);
            	PicassoUtils.getInstance().loadImage(firstImage, images.get(0));
                PicassoUtils.getInstance().loadImage(secondImage, images.get(1));
                // count of images not shown, drawn over the second image
                final int moreImages = images.size()-2;
                if(textView != null)
                {
                    if(moreImages == 0)
                    {
                    	textView.setVisibility(View.GONE);
                    }
                    else
                    {
                    	textView.setVisibility(View.VISIBLE);	
                    	textView.setText("+"+moreImages);
                    }
                }
            }
            
            // The container is cleared again because renderImages can be called directly with a
            // container that still has content.
            container.removeAllViews();
            container.addView(imageLayout);
            
            // With one image the second slot still gets a listener, but it is GONE and receives no
            // taps.
            firstImage.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View view)
                {
                	try
                    {
                        // The label carries index 0 and the list size, so the tap is logged with
                        // the image's position.
                        AnalyticsHelper.sendEvent(AppUtils.getGaEventCategory((Activity)context), "feedimage", buildGaLabel(0, images.size()), 1L );
                    } catch (Exception e) { }
                    try
                    {
                        Map<String, Object> params = new HashMap<String, Object>();
                        params.put("action","feedimage");
                        params.put("label", buildGaLabel(0, images.size()));
                        AnalyticsTracker.track2(AppUtils.getGaEventCategory((Activity)context), params);
                    }catch (Exception e) { }
                	
                    // Opens the media at the tapped position; the second image's listener passes
                    // index 1.
                    loadEndPointWithIndex(context, 0);
                }
            });
            
            
            secondImage.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View view)
                {
                	try
                    {
                        AnalyticsHelper.sendEvent(AppUtils.getGaEventCategory((Activity)context), "feedimage", buildGaLabel(1, images.size()), 1L );
                    } catch (Exception e) { }
                    try
                    {
                        Map<String, Object> params = new HashMap<String, Object>();
                        params.put("action","feedimage");
                        params.put("label", buildGaLabel(1, images.size()));
                        AnalyticsTracker.track2(AppUtils.getGaEventCategory((Activity)context), params);
                    }catch (Exception e) { }
                	
                    loadEndPointWithIndex(context, 1);
                }
            });
        }
    }
    
	
	/**
	 * Cues the first media-set entry, passed to the player as a video id, without starting
	 * playback. When wasRestored is true the player has restored its own state, so nothing is cued
	 * or configured.
	 */
	@Override
	public void onInitializationSuccess(YouTubePlayer.Provider provider, YouTubePlayer player,
			boolean wasRestored) {
		if(!wasRestored && player != null && feedItem != null && feedItem.getMediaSet() != null && feedItem.getMediaSet().size() > 0 && feedItem.getMediaSet().get(0) != null){
			
			player.cueVideo(feedItem.getMediaSet().get(0));
			// Mode 1 shows the fullscreen button and resets portrait orientation when fullscreen
			// is left. Modes other than 0 and 1 leave the player's default.
			if(mode == 0)
				player.setShowFullscreenButton(false);
			else if(mode == 1)
			{
				player.setShowFullscreenButton(true);
				player.setOnFullscreenListener(new YouTubePlayer.OnFullscreenListener() {
					
					@Override
					public void onFullscreen(boolean isFullscreen) {
						// Portrait is forced only when the context is the app's fragment activity,
						// because setRequestedOrientation needs an Activity.
						if (!isFullscreen && context instanceof NMobFragmentActivity)
						{
							((NMobFragmentActivity)context).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
						}
					
					}
				});
			}
		}
	}

	@Override
	public void onInitializationFailure(YouTubePlayer.Provider provider, YouTubeInitializationResult result) {
		
	}

    /**
     * The format is label:total:index:flag. For the second of five images with base label L, the
     * result is L:5:1 followed by the customer flag.
     */
    private String buildGaLabel(int index, int totalSize)
    {
        return super.getLabel()+":"+totalSize+":"+index+":"+ AnalyticsHelper.getCustomerFlag();
    }
}
