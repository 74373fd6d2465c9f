/*
 * Fetches the price drop page through a new API client on a background thread and posts the
 * returned wrapper on the app event bus as a PriceAlertDefaultDataAvailableEvent. The activity
 * goes to the ContextAsyncTask base, which hands the result to onResult.
 */
package alerts.task;

import com.calberen.activity.base.NMobFragmentActivity;
import com.calberen.event.AppBus;
import com.calberen.event.pricealert.PriceAlertDefaultDataAvailableEvent;
import com.calberen.response.list.MultipleProductResponseWrapper;

import app.api.MobileApiClient;
import app.task2.ContextAsyncTask;

/**
 * This class is used to define the async task for calling api to fetch the price drop info data.
 */

public class PriceAlertDefaultDataTask extends ContextAsyncTask<Void, Void, MultipleProductResponseWrapper>
{

    public PriceAlertDefaultDataTask(NMobFragmentActivity ctx) {
        super(ctx);
    }

    @Override
    protected MultipleProductResponseWrapper doInBackground(Void... urls) {

        MobileApiClient mobileApiClient = new MobileApiClient();
        MultipleProductResponseWrapper responseWrapper = mobileApiClient.getPriceDropPage();
        return responseWrapper;
    }

    @Override
    protected void onResult(MultipleProductResponseWrapper responseWrapper) {

        // Any exception while posting is swallowed; the wrapper is posted as returned, even if
        // null.
        try {
            AppBus.getInstance().post(new PriceAlertDefaultDataAvailableEvent(responseWrapper));
        } catch (Exception ignored) {

        }
    }
}
