/*
 * In the background, builds the page URL from the endpoint, the start index and a fixed page size
 * of 20. It fetches that URL through the shared API client, and onResult posts the response on the
 * app bus together with the start index.
 */
package tasks;

import api.ApiClient;

import com.calberen.activity.base.NMobFragmentActivity;
import com.calberen.event.AppBus;
import com.calberen.event.videopage.AllVideosAvailableEvent;
import com.calberen.response.videopage.AllVideosPageResponse;
import com.calberen.utils.StringUtils;
import com.calberen.utils.Utils;

import app.task2.ContextAsyncTask;

/**
 * Loads one page of the all-videos page (the screen's endpoint, else the default path), starting
 * at the given index, and announces it with AllVideosAvailableEvent together with that index.
 * Index 0 is the first page, which also carries the other video sections.
 */
public class AllVideosLoadTask extends ContextAsyncTask<Void, Void, AllVideosPageResponse> {

    private static final int PAGE_SIZE = 20;

    private static final String DEFAULT_END_POINT = "/videoPage/allVideos";

    private String endPoint;

    private int startIndex;

    public AllVideosLoadTask(NMobFragmentActivity activity) {
        this(activity, 0);
    }

    public AllVideosLoadTask(NMobFragmentActivity activity, int startIndex) {
        super(activity);
        // The endpoint is read once, when the task is made, not when it runs.
        this.endPoint = activity.getEndPoint();
        this.startIndex = startIndex;
    }

    @Override
    protected AllVideosPageResponse doInBackground(Void... params) {
        // The listing screen reads no endpoint from its intent, so it usually falls back to the
        // default path.
        String url = Utils.appendPageParamsToEndPoint(StringUtils.isNotEmpty(endPoint) ? endPoint : DEFAULT_END_POINT, startIndex, PAGE_SIZE);
        // The client's generic get returns the class passed to it, so the cast matches.
        return (AllVideosPageResponse) ApiClient.getInstance().get(url, AllVideosPageResponse.class);
    }

    @Override
    protected void onResult(AllVideosPageResponse allVideosPageResponse) {
        // The start index travels with the result, so a listener can place each page without
        // tracking which request it answers.
        AppBus.getInstance().post(new AllVideosAvailableEvent(allVideosPageResponse, startIndex));
    }
}
