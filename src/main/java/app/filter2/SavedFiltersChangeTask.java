/*
 * Persists saved filters in the background. It first saves them through SavedFilterManager, then
 * hands getSavedFilters2 to a new CatalogSearchService. Afterwards, back on the main thread, it
 * posts SavedFiltersChangedEvent when it was built with notifyChanged true.
 */
package app.filter2;

import android.os.AsyncTask;

import services.ServiceLocator;
import com.calberen.event.AppBus;
import com.calberen.event.catalog.SavedFiltersChangedEvent;
import savedfilters.CatalogSearchService;
import savedfilters.SavedFilterManager;

public class SavedFiltersChangeTask extends AsyncTask<Object, Object, Object> {

	private boolean notifyChanged = false;

	public SavedFiltersChangeTask(boolean notifyChanged) {
		this.notifyChanged = notifyChanged;
	}

	/**
	 * The no-argument form leaves notifyChanged false, so no change event is posted.
	 */
	public SavedFiltersChangeTask() {
	}

	@Override
	protected Object doInBackground(Object... params) {
		SavedFilterManager savedFilterManager = ServiceLocator
				.getInstance().get(SavedFilterManager.class);
		savedFilterManager.saveSavedFilters();
		CatalogSearchService catalogSearchService = new CatalogSearchService();
		catalogSearchService.saveFilters(savedFilterManager.getSavedFilters2());
		return null;
	}

	@Override
	protected void onPostExecute(Object result) {
		super.onPostExecute(result);
		if (notifyChanged) {
			AppBus.getInstance().post(new SavedFiltersChangedEvent());
		}
	}
}
