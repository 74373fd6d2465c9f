/*
 * Fetches the first page of a video's endpoint (index 0, with the related-videos page size)
 * through the shared API client. It posts the response under the unpaged endpoint, with the same
 * event and label that RelatedVideosLoadTask uses for its index 0.
 */
package tasks;

import api.ApiClient;

import com.calberen.activity.base.NMobFragmentActivity;
import com.calberen.event.AppBus;
import com.calberen.event.videopage.VideoLandingResponseAvailbaleEvent;
import com.calberen.response.videopage.VideoLandingPageResponse;
import com.calberen.utils.Utils;

import app.task2.ContextAsyncTask;

/**
 * Loads the page of a video known to the server, with the first page of its related videos, and
 * announces it with VideoLandingResponseAvailbaleEvent under the endpoint it was given.
 */
public class VideoLandingLoadTask extends ContextAsyncTask<Void, Void, VideoLandingPageResponse> {

    private String endPoint;

    public VideoLandingLoadTask(NMobFragmentActivity activity, String endPoint) {
        super(activity);
        this.endPoint = endPoint;
    }

    @Override
    protected VideoLandingPageResponse doInBackground(Void... params) {
        // Sharing RelatedVideosLoadTask's page size means this page holds as many related videos
        // as each page that task loads.
        String url = Utils.appendPageParamsToEndPoint(endPoint, 0, RelatedVideosLoadTask.PAGE_SIZE);
        return (VideoLandingPageResponse) ApiClient.getInstance().get(url, VideoLandingPageResponse.class);
    }

    @Override
    protected void onResult(VideoLandingPageResponse videoLandingPageResponse) {
        AppBus.getInstance().post(new VideoLandingResponseAvailbaleEvent(videoLandingPageResponse, endPoint));
    }
}
