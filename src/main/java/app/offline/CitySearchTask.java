/*
 * Fetches city suggestions for a query off the main thread and posts them on the app bus as a
 * suggestion event. The posted list is never null, because a missing response or an empty list
 * becomes an empty list.
 */
package app.offline;

import android.os.AsyncTask;

import com.calberen.event.AppBus;
import com.calberen.event.offline.DealerSubCitySearchSuggestionAvailableEvent;
import com.calberen.response.offline.City;
import com.calberen.response.offline.CityListResponse;

import java.util.Collections;
import java.util.List;

import app.api.MobileApiClient;

public class CitySearchTask extends AsyncTask<Void, Void, List<City>> {

    private String query;

    public CitySearchTask(String query) {

        this.query = query;
    }

    @Override
    protected List<City> doInBackground(Void... params) {

        List<City> result = null;

        MobileApiClient apiClient = new MobileApiClient();

        CityListResponse response = apiClient.getCityList(query);

        if (response != null && response.cities != null
                && response.cities.size() > 0)
            result = response.cities;

        if (result == null)
            return Collections.emptyList();
        else
            return result;
    }

    @Override
    protected void onPostExecute(final List<City> result) {
        // Exceptions raised while posting are swallowed, so a failing subscriber does not crash
        // the main thread.
        try {
            AppBus.getInstance().post(
                    new DealerSubCitySearchSuggestionAvailableEvent(result));

        } catch (Exception e) {
        }

    }
}
