/*
 * Shows the stored notifications in a swipeable list, with an empty-state panel and a home button
 * when none remain. onCreate wires a RecyclerView, adapter, click handling and swipe-to-dismiss
 * around one shared notifications list, which refreshNotifications reloads from NotificationStore
 * on create and on every resume. Tapping an item opens its resolved intent, marks it opened and
 * fires its tracking URLs; swiping one deletes it from the store and the adapter. The unseen count
 * is reset and a NotificationDataChangedEvent posted on each refresh or new intent, and the
 * activity stays on AppBus from onCreate to onDestroy to rebuild its options menu.
 */
package com.calberen.activity.notification;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.InjectView;

import notifications.NotificationListAdapter;
import com.calberen.R;
import com.calberen.activity.base.NMobFragmentActivity;
import com.calberen.event.AppBus;
import com.calberen.event.notification.NotificationDataChangedEvent;
import com.calberen.utils.ActivityUtils;
import com.calberen.utils.NMobThreadPool;
import com.calberen.utils.SharedPrefUtil;
import com.calberen.utils.notification.NotificationHelper;
import app.ui.decoration.FeedDividerDecoration;
import app.event.bus.Produce;
import ui.listener.ItemClickListener;
import services.ServiceLocator;
import app.notification.NotificationData;
import notification.NotificationStore;
import swipe.ItemClickTouchListener;
import swipe.SwipeDismissTouchListener;
import swipe.SwipeViewHolder;
import notification.task.NotificationTypeSaveTask;
import tracking.ImpressionTrackerImpl;

import java.util.ArrayList;
import java.util.List;

public class NotificationCenterActivity extends NMobFragmentActivity {
    @InjectView(R.id.lv_notification_list)
    RecyclerView lvNotification;

    @InjectView(R.id.rl_zero_notification)
    LinearLayout relativeLayoutZeroNotification;

    @InjectView(R.id.b_favourite_go_home)
    Button bHome;

    /**
     * Created once and never replaced: refreshNotifications clears and refills it in place, so the
     * adapter given this list in onCreate keeps seeing current data.
     */
    List<NotificationData> notifications = new ArrayList<>();
    NotificationListAdapter adapter;
    SwipeDismissTouchListener<SwipeViewHolder> swipeDismissHelper;
    ItemClickTouchListener itemClickListener;

    /**
     * Needs lvNotification and itemClickListener to exist; onCreate calls it after creating both
     * and before the first refresh.
     */
    private void initSwipeDismiss() {
        swipeDismissHelper = new SwipeDismissTouchListener<>(new SwipeViewHolder(lvNotification), new SwipeDismissTouchListener.Callbacks<SwipeViewHolder>() {
            @Override
            public boolean canDismiss(int position) {
                // Every row may be swiped away.
                return true;
            }

            @Override
            public void onDismiss(SwipeViewHolder view, int position) {
                // The bounds check drops a stale position, e.g. position 3 after the list has
                // shrunk to 3 items is ignored.
                if (notifications != null && notifications.size() > position) {
                    NotificationData notification = notifications.get(position);
                    NotificationStore notificationStore = ServiceLocator.getInstance()
                            .get(NotificationStore.class);
                    // The store deletion happens even while the activity is finishing; only the UI
                    // update below is skipped then.
                    notificationStore.deleteNotification(notification);
                    if (!isFinishing()) {
                        adapter.removeItem(position);
                        // This empty check sees the removal only because removeItem shrinks the
                        // same notifications list; at zero the list is swapped for the empty
                        // panel.
                        if (notifications.size() <= 0) {
                            lvNotification.setVisibility(View.GONE);
                            relativeLayoutZeroNotification.setVisibility(View.VISIBLE);
                            final NotificationCenterActivity activity = NotificationCenterActivity.this;
                            bHome.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    ActivityUtils.loadActivityByTypeWithAnimation(
                                            1, null, null,
                                            activity
                                    );
                                }
                            });
                        }
                    }
                }
            }

            @Override
            public void onPendingDismiss(SwipeViewHolder view, int position) {

            }

