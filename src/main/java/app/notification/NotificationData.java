/*
 * Holds one push notification's fields and resolves the Intent to open when it is tapped. The
 * Bundle constructor reads each key as a string, parses numbers and booleans, and uses a per-field
 * default when a key is absent. resolveIntent must be called with a Context before activityIntent
 * is used. toString prints only a subset of the fields, leaving out the URLs, share, sound and
 * product fields.
 */
package app.notification;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.calberen.activity.home.HomeActivity;
import com.calberen.utils.ActivityUtils;

import java.util.Calendar;

public class NotificationData {

    public String text;
    public String title;

    public String endPoint;
    public int type;
    public String tabParam;
    public String extraParam;
    public String largeIcon;
    public int notificationType;
    public boolean save;
    public boolean soundEnabled;
    public long expiryTime;

    public long timeStamp;
    public String id;
    public String gaTrackingId;
    public boolean show;
    public long showExpiryTime;
    public boolean showShareButton;
    public String shareButtonUrl;
    public String viewId;
    public String notificationReceivedUrl;
    public String openNormalUrl;
    public String openCenterUrl;
    public Long categoryId;
    public Long price;
    public int modelId;
    public boolean showLogo;

    public Intent activityIntent;
    /**
     * Starts unread; nothing in this class ever sets it.
     */
    public boolean read = false;


    /**
     * Leaves every field at Java defaults, so type is 0 and show is false here, unlike the Bundle
     * constructor's defaults of 1 and true.
     */
    public NotificationData() {
    }

    /**
     * Asks ActivityUtils for an Intent built from type, endPoint, tabParam and extraParam. If that
     * is null and text is set, it falls back to opening HomeActivity. A notification with no text
     * and no resolved target leaves activityIntent null.
     */
    public void resolveIntent(Context context){
        activityIntent = ActivityUtils.getIntent(type, endPoint, tabParam, extraParam, null, context);

        if(text != null && activityIntent == null){
            activityIntent = new Intent(context, HomeActivity.class);
        }
    }

    public NotificationData(Bundle bundle) {
        // All parsing sits in one try block, so the first failure stops it. For example, a
        // notificationType of "abc" throws at that line, and every later field keeps its Java
        // default: type stays 0 instead of 1, and show and save stay false.
        try {
            // A key that is present but maps to null still yields null here, because only presence
            // is checked.
            text = bundle.containsKey("alert") ? bundle.getString("alert") : null;
            title = bundle.containsKey("title") ? bundle.getString("title") : "ShopApp";

            endPoint = bundle.containsKey("endPoint") ? bundle.getString("endPoint") : null;
            tabParam = bundle.containsKey("tabParam") ? bundle.getString("tabParam") : null;
            extraParam = bundle.containsKey("extraParam") ? bundle.getString("extraParam") : null;
            largeIcon = bundle.containsKey("largeIcon") ? bundle.getString("largeIcon") : null;
            notificationType = bundle.containsKey("notificationType") ? Integer.parseInt(bundle.getString("notificationType")) : 0;
            // Records the time the notification arrived, taken when this object is built, not read
            // from the bundle.
            timeStamp = Calendar.getInstance().getTimeInMillis();
            expiryTime = bundle.containsKey("expiryTime") ? Long.parseLong(bundle.getString("expiryTime")) : 0;
            showExpiryTime = bundle.containsKey("showExpiryTime") ? Long.parseLong(bundle.getString("showExpiryTime")) : 0;
            // An absent key gives true; a present value is true only when it equals "true",
            // ignoring case, so "yes" gives false.
            show = !bundle.containsKey("show") || Boolean.parseBoolean(bundle.getString("show"));

            type = bundle.containsKey("type") ? Integer.parseInt(bundle.getString("type")) : 1;
            show = !bundle.containsKey("show") || Boolean.parseBoolean(bundle.getString("show"));
            save = !bundle.containsKey("save") || Boolean.parseBoolean(bundle.getString("save"));
            gaTrackingId = bundle.containsKey("ga_tracking_id") ? bundle.getString("ga_tracking_id") : "g_a";
            // Unlike show and save, an absent key here gives false.
            showShareButton = bundle.containsKey("showShareButton") && Boolean.parseBoolean(bundle.getString("showShareButton"));
            shareButtonUrl = bundle.containsKey("shareButtonUrl") ? bundle.getString("shareButtonUrl") : null;
            viewId = bundle.containsKey("viewId") ? bundle.getString("viewId") : null;
            soundEnabled = !bundle.containsKey("soundEnabled") || Boolean.parseBoolean(bundle.getString("soundEnabled"));
            notificationReceivedUrl = bundle.containsKey("notification_recieved_url") ? bundle.getString("notification_recieved_url") : null;
            openNormalUrl = bundle.containsKey("notification_open_normal_url") ? bundle.getString("notification_open_normal_url") : null;
            openCenterUrl = bundle.containsKey("notification_open_center_url") ? bundle.getString("notification_open_center_url") : null;
            modelId = bundle.containsKey("model_id") ? Integer.parseInt(bundle.getString("model_id")) : 0;
            // Absent keys give 0, boxed to Long, so after a full parse categoryId and price are
            // never null.
            categoryId = bundle.containsKey("category_id") ? Long.parseLong(bundle.getString("category_id")) : 0;
            price = bundle.containsKey("price") ? Long.parseLong(bundle.getString("price")) : 0;
            // An absent key gives true; "TRUE" also gives true, and any other text gives false.
            showLogo = bundle.containsKey("showLogo") ? Boolean.parseBoolean(bundle.getString("showLogo")) : true;
        }
        catch(Exception e) {

        }
    }

    @Override
    public String toString() {
        return "NotificationObj{" +
                "text='" + text + '\'' +
                ", title='" + title + '\'' +
                ", endPoint='" + endPoint + '\'' +
                ", type=" + type +
                ", tabParam='" + tabParam + '\'' +
                ", extraParam='" + extraParam + '\'' +
                ", largeIcon='" + largeIcon + '\'' +
                ", notificationType=" + notificationType +
                ", save=" + save +
                ", expiryTime=" + expiryTime +
                ", timeStamp=" + timeStamp +
                ", id='" + id + '\'' +
                ", gaTrackingId='" + gaTrackingId + '\'' +
                ", show=" + show +
                ", activityIntent=" + activityIntent +
                ", read=" + read +
                '}';
    }
}
