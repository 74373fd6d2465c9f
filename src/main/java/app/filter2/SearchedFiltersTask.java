/*
 * Loads the searched filter response through SavedFilterManager off the main thread, then posts
 * SearchedFiltersAvailaleEvent on AppBus from the main thread.
 */
package app.filter2;

import android.os.AsyncTask;

import services.ServiceLocator;
import com.calberen.event.AppBus;
import com.calberen.event.catalog.SearchedFiltersAvailaleEvent;
import com.calberen.response.catalog.searched.SearchedFilterResponse;
import savedfilters.SavedFilterManager;

public class SearchedFiltersTask extends
		AsyncTask<Void, Void, SearchedFilterResponse> {

	@Override
	protected SearchedFilterResponse doInBackground(Void... params) {
		SavedFilterManager savedFilterManager = ServiceLocator
				.getInstance().get(SavedFilterManager.class);
		return savedFilterManager.loadSearchedFilterResponse();
	}

	@Override
	protected void onPostExecute(SearchedFilterResponse result) {
		super.onPostExecute(result);
		// A null load posts nothing, so anyone waiting for this event hears nothing in that case.
		if (result != null) {
			AppBus.getInstance().post(new SearchedFiltersAvailaleEvent(result));
		}
	}

}
