/*
 * Sends a notification alert request as a GET to /app/notification/alert/ with a query built from
 * the constructor values; the response is fetched and returned, but onPostExecute does nothing
 * with it.
 */
package task.async;

import android.net.Uri;
import android.os.AsyncTask;

import com.calberen.response.notification.notificationAlert.NotificationAlertResponse;

import api.ApiClient;

public class NotificationAlertTask extends AsyncTask<Void, Void, NotificationAlertResponse> {

    private String email;
    private Integer productId;
    private String deviceId;
    private Long price;
    private String type;
    private Long categoryId;
    private int unsubscribe;

    public NotificationAlertTask(String email, Integer productId, Long categoryId, Long price, String deviceId, String type,int unsubscribe){

        this.email=email;
        this.productId=productId;
        this.categoryId=categoryId;
        this.price= price;
        this.deviceId=deviceId;
        this.type=type;
        this.unsubscribe=unsubscribe;
    }

    @Override
    protected NotificationAlertResponse doInBackground(Void... voids) {

        StringBuilder endPointUrl=new StringBuilder("/app/notification/alert/");
        // The email is URL encoded; other values are appended as is. A null field is sent as the text
        // "null".
        endPointUrl.append("?email="+Uri.encode(email));
        // E.g. productId 12, categoryId 3, price 0 and unsubscribe 1 give
        // ...&pId=12&catId=3&deviceId=...&type=...&unSubscribe=1.
        endPointUrl.append("&pId="+productId);
        endPointUrl.append("&catId=" + categoryId);
        // price is unboxed here, so it must not be null; a price of 0 or less omits the parameter.
        if (price > 0)
            endPointUrl.append("&price=" + price);
        endPointUrl.append("&deviceId=" + deviceId);
        endPointUrl.append("&type=" + type);
        endPointUrl.append("&unSubscribe=" + unsubscribe);

        NotificationAlertResponse notificationAlertResponse=(NotificationAlertResponse) ApiClient.getInstance().get(endPointUrl.toString(), NotificationAlertResponse.class);
        return notificationAlertResponse;
    }

    @Override
    protected void onPostExecute(NotificationAlertResponse notificationAlertResponse) {

    }
}
