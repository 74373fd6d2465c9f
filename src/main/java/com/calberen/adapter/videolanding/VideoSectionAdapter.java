/*
 * Supplies one video section to CustomExpandableGridList as a title header plus one tile per
 * video, showing thumbnail, caption, publish date and playback time. The video list comes either
 * from a VideoSection or straight from the caller, and getCount, getItem and getView all read it.
 * When showLoadingRow is set and videos exist, one extra position at the end is filled with a
 * loading row. Tiles keep a ViewHolder in the view tag, so recycled views skip inflation, lookups
 * and font setup.
 */
package com.calberen.adapter.videolanding;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.calberen.R;
import com.calberen.response.videopage.VideoItem;
import com.calberen.response.videopage.VideoSection;
import com.calberen.utils.FontUtils;
import com.calberen.utils.StringUtils;
import com.calberen.utils.app.AppUtils;
import com.calberen.utils.image.PicassoUtils;
import com.calberen.view.CustomExpandableGridList;

import java.util.List;

import ui.widget.ScoreUtils;

public class VideoSectionAdapter extends CustomExpandableGridList.ExpandableGridAdapter {
    /**
     * Public so callers can turn the trailing loading row on or off, after which the list must be
     * redrawn for getCount and getView to reflect it.
     */
    public boolean showLoadingRow = true;
    private Context context;
    /**
     * Only the section constructor sets this, and getHeaderView reads its title, so headers need
     * an adapter built from a section.
     */
    private VideoSection section;
    private LayoutInflater inflater;
    private List<VideoItem> videos;

    /**
     * With a null section the video list stays null, so getCount returns 0 and no tiles are built.
     */
    public VideoSectionAdapter(Context context, VideoSection section) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.section = section;
        if (section != null)
            this.videos = section.getVideos();

        showLoadingRow = false;
    }

    @Override
    public View getHeaderView(LayoutInflater inflater, ViewGroup parentView) {
        View headerView = inflater.inflate(R.layout.video_section_title_layout, parentView, false);
        TextView titleView = (TextView) headerView.findViewById(R.id.section_title);
        titleView.setTypeface(FontUtils.getRobotoMediumFont());
        titleView.setText(StringUtils.formatSpecialChars(section.getTitle()));

        return headerView;
    }

    /**
     * Same layout and styling as getHeaderView, but titled from the passed section, so one adapter
     * can build headers for other sections.
     */
    public View getSectionHeaderView(LayoutInflater inflater, ViewGroup parentView, VideoSection section) {
        View headerView = inflater.inflate(R.layout.video_section_title_layout, parentView, false);
        TextView titleView = (TextView) headerView.findViewById(R.id.section_title);
        titleView.setTypeface(FontUtils.getRobotoMediumFont());
        titleView.setText(StringUtils.formatSpecialChars(section.getTitle()));

        return headerView;
    }

    @Override
    public int getCount() {
        int count = 0;

        if (videos != null)
            count = videos.size();
        if (showLoadingRow && count > 0)
            return count + 1;
        else
            return count;
    }

    @Override
    public VideoItem getItem(int position) {
        return videos.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids do not stay attached to a video if the list
        // changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Only the last position gets the loading row: with 5 videos the count is 6 and position 5
        // inflates the loading layout. That view carries no ViewHolder tag, so the reuse check
        // below replaces it when it comes back as convertView.
        if (showLoadingRow && getCount() > 1 && position == getCount() - 1) {
            return LayoutInflater.from(context).inflate((R.layout.loading_row), parent, false);
        } else {
            ViewHolder viewHolder = null;
            // Reuse a view only if its tag is a ViewHolder. Views without a tag, such as loading
            // rows, are replaced by a freshly inflated tile.
            if (convertView == null || convertView.getTag() == null || !(convertView.getTag() instanceof ViewHolder)) {
                convertView = inflater.inflate(R.layout.video_section_item_layout, parent, false);
                viewHolder = new ViewHolder(convertView);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            // 16 dp is converted to pixels, giving the same spacing on any density: full padding
            // at the sides and half at the top and bottom.
            int padding = (int) ScoreUtils.dpToPx(16.0F, context);
            convertView.setPadding(padding,padding/2,padding,padding/2);
            VideoItem videoItem = getItem(position);
            PicassoUtils.getInstance().loadImage(viewHolder.thumbIcon, videoItem.getThumbUrl());
            viewHolder.videoTitle.setText(StringUtils.formatSpecialChars(videoItem.getCaption()));
            viewHolder.videoDate.setText(AppUtils.formatVideoPublishDate(videoItem.getPublishDate()));
            viewHolder.playbackTime.setText(videoItem.getPlaybackTime());
            return convertView;
        }
    }

    /**
     * Unlike the section constructor, this one never clears showLoadingRow, so it keeps its
     * initial true and a non-empty list shows the loading row.
     */
    public VideoSectionAdapter(Context context, List<VideoItem> videos) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.videos = videos;
    }

    public static class ViewHolder {
        @InjectView(R.id.video_thumb_icon)
        ImageView thumbIcon;
        @InjectView(R.id.tv_playback_time)
        TextView playbackTime;
        @InjectView(R.id.video_title)
        TextView videoTitle;
        @InjectView(R.id.video_date)
        TextView videoDate;

        /**
         * inject must run first, because applyFonts dereferences the injected text views.
         */
        public ViewHolder(View view) {
            ButterKnife.inject(this, view);
            applyFonts();
        }

        private void applyFonts() {
            playbackTime.setTypeface(FontUtils.getRobotoRegularFont());
            videoTitle.setTypeface(FontUtils.getRobotoRegularFont());
            videoDate.setTypeface(FontUtils.getRobotoRegularFont());
        }
    }
}
