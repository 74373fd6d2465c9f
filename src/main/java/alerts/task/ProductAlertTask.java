/*
 * Asks the API client from the service locator to remove the alert identified by an alert id and a
 * product id, off the main thread.
 */
package alerts.task;

import android.os.AsyncTask;

import com.calberen.response.favourites.CustomerActivityResponse;

import app.api.MobileApiClient;
import services.ServiceLocator;

public class ProductAlertTask extends AsyncTask<String, Integer, CustomerActivityResponse> {

    int alertId;
    int productId;

    public ProductAlertTask(int alertId, int productId) {
        this.alertId = alertId;
        this.productId = productId;
    }

    @Override
    protected CustomerActivityResponse doInBackground(String... params) {

        MobileApiClient mobileApiClient = ServiceLocator.getInstance().get(MobileApiClient.class);
        return mobileApiClient.removeAlert(alertId, productId);

    }

    /**
     * The response is neither inspected nor forwarded, so callers get no event or callback when
     * removal finishes or fails.
     */
    @Override
    protected void onPostExecute(CustomerActivityResponse customerActivityResponse) {
        super.onPostExecute(customerActivityResponse);

    }
}
