/*
 * Builds the video-review section of a product page. populate shows the first gallery video as a
 * thumbnail with its caption, up to two more videos as thumbnails built by ThumbNewVideoAdapter,
 * and a "view all" button when there is more than one video. Taps send an analytics event and open
 * activity type 25 for the gallery. The main thumbnail passes "property2:true", and list items
 * also pass their video id. As a YouTube initialization listener, it cues the video stored by
 * populate.
 */
package app.product.detail;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentTabHost;

import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubePlayer;

import com.calberen.R;
import com.calberen.adapter.gallery.ThumbNewVideoAdapter;
import com.calberen.holder.product.review.ProductCategoryBaseView;
import com.calberen.response.gallery.GalleryNode;
import com.calberen.response.gallery.GalleryVideos;
import com.calberen.response.page.detail.comp.OverviewSpecProductDetail;
import com.calberen.utils.ActivityUtils;
import com.calberen.utils.FontUtils;
import com.calberen.utils.StringUtils;
import com.calberen.utils.image.PicassoUtils;

import java.util.ArrayList;

import animation.IntCallback;
import app.analytics.AnalyticsHelper;

public class VideoReviewView extends ProductCategoryBaseView implements YouTubePlayer.OnInitializedListener {

    ImageView thumbnailView;

    TextView titleView;

    /**
     * Set by populate and read by the click listener and onInitializationSuccess. It stays null
     * until populate gets past its checks.
     */
    GalleryVideos video=null;

    private GalleryNode gallery;

    private OverviewSpecProductDetail productDetail;

    public VideoReviewView(Context context, ViewGroup scrollContainer, GalleryNode gallery, OverviewSpecProductDetail productDetail) {
        super(context, scrollContainer);
        this.gallery=gallery;
        this.productDetail= productDetail;
    }

    public void populate(FragmentTabHost fragmentHost){
        if (getInflater() == null){
            return;
        }

        // A missing or empty video list adds nothing, and the section title stays unset.
        if (gallery==null || gallery.getAllVideos() == null || gallery.getAllVideos().size() <= 0){
            return;
        }

        View view = getInflater().inflate(R.layout.video_overview_layout, getOptionsContainer(), false);

        video=gallery.getAllVideos().get(0);

        thumbnailView=(ImageView) view.findViewById(R.id.youtube_img);
        titleView=(TextView) view.findViewById(R.id.youtube_view_title);
        titleView.setTypeface(FontUtils.getRobotoRegularFont());

        LinearLayout videoItems=(LinearLayout) view.findViewById(R.id.video_items);

        titleView.setText(StringUtils.formatSpecialChars(video.getCaption()));

        PicassoUtils picassoUtils = PicassoUtils.getInstance();
        picassoUtils.loadImage(thumbnailView, video.getVideoImg());

        thumbnailView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Analytics errors are swallowed, so the tap still opens the activity.
                try {
                    AnalyticsHelper.sendEvent("PDP Overview", "Video Review", video.getCaption(), 1L);
                }catch (Exception e){

                }

                ActivityUtils.loadActivityByType(25, productDetail.galleryEndPoint, Integer.toString(gallery.getGalleryId()), "property2:true", null,  getContext());

            }
        });


        // With exactly one video the remaining list is empty and the button is hidden.
        if (gallery.getAllVideos().size() > 1) {
            setMoreTextRes(R.string.video_view_all_text);
        }else{
            hideMoreButton();
        }

        // Copying leaves the gallery's own list unchanged. remove drops the first element equal to
        // the shown video, so four videos leave three here, of which two are shown.
        ArrayList<GalleryVideos> videoList=new ArrayList<>(gallery.getAllVideos());
        videoList.remove(video);
        ThumbNewVideoAdapter videoAdapter = new ThumbNewVideoAdapter(getContext(), R.layout.video_thumbnail_item, videoList, new IntCallback() {
            @Override
            public void accept(int t) {
                // The callback index is read as a position in videoList, which matches the
                // positions passed to getView below.
                GalleryVideos video=videoList.get(t);
                try {
                    AnalyticsHelper.sendEvent("PDP Overview", "Video Review", video.getCaption(), 1L);
                }catch (Exception e){

                }

                // For video id "abc" the extra string becomes "property1:abc#property2:true".
                ActivityUtils.loadActivityByType(25, productDetail.galleryEndPoint, Integer.toString(gallery.getGalleryId()), "property1:" + video.getVideoId() + "#property2:true", null,  getContext());

            }
        });

        // Shows at most two thumbnails. A null convertView makes the adapter build each row
        // afresh.
        for (int i=0; i < Math.min(videoList.size(), 2); i++){
            videoItems.addView(videoAdapter.getView(i,  null, videoItems));
        }

        setTitleRes(R.string.video_reviews_title);

        getOptionsContainer().addView(view);
    }

    @Override
    public void onInitializationSuccess(YouTubePlayer.Provider provider, YouTubePlayer youTubePlayer, boolean b) {
        // The flag is the player's wasRestored argument. Only a fresh player cues the video and
        // hides the fullscreen button.
        if (!b && youTubePlayer != null && video != null) {
            youTubePlayer.cueVideo(video.getVideoId());

            youTubePlayer.setShowFullscreenButton(false);
        }
    }

    @Override
    public void setMoreClickListener(View.OnClickListener moreClickListener) {
        super.setMoreClickListener(moreClickListener);
    }

    @Override
    public void onInitializationFailure(YouTubePlayer.Provider provider, YouTubeInitializationResult errorReason) {

        Toast.makeText(getContext(), "Some error occured while trying to play the video",
                Toast.LENGTH_LONG).show();
    }
}