            @Override
            public void onDismissFinished() {

            }
        });

        lvNotification.setOnTouchListener(swipeDismissHelper);
        lvNotification.addOnScrollListener((RecyclerView.OnScrollListener) swipeDismissHelper.getScrollListener());
        // Removing before adding keeps the click listener from being registered twice if this
        // method runs again.
        lvNotification.removeOnItemTouchListener(itemClickListener);
        lvNotification.addOnItemTouchListener(itemClickListener);
    }

    /**
     * Marks everything seen, tells other AppBus subscribers, reloads the list from
     * NotificationStore and picks list or empty panel. It uses adapter, so it must not run before
     * onCreate has created it.
     */
    public void refreshNotifications() {
        SharedPrefUtil.getInstance().setUnseenNotificationCount(0);
        AppBus.getInstance().post(new NotificationDataChangedEvent());
        NotificationStore notificationStore = ServiceLocator.getInstance()
                .get(NotificationStore.class);
        notifications.clear();
        notifications.addAll(notificationStore.getNotifications());
        notifications.toString();
        // Pending swipe dismissals are committed after the reload and before the list or empty
        // panel is chosen.
        if (swipeDismissHelper != null && swipeDismissHelper.hasPendingDismissals()) {
            swipeDismissHelper.commitPendingDismissals();
        }
        if (notifications.size() > 0) {
            relativeLayoutZeroNotification.setVisibility(View.GONE);
            lvNotification.setVisibility(View.VISIBLE);
            adapter.notifyDataSetChanged();
        } else {
            lvNotification.setVisibility(View.GONE);
            relativeLayoutZeroNotification.setVisibility(View.VISIBLE);
            final NotificationCenterActivity activity = this;
            // As in onDismiss, the home button gets its handler only once the list is empty.
            bHome.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ActivityUtils.loadActivityByTypeWithAnimation(1, null, null, activity);
                }
            });
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // super.onCreate must run first: lvNotification is used right after it, so the injected
        // views have to be bound by then.
        super.onCreate(savedInstanceState);

        // --- Setup list view ---
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        lvNotification.setLayoutManager(layoutManager);

        FeedDividerDecoration decoration = new FeedDividerDecoration(getResources().getDrawable(R.drawable.notification_divider));
        decoration.setSkipFirstItem(true);
        decoration.setBottomDividerEnabled(true);
        decoration.setVertical(true);
        lvNotification.addItemDecoration(decoration);

        itemClickListener = new ItemClickTouchListener(this, new ItemClickListener() {
            @Override
            public void onItemClick(View child, int position) {
                // Taps on a row that is mid-dismiss are ignored, so a swipe does not also open the
                // item.
                if (!swipeDismissHelper.isDismissing(position)) {
                    NotificationData data = notifications.get(position);
                    // resolveIntent runs before startActivity because data.activityIntent is read
                    // right after it.
                    data.resolveIntent(NotificationCenterActivity.this);
                    NotificationCenterActivity.this.startActivity(data.activityIntent);
                    NotificationStore notificationStore = ServiceLocator.getInstance().get(NotificationStore.class);
                    notificationStore.markOpened(data);
                    ImpressionTrackerImpl impressionService = ServiceLocator.getInstance().get(ImpressionTrackerImpl.class);
                    impressionService.fireUrls(data.openCenterUrl);
                }
            }
        });

        // The adapter is given the activity's notifications list, which refreshNotifications
        // refills in place.
        adapter = new NotificationListAdapter(this, R.layout.notification_list_item, notifications);
        lvNotification.setAdapter(adapter);
        initSwipeDismiss();

        refreshNotifications();

        AppBus.getInstance().register(this);

        NotificationTypeSaveTask notificationTypeSaveTask = new NotificationTypeSaveTask();
        // NotificationTypeSaveTask runs on the app's shared thread pool with no arguments.
        notificationTypeSaveTask.executeOnExecutor(NMobThreadPool.NMOB_THREAD_POOL_EXECUTOR, new String[0]);
    }



    @Override
    protected void onDestroy() {
        // Unregistering balances the registration made in onCreate.
        AppBus.getInstance().unregister(this);
        super.onDestroy();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The list itself is not reloaded here; onResume, which follows when the activity returns
        // to the front, performs the refresh.
        SharedPrefUtil.getInstance().setUnseenNotificationCount(0);
        AppBus.getInstance().post(new NotificationDataChangedEvent());
        invalidateOptionsMenu();
    }

    @Produce
    public void onNotificationDataChangedEvent(NotificationDataChangedEvent notificationDataChangedEvent) {
        // Failures while invalidating the menu are printed and swallowed, so a bus event cannot
        // crash the screen.
        try{
            invalidateOptionsMenu();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        refreshNotifications();
        // Each time the screen becomes visible the list is reloaded and the unseen count reset,
        // then NotificationHelper clears all notifications for this context.
        NotificationHelper.clearAllNotifications(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Swipes still pending when the screen stops are cancelled here instead of being committed
        // by refreshNotifications on the next resume.
        if (swipeDismissHelper != null) {
            swipeDismissHelper.cancelPendingDismissals();
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_notification_center;
    }

    @Override
    protected int getTitleResId() {
        return R.string.notification_center;
    }
}
