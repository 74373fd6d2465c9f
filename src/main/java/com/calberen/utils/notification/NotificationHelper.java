/*
 * processNotification is the single path for every notification: it reports receipt, may store the
 * entry and adjust the unseen counter in SharedPrefUtil, and hands a prepared builder to
 * NotificationImageTask, which fetches the image and posts. pushWelcomeNotification builds a
 * NotificationData from the server variables and sends it down the same path. The RemoteViews
 * methods build the custom layouts and share bindText for title, text and logo. createChannel runs
 * before a builder is handed on, since on Android O and later the builder's CHANNEL_ID must name
 * an existing channel.
 */
package com.calberen.utils.notification;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.view.View;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;

import com.calberen.R;
import com.calberen.response.NineOneIntent;
import com.calberen.response.ServerVariableResponse;
import com.calberen.utils.NMobThreadPool;
import com.calberen.utils.ServerVariableUtils;
import com.calberen.utils.SharedPrefUtil;
import com.calberen.utils.StringUtils;
import com.calberen.utils.app.AppUtils;
import com.calberen.utils.user.UserInfoUtils;

import app.media.NotificationImageTask;
import app.notification.NotificationData;
import notification.NotificationStore;
import services.ServiceLocator;
import tracking.ImpressionTrackerImpl;

import java.util.UUID;

/**
 * Turns notification data (a push message, or the welcome message from the server variables)
 * into a stored entry of the notification centre and a system notification.
 */
public class NotificationHelper {

    /**
     * Used both to create the channel and by every builder; a different value would create a new
     * channel and leave the old one, with the user's settings for it, behind.
     */
    public static final String CHANNEL_ID = "nmob_notifications";

    /**
     * Stops a second welcome notification within one process; it is not saved, so a new process
     * relies on firstLaunch instead.
     */
    private static boolean welcomeNotificationPushed;

    /**
     * A new unique id for a notification.
     */
    public static String getRandomId() {
        return UUID.randomUUID().toString();
    }

