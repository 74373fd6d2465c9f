/*
 * Fire-and-forget background request that sends a GET to the given URL and discards the response.
 * A null or blank URL is skipped, and request exceptions are swallowed.
 */
package request;

import android.os.AsyncTask;

import api.ApiClient;

import com.calberen.response.DummyResponse;

public class PostRequestTask extends AsyncTask<Void, Void, Void> {

    String url;

    public PostRequestTask(String url) {
        this.url = url;
    }

    @Override
    protected Void doInBackground(Void... params) {

        if (url != null && !url.trim().isEmpty()) {

            try {

                ApiClient.getInstance().get(url, DummyResponse.class);
            } catch (Exception ex) {
                // request failures are ignored
            }
        }
        return null;
    }
}
