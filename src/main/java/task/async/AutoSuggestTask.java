/*
 * Fetches category-scoped product suggestions for a query off the main thread and posts the
 * products list on AppBus.
 */
package task.async;

import android.os.AsyncTask;

import com.calberen.event.AppBus;
import com.calberen.event.ProductSearchResultsAvailableEvent;
import com.calberen.response.autosuggest.AutoSuggestResponse;

import app.api.MobileApiClient;

public class AutoSuggestTask extends AsyncTask<Void, Void, AutoSuggestResponse> {
    private String searchCategory;
    private String query;

    public AutoSuggestTask(String query, String searchCategory) {
        this.searchCategory = searchCategory;
        this.query = query;
    }

    @Override
    protected AutoSuggestResponse doInBackground(Void... voids) {
        MobileApiClient mobileApiClient = new MobileApiClient();
        AutoSuggestResponse autoSuggestResponse = mobileApiClient.getCategorySuggestions(query,searchCategory);
        return autoSuggestResponse;
    }

    @Override
    protected void onPostExecute(AutoSuggestResponse autoSuggestResponse) {
        // A null response makes reading products throw; the catch drops it, so no event is posted
        // for that query.
        try {
            AppBus.getInstance().post(new ProductSearchResultsAvailableEvent(autoSuggestResponse.products));
        }catch (Exception e){

        }

    }
}
