/*
 * Saves the searched filters on a background thread, using the SavedFilterManager taken from the
 * ServiceLocator. It returns nothing and posts no event when done.
 */
package app.filter2;

import android.os.AsyncTask;

import services.ServiceLocator;
import savedfilters.SavedFilterManager;

public class ClearFiltersTask extends AsyncTask<Object, Object, Object> {

	private boolean clearRequested = false;

	@Override
	protected Object doInBackground(Object... params) {
		SavedFilterManager savedFilterManager = ServiceLocator
				.getInstance().get(SavedFilterManager.class);
		savedFilterManager.saveSearchedFilters();
		return null;
	}

}
