/*
 * Keeps notifications in an in-memory list backed by NotificationDatabase, filled from the
 * database whenever an accessor finds the list empty. Saving, deleting and marking as read change
 * both the list and the database, then notifyDataChanged informs the application, an optional
 * listener and the app bus on the UI thread. Deletes and first opens also send analytics events.
 * Lookups match ids case-insensitively. getNotifications prunes stale entries and returns a
 * newest-first copy, and getUnseenCount caches the unread count in shared preferences.
 */
package notification;

import android.content.Context;

import app.analytics.AnalyticsHelper;
import app.analytics.AnalyticsTracker;
import app.analytics.FirebaseTracker;
import app.notification.NotificationData;

import com.calberen.NmobApplication;
import com.calberen.event.AppBus;
import com.calberen.event.notification.NotificationDataChangedEvent;
import com.calberen.utils.AndroidUtilities;
import com.calberen.utils.SharedPrefUtil;
import com.calberen.utils.StringUtils;

import database.NotificationDatabase;

import app.alert.AlertManager;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

public class NotificationStore implements AlertManager {

    private NotificationDatabase store;
    /**
     * Shared in-memory copy. The database is read into it only while it is empty.
     */
    private List<NotificationData> notifications = new ArrayList<NotificationData>();
    private NmobApplication app;
    /**
     * At most one listener, called after each data change.
     */
    ChangeListener listener;

    /**
     * app is set only for an NmobApplication context and stays null otherwise.
     */
    public NotificationStore(Context c) {
        if (c instanceof NmobApplication) {
            this.app = (NmobApplication) c;
        }
        store = new NotificationDatabase(c);
    }

    /**
     * Because emptiness triggers the load, a list emptied by deletes or pruning is read again from
     * the database on the next call.
     */
    private void ensureLoaded() {
        if (notifications == null || notifications.size() == 0) {
            loadFromStore();
        }
    }

    /**
     * Removes at most the first entry with the same viewId. Notifications with an empty viewId
     * never replace earlier ones.
     */
    private void removeDuplicate(NotificationData data) {
        if (data == null || notifications == null) {
            return;
        }

        if (StringUtils.isNotEmpty(data.viewId)) {
            for (NotificationData n : notifications) {
                if (data.viewId.equals(n.viewId)) {
                    notifications.remove(n);
                    break;
                }
            }
        }
    }

    /**
     * Appends to the list rather than replacing it. If the database read fails, the list is left
     * as it was.
     */
    private void loadFromStore() {
        try {
            List<NotificationData> data = store.getAll();
            for (NotificationData n : data) {
                notifications.add(n);
            }
        } catch (Exception e) {
            String m = e.getMessage();

        }

    }

    /**
     * Steps run in order: load, drop any same-viewId entry, append, persist, notify. An exception
     * is printed, and any steps after it are skipped.
     */
    public void saveNotification(NotificationData data) {
        try {
            ensureLoaded();
            removeDuplicate(data);
            notifications.add(data);
            store.insert(data);
            notifyDataChanged();

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Membership uses NotificationData equality against the in-memory list only, so unknown data
     * changes nothing. The list is not loaded first.
     */
    public void deleteNotification(NotificationData data) {
        if (!notifications.contains(data)) {
            return;
        }
        notifications.remove(data);
        store.delete(data);
        notifyDataChanged();
        String label = "Notification Delete";

        try {
            FirebaseTracker.sendEvent(AnalyticsHelper.notificationType(data.notificationType), label, data.gaTrackingId, 0L);
            AnalyticsTracker.trackNotification("Notification Delete", data);
        }catch (Exception e){
            e.printStackTrace();
        }
    }


    /**
     * Returns the gaTrackingId of the first entry whose id matches. key must be non-null because
     * it is the receiver of equalsIgnoreCase.
     */
    public String getMessageForKey(String key) {

        ensureLoaded();

        for (NotificationData n : notifications) {
            if (key.equalsIgnoreCase(n.id)) {
                return n.gaTrackingId;
            }
        }
        return null;
    }

    public NotificationData getNotificationForKey(String key) {
        ensureLoaded();
        for (NotificationData n : notifications) {
            if (key.equalsIgnoreCase(n.id)) {
                return n;
            }
        }
        return null;
    }

    /**
     * Pruning removes entries from the in-memory list only, not from the database. An expiryTime
     * of 0 means the entry never expires. A null entry or a non-positive timeStamp is always
     * removed.
     */
    public List<NotificationData> getNotifications() {
        ensureLoaded();
        // Drop entries without a timestamp and those that have expired
        Iterator<NotificationData> iterator = notifications.iterator();
        while (iterator.hasNext()) {
            NotificationData n = iterator.next();

            if (n != null && n.timeStamp > 0) {
                if (n.expiryTime < Calendar.getInstance().getTimeInMillis() && n.expiryTime != 0) {
                    iterator.remove();
                }
            } else {
                iterator.remove();
            }
        }
        // Sorting a copy leaves the order of the shared list untouched.
        List<NotificationData> data = new ArrayList<NotificationData>();
        data.addAll(notifications);
        // Newest first
        Collections.sort(data, new Comparator<NotificationData>() {

            @Override
            public int compare(NotificationData lhs, NotificationData rhs) {
                // For example, timestamps 100 and 200 sort as 200 then 100.
                if (rhs.timeStamp > lhs.timeStamp)
                    return 1;
                else if (rhs.timeStamp == lhs.timeStamp)
                    return 0;
                else return -1;
            }
        });

        return data;
    }

    /**
     * A non-negative stored count is returned as is, without looking at the list. For example,
     * with a stored -1 and three entries of which two are unread, 2 is saved and returned.
     */
    public int getUnseenCount() {
        ensureLoaded();

        int count = SharedPrefUtil.getInstance().getUnseenNotificationCount();
        // A negative stored count means it has to be computed from the unread entries
        if (count < 0) {
            count = 0;
            for (NotificationData n : notifications) {
                if (!n.read)
                    count++;
            }
            SharedPrefUtil.getInstance().setUnseenNotificationCount(count);

        }
        return count;
    }

    public void markOpened(NotificationData n) {
        ensureLoaded();

        markOpenedByKey(n.id);
    }

    /**
     * Every entry whose id matches is updated. Entries that are already read skip the database
     * write, the notification and analytics, so repeated opens count once.
     */
    public void markOpenedByKey(String key) {
        ensureLoaded();

        for (NotificationData n : notifications) {
            if (key.equalsIgnoreCase(n.id)) {
                if (!n.read) {

                    n.read = true;

                    store.update(n);

                    notifyDataChanged();

                    try {
                        FirebaseTracker.sendEvent(AnalyticsHelper.notificationType(n.notificationType),"Notification Open", n.gaTrackingId, 0L);
                        AnalyticsTracker.trackNotification("Notification Open", n);
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }
            }
        }
    }


    /**
     * The listener field is read when the runnable runs, so whichever listener is set at that
     * moment gets the call.
     */
    public void notifyDataChanged() {
        AndroidUtilities.runOnUIThread(new Runnable() {
            @Override
            public void run() {
                NmobApplication.onNotificationsChanged();
                ChangeListener current = NotificationStore.this.listener;
                if (current != null) {
                    current.onDataChanged();
                }
                AppBus.getInstance().post(new NotificationDataChangedEvent());
            }
        });
    }


    public interface ChangeListener {
        void onDataChanged();
    }

    /**
     * Replaces any previous listener. Passing null stops the callbacks.
     */
    public void setListener(ChangeListener listener) {
        this.listener = listener;
    }
}
