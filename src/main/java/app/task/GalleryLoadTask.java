/*
 * Runs the gallery request in doInBackground, then posts the response together with its endpoint
 * from onResult.
 */
package app.task;

import app.api.MobileApiClient;

import app.task2.ContextAsyncTask;

import com.calberen.activity.base.NMobFragmentActivity;
import com.calberen.event.AppBus;
import com.calberen.event.product.GalleryPageDataAvailableEvent;
import com.calberen.response.gallery.ProductGalleryResponse;

/**
 * Fetches a product's gallery (albums, images, 360 view, videos) from the gallery endpoint passed
 * to execute, and posts it tagged with that endpoint so the screen can drop stale results.
 */
public class GalleryLoadTask extends ContextAsyncTask<String, Void, ProductGalleryResponse> {

    /**
     * Set in doInBackground and read in onResult, so each run reports the endpoint it fetched.
     */
    private String endPoint;

    public GalleryLoadTask(NMobFragmentActivity activity) {
        super(activity);
    }

    @Override
    protected ProductGalleryResponse doInBackground(String... params) {
        // Without an endpoint, no request is made and the result is null. endPoint keeps its
        // previous value, which is null on a fresh task.
        if (params == null || params.length == 0 || params[0] == null) {
            return null;
        }
        endPoint = params[0];
        return new MobileApiClient().getProductGallery(endPoint);
    }

    @Override
    protected void onResult(ProductGalleryResponse result) {
        try {
            // Any exception from the post stops here and is not passed on.
            AppBus.getInstance().post(new GalleryPageDataAvailableEvent(result, endPoint));
        } catch (Exception ex) {

        }
    }
}
