/*
 * Loads detailed auto-suggest data for a query off the main thread and posts the response,
 * together with the query, on the app event bus.
 */
package app.search.task;

import com.calberen.activity.base.NMobFragmentActivity;
import com.calberen.event.AppBus;
import com.calberen.event.search.DetailAutoSuggestDataAvailableEvent;
import com.calberen.response.autosuggest.DetailAutoSuggestResponse;

import app.api.MobileApiClient;
import app.task2.ContextAsyncTask;

public class DetailAutoSuggestTask extends ContextAsyncTask<Void, Void, DetailAutoSuggestResponse> {

    private String query;

    public DetailAutoSuggestTask(NMobFragmentActivity nMobFragmentActivity, String query){
        super(nMobFragmentActivity);
        this.query = query;
    }
    @Override
    protected DetailAutoSuggestResponse doInBackground(Void... voids) {
        MobileApiClient apiClient = new MobileApiClient();
        // The query goes through unchanged, with no empty-string substitution as in
        // AutoSuggestOptionsTask.
        return apiClient.getDetailAutoSuggest(query);
    }

    @Override
    protected void onResult(DetailAutoSuggestResponse detailAutoSuggestResponse) {
        // Any exception thrown while building or posting the event is swallowed, so the task ends
        // without an event.
        try {
            AppBus.getInstance().post(new DetailAutoSuggestDataAvailableEvent(detailAutoSuggestResponse,query));
        } catch (Exception ge) {
        }
    }

}
