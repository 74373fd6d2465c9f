/*
 * Fetches auto-suggest options for a query on a background thread, then posts the response, paired
 * with the query, on the app event bus.
 */
package app.search.task;

import android.content.Context;

import app.api.MobileApiClient;
import app.task2.ContextAsyncTask;

import com.calberen.event.AppBus;
import com.calberen.event.search.AutoSuggestOptionsAvailableEvent;
import com.calberen.response.autosuggest.AutoSuggestResponse;
import com.calberen.utils.StringUtils;

public class AutoSuggestOptionsTask extends
		ContextAsyncTask<Void, Void, AutoSuggestResponse> {

	private String query;

	public AutoSuggestOptionsTask(Context context, String query) {
		super(context);
		this.query = query;
	}

	@Override
	protected AutoSuggestResponse doInBackground(Void... voids) {
		MobileApiClient apiClient = new MobileApiClient();
		return apiClient
				.getAutoSuggest(StringUtils.isEmpty(query) ? "" : query);
	}

	@Override
	protected void onResult(AutoSuggestResponse autoSuggestResponse) {
		// The event carries the stored query as given, not the substituted one.
		AppBus.getInstance().post(
				new AutoSuggestOptionsAvailableEvent(query, autoSuggestResponse));
	}
}
