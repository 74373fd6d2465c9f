/*
 * Lists the videos of a product gallery as clickable thumbnail rows. The ArrayAdapter holds the
 * GalleryVideos. getView takes the holder from a recycled row's tag, or inflates, binds and tags a
 * new one. It then loads the thumbnail, fills date, caption and playback time, and sets a click
 * listener. That listener reports the position to the IntCallback and sends two analytics events.
 * The product name is read once from the session store and is used as the caption fallback.
 */
package com.calberen.adapter.gallery;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import app.analytics.AnalyticsHelper;
import app.analytics.AnalyticsTracker;

import com.calberen.R;
import com.calberen.response.gallery.GalleryVideos;
import com.calberen.response.gallery.ProductGalleryResponse;
import com.calberen.utils.FontUtils;
import com.calberen.utils.StringUtils;
import com.calberen.utils.app.AppUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import session.SessionStore;

import animation.IntCallback;

import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

public class ThumbNewVideoAdapter extends ArrayAdapter<GalleryVideos> {
    String productName = null;
    IntCallback listener;
    private Context context;
    private boolean enabled = false;

    public ThumbNewVideoAdapter(Context context, int textViewResourceId, List<GalleryVideos> objects, IntCallback cb) {
        super(context, textViewResourceId, objects);
        this.context = context;
        listener = cb;
        ProductGalleryResponse productGalleryResponse = ((ProductGalleryResponse) SessionStore.getInstance().get("productGalleryResponse"));
        // A missing session entry is tolerated here, leaving productName null.
        productName = productGalleryResponse != null ? productGalleryResponse.getProName() : null;
    }


    @Override
    public View getView(final int position, View view, ViewGroup vg) {
        GalleryVideos video = getItem(position);
        ViewHolder holder;
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (view == null) {
            // Only new rows are inflated and tagged; recycled rows reuse their tagged holder.
            // holder.position keeps the position the row was first created for.
            view = inflater.inflate(R.layout.video_thumbnail_item, null);
            holder = new ViewHolder(view);
            holder.position = position;
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();

        }


        Picasso.with(context).load(video.getVideoImg()).into(holder.thumbImage, new Callback() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onError() {

            }
        });

        StringBuilder videoDate = new StringBuilder();
        if (StringUtils.isNotEmpty(video.getPublishDate())) {
            videoDate.append(video.getPublishDate());
        }
        if (StringUtils.isNotEmpty(video.getViews())) {
            if (videoDate.length() > 0) {
                videoDate.append(" | ");
            }
            videoDate.append(video.getViews());
        }
        holder.videoDate.setText(videoDate.toString());


        holder.thumbImage.setScaleType(ImageView.ScaleType.CENTER_CROP);

        // Stores the image URL on the ImageView itself.
        holder.thumbImage.setTag(video.getVideoImg());

        // When both caption and productName are empty, captionText is not set, so a recycled row
        // keeps the caption of the video it last showed.
        if (StringUtils.isNotEmpty(video.getCaption())) {
            holder.captionText.setText(StringUtils.formatSpecialChars(video.getCaption()));
        } else if (StringUtils.isNotEmpty(productName)) {
            holder.captionText.setText(StringUtils.formatSpecialChars(AppUtils.getEmptyVideoName(productName)));
        }

        holder.playBackTime.setText(video.getPlayBackTime());
        // A new listener is set on each bind so that it captures the current position parameter
        // rather than holder.position.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.accept(position);
                }
                // Each analytics call has its own try block, so an exception in the first still
                // lets the second run, and neither escapes the click.
                try {
                    AnalyticsHelper.sendEvent("image", "detailicon", null, 1L);
                } catch (Exception e) {
                }
                try {
                    Map<String, Object> params = new HashMap<String, Object>();
                    params.put("action", "detailicon");
                    AnalyticsTracker.track2("image", params);
                } catch (Exception e) {
                }
            }
        });

        return view;
    }


    /**
     * The holder is a non-static inner class, so each instance keeps a reference to its adapter.
     */
    public class ViewHolder {
        @InjectView(R.id.video_title)
        TextView captionText;
        @InjectView(R.id.tv_playback_time)
        TextView playBackTime;
        @InjectView(R.id.video_thumb_icon)
        ImageView thumbImage;
        @InjectView(R.id.video_date)
        TextView videoDate;

        int position;

        public ViewHolder(View view) {
            ButterKnife.inject(this, view);
            applyFonts();
        }

        /**
         * No null checks are needed because all three text views are required injections.
         */
        private void applyFonts() {
            captionText.setTypeface(FontUtils.getRobotoRegularFont());
            playBackTime.setTypeface(FontUtils.getRobotoRegularFont());
            videoDate.setTypeface(FontUtils.getRobotoRegularFont());
        }
    }
}
