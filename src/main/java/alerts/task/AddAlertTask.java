/*
 * Sends a request to add a product alert on a background thread, then announces the outcome on the
 * app event bus. The constructor captures every request value. doInBackground passes all of them
 * except the request id to the API client taken from the service locator. onPostExecute then
 * copies category, product, price, type and request id onto a non-null response and posts an added
 * event followed by a list refresh event.
 */
package alerts.task;

import android.os.AsyncTask;

import com.calberen.event.AlertListRefreshEvent;
import com.calberen.event.AppBus;
import com.calberen.event.alert.AlertAddedEvent;
import com.calberen.response.favourites.CustomerActivityResponse;

import app.api.MobileApiClient;
import services.ServiceLocator;

/**
 * The AsyncTask for adding user alert for product
 */
public class AddAlertTask extends AsyncTask<String, Integer, CustomerActivityResponse> {

    int customerId;
    int productId;
    Long catId;
    String alertType;
    Long productPrice;
    /**
     * Not sent to the server; it only rides back on the response so event subscribers can tell
     * which request it answers.
     */
    int requestId;


    public AddAlertTask(int customerId, int productId, Long catId, Long productPrice, String alertType, int requestId) {
        this.customerId = customerId;
        this.productId = productId;
        this.catId = catId;
        this.alertType = alertType;
        this.productPrice = productPrice;
        this.requestId = requestId;
    }

    @Override
    protected CustomerActivityResponse doInBackground(String... params) {

        MobileApiClient mobileApiClient = ServiceLocator.getInstance().get(MobileApiClient.class);
        return mobileApiClient.insertPriceAlert(customerId, productId, catId, productPrice, alertType);

    }

    @Override
    protected void onPostExecute(CustomerActivityResponse customerActivityResponse) {
        super.onPostExecute(customerActivityResponse);
        // A null response posts neither event, so listeners hear nothing when the call yields no
        // result.
        if (customerActivityResponse != null) {
            customerActivityResponse.setCatId(catId);
            customerActivityResponse.setProductId(productId);
            customerActivityResponse.setProductPrice(productPrice);
            customerActivityResponse.setAlertType(alertType);
            customerActivityResponse.setRequestId(requestId);
            AppBus.getInstance().post(new AlertAddedEvent(customerActivityResponse));
            AppBus.getInstance().post(new AlertListRefreshEvent());

        }
    }
}
