package tasks;

import com.calberen.activity.base.NMobFragmentActivity;
import com.calberen.event.AppBus;
import com.calberen.event.deal.DealDetailAvailableEvent;
import com.calberen.response.deals.DealDetailResponse;

import app.api.MobileApiClient;
import app.task2.ContextAsyncTask;

/**
 * Loads one deal's details from the endpoint given to execute and announces them with
 * DealDetailAvailableEvent.
 */
public class DealDetailLoadTask extends ContextAsyncTask<String, Void, DealDetailResponse> {

    public DealDetailLoadTask(NMobFragmentActivity activity) {
        super(activity);
    }

    @Override
    protected DealDetailResponse doInBackground(String... params) {
        // No endpoint, nothing to load: the null result shows the activity's error.
        if (params == null || params.length == 0 || params[0] == null) {
            return null;
        }
        return new MobileApiClient().getDealDetail(params[0]);
    }

    @Override
    protected void onResult(DealDetailResponse dealDetailResponse) {
        AppBus.getInstance().post(new DealDetailAvailableEvent(dealDetailResponse));
    }
}
