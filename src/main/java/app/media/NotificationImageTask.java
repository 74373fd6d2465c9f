/*
 * Fetches a notification's large icon off the main thread through PicassoUtils, then on the main
 * thread completes the given builder and posts the notification. A missing or failed image still
 * posts it, with a text-only expanded view and largeIcon blanked. The builder and NotificationData
 * belong to the caller and are changed in place, including the notification_id extra on the
 * activity intent.
 */
package app.media;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.RingtoneManager;
import android.os.AsyncTask;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import app.notification.NotificationData;

import com.calberen.R;
import com.calberen.utils.StringUtils;
import com.calberen.utils.app.ShareUtils;
import com.calberen.utils.image.PicassoUtils;
import com.calberen.utils.notification.NotificationHelper;

public class NotificationImageTask extends AsyncTask<String, Void, Bitmap> {

    private Context context;
    private NotificationCompat.Builder notificationBuilder;
    private NotificationData data;

    public NotificationImageTask(Context context, NotificationCompat.Builder notificationBuilder, NotificationData data) {
        this.context = context;
        this.notificationBuilder = notificationBuilder;
        this.data = data;
    }

    @Override
    protected Bitmap doInBackground(String... urls) {
        // Any download error leaves icon null, which onPostExecute treats as no image.
        Bitmap icon = null;
        try {
            if(data != null && data.largeIcon != null){
                icon = PicassoUtils.getInstance().getImageBitmap(data.largeIcon);
            }
        } catch (Exception e) {

        }
        return icon;
    }

    @Override
    protected void onPostExecute(Bitmap result) {
        // Without a context nothing is posted.
        if(context == null){
            return;
        }
        if (result != null) {
            if (data.title != null) {
                notificationBuilder.setTicker(StringUtils.formatSpecialChars(data.title));
            }

            notificationBuilder.setLargeIcon(result);
            notificationBuilder.setSmallIcon(R.drawable.ic_launcher_white);
            notificationBuilder.setColor(context.getResources().getColor(R.color.nineOneBrand));
            CharSequence notificationText = StringUtils.formatNotificationTitleText(data.title);
            // Titles over 40 characters after formatting switch to the custom collapsed layout;
            // shorter ones keep the builder's default content.
            if (notificationText.length() > 40) {
                notificationBuilder.setContent(NotificationHelper.getCustomNormalNotificationView(context, data));
            }
            if (data.soundEnabled) {
                notificationBuilder.setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));
            }
            notificationBuilder.setAutoCancel(true);
        } else {
            // Without an image none of the styling above is applied, including sound and
            // auto-cancel, and largeIcon is blanked on the shared data.
            data.largeIcon = "";
        }
        // The share action is added only when enabled and the URL holds non-whitespace text.
        if(data.showShareButton && data.shareButtonUrl != null && !data.shareButtonUrl.trim().isEmpty()){
            Intent shareintent = ShareUtils.getIntentForShare(context,"DeviceHub",data.shareButtonUrl);
            int sharePendingFlag = PendingIntent.FLAG_UPDATE_CURRENT;
            // API 31 and above require a mutability flag, so FLAG_IMMUTABLE joins
            // FLAG_UPDATE_CURRENT there; the request code keeps each notification's link its own.
            if(Build.VERSION.SDK_INT >= 31){
                sharePendingFlag = PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT;
            }
            PendingIntent shareipending = PendingIntent.getActivity(context, data.id.hashCode(), shareintent, sharePendingFlag);
            notificationBuilder.addAction(R.drawable.ic_action_share_new,"Share", shareipending);
        }

        // The tap intent follows the same API 31 mutability rule as the share intent.
        int pendingIntentFlag = PendingIntent.FLAG_UPDATE_CURRENT;
        if(Build.VERSION.SDK_INT >= 31){
            pendingIntentFlag = PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT;
        }
        data.activityIntent.putExtra("notification_id",data.id);
        PendingIntent mainIntent = PendingIntent.getActivity(context, data.id.hashCode(), data.activityIntent, pendingIntentFlag);
        notificationBuilder.setContentIntent(mainIntent);
        // The expanded view shows the downloaded image when there is one, else the text layout.
        notificationBuilder.setCustomBigContentView(result != null ? NotificationHelper.getCustomExpandedImageNotificationView(context, data, result) : NotificationHelper.getCustomTextNotificationView(context, data));
        NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // The notification id is fixed at 1, so the tag decides replacement: a later post with the
        // same viewId, or the same id when viewId is empty, replaces this one.
        if (StringUtils.isNotEmpty(data.viewId))
            nm.notify(data.viewId, 1, notificationBuilder.build());
        else
            nm.notify(data.id, 1, notificationBuilder.build());
    }
}
