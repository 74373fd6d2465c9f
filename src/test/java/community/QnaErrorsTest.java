/*
 * Checks how the Q&A screens handle two failures: a question the server does not know, and a
 * device with no network. Each test builds the screen under Robolectric, then polls with the
 * inherited waitFor until a string resource is on screen. The two shows helpers do the matching by
 * walking the view tree for a shown text view with exactly that text.
 */
package community;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calberen.R;
import com.calberen.activity.qna.QnAHomePageActivity;
import com.calberen.activity.qna.QnaDetailActivity;
import com.calberen.utils.ActivityUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertTrue;

/**
 * The error paths the Q&A screens rest on: a question the server does not know, and no network.
 */
public class QnaErrorsTest extends CommunityTest {

    /**
     * Depth-first search that stops at the first match. A view counts only if it is a TextView,
     * isShown() is true and its text equals the argument exactly, so hidden or partial matches are
     * skipped.
     */
    static boolean shows(View view, String text) {
        if (view instanceof TextView && view.isShown() && text.equals(((TextView) view).getText().toString())) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Turns the resource id into the activity's string and searches from the decor view, which
     * covers the whole window.
     */
    static boolean shows(Activity a, int text) {
        return shows(a.getWindow().getDecorView(), a.getString(text));
    }

    @Test
    public void anUnknownQuestionShowsTheServerError() {
        QnaDetailActivity detail = Robolectric.buildActivity(QnaDetailActivity.class, ActivityUtils.getIntent(48,
                "/app/question/detail/999", null, null, RuntimeEnvironment.getApplication())).setup().get();
        waitFor("the server error", () -> shows(detail, R.string.server_error));
        // The error shown must come from a real round trip: the request for question 999 has to
        // appear in the test server's log.
        assertTrue(server.requests.contains("GET community:/app/question/detail/999"));
    }

    @Test
    public void withoutANetworkTheQnaScreenSaysSo() throws Exception {
        // Both base URLs are moved to port 1 on the loopback address, so no request can reach the
        // test server even if a call skips the offline flag.
        pointAppAt("http://127.0.0.1:1/nm/api", "http://127.0.0.1:1/nm-community/api");
        setOnline(false);
        QnAHomePageActivity qna = Robolectric.buildActivity(QnAHomePageActivity.class, ActivityUtils.getIntent(47,
                null, null, null, RuntimeEnvironment.getApplication())).setup().get();
        waitFor("the connection error", () -> shows(qna, R.string.connection_error));
    }
}
