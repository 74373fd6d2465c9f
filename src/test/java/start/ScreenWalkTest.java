/*
 * Walks the app from HomeActivity the way a person's taps would, on a 360 by 740 dp screen with
 * native graphics, and collects layout faults instead of stopping at the first one. touch sends a
 * down and an up MotionEvent at a view's centre through the root view, so only a view that is
 * shown, sized and on screen can receive them. open then builds whatever activity the touch
 * started, and checkControls draws each screen twice and walks its view tree. Faults go into a
 * shared set that is reported at the end of the walk, while a touch that cannot be given fails at
 * once.
 */
package start;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.ScrollView;

import androidx.core.view.GravityCompat;
import androidx.core.widget.NestedScrollView;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.calberen.R;
import com.calberen.activity.home.HomeActivity;
import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.lucasr.twowayview.TwoWayView;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.util.LinkedHashSet;
import java.util.Set;

import harness.StandInTest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The screens within three touches of the start, on a phone of 360 by 740 dp, reached by touches
 * as a person gives them: a touch lands on the centre of what it aims at, which must have a size,
 * lie on the screen and take the touch. On every screen reached, each shown control has a size,
 * and one outside a scrolling list lies within the screen.
 */
@Config(qualifiers = "w360dp-h740dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ScreenWalkTest extends StandInTest {

    /** What the screens reached show wrong, listed when the walk ends. */
    private final Set<String> faults = new LinkedHashSet<>();

    @Test
    public void everyScreenWithinThreeTouchesIsUsable() {
        HomeActivity home = startHome();
        // A TabLayout's first child is the strip holding one view per tab, so touches land on the
        // tab views themselves.
        ViewGroup tabs = (ViewGroup) ((TabLayout) home.findViewById(R.id.home_tabs)).getChildAt(0);
        ViewPager pages = home.findViewById(R.id.home_page);
        // The tabs are walked from last to first, so every touch, including the final one on tab
        // 0, changes the page.
        for (int i = tabs.getChildCount() - 1; i >= 0; i--) {
            touch(tabs.getChildAt(i));
            assertEquals("the touch on tab " + i + " opened its page", i, pages.getCurrentItem());
            checkControls(home, "home tab " + i);
        }

        open(home, home.findViewById(R.id.search_action_bar), "search");
        open(home, home.findViewById(R.id.notification), "notifications");
        open(home, home.findViewById(R.id.favourites), "favourites");
        DrawerLayout drawers = home.findViewById(R.id.menuDrawer);
        // The compare button opens a drawer rather than a screen, so the test checks the drawer
        // instead of a started activity.
        touch(home.findViewById(R.id.action_bar_compare));
        checkControls(home, "compare drawer");
        assertTrue("the compare drawer opened", drawers.isDrawerVisible(GravityCompat.END));
        drawers.closeDrawers();
        checkControls(home, "home");
        touch(navigationButton(home));
        checkControls(home, "menu");
        assertTrue("the menu opened", drawers.isDrawerVisible(GravityCompat.START));
        // "Deals" is looked for only inside the menu drawer, which is open at this point.
        open(home, findShownText(home.findViewById(R.id.menuLeftDrawer), "Deals"), "deals");
        drawers.closeDrawers();
        checkControls(home, "home");

        open(home, findShownText(home.getWindow().getDecorView(), "Mobiles"), "finder");
        Activity list = open(home, findShownText(home.getWindow().getDecorView(), "See all"), "product list");
        Activity product = open(list, list.findViewById(R.id.tv_mobile_item_name), "product page");
        // The navigation button of the product page is expected to finish it, and open accepts a
        // touch that starts nothing but finishes the screen.
        open(product, navigationButton(product), "product page back");
        // The last tab is selected again so that login_btn is looked up with that page showing.
        touch(tabs.getChildAt(tabs.getChildCount() - 1));
        open(home, home.findViewById(R.id.login_btn), "sign-in");
        // The joined faults form the failure message, so one run lists every problem found.
        assertTrue(String.join("\n", faults), faults.isEmpty());
    }

    /** A tap on the view's centre, given to its window as a finger gives it. */
    private static void touch(View view) {
        assertNotNull(view);
        View root = view.getRootView();
        int[] at = new int[2];
        view.getLocationInWindow(at);
        // The centre is taken in window coordinates; for example, a 100 by 40 px view at (20, 300)
        // is touched at (70, 320).
        float x = at[0] + view.getWidth() / 2f;
        float y = at[1] + view.getHeight() / 2f;
        assertTrue(describe(view) + " is not shown", view.isShown());
        assertTrue(describe(view) + " is 0 px", view.getWidth() > 0 && view.getHeight() > 0);
        // The point must lie within the root's size, since the event is given to the root and a
        // point outside it would reach no view.
        assertTrue(describe(view) + " is off the screen", x < root.getWidth() && y < root.getHeight() && x >= 0 && y >= 0);
        long t = SystemClock.uptimeMillis();
        // Both events share the down time t, and the up follows 50 ms later as a quick tap would;
        // a click listener runs only after the up.
        root.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        root.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        // Idling lets work the tap posted, such as the click itself and any animation, run before
        // the caller checks the result.
        idleFor(500);
    }

    /** Touches the view and checks the screen that it opens. */
    private Activity open(Activity from, View view, String name) {
        touch(view);
        Intent intent = shadowOf(from).getNextStartedActivity();
        // With no started activity, the touch must have finished the screen, as a back button
        // does, and the same activity is returned.
        if (intent == null) {
            assertTrue(name + ": the touch opened nothing", from.isFinishing());
            return from;
        }
        Activity screen;
        try {
            // Robolectric only records a start, so the activity is built here from the class name
            // in the recorded intent.
            screen = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName())
                    .asSubclass(Activity.class), intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
        // Time is let pass so that the new screen's loading can finish before its controls are
        // checked.
        waitWhileTimePasses(name, () -> true);
        idleFor(1000);
        checkControls(screen, name);
        return screen;
    }

    private static View navigationButton(Activity screen) {
        // The first ImageButton in the view with id toolbar is taken as the navigation button, so
        // every screen passed in needs that toolbar.
        ViewGroup bar = screen.findViewById(R.id.toolbar);
        for (int i = 0; i < bar.getChildCount(); i++) {
            if (bar.getChildAt(i) instanceof ImageButton) {
                return bar.getChildAt(i);
            }
        }
        throw new AssertionError("no navigation button");
    }

    /**
     * Every shown control on the screen has a size; one outside a scrolling list is on the screen.
     * The screen is drawn first, as a frame does: drawing moves a sliding drawer to where it goes.
     */
    private void checkControls(Activity screen, String name) {
        // Two draws, with idle time between them, let a drawer that moves on drawing reach its
        // place. The bitmap takes the root's size, so the root must already be laid out with a
        // non-zero width and height.
        idleFor(500);
        View root = screen.getWindow().getDecorView();
        for (int frame = 0; frame < 2; frame++) {
            root.draw(new Canvas(Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888)));
            idleFor(100);
        }
        checkControls(root, root, false, name);
    }

    private void checkControls(View view, View root, boolean scrolled, String name) {
        // A view that is not visible is skipped along with its whole subtree, since nothing in it
        // can be touched.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // The root has no view parent to measure, so it stands as its own parent.
        View parent = view == root ? root : (View) view.getParent();
        // A container that holds nothing yet (a post without pictures) shows nothing to touch.
        boolean empty = view instanceof ViewGroup;
        // empty stays true only while every child is not visible, and a group with no children
        // counts as empty.
        for (int i = 0; empty && i < ((ViewGroup) view).getChildCount(); i++) {
            empty = ((ViewGroup) view).getChildAt(i).getVisibility() != View.VISIBLE;
        }
        // Only views with click listeners are judged, and only when their parent has a size, so a
        // control inside a collapsed container is not reported as 0 px.
        if (view.hasOnClickListeners() && !empty && parent.getWidth() > 0 && parent.getHeight() > 0) {
            int[] at = new int[2];
            view.getLocationInWindow(at);
            // A 0 px control is a fault even inside a scrolling container. The off-screen check is
            // skipped there, because rows may lie past the screen until scrolled.
            if (view.getWidth() == 0 || view.getHeight() == 0) {
                faults.add(name + ": " + describe(view) + " is 0 px");
            } else if (!scrolled && (at[0] < 0 || at[1] < 0 || at[0] + view.getWidth() > root.getWidth()
                    || at[1] + view.getHeight() > root.getHeight())) {
                faults.add(name + ": " + describe(view) + " is off the screen");
            }
        }
        if (view instanceof ViewGroup) {
            // Once any ancestor scrolls, every view below it counts as scrolled.
            boolean scrolls = scrolled || view instanceof ScrollView || view instanceof NestedScrollView
                    || view instanceof HorizontalScrollView || view instanceof AbsListView
                    || view instanceof RecyclerView || view instanceof ViewPager
                    || view instanceof TwoWayView;
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                checkControls(((ViewGroup) view).getChildAt(i), root, scrolls, name);
            }
        }
    }

    private static String describe(View view) {
        // Ids from the app's own resources have 0x7f in their top byte, and only those get an
        // entry name; other views show just their class.
        String id = view.getId() >>> 24 == 0x7f ? view.getResources().getResourceEntryName(view.getId()) : "";
        return view.getClass().getSimpleName() + " " + id;
    }
}
