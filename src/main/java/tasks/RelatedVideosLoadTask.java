/*
 * Works out the paged endpoint in the constructor, so a caller can read it through getPageEndPoint
 * before the load ends. The background step fetches that endpoint, and onResult picks the event by
 * the start index. The page size is public so that VideoLandingLoadTask asks for a first page of
 * the same length.
 */
package tasks;

import api.ApiClient;

import com.calberen.activity.base.NMobFragmentActivity;
import com.calberen.event.AppBus;
import com.calberen.event.videopage.RelatedVideosAvailableEvent;
import com.calberen.event.videopage.VideoLandingResponseAvailbaleEvent;
import com.calberen.response.videopage.RelatedVideosResponse;
import com.calberen.utils.Utils;

import app.task2.ContextAsyncTask;

/**
 * Loads one page of the videos related to a video, starting at the given index. The first page
 * (index 0) is the page content itself and is announced with VideoLandingResponseAvailbaleEvent
 * under the video's endpoint; later pages are announced with RelatedVideosAvailableEvent under the
 * paged endpoint that getPageEndPoint returns.
 */
public class RelatedVideosLoadTask extends ContextAsyncTask<Void, Void, RelatedVideosResponse> {

    public static final int PAGE_SIZE = 10;

    private String endPoint;

    private int startIndex;

    private String pageEndPoint;

    public RelatedVideosLoadTask(NMobFragmentActivity activity, String endPoint, int startIndex) {
        super(activity);
        this.endPoint = endPoint;
        this.startIndex = startIndex;
        // Computed once here and used both for the request and for the later-pages event, so the
        // two always match.
        this.pageEndPoint = Utils.appendPageParamsToEndPoint(endPoint, startIndex, PAGE_SIZE);
    }

    public String getPageEndPoint() {
        return pageEndPoint;
    }

    @Override
    protected RelatedVideosResponse doInBackground(Void... params) {
        return (RelatedVideosResponse) ApiClient.getInstance().get(pageEndPoint, RelatedVideosResponse.class);
    }

    @Override
    protected void onResult(RelatedVideosResponse relatedVideosResponse) {
        // Index 0 is posted as a landing response under the plain endpoint, the same event and
        // label VideoLandingLoadTask uses, so one listener handles both. Any other index, 10 for
        // example, goes out as a related-videos page.
        if (startIndex == 0) {
            AppBus.getInstance().post(new VideoLandingResponseAvailbaleEvent(relatedVideosResponse, endPoint));
        } else {
            AppBus.getInstance().post(new RelatedVideosAvailableEvent(pageEndPoint, relatedVideosResponse));
        }
    }
}
