/*
 * Fetches a finder category listing from a URL with ApiClient on a background thread. The response
 * is posted on the app bus together with that URL, so subscribers can match it to their request.
 * An empty URL skips the request, and a null response posts nothing.
 */
package app.task;

import api.ApiClient;

import app.task2.ContextAsyncTask;

import com.calberen.activity.base.BaseActivity;
import com.calberen.event.AppBus;
import com.calberen.event.finder.FinderCategoryListingAvailableEvent;
import com.calberen.response.page.finder.FinderCategoryListingResponse;
import com.calberen.utils.StringUtils;

public class FinderCategoryListingTask extends ContextAsyncTask<Void, Void, FinderCategoryListingResponse> {
    String url;

    public FinderCategoryListingTask(BaseActivity activity, String url) {
        super(activity);
        this.url = url;
    }

    @Override
    protected void onResult(FinderCategoryListingResponse result) {
        if (result != null) {
            AppBus.getInstance().post(new FinderCategoryListingAvailableEvent(url, result));
        }
    }

    @Override
    protected FinderCategoryListingResponse doInBackground(Void... voids) {
        // The client returns a general type, so the result is cast to the requested response
        // class.
        return StringUtils.isNotEmpty(url) ? (FinderCategoryListingResponse) ApiClient.getInstance().get(url, FinderCategoryListingResponse.class) : null;
    }
}
