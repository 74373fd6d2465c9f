/*
 * Builds slider cards for feed header items, choosing a layout and holder class from each item's
 * feed type. getView creates a holder, gives it a label prefix made of the one-based position,
 * feed id and type text, and binds it. createHolder and bindHolder are static and must be called
 * with the same feed type, because bindHolder casts the holder to the class createHolder chose for
 * that type.
 */
package app.slider;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.calberen.R;
import com.calberen.holder.feed.slider.FeedSliderArticleHolder;
import com.calberen.holder.feed.slider.FeedSliderBaseHolder;
import com.calberen.holder.feed.slider.FeedSliderDealHolder;
import com.calberen.holder.feed.slider.FeedSliderFlashSaleHolder;
import com.calberen.holder.feed.slider.FeedSliderPollHolder;
import com.calberen.holder.feed.slider.FeedSliderPostHolder;
import com.calberen.holder.feed.slider.FeedSliderPriceDropHolder;
import com.calberen.response.page.header.item.FeedHeaderItem;
import ui.feed.ProductListFeedHolder;

import java.util.List;

/**
 * FeedSliderAdapter
 * Adapter for holding the feeds
 */
public class FeedSliderAdapter extends ArrayAdapter<FeedHeaderItem> {

    /**
     * Kept so getView can look up items by position.
     */
    List<FeedHeaderItem> items;

    public FeedSliderAdapter(Context context, int resource,
                             List<FeedHeaderItem> objects) {
        super(context, resource, objects);
        items = objects;

    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // convertView is passed along, but createHolder always inflates a new view, so rows here
        // are never recycled.
        FeedSliderBaseHolder holder = createHolder(parent, items.get(position).getFeedType(), convertView);
        if (holder != null) {
            // For the first item with feed id 17 and type text Post, the prefix is 1:17:Post. It
            // is one-based, unlike the raw position used by the RecyclerView adapter.
            holder.setLabelPrefix((position + 1) + ":" + items.get(position).getFeedId() + ":" + items.get(position).getFeedTypeText());
        }
        bindHolder(getContext(), holder, items.get(position), items.get(position).getFeedType());

        return holder.getView();
    }

    /**
     * Maps feed type 0 to post, 1 to article, 2 to price drop, 3 to product launch, 4 to deal, 6
     * to flash sale and 7 to poll. Any other type falls back to the post layout and holder.
     */
    public static FeedSliderBaseHolder createHolder(ViewGroup parent, int feedType, View v) {
        LayoutInflater inflater =
                LayoutInflater.from(parent.getContext());
        FeedSliderBaseHolder holder;
        switch (feedType) {
            case 0:
                v = inflater.inflate(R.layout.list_item_feed_slider_post, parent,
                        false);
                holder = new FeedSliderPostHolder(v);

                break;
            case 1:
                v = inflater.inflate(R.layout.list_item_feed_slider_article, parent,
                        false);
                holder = new FeedSliderArticleHolder(v);
                break;
            case 4:
                v = inflater.inflate(R.layout.list_item_feed_slider_deal, parent,
                        false);
                holder = new FeedSliderDealHolder(v);
                break;
            case 6:
                v = inflater.inflate(R.layout.list_item_feed_slider_flash_sale, parent,
                        false);
                holder = new FeedSliderFlashSaleHolder(v);
                break;
            case 7:
                v = inflater.inflate(R.layout.list_item_feed_slider_poll, parent,
                        false);
                holder = new FeedSliderPollHolder(v);
                break;
            // Price drop cards reuse the deal layout with their own holder class.
            case 2:
                v = inflater.inflate(R.layout.list_item_feed_slider_deal, parent,
                        false);
                holder = new FeedSliderPriceDropHolder(v);
                break;
            case 3:
                v = inflater.inflate(R.layout.list_item_feed_slider_product_launch, parent,
                        false);
                holder = new ProductListFeedHolder(v);
                break;
            default:
                v = inflater.inflate(R.layout.list_item_feed_slider_post, parent,
                        false);
                holder = new FeedSliderPostHolder(v);
        }
        return holder;
    }

    /**
     * There is no default case. An unknown feed type gets the fallback post holder from
     * createHolder but is never bound, so it shows the layout as inflated.
     */
    public static void bindHolder(Context context, FeedSliderBaseHolder holder, FeedHeaderItem feed, int feedType) {
        switch (feedType) {
            case 0:
                ((FeedSliderPostHolder) holder).bind(context, feed);
                break;
            case 1:
                ((FeedSliderArticleHolder) holder).bind(context, feed);
                break;
            case 4:
                ((FeedSliderDealHolder) holder).bind(context, feed);
                break;
            case 6:
                ((FeedSliderFlashSaleHolder) holder).bind(context, feed);
                break;
            case 7:
                ((FeedSliderPollHolder) holder).bind(context, feed);
                break;
            case 2:
                ((FeedSliderPriceDropHolder) holder).bind(context, feed);
                break;
            case 3:
                ((ProductListFeedHolder) holder).bind(context, feed);
                break;
        }
    }
}
