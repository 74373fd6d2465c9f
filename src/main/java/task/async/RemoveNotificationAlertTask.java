/*
 * Asks the server to remove the notification alerts for a device id with a GET to
 * /app/notification/alert/remove/; the response is discarded.
 */
package task.async;

import android.os.AsyncTask;

import api.ApiClient;

public class RemoveNotificationAlertTask extends AsyncTask<Void, Void, Void> {

    private String deviceId;

    public RemoveNotificationAlertTask(String deviceId){

        this.deviceId=deviceId;
    }

    @Override
    protected Void doInBackground(Void... voids) {

        StringBuilder endPointUrl=new StringBuilder("/app/notification/alert/remove/");
        // deviceId is appended without URL encoding.
        endPointUrl.append("?deviceId="+deviceId);

        ApiClient.getInstance().get(endPointUrl.toString(), Object.class);
        return null;
    }

}
