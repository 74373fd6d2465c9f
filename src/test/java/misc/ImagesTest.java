/*
 * Checks that the notification centre fetches and draws the images a pushed message names. push
 * hands a data payload straight to GcmMessageHandler.onMessageReceived, and the tests then build
 * NotificationCenterActivity. icon lays the list out at a fixed 720 by 1200 so that the first row
 * exists before its icon view is read. shown advances the main looper and reports whether a bitmap
 * has arrived, and width reads that bitmap's pixel width so a test can tell which image was drawn.
 */
package misc;

import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.calberen.R;
import com.calberen.activity.notification.NotificationCenterActivity;
import com.calberen.service.GcmMessageHandler;
import com.google.firebase.messaging.RemoteMessage;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.HashMap;
import java.util.Map;

import harness.StandInTest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * J36: images the server names are fetched and shown: the icon a message carries, and the icon
 * of a message's type from the notification types the centre keeps.
 */
public class ImagesTest extends StandInTest {

    /**
     * The message is sent with show set to "false", so it is kept for the centre without being
     * posted. The largeIcon key is left out entirely when the value is null, and the second test
     * relies on a payload with no icon at all.
     */
    void push(String title, String largeIcon) {
        Map<String, String> data = new HashMap<>();
        data.put("title", title);
        data.put("alert", "Nova 5 at 18999");
        data.put("type", "1");
        data.put("notificationType", "1");
        data.put("show", "false");
        if (largeIcon != null) {
            data.put("largeIcon", largeIcon);
        }
        Robolectric.setupService(GcmMessageHandler.class).onMessageReceived(new RemoteMessage(data));
    }

    static ImageView icon(NotificationCenterActivity centre) {
        RecyclerView list = centre.findViewById(R.id.lv_notification_list);
        // A RecyclerView creates no child rows until it has been measured and laid out, so without
        // these two calls getChildAt(0) would find nothing.
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1200, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 1200);
        return list.getChildAt(0).findViewById(R.id.iv_notification_item_icon);
    }

    /**
     * Picasso hands finished images to the screen in batches, 200 ms of the device's clock
     * apart; the clock is moved on while waiting.
     */
    static boolean shown(ImageView view) {
        // Each call moves the main looper's clock on by only 50 ms, so waitFor has to call this
        // repeatedly before a 200 ms batch is delivered.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        return width(view) > 0;
    }

    static int width(ImageView view) {
        // A placeholder or any drawable that is not a bitmap gives 0, so a width above 0 means a
        // decoded image is in place.
        Drawable d = view.getDrawable();
        return d instanceof BitmapDrawable && ((BitmapDrawable) d).getBitmap() != null
                ? ((BitmapDrawable) d).getBitmap().getWidth() : 0;
    }

    @Test
    public void theIconAMessageCarriesIsShownInItsRow() {
        push("Price drop", server.mainBase() + "/images/nova5.png?w=96");
        NotificationCenterActivity centre = Robolectric.buildActivity(NotificationCenterActivity.class).setup().get();

        waitFor("the message's icon", () -> shown(icon(centre)));
        // The logged request is matched without its ?w=96 query. The width check below looks at
        // the decoded image itself.
        assertTrue(server.requests.contains("GET /images/nova5.png"));
        assertEquals(96, width(icon(centre)));
    }

    @Test
    public void aMessageWithoutAnIconShowsTheIconOfItsType() {
        push("Price drop", null);
        ActivityController<NotificationCenterActivity> controller = Robolectric.buildActivity(NotificationCenterActivity.class).setup();
        waitFor("the notification types", () -> server.requests.contains("GET /notification/type"));
        // The types arrive after the first rows are drawn; the next visit uses them.
        long settled = System.currentTimeMillis() + 300;
        // The test waits 300 ms of wall-clock time so that the fetched types can be stored before
        // the centre is paused and resumed.
        waitFor("the types to be kept", () -> System.currentTimeMillis() > settled);
        // Pausing and then resuming the same controller makes the centre show its rows again.
        controller.pause().resume();

        waitFor("the type's icon", () -> shown(icon(controller.get())));
        // When a message carries no icon, the unread icon of its type is fetched instead, and it
        // is drawn 64 pixels wide where the carried icon above was 96.
        assertTrue(server.requests.contains("GET /images/type-price-unread.png"));
        assertEquals(64, width(icon(controller.get())));
    }
}
