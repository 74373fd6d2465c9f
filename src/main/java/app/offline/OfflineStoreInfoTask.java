/*
 * Loads the details of one offline store from the given endpoint in the background and, on
 * success, posts them on the app bus. The loading indicator and the error screens come from the
 * ContextAsyncTask base class.
 */
package app.offline;

import com.calberen.activity.base.NMobFragmentActivity;
import com.calberen.event.AppBus;
import com.calberen.event.offline.OfflineStoreInfoAvailableEvent;
import com.calberen.response.offline.OfflineStoreInfoResponse;

import app.api.MobileApiClient;
import app.task2.ContextAsyncTask;

public class OfflineStoreInfoTask extends
        ContextAsyncTask<Void, Void, OfflineStoreInfoResponse> {


    private String endPoint;

    public OfflineStoreInfoTask(NMobFragmentActivity activity, String endPoint) {
        super(activity);
        this.endPoint = endPoint;
    }

    @Override
    protected OfflineStoreInfoResponse doInBackground(Void... params) {

        // Prepare for the backend task

        OfflineStoreInfoResponse response;

        // Invoke the mobile api to get the store info here

        MobileApiClient apiClient = new MobileApiClient();
        response = apiClient.getOfflineStoreInfo(endPoint);

        // A response without a store is reduced to null. The base class then treats it like a
        // failed call and shows an error instead of calling onResult.
        if (response != null && response.offlineStore != null)
            return response;

        return null;

    }

    @Override
    protected void onResult(final OfflineStoreInfoResponse response) {

        if (response != null) {
            try {
                AppBus.getInstance().post(
                        new OfflineStoreInfoAvailableEvent(response));

            } catch (Exception e) {
                // Just an additional check in the safe side
            }
        }

    }

}
