package app.brivetec;

import api.ApiClient;

import com.calberen.activity.base.NMobFragmentActivity;
import com.calberen.event.AppBus;
import com.calberen.event.brivetec.LandingPageAvailableEvent;
import com.calberen.response.page.brivetec.LandingPageResponse;

import app.task2.ContextAsyncTask;

/**
 * Fetches a landing page off the main thread and posts it on the app bus.
 */
public class LandingPageLoadTask extends ContextAsyncTask<Void, Void, LandingPageResponse> {

    String url;

    int requestCode;

    public LandingPageLoadTask(NMobFragmentActivity context, String url, int requestCode) {

        super(context);

        this.url = url;

        // The request code is kept so the result can be matched to the page that asked for it.
        this.requestCode = requestCode;
    }

    @Override
    protected LandingPageResponse doInBackground(Void... voids) {

        return  (LandingPageResponse) ApiClient.getInstance().get(url, LandingPageResponse.class);
    }

    @Override
    protected void onResult(LandingPageResponse landingPageResponse) {

        // Subscribers receive the response together with the request code given to the constructor.
        AppBus.getInstance().post(new LandingPageAvailableEvent(landingPageResponse, this.requestCode));
    }
}