    /**
     * Fires the message's received URL, stores it in the notification centre when it asks to be
     * saved and has not expired (counting it as unseen unless it replaces an unseen one with the
     * same viewId), and posts it when it asks to be shown and its show time has not passed.
     * Posting happens in NotificationImageTask, after the large icon has been fetched.
     */
    public static void processNotification(Context context, NotificationData data) {
        if (context == null || data == null) {
            return;
        }

        // Services come from ServiceLocator and may be missing, so each is null-checked and its
        // step skipped.
        ImpressionTrackerImpl impressionTracker = ServiceLocator.getInstance().get(ImpressionTrackerImpl.class);
        if (impressionTracker != null) {
            impressionTracker.fireUrls(data.notificationReceivedUrl);
        }

        // An expiryTime of 0 means no expiry; any other value is compared with the current time in
        // milliseconds, so an expiryTime one second in the past skips the storing.
        if (data.save && (data.expiryTime == 0 || data.expiryTime >= System.currentTimeMillis())) {
            // Checked before saveNotification, so the answer reflects the store as it was before
            // this entry went in.
            boolean replacesUnseen = AppUtils.hasReplaceableUnseenNotification(data.viewId);
            NotificationStore notificationStore = ServiceLocator.getInstance().get(NotificationStore.class);
            if (notificationStore != null) {
                notificationStore.saveNotification(data);
            }
            if (!replacesUnseen) {
                // A stored count of 3 becomes 4; a replacement leaves it at 3, since the entry it
                // replaces was already counted.
                int unseenCount = SharedPrefUtil.getInstance().getUnseenNotificationCount();
                // A negative count is still to be computed by NotificationStore, which then
                // counts this entry too.
                if (unseenCount >= 0) {
                    SharedPrefUtil.getInstance().setUnseenNotificationCount(unseenCount + 1);
                }
            }
        }

        // Showing is decided apart from saving, so a notification can be stored without being
        // posted, or posted without being stored.
        if (data.show && !AppUtils.isNotificationShowTimeExpired(data)) {
            createChannel(context);
            // setWhen falls back to the current time when the data carries no positive timestamp.
            NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_ID)
                    .setSmallIcon(R.drawable.ic_launcher_white)
                    .setContentTitle(StringUtils.formatSpecialChars(data.title))
                    .setContentText(StringUtils.formatSpecialChars(data.text))
                    .setWhen(data.timeStamp > 0 ? data.timeStamp : System.currentTimeMillis())
                    .setAutoCancel(true);
            new NotificationImageTask(context, builder, data).executeOnExecutor(NMobThreadPool.NMOB_THREAD_POOL_EXECUTOR);
        }
    }

    /**
     * Posts the welcome message the server variables carry (welcomeNotificationText, with
     * welcomeNotificationDesc as its text and welcomeNotificationIntent as its target), once: on
     * the first launch after install, and only when it has a text. Without a target it opens the
     * home screen.
     */
    public static synchronized void pushWelcomeNotification(Context context) {
        ServerVariableResponse serverVariables = ServerVariableUtils.serverVariableResponse;
        if (context == null || serverVariables == null || !UserInfoUtils.firstLaunch || welcomeNotificationPushed
                || StringUtils.isEmpty(serverVariables.notificationText)) {
            return;
        }
        // Set before building, so even when resolveIntent yields no intent and nothing is posted,
        // the welcome is not tried again in this process.
        welcomeNotificationPushed = true;
        NotificationData data = new NotificationData();
        // This type is the default that stays when the server variables give no target intent.
        data.type = 1;
        data.id = getRandomId();
        data.title = serverVariables.notificationText;
        data.text = StringUtils.isNotEmpty(serverVariables.notificationDesc)
                ? serverVariables.notificationDesc : serverVariables.notificationText;
        NineOneIntent target = serverVariables.welcomeNotificationIntent;
        if (target != null) {
            data.type = target.getType();
            data.endPoint = target.getEndPoint();
            data.tabParam = target.getTabParam();
            data.extraParam = target.getExtraParam();
        }
        data.timeStamp = System.currentTimeMillis();
        data.save = true;
        data.show = true;
        data.soundEnabled = true;
        data.showLogo = true;
        // resolveIntent fills activityIntent from the fields set above; when it stays null the
        // notification is dropped.
        data.resolveIntent(context);
        if (data.activityIntent != null) {
            processNotification(context, data);
        }
    }

    /**
     * Removes every notification of the app from the status bar.
     */
    public static void clearAllNotifications(Context context) {
        if (context == null) {
            return;
        }
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (notificationManager != null) {
            // cancelAll removes only this app's notifications from the status bar; entries stored
            // in the notification centre stay.
            notificationManager.cancelAll();
        }
    }

    /**
     * The collapsed view for a title too long for the standard one: title and text, each on as
     * many lines as the layout gives them.
     */
    public static RemoteViews getCustomNormalNotificationView(Context context, NotificationData data) {
        // Delegates to the expanded text view, so the collapsed and expanded states share one
        // layout and binding.
        return getCustomTextNotificationView(context, data);
    }

    /**
     * The expanded view of a notification without an image: logo, title and text.
     */
    public static RemoteViews getCustomTextNotificationView(Context context, NotificationData data) {
        RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.notification_text_layout);
        bindText(views, data);
        return views;
    }

    /**
     * The expanded view of a notification with an image: logo, title, text and the image below.
     */
    public static RemoteViews getCustomExpandedImageNotificationView(Context context, NotificationData data, Bitmap image) {
        RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.notification_image_layout);
        bindText(views, data);
        // Without a bitmap the image view is set to GONE, so it takes no space and only the text
        // part shows.
        if (image != null) {
            views.setImageViewBitmap(R.id.notification_image, image);
            views.setViewVisibility(R.id.notification_image, View.VISIBLE);
        } else {
            views.setViewVisibility(R.id.notification_image, View.GONE);
        }
        return views;
    }

    private static void bindText(RemoteViews views, NotificationData data) {
        views.setTextViewText(R.id.notification_title, StringUtils.formatNotificationTitleText(data.title));
        CharSequence text = StringUtils.formatSpecialChars(data.text);
        views.setTextViewText(R.id.notification_text, text != null ? text : "");
        // Setting the logo to GONE rather than INVISIBLE also removes the space it would take.
        views.setViewVisibility(R.id.notification_logo, data.showLogo ? View.VISIBLE : View.GONE);
    }

    private static void createChannel(Context context) {
        // Channels exist only from Android O on; on older versions NotificationCompat ignores the
        // channel id.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            // The channel is created only when missing, so an existing channel is left exactly as
            // it is.
            if (notificationManager != null && notificationManager.getNotificationChannel(CHANNEL_ID) == null) {
                NotificationChannel channel = new NotificationChannel(CHANNEL_ID,
                        context.getString(R.string.app_name), NotificationManager.IMPORTANCE_DEFAULT);
                notificationManager.createNotificationChannel(channel);
            }
        }
    }
}
