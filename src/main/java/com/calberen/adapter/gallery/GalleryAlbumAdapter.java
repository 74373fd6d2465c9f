/*
 * Fills an adapter view with thumbnails for one gallery album. The constructor takes the album
 * kind from the node and the product name from the session store. getCount and getItem then read
 * the node's list that matches that kind. getView inflates a row per call, loads its thumbnail
 * with Picasso and, for video albums, fills caption, playback time and date text. ViewHolder binds
 * its views through ButterKnife and sets a font on whichever text views exist.
 */
package com.calberen.adapter.gallery;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.Optional;

import com.calberen.R;
import com.calberen.response.gallery.GalleryImages;
import com.calberen.response.gallery.GalleryNode;
import com.calberen.response.gallery.GalleryVideos;
import com.calberen.response.gallery.ProductGalleryResponse;
import com.calberen.response.gallery.View360Response;
import com.calberen.utils.FontUtils;
import com.calberen.utils.StringUtils;
import com.calberen.utils.app.AppUtils;
import com.calberen.utils.app.EndPointUtils;

import album.type.AlbumType;

import session.SessionStore;

import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

/**
 * This class populates the thumbnails of a gallery album
 */

public class GalleryAlbumAdapter extends BaseAdapter {

    Context context;
    GalleryNode galleryNode;
    /**
     * Left null when the constructor receives a null node; every method below then takes its empty
     * branch.
     */
    AlbumType galleryType = null;
    String productName = null;

    public GalleryAlbumAdapter(Context context, GalleryNode root) {
        this.context = context;
        this.galleryNode = root;
        if (galleryNode != null) {
            galleryType = AppUtils.getGalleryType(galleryNode);
        }
        // The session must already hold a ProductGalleryResponse under this key, because a null
        // entry makes the getProName call throw during construction.
        productName = ((ProductGalleryResponse) SessionStore.getInstance().get("productGalleryResponse")).getProName();
    }

    @Override
    public int getCount() {
        // A 360 album always reports one row, its single View360Response; the other kinds report
        // the size of the node's matching list.
        if (galleryType != null) {
            switch (galleryType) {
                case TYPE_360_ALBUM:
                    return 1;

                case TYPE_IMAGE_ALBUM:
                    return galleryNode.getAllImages().size();

                case TYPE_VIDEOS_ALBUM:
                    return galleryNode.getAllVideos().size();

                case TYPE_SLIDESHARE_ALBUM:
                    return galleryNode.getAllWeb().size();
            }
        }
        // Reached with no album type, or a type none of the four cases name, so the adapter shows
        // zero rows.
        return 0;
    }

    @Override
    public Object getItem(int position) {

        if (galleryType != null) {
            switch (galleryType) {
                case TYPE_360_ALBUM:
                    // The position is ignored here, which matches getCount returning 1 for this
                    // kind.
                    return galleryNode.getView360Response();

                case TYPE_IMAGE_ALBUM:
                    return galleryNode.getAllImages().get(position);

                case TYPE_VIDEOS_ALBUM:
                    return galleryNode.getAllVideos().get(position);

                case TYPE_SLIDESHARE_ALBUM:
                    return galleryNode.getAllWeb().get(position);
            }
        }
        return null;
    }

