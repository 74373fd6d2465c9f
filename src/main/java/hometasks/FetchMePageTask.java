/*
 * Fetches the Me page on a background thread with the shared ApiClient and posts the reply from
 * onResult, tagged with the endpoint it came from.
 */
package hometasks;

import android.content.Context;

import api.ApiClient;

import com.calberen.event.AppBus;
import com.calberen.event.home.MePageResponseAvailableEvent;
import com.calberen.response.page.home.MePageResponse;

import app.task2.ContextAsyncTask;

/**
 * Loads the "Me" page (its menu rows) from the tab's endpoint and announces it with
 * MePageResponseAvailableEvent, which carries the endpoint so each tab can tell its own reply. A
 * failed load is announced too, with a null page.
 */
public class FetchMePageTask extends ContextAsyncTask<Void, Void, MePageResponse> {

    private String endPoint;

    public FetchMePageTask(Context context, String endPoint) {
        super(context);
        this.endPoint = endPoint;
    }

    @Override
    protected MePageResponse doInBackground(Void... params) {
        // The client's get is not typed to the page class, so the result is cast to
        // MePageResponse.
        return (MePageResponse) ApiClient.getInstance().get(endPoint, MePageResponse.class);
    }

    @Override
    protected void onResult(MePageResponse mePageResponse) {
        AppBus.getInstance().post(new MePageResponseAvailableEvent(endPoint, mePageResponse));
    }
}
