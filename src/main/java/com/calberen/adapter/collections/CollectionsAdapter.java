/*
 * RecyclerView adapter for collection tiles, each showing a rounded thumbnail and a title.
 * onCreateViewHolder inflates a single layout into a CollectionViewHolder, and onBindViewHolder
 * fills it for a position and attaches a click handler. A tap opens the item's detail screen from
 * its activity type, endpoint and params, then logs an analytics event using gaAction. The context
 * must be an Activity, because the click handler casts it to get the event category. A null list
 * gives zero items.
 */
package com.calberen.adapter.collections;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.analytics.AnalyticsHelper;
import app.analytics.AnalyticsTracker;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.calberen.R;
import com.calberen.response.page.collections.home.CollectionsItemDto;
import com.calberen.response.page.header.item.BaseHeaderItem;
import com.calberen.utils.ActivityUtils;
import com.calberen.utils.FontUtils;
import com.calberen.utils.StringUtils;
import com.calberen.utils.app.AppUtils;
import com.calberen.utils.image.PicassoUtils;

import java.util.List;

public class CollectionsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    /**
     * Supplied by the caller and used as the analytics action for every tile tap.
     */
    private String gaAction;
    private List<CollectionsItemDto> items;
    private LayoutInflater inflater = null;

    public CollectionsAdapter(Context context, String gaAction, List<CollectionsItemDto> items) {
        this.context = context;
        this.gaAction = gaAction;
        this.items = items;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // onCreateViewHolder creates only CollectionViewHolder, so this test holds for every
        // holder it produced.
        if (holder instanceof CollectionViewHolder) {
            CollectionViewHolder viewHolder = (CollectionViewHolder) holder;
            PicassoUtils.getInstance().loadRoundedImage(viewHolder.collectionImg, getItem(position).getThumbImageUrl(),
                    context.getResources().getDimensionPixelSize(R.dimen.very_small_padding), false);
            viewHolder.collectionText.setText(StringUtils.formatSpecialChars(getItem(position).getHeaderItemTitle()));
            // A new listener is set on every bind, so a recycled view never keeps the previous
            // item's handler. The listener captures the position that was bound.
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // CollectionsItemDto is assignable to BaseHeaderItem, so the header item's
                    // navigation fields drive the detail screen.
                    BaseHeaderItem item = getItem(position);
                    ActivityUtils.loadActivityByTypeWithAnimation(item.getActivityType(), item.getDetailApiEndPoint(), item.getTabParam(), item.getExtraParam(), context);
                    // The cast throws if the adapter was built with a non-Activity context, such
                    // as an application context.
                    AnalyticsHelper.sendEvent(AppUtils.getGaEventCategory(((Activity)context)), gaAction, item.getHeaderItemTitle(), 1l);
                    AnalyticsTracker.trackAction(AppUtils.getGaEventCategory(((Activity)context)), gaAction, item.getHeaderItemTitle());
                }
            });
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.collections_item_layout, parent, false);
        return new CollectionViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return items != null ? items.size() : 0;
    }

    @Override
    public long getItemId(int position) {
        // The position is returned as the id; items are not given stable ids here.
        return position;
    }

    public CollectionsItemDto getItem(int position) {
        return items.get(position);
    }

    public static class CollectionViewHolder extends RecyclerView.ViewHolder {

        @InjectView(R.id.collection_item_img)
        ImageView collectionImg;
        @InjectView(R.id.collection_item_text)
        TextView collectionText;

        public CollectionViewHolder(View v) {
            super(v);
            ButterKnife.inject(this, v);
            // The font is set once per created holder, so binds only change the text and image.
            collectionText.setTypeface(FontUtils.getRobotoRegularFont());
        }
    }
}
