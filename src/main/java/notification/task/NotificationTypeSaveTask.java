/*
 * Fetches the notification types from the API on a background thread and, when a response arrives,
 * stores it as JSON through JsonStorageManager under a fixed file name.
 */
package notification.task;

import android.os.AsyncTask;

import com.calberen.response.notification.NotificationTypeResponseWrapper;
import com.calberen.utils.JsonStorageManager;

import app.api.MobileApiClient;

/**
 * The AsyncTask for fetching the notification types and saving them locally
 */
public class NotificationTypeSaveTask extends AsyncTask<String, Integer, NotificationTypeResponseWrapper> {


    @Override
    protected NotificationTypeResponseWrapper doInBackground(String... params) {
        MobileApiClient mobileApiClient = new MobileApiClient();
        return mobileApiClient.getNotificationTypes();
    }

    @Override
    protected void onPostExecute(NotificationTypeResponseWrapper notificationTypeResponse) {
        super.onPostExecute(notificationTypeResponse);
        // A null response skips saving, so nothing is written when the fetch yields no result.
        if (notificationTypeResponse != null) {
            String notificationData = notificationTypeResponse.toString();
            // Saving runs in onPostExecute, on the main thread, after the background fetch has
            // finished.
            JsonStorageManager.getInstance().saveDetail(NotificationTypeResponseWrapper.class, notificationTypeResponse, "notificationTypeToImageMap.json");
        }
    }
}
