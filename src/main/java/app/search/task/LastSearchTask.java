/*
 * Reads the last search from the search history service on a background thread, then posts it on
 * the app event bus from onPostExecute when one exists.
 */
package app.search.task;

import android.os.AsyncTask;

import com.calberen.event.AppBus;
import com.calberen.event.search.LastSearchAvailableEvent;
import com.calberen.response.LastSearchResponse;

import services.ServiceLocator;
import history.SearchHistoryApi;

public class LastSearchTask extends AsyncTask<Void, Void, LastSearchResponse> {

	@Override
	protected LastSearchResponse doInBackground(Void... params) {
		SearchHistoryApi api = ServiceLocator.getInstance().get(
				SearchHistoryApi.class);
		return api.getLastSearch();
	}

	@Override
	protected void onPostExecute(LastSearchResponse lastSearchResponse) {
		super.onPostExecute(lastSearchResponse);
		// A null response posts nothing, so listeners only receive a real result.
		if (lastSearchResponse != null)
			AppBus.getInstance().post(
					new LastSearchAvailableEvent(lastSearchResponse));
	}

}
