/*
 * Takes its endpoint at execute time, not in the constructor. The background step keeps the
 * endpoint in a field and fetches the deal, and onResult posts the response on the app bus,
 * stamped with the kept endpoint.
 */
package tasks;

import com.calberen.activity.base.NMobFragmentActivity;
import com.calberen.event.AppBus;
import com.calberen.event.deal.DealDetailAvailableEvent;
import com.calberen.response.deals.DealDetailResponse;

import app.api.MobileApiClient;
import app.task2.ContextAsyncTask;

/**
 * Loads one deal's details from the endpoint given to execute and announces them with
 * DealDetailAvailableEvent, under that endpoint.
 */
public class DealDetailLoadTask extends ContextAsyncTask<String, Void, DealDetailResponse> {

    /**
     * Set only in doInBackground. It stays null when execute gets no endpoint, and the event then
     * carries null.
     */
    private String endPoint;

    public DealDetailLoadTask(NMobFragmentActivity activity) {
        super(activity);
    }

    @Override
    protected DealDetailResponse doInBackground(String... params) {
        // No endpoint, nothing to load: the null result shows the activity's error.
        if (params == null || params.length == 0 || params[0] == null) {
            return null;
        }
        endPoint = params[0];
        // Only the first execute argument is used; any others are ignored.
        return new MobileApiClient().getDealDetail(endPoint);
    }

    @Override
    protected void onResult(DealDetailResponse dealDetailResponse) {
        DealDetailAvailableEvent event = new DealDetailAvailableEvent(dealDetailResponse);
        // The screen keeps the result of the endpoint it asked for; the event would name the
        // deal's own endpoint, which need not be the one the screen was opened with.
        event.endPoint = endPoint;
        AppBus.getInstance().post(event);
    }
}
