/*
 * Fetches the notification landing page for the endpoint given at construction on a background
 * thread, and onResult posts the reply unchecked. Unlike FetchMePageTask, the event carries only
 * the page and not the endpoint.
 */
package landing;

import com.calberen.activity.base.NMobFragmentActivity;
import com.calberen.event.AppBus;
import com.calberen.event.notification.NotificationLandingPageDataAvailableEvent;
import com.calberen.response.notification.notification_landing_page.NotificationPageDTO;

import app.api.MobileApiClient;
import app.task2.ContextAsyncTask;

/**
 * Loads the notification landing page named by the screen's endPoint (the page type of
 * /app/page/notificationPage/{type}) and announces it with NotificationLandingPageDataAvailableEvent.
 */
public class LandingPageTask extends ContextAsyncTask<Void, Void, NotificationPageDTO> {

    /**
     * The page type passed to getNotificationPage; it is set once at construction.
     */
    private String endPoint;

    public LandingPageTask(NMobFragmentActivity activity, String endPoint) {
        super(activity);
        this.endPoint = endPoint;
    }

    @Override
    protected NotificationPageDTO doInBackground(Void... params) {
        return new MobileApiClient().getNotificationPage(endPoint);
    }

    @Override
    protected void onResult(NotificationPageDTO notificationPageDTO) {
        AppBus.getInstance().post(new NotificationLandingPageDataAvailableEvent(notificationPageDTO));
    }
}
