/*
 * Fetches one page of an author's feed from the community API in the background. The result is
 * published on the app event bus together with the url and cursor it was requested for.
 */
package author;

import api.ApiClient;

import app.task2.ContextAsyncTask;

import com.calberen.activity.base.BaseActivity;
import com.calberen.event.AppBus;
import com.calberen.event.feeds.author.AuthorResultsAvailableEvent;
import com.calberen.model.network.BasicNameValuePair;
import com.calberen.response.feeds.author.AuthorPageResponse;
import com.calberen.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class AuthorResultsTask extends ContextAsyncTask<Void, Void, AuthorPageResponse> {
    String authorUrl;
    Long lastFeedId;

    public AuthorResultsTask(BaseActivity context, String authorUrl, Long currentLastFeedId) {
        super(context);
        // The loading indicator is shown only for the first page, when there is no cursor yet.
        this.showLoading = currentLastFeedId == null;
        this.authorUrl = authorUrl;
        this.lastFeedId = currentLastFeedId;
    }

    @Override
    protected AuthorPageResponse doInBackground(Void... voids) {
        AuthorPageResponse authorPageResponse = null;
        // A null or empty url skips the request, and the task yields a null response.
        if(StringUtils.isNotEmpty(authorUrl)){
            List<BasicNameValuePair> params = new ArrayList<>();
            params.add(new BasicNameValuePair("maxCount", "10"));
            if(lastFeedId != null){
                // Sends the last feed id already held so that the next page starts after it. The
                // parameter is omitted for the first page.
                params.add(new BasicNameValuePair("lastFeedId", Long.toString(lastFeedId)));
            }
            authorPageResponse = (AuthorPageResponse) ApiClient.getInstance().getFromCommunityApi(authorUrl,params,AuthorPageResponse.class,null);
        }

        return authorPageResponse;
    }

    @Override
    protected void onResult(AuthorPageResponse response) {
        AppBus.getInstance().post(new AuthorResultsAvailableEvent(authorUrl,lastFeedId,response));
    }
}
