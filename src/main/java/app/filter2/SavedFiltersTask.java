/*
 * Loads the saved filter response off the main thread, then posts SavedFiltersAvailaleEvent on
 * AppBus from the main thread.
 */
package app.filter2;

import android.os.AsyncTask;

import services.ServiceLocator;
import com.calberen.event.AppBus;
import com.calberen.event.catalog.SavedFiltersAvailaleEvent;
import com.calberen.response.catalog.saved.SavedFilterResponse;
import savedfilters.SavedFilterManager;

public class SavedFiltersTask extends
		AsyncTask<Void, Void, SavedFilterResponse> {

	@Override
	protected SavedFilterResponse doInBackground(Void... params) {
		SavedFilterManager savedFilterManager = ServiceLocator
				.getInstance().get(SavedFilterManager.class);
		return savedFilterManager.loadSavedFilterResponse();
	}

	@Override
	protected void onPostExecute(SavedFilterResponse result) {
		super.onPostExecute(result);
		// A null load posts nothing, so subscribers only ever receive non-null responses and get
		// no signal that the load came back empty.
		if (result != null) {
			AppBus.getInstance().post(new SavedFiltersAvailaleEvent(result));
		}
	}

}
