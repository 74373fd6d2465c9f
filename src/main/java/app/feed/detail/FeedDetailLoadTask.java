/*
 * Loads one feed's details off the main thread and announces the result on the app event bus.
 * doInBackground calls the community API with the stored URL and an optional sort parameter.
 * onResult posts a FeedDetailAvailableEvent with the URL, view mode and feed. The feed is null
 * when the URL is blank or the API returns nothing.
 */
package app.feed.detail;

import api.ApiClient;

import app.task2.ContextAsyncTask;
import app.ui.mode.ViewMode;

import com.calberen.activity.base.BaseActivity;
import com.calberen.activity.base.NMobFragmentActivity;
import com.calberen.event.AppBus;
import com.calberen.event.feeds.detail.FeedDetailAvailableEvent;
import com.calberen.model.network.BasicNameValuePair;
import com.calberen.response.feeds.detail.Feed;
import com.calberen.utils.app.AppUtils;

import java.util.ArrayList;
import java.util.List;

public class FeedDetailLoadTask extends ContextAsyncTask<Void, Void, Feed> {

    /**
     * the url from which the feed is to be loaded.
     */
    private String feedUrl;
    private ViewMode detailType;
    /**
     * Null means no sort parameter is sent; only the four-argument constructor sets it.
     */
    private String sortBy = null;

    public FeedDetailLoadTask(BaseActivity activityContext, String feedUrl, ViewMode detailType) {
        super(activityContext);
        this.feedUrl = feedUrl;
        this.detailType = detailType;
        if (activityContext instanceof NMobFragmentActivity) {
            // Shown on pre-Lollipop devices; otherwise only when the activity's shared-element bundle finds
            // nothing under "feed". Other activity types keep the inherited showLoading value.
            showLoading = !AppUtils.isLolipopAndAbove() ||(((NMobFragmentActivity)activityContext).getSharedElementBundle().get("feed") == null);
        }
    }

    @Override
    protected Feed doInBackground(Void... params) {

        Feed feed = null;
        // A null, empty or whitespace-only URL skips the request and leaves the feed null, which
        // onResult then posts as is.
        if (this.feedUrl != null && !this.feedUrl.trim().isEmpty()) {
            List<BasicNameValuePair> paramList = new ArrayList<BasicNameValuePair>();
            if (sortBy != null) {
                paramList.add(new BasicNameValuePair("srtBy", sortBy));
            }
            // The result is cast to Feed to match the Feed.class passed in; the final argument is
            // passed as null.
            feed = (Feed) ApiClient.getInstance().getFromCommunityApi(this.feedUrl, paramList, Feed.class, null);
        }
        return feed;
    }

    /**
     * Unlike the first constructor, this one never changes showLoading, whatever the activity
     * type, and also sets the sort key that is sent as srtBy.
     */
    public FeedDetailLoadTask(BaseActivity applicationContext, String url, ViewMode productTypeNative, String sortBy) {
        super(applicationContext);
        this.feedUrl = url;
        this.detailType = productTypeNative;
        this.sortBy = sortBy;
    }

    @Override
    protected void onResult(Feed feed) {
        // URL and view mode travel in the event with the feed, even when the feed is null.
        AppBus.getInstance().post(new FeedDetailAvailableEvent(feedUrl, detailType, feed));
    }
}
