/*
 * Fetches one blog post's detail for a URL on a background thread and posts it, together with that
 * URL, as a ContentItemDetailAvailableEvent on the app bus.
 */
package blog;

import android.os.AsyncTask;

import com.calberen.activity.base.NMobFragmentActivity;
import com.calberen.event.AppBus;
import com.calberen.event.content.ContentItemDetailAvailableEvent;
import com.calberen.response.page.blogdetail.BlogPostDetailResponse;

import app.api.MobileApiClient;

public class BlogDetailTask extends AsyncTask<String, Void, BlogPostDetailResponse> {

    String postUrl;

    public BlogDetailTask(final NMobFragmentActivity activity, final String postUrl) {
        this.postUrl = postUrl;
    }

    @Override
    protected BlogPostDetailResponse doInBackground(final String... params) {
        // The varargs params are ignored; the URL comes only from the constructor.
        return new MobileApiClient().getBlogPostDetail(postUrl);
    }

    @Override
    protected void onPostExecute(final BlogPostDetailResponse response) {
        try {
            // Posted with no null check, so listeners get whatever the client returned, null
            // included.
            AppBus.getInstance().post(new ContentItemDetailAvailableEvent(response, postUrl));
        } catch (Exception e) {
            // failures while posting the result are ignored
        }

    }

}
