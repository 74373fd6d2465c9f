/*
 * Fetches a page of offline stores for a product, category and brand near a city, then posts the
 * list on the app bus. A city is kept only when its longitude and latitude are both positive.
 * Without such a city no request is made and an empty list is posted. When stores come back, a
 * city reported by the server replaces the local one and is saved as the user's city.
 */
package app.offline;

import android.content.Context;
import android.os.AsyncTask;

import com.calberen.event.AppBus;
import com.calberen.event.offline.OfflineStoreListAvailableEvent;
import com.calberen.response.offline.City;
import com.calberen.response.offline.OfflineStore;
import com.calberen.response.offline.OfflineStoreListResponseWrapper;
import com.calberen.utils.user.UserInfoUtils;

import java.util.Collections;
import java.util.List;

import app.api.MobileApiClient;

public class OfflineStoreListTask extends AsyncTask<Void, Void, List<OfflineStore>> {

    private long categoryId;

    private int productId;

    private String brandName;

    private City city;

    private int offset;

    private int limit;

    private Context appContext;

    public OfflineStoreListTask(int productId,
                                long categoryId, String brandName,
                                City city,Context appContext) {
        // Defaults to the first page, with offset 0 and limit 20.
        this(productId,categoryId, brandName, city,0,20,appContext);
    }

    public OfflineStoreListTask(int productId,
                                long categoryId, String brandName,
                                City city, int offset, int limit,Context appContext) {
        this.categoryId = categoryId;
        this.productId = productId;
        this.brandName = brandName;
        this.offset = offset;
        this.limit = limit;
        // Zero or negative coordinates count as unknown, so such a city is dropped and the field
        // stays null.
        if(city != null && city.longitude > 0 && city.latitude > 0){
            this.city = city;
        }
        this.appContext = appContext;
    }

    @Override
    protected List<OfflineStore> doInBackground(Void... params) {

        // Invoke the mobile api to get the offline store list here

        List<OfflineStore> result = null;
        // This check means a task without a valid city skips the network call entirely.
        if(city!=null && city.longitude> 0 && city.latitude > 0) {
            MobileApiClient apiClient = new MobileApiClient();

            OfflineStoreListResponseWrapper response = apiClient
                    .getOfflineStores(productId, categoryId, brandName, city.name, city.longitude, city.latitude, offset, limit);


            if (response != null && response.offlineStores != null && response.offlineStores.size() > 0) {

                // Update the local city object with one received from backend.

                if(response.currentCity != null)
                    this.city = response.currentCity;

                result = response.offlineStores;
            }

        }

        // An empty list stands for both a missing city and no results.
        if (result == null)
            return Collections.emptyList();
        else
            return result;
    }

    @Override
    protected void onPostExecute(final List<OfflineStore> offlineStores) {

        super.onPostExecute(offlineStores);
        try {

            // Update the global city object only if the listing is successful

            if(offlineStores!=null && offlineStores.size() > 0) {
                // The city is checked again because the one returned by the server might lack
                // valid coordinates.
                if (city != null && city.longitude > 0 && city.latitude > 0)
                    UserInfoUtils.setCity(city,this.appContext);
            }
            // The event is posted even when the list is empty. It carries a null city name when no
            // valid city is known.
            AppBus.getInstance().post(
                    new OfflineStoreListAvailableEvent(this.productId,offlineStores,city == null ? null  : city.name));
        } catch (Exception e) {
            // Just an additional check in the safe side
        }
    }

}
