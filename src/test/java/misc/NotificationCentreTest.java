/*
 * Drives the notification centre from end to end. push feeds GcmMessageHandler a type 10 message
 * that has an expiry time, an endPoint and an open-impression address. openFromTheBell launches
 * HomeActivity and waits for its tabs before reading the toolbar menu. It then checks the bell
 * badge against NotificationStore's count and follows the bell's click into
 * NotificationCenterActivity. list lays the RecyclerView out so its rows can be read and dragged,
 * and the tests then inspect the store, reached through ServiceLocator, and the requests the
 * server logged.
 */
package misc;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.calberen.R;
import com.calberen.activity.app.WebActivity;
import com.calberen.activity.home.HomeActivity;
import com.calberen.activity.notification.NotificationCenterActivity;
import com.calberen.service.GcmMessageHandler;
import com.calberen.utils.ActivityUtils;
import com.calberen.utils.JsonStorageManager;
import com.fasterxml.jackson.databind.JsonNode;
import com.google.android.material.tabs.TabLayout;
import com.google.firebase.messaging.RemoteMessage;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.Map;

import harness.StandInTest;
import notification.NotificationStore;
import services.ServiceLocator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * J25: the notification centre, reached from the bell on the home screen: the list of kept
 * messages, opening one, swiping one away, and the unseen count on the bell.
 */
public class NotificationCentreTest extends StandInTest {

    void push(String title, String text, String id, long expiryTime) {
        Map<String, String> data = new HashMap<>();
        // An expiryTime of 0 is what the tests pass for a message that stays listed, while a time
        // in the past makes the centre leave the message out.
        data.put("expiryTime", String.valueOf(expiryTime));
        data.put("title", title);
        data.put("alert", text);
        data.put("type", "10");
        data.put("endPoint", server.mainBase() + "/pages/about");
        data.put("notificationType", "1");
        data.put("show", "false");
        // The server's request log holds only method and path, so the id appended here is never
        // checked.
        data.put("notification_open_center_url", server.mainBase() + "/notification/impression/center?id=" + id);
        Robolectric.setupService(GcmMessageHandler.class).onMessageReceived(new RemoteMessage(data));
    }

    static NotificationStore store() {
        return ServiceLocator.getInstance().get(NotificationStore.class);
    }

    NotificationCenterActivity openFromTheBell() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, launchIntent()).setup().get();
        waitFor("the home tabs", () -> ((TabLayout) home.findViewById(R.id.home_tabs)).getTabCount() > 0);
        // The bell is the action view of the toolbar's notification menu item, so the badge and
        // the click both go to that view rather than to the menu item.
        View bell = ((Toolbar) home.findViewById(R.id.toolbar)).getMenu().findItem(R.id.notification).getActionView();
        TextView badge = bell.findViewById(R.id.tv_action_bar_notification_text);
        assertEquals(View.VISIBLE, badge.getVisibility());
        // The badge text must equal the size of the store's list, so whatever the store keeps is
        // exactly what the bell counts.
        assertEquals(String.valueOf(store().getNotifications().size()), badge.getText().toString());

        bell.performClick();
        // The next started intent is the one the bell's click recorded. Building the centre from
        // it means the centre receives exactly what the bell sent.
        Intent started = shadowOf(home).getNextStartedActivity();
        assertEquals(NotificationCenterActivity.class.getName(), started.getComponent().getClassName());
        return Robolectric.buildActivity(NotificationCenterActivity.class, started).setup().get();
    }

    static RecyclerView list(NotificationCenterActivity centre) {
        RecyclerView list = centre.findViewById(R.id.lv_notification_list);
        // Measuring and laying out creates the row views, so title and drag can find a child at
        // row 0.
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1200, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 1200);
        return list;
    }

    static String title(RecyclerView list, int row) {
        return ((TextView) list.getChildAt(row).findViewById(R.id.tv_notification_item_title)).getText().toString();
    }

    @Test
    public void theBellOpensTheListAndATapOpensTheMessagesScreen() {
        push("Price drop", "Nova 5 at 18999", "n1", 0);
        // Past its expiry time: neither listed nor counted on the bell.
        push("Weekend sale", "Ended on Sunday", "n0", System.currentTimeMillis() - 60000);
        NotificationCenterActivity centre = openFromTheBell();

        RecyclerView list = list(centre);
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("Price drop", title(list, 0));
        // Waiting for the stored notificationTypeToImageMap.json file, not just for the request,
        // makes sure the types response has been handled before the row is tapped.
        waitFor("the notification types", () -> JsonStorageManager.getInstance()
                .getDetail(JsonNode.class, "notificationTypeToImageMap.json") != null);
        assertTrue(server.requests.contains("GET /notification/type"));

        // The drag on row 0 covers no distance, so it acts as a tap that opens the message's
        // endPoint in WebActivity.
        drag(list, 0, 0);
        Intent opened = shadowOf(centre).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(server.mainBase() + "/pages/about", opened.getStringExtra("endPoint"));
        // Opening a message marks it read and brings the unseen count to 0. The open impression is
        // requested afterwards, so the test waits for it instead of asserting it at once.
        assertTrue(store().getNotifications().get(0).read);
        assertEquals(0, store().getUnseenCount());
        waitFor("the open impression", () -> server.requests.contains("GET /notification/impression/center"));
    }

    @Test
    public void aSwipedMessageIsDeletedAndTheLastOneLeavesTheEmptyState() {
        push("Launch", "Nova 6 is out", "n1", 0);
        push("Price drop", "Nova 5 at 18999", "n2", 0);
        NotificationCenterActivity centre = openFromTheBell();
        RecyclerView list = list(centre);
        assertEquals(2, list.getAdapter().getItemCount());

        // A 600-pixel drag swipes the first row away, and the message is deleted from the store as
        // well as from the adapter.
        drag(list, 0, 600);
        assertEquals(1, store().getNotifications().size());
        assertEquals(1, list.getAdapter().getItemCount());

        // Laying the list out again after the removal puts the remaining message back as the child
        // at row 0 for the next drag.
        list(centre);
        // The drag goes the other way, -600, to show that a swipe in either direction deletes.
        drag(list, 0, -600);
        assertTrue(store().getNotifications().isEmpty());
        // Deleting the last message hides the list and shows the empty state, and the centre stays
        // open.
        assertEquals(View.GONE, list.getVisibility());
        assertEquals(View.VISIBLE, centre.findViewById(R.id.rl_zero_notification).getVisibility());
        assertFalse(centre.isFinishing());
    }

    @Test
    public void anEmptyCentreShowsTheEmptyStateWithTheWayHome() {
        // The intent comes from ActivityUtils.getIntent with type 23 and no address. Nothing was
        // pushed, so the centre opens with no messages.
        NotificationCenterActivity centre = Robolectric.buildActivity(NotificationCenterActivity.class,
                ActivityUtils.getIntent(23, null, null, null, RuntimeEnvironment.getApplication())).setup().get();
        assertEquals(View.GONE, centre.findViewById(R.id.lv_notification_list).getVisibility());
        assertEquals(View.VISIBLE, centre.findViewById(R.id.rl_zero_notification).getVisibility());

        // The empty state's button starts HomeActivity.
        centre.findViewById(R.id.b_favourite_go_home).performClick();
        assertEquals(HomeActivity.class.getName(), shadowOf(centre).getNextStartedActivity().getComponent().getClassName());
    }
}
