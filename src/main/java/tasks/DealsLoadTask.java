/*
 * Fetches the deals page for the endpoint given at construction through a new MobileApiClient in
 * the background. onResult then posts the result on the app bus with the same endpoint.
 */
package tasks;

import com.calberen.activity.base.NMobFragmentActivity;
import com.calberen.event.AppBus;
import com.calberen.event.deal.DealTabAvailableEvent;
import com.calberen.response.deals.tabs.DealsPageDTO;

import app.api.MobileApiClient;
import app.task2.ContextAsyncTask;

/**
 * Loads the deals page (its tabs) for an endpoint and announces it with DealTabAvailableEvent,
 * which carries the endpoint so the screen can tell its own result from another load.
 */
public class DealsLoadTask extends ContextAsyncTask<Void, Void, DealsPageDTO> {

    /**
     * Fixed at construction, and used both for the request and to label the event.
     */
    private String endPoint;

    public DealsLoadTask(NMobFragmentActivity activity, String endPoint) {
        super(activity);
        this.endPoint = endPoint;
    }

    @Override
    protected DealsPageDTO doInBackground(Void... params) {
        return new MobileApiClient().getDealsPage(endPoint);
    }

    @Override
    protected void onResult(DealsPageDTO dealsPageDTO) {
        AppBus.getInstance().post(new DealTabAvailableEvent(dealsPageDTO, endPoint));
    }
}
