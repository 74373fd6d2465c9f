/*
 * Binds the notification center's list, empty-state panel and home button into
 * NotificationCenterActivity and clears them again. Both inject and reset let the parent screen's
 * injector handle its own views first, then set these three fields.
 */
package com.calberen.activity.notification;

import android.widget.Button;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.calberen.R;
import com.calberen.activity.base.NMobFragmentActivity$$ViewInjector;

public class NotificationCenterActivity$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final NotificationCenterActivity target, Object source) {
        // findRequiredView fails with the given field description if source lacks the id, so the
        // layout must contain all three ids.
        NMobFragmentActivity$$ViewInjector.inject(finder, target, source);

        target.lvNotification = (RecyclerView) finder.findRequiredView(source, R.id.lv_notification_list, "field 'lvNotification'");
        target.relativeLayoutZeroNotification = (LinearLayout) finder.findRequiredView(source, R.id.rl_zero_notification, "field 'relativeLayoutZeroNotification'");
        target.bHome = (Button) finder.findRequiredView(source, R.id.b_favourite_go_home, "field 'bHome'");
    }

    public static void reset(NotificationCenterActivity target) {
        NMobFragmentActivity$$ViewInjector.reset(target);

        target.lvNotification = null;
        target.relativeLayoutZeroNotification = null;
        target.bHome = null;
    }
}
