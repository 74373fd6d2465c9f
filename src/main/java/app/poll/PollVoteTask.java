/*
 * Background task that sends one poll vote as a community API GET to /poll/{pollId}/{optionId}. It
 * makes no request when pollId is zero or negative. The DummyResponse is discarded, and onResult
 * does nothing.
 */
package app.poll;

import android.content.Context;

import api.ApiClient;
import app.task2.ContextAsyncTask;

import com.calberen.response.DummyResponse;

public class PollVoteTask extends ContextAsyncTask<Void,Void,Void> {

    private int pollId;
    private int optionId;

    public PollVoteTask(Context context, int pollId, int optionId) {
        super(context);
        this.pollId=pollId;
        this.optionId=optionId;
    }

    @Override
    protected Void doInBackground(Void... voids) {
        if( pollId> 0 ) {

            String url = "/poll/" + pollId + "/" + optionId;
            ApiClient.getInstance().getFromCommunity(url, DummyResponse.class);
        }
        return null;
    }

    @Override
    protected void onResult(Void aVoid) {

    }
}
