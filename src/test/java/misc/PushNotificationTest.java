/*
 * Checks how GcmMessageHandler deals with incoming push payloads. message builds a type 23
 * payload, deliver hands it to a newly set up service, and posted lists every notification the
 * shadow NotificationManager has received. What the app kept is read from NotificationStore
 * through ServiceLocator, and the unseen count is read from the store or from SharedPrefUtil. The
 * tests wait on posted() or the store before asserting, because posting and storing can finish
 * after onMessageReceived returns.
 */
package misc;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

import com.calberen.service.GcmMessageHandler;
import com.calberen.utils.SharedPrefUtil;
import com.google.firebase.messaging.RemoteMessage;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import app.notification.NotificationData;
import database.NotificationDatabase;
import harness.StandInTest;
import notification.NotificationStore;
import services.ServiceLocator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * J24: a push message reaches the app's messaging service, which posts it as a notification and
 * keeps it for the notification centre.
 */
public class PushNotificationTest extends StandInTest {

    /** A message as the push service hands it over: its data payload. */
    Map<String, String> message(String text, String title) {
        // Only alert, title, type and notificationType are set here. With show and save absent,
        // the first test shows that a message is both posted and kept by default.
        Map<String, String> data = new HashMap<>();
        data.put("alert", text);
        data.put("title", title);
        data.put("type", "23");
        data.put("notificationType", "1");
        return data;
    }

    void deliver(Map<String, String> data) {
        // Every delivery goes to its own newly set up service instance.
        Robolectric.setupService(GcmMessageHandler.class).onMessageReceived(new RemoteMessage(data));
    }

    static List<Notification> posted() {
        NotificationManager nm = (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        // This lists every notification posted so far in this test's application, in the order it
        // was posted.
        return shadowOf(nm).getAllNotifications();
    }

    static NotificationStore store() {
        return ServiceLocator.getInstance().get(NotificationStore.class);
    }

    @Test
    public void aPushIsPostedWithItsIconAndKeptForTheCentre() {
        Map<String, String> data = message("Price of Nova 5 fell to 18999", "Price drop");
        data.put("largeIcon", server.mainBase() + "/images/nova5.png");
        data.put("notification_recieved_url", server.mainBase() + "/notification/impression/received?id=n1");
        // The payload names both a large icon on the server and a received-impression address.
        deliver(data);

        waitFor("the notification", () -> posted().size() == 1);
        Notification n = posted().get(0);
        assertEquals("Price drop", shadowOf(n).getContentTitle().toString());
        assertEquals("Price of Nova 5 fell to 18999", shadowOf(n).getContentText().toString());
        // The large icon is fetched from the server and set on the posted notification.
        assertTrue(n.getLargeIcon() != null);
        assertTrue(server.requests.contains("GET /images/nova5.png"));
        waitFor("the received impression", () -> server.requests.contains("GET /notification/impression/received"));

        List<NotificationData> kept = store().getNotifications();
        assertEquals(1, kept.size());
        assertEquals("Price drop", kept.get(0).title);
        // The kept message counts as unseen, so one push gives an unseen count of 1.
        assertEquals(1, store().getUnseenCount());
    }

    @Test
    public void aFirstPushKeepsTheNotificationsStoredBefore() {
        NotificationData earlier = new NotificationData();
        earlier.id = "stored-1";
        earlier.title = "Back in stock";
        earlier.text = "Nova 5 is back in stock";
        earlier.timeStamp = System.currentTimeMillis() - 60000;
        // The row is written straight into NotificationDatabase before any push arrives, and the
        // database is closed before the store reads from it.
        NotificationDatabase database = new NotificationDatabase(RuntimeEnvironment.getApplication());
        database.insert(earlier);
        database.close();

        deliver(message("Price of Nova 5 fell to 18999", "Price drop"));
        waitFor("the notification", () -> posted().size() == 1);
        List<String> titles = store().getNotifications().stream().map(n -> n.title).collect(Collectors.toList());
        // The new push is listed first and the stored row after it, and both count as unseen,
        // giving 2.
        assertEquals(List.of("Price drop", "Back in stock"), titles);
        assertEquals(2, store().getUnseenCount());
    }

    @Test
    public void showAndSaveFlagsDecideWhereAMessageGoes() {
        // show="false" keeps the message for the centre without posting it, while save="false"
        // posts it without keeping it.
        Map<String, String> quiet = message("Saved only", "Quiet");
        quiet.put("show", "false");
        deliver(quiet);
        Map<String, String> passing = message("Shown only", "Passing");
        passing.put("save", "false");
        deliver(passing);

        waitFor("the shown message", () -> posted().size() == 1);
        assertEquals("Passing", shadowOf(posted().get(0)).getContentTitle().toString());
        List<NotificationData> kept = store().getNotifications();
        assertEquals(1, kept.size());
        assertEquals("Quiet", kept.get(0).title);
    }

    @Test
    public void messagesOfOtherSendersAndWithoutTextAreDropped() {
        // The three payloads cover three ways a message is dropped: a channel of "partner", no
        // alert text, and a type of -200.
        Map<String, String> other = message("Not ours", "Other");
        other.put("channel", "partner");
        deliver(other);
        Map<String, String> silent = message(null, "Silent");
        silent.remove("alert");
        deliver(silent);
        Map<String, String> unknownScreen = message("Nowhere", "Bad type");
        unknownScreen.put("type", "-200");
        deliver(unknownScreen);

        // There is nothing to wait for, so the main looper is drained once before checking that
        // nothing appeared.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(posted().isEmpty());
        assertTrue(store().getNotifications().isEmpty());
    }

    @Test
    public void aMessageWithTheSameViewIdReplacesTheUnseenOne() {
        // The unseen count starts at 0, so the final count of 1 shows that the second message
        // replaced the first instead of adding to it.
        SharedPrefUtil.getInstance().setUnseenNotificationCount(0);
        Map<String, String> first = message("Nova 5 at 19999", "Price drop");
        first.put("viewId", "price-nova5");
        deliver(first);
        Map<String, String> second = message("Nova 5 at 18999", "Price drop");
        second.put("viewId", "price-nova5");
        deliver(second);

        // Two pushes with one viewId leave a single kept message, which holds the later text, and
        // a single posted notification.
        waitFor("both posts", () -> store().getNotifications().size() == 1 && posted().size() == 1);
        assertEquals("Nova 5 at 18999", store().getNotifications().get(0).text);
        assertEquals(1, SharedPrefUtil.getInstance().getUnseenNotificationCount());
    }
}