    @Override
    public long getItemId(int position) {
        // Ids are just positions, so they are not stable if the node's lists change.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Each call inflates a fresh row and ignores convertView, so no holder is kept in a view
        // tag.
        final ViewHolder holder;
        LayoutInflater inflater = null;

        View v = null;
        if (galleryType != null) {
            // Only the video layout is later written with caption, time and date text; every other
            // kind uses the image thumbnail layout.
            if (galleryType == AlbumType.TYPE_VIDEOS_ALBUM) {
                inflater = LayoutInflater.from(context);
                v = inflater.inflate(R.layout.video_thumbnail_item, parent, false);
                holder = new ViewHolder(v);
            } else {
                inflater = LayoutInflater.from(context);
                v = inflater.inflate(R.layout.image_album_thumbnail_item, parent, false);
                holder = new ViewHolder(v);
            }

            switch (galleryType) {
                case TYPE_IMAGE_ALBUM:
                    // Image albums load the small image path; on success imageHolder is made
                    // visible, and on error the row is left as inflated.
                    Picasso.with(context).load(((GalleryImages) getItem(position)).getSmallImagePath()).into(holder.thumbImage, new Callback() {
                        @Override
                        public void onSuccess() {
                            final ViewGroup layout = holder.imageHolder;
                            if (layout != null) {
                                layout.setVisibility(View.VISIBLE);
                            }
                        }

                        @Override
                        public void onError() {

                        }
                    });
                    holder.thumbImage.setScaleType(ImageView.ScaleType.FIT_CENTER);


                    break;

                case TYPE_360_ALBUM:
                    // The 360 thumbnail URL is built from the item's URL with the fixed argument
                    // "01" through EndPointUtils.
                    Picasso.with(context).load(EndPointUtils.getActualImageUrlFor360(((View360Response) getItem(position)).getUrl(), "01")).into(holder.thumbImage, new Callback() {
                        @Override
                        public void onSuccess() {
                            final ViewGroup layout = holder.imageHolder;
                            if (layout != null) {
                                layout.setVisibility(View.VISIBLE);
                            }
                        }

                        @Override
                        public void onError() {

                        }
                    });
                    holder.thumbImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    break;

                case TYPE_SLIDESHARE_ALBUM:
                    // Slideshare items are cast to GalleryVideos, so the node's web list must hold
                    // GalleryVideos or this cast throws.
                    Picasso.with(context).load(((GalleryVideos) getItem(position)).getVideoImg()).into(holder.thumbImage, new Callback() {
                        @Override
                        public void onSuccess() {
                            final ViewGroup layout = holder.imageHolder;
                            if (layout != null) {
                                layout.setVisibility(View.VISIBLE);
                            }
                        }

                        @Override
                        public void onError() {

                        }
                    });
                    holder.thumbImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    break;

                case TYPE_VIDEOS_ALBUM:

                    GalleryVideos video = ((GalleryVideos) getItem(position));
                    Picasso.with(context).load(video.getVideoImg()).into(holder.thumbImage, new Callback() {
                        @Override
                        public void onSuccess() {
                            final ViewGroup layout = holder.imageHolder;
                            if (layout != null) {
                                layout.setVisibility(View.VISIBLE);
                            }
                        }

                        @Override
                        public void onError() {

                        }
                    });
                    holder.thumbImage.setScaleType(ImageView.ScaleType.CENTER_CROP);

                    // A null or empty caption falls back to a name built from the product name by
                    // AppUtils.
                    if (video.getCaption() != null && !video.getCaption().isEmpty())
                        holder.tvCaption.setText(StringUtils.formatSpecialChars(((GalleryVideos) getItem(position)).getCaption()));
                    else {
                        holder.tvCaption.setText(StringUtils.formatSpecialChars(AppUtils.getEmptyVideoName(productName)));
                    }
                    holder.tvPlayBackTime.setText(video.getPlayBackTime());
                    // Builds the date line: publish date "A" and views "B" give "A | B", either
                    // one alone gives just that value, and neither gives an empty string.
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
                    break;

            }
        }
        // Returns null when galleryType is null, since no row was inflated.
        return v;

    }

    /**
     * The holder is created per row and not stored on the view, so it lives only as long as the
     * Picasso callbacks that reference it.
     */
    public static class ViewHolder {

        /**
         * The three text fields are optional because the image thumbnail layout may lack them;
         * applyFonts checks each one for null.
         */
        @Optional
        @InjectView(R.id.video_title)
        TextView tvCaption;
        @Optional
        @InjectView(R.id.tv_playback_time)
        TextView tvPlayBackTime;

        /**
         * thumbImage and imageHolder are required, so both layouts must contain these ids or
         * injection fails.
         */
        @InjectView(R.id.video_thumb_icon)
        ImageView thumbImage;
        @InjectView(R.id.imageHolder)
        ViewGroup imageHolder;
        @Optional
        @InjectView(R.id.video_date)
        TextView videoDate;

        public ViewHolder(View view) {
            ButterKnife.inject(this, view);
            applyFonts();
        }

        private void applyFonts() {
            if (tvCaption != null) {
                tvCaption.setTypeface(FontUtils.getRobotoRegularFont());
            }
            if (tvPlayBackTime != null) {
                tvPlayBackTime.setTypeface(FontUtils.getRobotoRegularFont());
            }
            if (videoDate != null) {
                videoDate.setTypeface(FontUtils.getRobotoRegularFont());
            }
        }
    }
}
