/*
 * Runs the page request on a background thread and hands the response to onResult, which posts the
 * endpoint and the page DTOs on the app bus. The endpoint, fixed at construction, is both the
 * request target and the event's tag.
 */
package productlist;

import app.api.MobileApiClient;
import app.task2.ContextAsyncTask;

import com.calberen.activity.base.NMobFragmentActivity;
import com.calberen.event.AppBus;
import com.calberen.event.list.ProductListPageAvailableEvent;
import com.calberen.response.page.list.ProductListPageResponse;

/**
 * Loads the tabs of a top-product list page from its endpoint and posts them with that endpoint,
 * so the screen that asked can tell its own result apart.
 */
public class ProductListPageTask extends ContextAsyncTask<Void, Void, ProductListPageResponse> {

    private String endPoint;

    public ProductListPageTask(NMobFragmentActivity activity, String endPoint) {
        super(activity);
        this.endPoint = endPoint;
    }

    @Override
    protected ProductListPageResponse doInBackground(Void... voids) {
        // With no endpoint, no request is made and null is the result.
        if (endPoint == null) {
            return null;
        }
        return new MobileApiClient().getProductListPage(endPoint);
    }

    @Override
    protected void onResult(ProductListPageResponse response) {
        // The DTOs are read straight from the response; the endpoint travels with them so several
        // screens can share the bus.
        AppBus.getInstance().post(new ProductListPageAvailableEvent(endPoint, response.getProductListPageDTOs()));
    }
}
