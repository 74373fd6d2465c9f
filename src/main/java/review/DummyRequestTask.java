/*
 * Sends one GET request to the given url on a background thread and discards the parsed response.
 */
package review;

import android.os.AsyncTask;

import api.ApiClient;

import com.calberen.response.DummyResponse;

public class DummyRequestTask  extends AsyncTask<Void, Void, Void> {

    String url;
    public DummyRequestTask(String trackingUrl) {
        this.url =  trackingUrl;
    }

    @Override
    protected Void doInBackground(Void... params) {
        ApiClient.getInstance().get(url, DummyResponse.class);
        return null;
    }
}
