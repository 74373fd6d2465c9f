/*
 * Holds helpers shared by the content screens' tests. openMenu and started capture the intents
 * that taps start, and open() builds the named screen, checking that the intent targets it.
 * waitForText and findTexts search the window's view tree for exact text, and tap sends a click to
 * the nearest view that handles one. Together they let a test go from screen to screen, following
 * only what is visible.
 */
package content;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calberen.activity.home.HomeActivity;

import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;

import harness.StandInTest;

import static org.robolectric.Shadows.shadowOf;

/**
 * The content screens' tests start at the home screen and follow what the server data carries:
 * a drawer menu item, a section's button, a list item. These helpers open and read the screens.
 */
public abstract class ContentScreens extends StandInTest {

    /** Taps the left drawer's menu item of that label; the intent it started. */
    protected static Intent openMenu(HomeActivity home, String label) {
        clickMenuItem(home, label);
        // Returns the next started activity's intent, or null if the tap started nothing. open()
        // turns a null into a clear failure.
        return shadowOf(home).getNextStartedActivity();
    }

    /** The screen the intent names, created and shown. */
    protected static <T extends Activity> T open(Class<T> screen, Intent intent) {
        // Fails with the intent in the message when no screen was started or a different one was.
        if (intent == null || !screen.getName().equals(intent.getComponent().getClassName())) {
            throw new AssertionError("expected " + screen.getSimpleName() + ", got " + intent);
        }
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** The next screen the activity started. */
    protected static Intent started(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    /** Waits until the activity's window shows the text; its text view. */
    protected static TextView waitForText(Activity activity, String text) {
        View root = activity.getWindow().getDecorView();
        // Polls while time passes until the text appears, then searches again to return the view
        // that matched.
        waitWhileTimePasses("\"" + text + "\" on " + activity.getClass().getSimpleName(), () -> findShownText(root, text) != null);
        return findShownText(root, text);
    }

    /** The shown text views with exactly that text, in layout order. */
    protected static List<TextView> findTexts(View root, String text) {
        List<TextView> out = new ArrayList<>();
        findAll(root, text, out);
        return out;
    }

    private static void findAll(View v, String text, List<TextView> out) {
        // Skips any view that is not VISIBLE, along with everything under it, so text inside a
        // hidden container is never matched.
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
            out.add((TextView) v);
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                findAll(((ViewGroup) v).getChildAt(i), text, out);
            }
        }
    }

    /** Clicks the view or, if it takes no clicks, its nearest ancestor that does. */
    protected static void tap(View v) {
        View target = v;
        // Climbs parent by parent and stops at the first view with a click listener. The loop ends
        // when the parent is not a View, which is at the top of the window's view hierarchy.
        while (target != null && !target.hasOnClickListeners()) {
            target = target.getParent() instanceof View ? (View) target.getParent() : null;
        }
        if (target == null) {
            throw new AssertionError("nothing takes a click at " + v);
        }
        target.performClick();
    }
}
