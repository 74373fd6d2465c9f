/*
 * Sends a list of feed items to the "/feed/saveImpressions/" endpoint as one JSON array, on a
 * background thread with the loading indicator switched off.
 */
package feed;

import android.content.Context;

import api.ApiClient;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.calberen.response.BaseResponseWrapper;
import com.calberen.response.feeds.detail.Feed;
import com.calberen.response.page.header.item.FeedHeaderItem;

import app.task2.ContextAsyncTask;

import java.util.ArrayList;
import java.util.List;

public class FeedImpressionTask extends ContextAsyncTask<Void,Void,Void> {

    /**
     * The task's own copy of the items, filled by the constructors, so later changes to the
     * caller's list do not reach the request.
     */
    ArrayList<FeedHeaderItem> items = new ArrayList<FeedHeaderItem>();
    public FeedImpressionTask(Context context, List<FeedHeaderItem> items){
        super(context);
        showLoading = false;
        if(items!=null)
            this.items.addAll(items);
    }
    public FeedImpressionTask(Context context, Feed feed){
        super(context);
        showLoading = false;
        // A Feed is added to a FeedHeaderItem list, so Feed is a FeedHeaderItem; this constructor
        // sends one impression.
        items.add(feed);
    }

    @Override
    protected void onResult(Void result) {

    }

    @Override
    protected Void doInBackground(Void... params) {
        // An empty list sends no request.
        if(items!=null && items.size()>0) {

            // Each item becomes an object with its id as a string and its original type. For
            // example, feed 42 of type "post" gives {"id":"42","type":"post"}. A failed put still
            // adds the partly filled object.
            JSONArray list = new JSONArray();
            for(FeedHeaderItem item : items){
                StringBuilder builder = new StringBuilder();
                builder.append(item.getFeedId());
                builder.append(":");
                builder.append(item.getOriginalFeedType());
                JSONObject impressionItem = new JSONObject();
                try {
                    impressionItem.put("id",Long.toString(item.getFeedId()));
                    impressionItem.put("type",item.getOriginalFeedType());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                list.put(impressionItem);
            }
            ApiClient api = ApiClient.getInstance();
            String url = "/feed/saveImpressions/";
            // The response is not read and onResult does nothing, so a failed request leaves no
            // trace here.
            api.postJsonCommunity(url, list.toString(), BaseResponseWrapper.class);
        }
        return null;
    }
}
