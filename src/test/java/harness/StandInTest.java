package harness;

import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.calberen.R;
import com.calberen.activity.home.HomeActivity;
import com.calberen.response.menu.MenuItem;
import com.google.android.material.tabs.TabLayout;
import com.calberen.service.ChatBubbleService;
import com.calberen.utils.SharedPrefUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowConnectivityManager;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetwork;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.util.ReflectionHelpers;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.locks.ReentrantLock;
import java.util.function.BooleanSupplier;

import standin.ApiServer;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the tests: the stand-in API server started in-process, the app's base URIs pointed at
 * it through SharedPrefUtil's own keys, and a wait that runs the main looper while the app's
 * background tasks talk to the server.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public abstract class StandInTest {

    protected ApiServer server;

    /**
     * The server changes its data under this lock; a condition reads it under the same lock, so it
     * never sees a change half made. While the looper runs, the lock is not held.
     */
    private static ReentrantLock serverLock = new ReentrantLock();

    @Before
    public void startServer() throws Exception {
        server = ApiServer.start(0);
        serverLock = server.store().lock();
        pointAppAt(server.mainBase(), server.communityBase());
        setOnline(true);
        bindServicesAsTheHostDoes();
    }

    /**
     * ButterKnife's click listeners ignore a click until a posted runnable re-enables them; a
     * test that ends before that runnable runs would leave every later test's clicks ignored.
     */
    @Before
    public void enableButterKnifeClicks() {
        ReflectionHelpers.setStaticField(butterknife.internal.DebouncingOnClickListener.class, "enabled", true);
    }

    /** Clicks the view and runs what the click posted (ButterKnife re-enables clicks that way). */
    public static void click(android.view.View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The device's network: a connected Wi-Fi network, or none. */
    public static void setOnline(boolean online) {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        ShadowConnectivityManager shadow = shadowOf(cm);
        shadow.clearAllNetworks();
        shadow.setActiveNetworkInfo(null);
        if (online) {
            NetworkInfo wifi = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                    ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED);
            ReflectionHelpers.setField(wifi, "mTypeName", "WIFI");
            shadow.addNetwork(ShadowNetwork.newInstance(1), wifi);
            shadow.setActiveNetworkInfo(wifi);
        }
    }

    /**
     * Android creates a bound service and hands its binder to the screen; Robolectric needs to
     * be told which binder that is.
     */
    private static void bindServicesAsTheHostDoes() {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(app, ChatBubbleService.class);
        ChatBubbleService bubble = Robolectric.setupService(ChatBubbleService.class);
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(intent,
                new ComponentName(app, ChatBubbleService.class), bubble.onBind(intent));
    }

    @After
    public void stopServer() {
        if (server != null) {
            server.stop();
        }
    }

    /**
     * The test's process ends: the app bus is static, so what the test's screens and services
     * registered on it would otherwise receive the events of later tests; so is the JSON store.
     */
    @After
    public void endProcess() throws Exception {
        Field handlers = app.event.bus.EventBus.class.getDeclaredField("handlersByType");
        handlers.setAccessible(true);
        ((java.util.Map<?, ?>) handlers.get(com.calberen.event.AppBus.getInstance())).clear();
        // The JSON store keeps the files directory of the test that first used it.
        Field store = com.calberen.utils.JsonStorageManager.class.getDeclaredField("instance");
        store.setAccessible(true);
        store.set(null, null);
    }

    /** Stores the base URIs where the app reads them; a fresh preferences object per test. */
    public static void pointAppAt(String mainBase, String communityBase) throws Exception {
        Field f = SharedPrefUtil.class.getDeclaredField("instance");
        f.setAccessible(true);
        f.set(null, null);
        Context context = RuntimeEnvironment.getApplication();
        context.getSharedPreferences(SharedPrefUtil.PREFS_NAME, Context.MODE_PRIVATE).edit()
                .putString(SharedPrefUtil.KEY_API_BASE_URI, mainBase)
                .putString(SharedPrefUtil.KEY_COMMUNITY_API_BASE_URI, communityBase)
                .commit();
    }

    /** The launcher activity's intent, as the manifest declares it. */
    protected static Intent launchIntent() {
        Context context = RuntimeEnvironment.getApplication();
        return context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
    }

    /** Runs the main looper until the condition holds, failing after twenty seconds. */
    public static void waitFor(String what, BooleanSupplier condition) {
        // A wait inside another wait's condition lets the server go on while it runs the looper.
        int held = serverLock.getHoldCount();
        for (int i = 0; i < held; i++) {
            serverLock.unlock();
        }
        try {
            long end = System.currentTimeMillis() + 20000;
            while (System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idle();
                boolean met;
                serverLock.lock();
                try {
                    met = condition.getAsBoolean();
                } finally {
                    serverLock.unlock();
                }
                if (met) {
                    return;
                }
                try {
                    Thread.sleep(5);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
            }
            fail("timed out waiting for " + what);
        } finally {
            for (int i = 0; i < held; i++) {
                serverLock.lock();
            }
        }
    }

    /**
     * Like waitFor, but the main looper's clock moves on as well, so that work posted with a
     * delay (a load started 300 ms after a screen opens, an image loader's batch) runs.
     */
    public static void waitWhileTimePasses(String what, BooleanSupplier condition) {
        waitFor(what, () -> {
            ShadowLooper.idleMainLooper(50, java.util.concurrent.TimeUnit.MILLISECONDS);
            return condition.getAsBoolean();
        });
    }

    /**
     * The launcher's home screen once its tabs are there. Its first call brings the server
     * variables that every other screen reads, so a test starts here as the app does.
     */
    protected HomeActivity startHome() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, launchIntent()).setup().get();
        waitFor("the home tabs", () -> ((TabLayout) home.findViewById(R.id.home_tabs)).getTabCount() > 0);
        return home;
    }

    /** Opens the home screen's left drawer and clicks its item with this label. */
    public static void clickMenuItem(HomeActivity home, String label) {
        ((DrawerLayout) home.findViewById(R.id.menuDrawer)).openDrawer(Gravity.LEFT);
        ExpandableListView list = home.findViewById(R.id.menuLeftDrawer);
        ExpandableListAdapter menu = list.getExpandableListAdapter();
        for (int i = 0; i < menu.getGroupCount(); i++) {
            if (label.equals(((MenuItem) menu.getGroup(i)).getLabel())) {
                menu.getGroupView(i, false, null, list).findViewById(R.id.llDrawerItem).performClick();
                return;
            }
        }
        throw new AssertionError("no menu item " + label);
    }

    /** The texts of the shown text views under the view, in layout order. */
    public static List<String> shownTexts(View root) {
        List<String> out = new ArrayList<>();
        collectTexts(root, out);
        return out;
    }

    private static void collectTexts(View v, List<String> out) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            out.add(((TextView) v).getText().toString());
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collectTexts(((ViewGroup) v).getChildAt(i), out);
            }
        }
    }

    /** The shown text view with exactly this text, or null (also when there is no view yet). */
    public static TextView findShownText(View root, String text) {
        if (root == null || root.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = findShownText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** A finger put down on the row and moved by dx before it is lifted. */
    public static void drag(RecyclerView list, int row, float dx) {
        View child = list.getChildAt(row);
        float x = child.getLeft() + 20;
        float y = child.getTop() + child.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        if (dx != 0) {
            for (int i = 1; i <= 4; i++) {
                list.dispatchTouchEvent(MotionEvent.obtain(t, t + 40 * i, MotionEvent.ACTION_MOVE, x + dx * i / 4, y, 0));
            }
        }
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_UP, x + dx, y, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** Lets the given time pass on the main thread, running what was posted for it. */
    public static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** The value as a screen given it reads it: written to a parcel, read back by its creator. */
    @SuppressWarnings("unchecked")
    public static <T extends Parcelable> T throughParcel(T value) {
        Parcel parcel = Parcel.obtain();
        parcel.writeParcelable(value, 0);
        parcel.setDataPosition(0);
        T back = (T) parcel.readParcelable(value.getClass().getClassLoader());
        parcel.recycle();
        return back;
    }
}
