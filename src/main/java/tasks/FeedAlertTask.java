/*
 * In the background, sends one form post to the community server's feed alert path and discards
 * the response. onResult is empty, so nothing is posted or shown when the task ends, whether or
 * not the request succeeded.
 */
package tasks;

import android.content.Context;

import api.ApiClient;

import com.calberen.response.DummyResponse;

import app.task2.ContextAsyncTask;

/**
 * Asks the community server to alert the user when the flash sale of this feed starts. The card
 * shows the alert as set at once, so the reply is not used.
 */
public class FeedAlertTask extends ContextAsyncTask<Void, Void, Void> {

    private long feedId;

    public FeedAlertTask(Context context, long feedId) {
        super(context);
        this.feedId = feedId;
    }

    @Override
    protected Void doInBackground(Void... params) {
        // A feed id of 0 or less sends nothing.
        if (feedId > 0) {
            // For example, feed 42 gives "/feed/alert/42".
            String url = "/feed/alert/" + feedId;
            // The form body is null, and the DummyResponse reply is never read.
            ApiClient.getInstance().postFormCommunity(url, null, DummyResponse.class);
        }
        return null;
    }

    @Override
    protected void onResult(Void result) {
    }
}
