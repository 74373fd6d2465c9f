/*
 * Clears the stored search history on a background thread through the SearchHistoryApi from the
 * service locator, returning nothing.
 */
package app.search.task;

import android.os.AsyncTask;

import services.ServiceLocator;
import history.SearchHistoryApi;

public class ClearSearchHistoryTask extends AsyncTask{

    @Override
    protected Object doInBackground(Object[] params) {
        SearchHistoryApi api = ServiceLocator.getInstance().get(SearchHistoryApi.class);
        api.clearSearchHistory();
        return null;
    }
}
