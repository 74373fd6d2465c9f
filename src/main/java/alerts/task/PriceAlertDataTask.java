/*
 * Looks up basic product specs for a list of price alert products on a background thread and posts
 * the returned wrapper on the app event bus as a PriceAlertDataAvailableEvent. The activity passed
 * in goes to the ContextAsyncTask base, whose onResult hook receives the result.
 */
package alerts.task;

import com.calberen.activity.base.NMobFragmentActivity;
import com.calberen.event.AppBus;
import com.calberen.event.pricealert.PriceAlertDataAvailableEvent;
import com.calberen.response.favourites.PriceAlertProduct;
import com.calberen.response.pricealert.PriceAlertResponseWrapper;

import java.util.List;

import app.api.MobileApiClient;
import app.task2.ContextAsyncTask;

/**
 * This class is used to define the async task for calling api to fetch the additional info data of added price alert info
 */

public class PriceAlertDataTask extends ContextAsyncTask<List<PriceAlertProduct>, Void, PriceAlertResponseWrapper>
{

    public PriceAlertDataTask(NMobFragmentActivity ctx) {
        super(ctx);
    }

    @Override
    protected PriceAlertResponseWrapper doInBackground(List<PriceAlertProduct>... priceAlertProductList) {

        MobileApiClient mobileApiClient = new MobileApiClient();
        // Only the first list passed to execute is used; extra lists are ignored, and calling
        // execute with no list makes this index throw.
        PriceAlertResponseWrapper responseWrapper = mobileApiClient.getBasicProductSpecs(priceAlertProductList[0]);
        return responseWrapper;
    }

    @Override
    protected void onResult(PriceAlertResponseWrapper responseWrapper) {

        // Exceptions from posting are swallowed, so subscribers simply get no event.
        try {
            AppBus.getInstance().post(new PriceAlertDataAvailableEvent(responseWrapper));
        } catch (Exception ignored) {

        }
    }
}
