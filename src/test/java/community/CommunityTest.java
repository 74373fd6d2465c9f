/*
 * Shared helpers for the community screen tests. They build the home screen and wait for its tabs,
 * follow the intent the last action started into a built activity, and sign a customer in the way
 * the app stores one, optionally announcing it on the app bus. They also find rows of a
 * RecyclerView by position or by shown text, and read records from the server's store under its
 * lock. Most helpers poll through waitFor from StandInTest, so they block until the asynchronous
 * load shows up or the wait fails. Tests usually chain home() or qnaHome(), then next(), then
 * rows, row or rowWith.
 */
package community;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.calberen.R;
import com.calberen.activity.home.HomeActivity;
import com.calberen.activity.qna.QnAHomePageActivity;
import com.calberen.activity.qna.QnaDetailActivity;
import com.calberen.event.AppBus;
import com.calberen.event.login.UserSignedInEvent;
import com.calberen.utils.SharedPrefUtil;
import com.google.android.material.tabs.TabLayout;

import com.fasterxml.jackson.databind.JsonNode;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

import app.home.HomePagerAdapter;
import harness.StandInTest;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * Helpers of the community tests: the home screen, the screen an action opened, list rows.
 */
public abstract class CommunityTest extends StandInTest {

    /** The home screen's controller, to take the screen through pause and resume. */
    protected ActivityController<HomeActivity> homeController;

    /** The home screen, once its tabs are shown. */
    protected HomeActivity home() {
        // setup() takes the screen to resumed; the controller is kept so tests can pause and
        // resume it. Each call replaces the field with a fresh screen.
        homeController = Robolectric.buildActivity(HomeActivity.class, launchIntent()).setup();
        HomeActivity home = homeController.get();
        TabLayout tabs = home.findViewById(R.id.home_tabs);
        // The tabs are filled only after the home data loads, so a tab count above zero marks the
        // end of the first load.
        waitFor("the home tabs", () -> tabs.getTabCount() > 0);
        return home;
    }

    /** The screen that the activity started last, built from the intent the app made. */
    @SuppressWarnings("unchecked")
    protected static <T extends Activity> T next(Activity from) {
        // getNextStartedActivity removes the intent from the queue, so a second call returns the
        // screen started after it, or null.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("no screen was started", intent);
        try {
            // The class is taken from the intent's component; the cast is unchecked, so a caller
            // expecting the wrong type gets a ClassCastException where it assigns the result.
            Class<T> cls = (Class<T>) Class.forName(intent.getComponent().getClassName());
            return Robolectric.buildActivity(cls, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Ends the screen's shared-element enter transition as the window does once it has played
     * (Robolectric plays no transitions): the screen's own transition listener is told.
     */
    protected static void endEnterTransition(Activity screen) {
        try {
            // The field is declared on NMobFragmentActivity, so getDeclaredField must be asked on
            // that class and not on the screen's subclass; setAccessible lets the read succeed
            // whatever the field's access.
            java.lang.reflect.Field f = com.calberen.activity.base.NMobFragmentActivity.class.getDeclaredField("transitionListener");
            f.setAccessible(true);
            android.transition.Transition.TransitionListener listener = (android.transition.Transition.TransitionListener) f.get(screen);
            // A screen that has no listener set is left as it is.
            if (listener != null) {
                listener.onTransitionEnd(screen.getWindow().getSharedElementEnterTransition());
            }
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Signs a customer in the way the app's login handler stores one. */
    protected static void signIn(int customerId, String email) {
        // Only the id and username are stored, and no event is posted, so screens that are already
        // open are not told; call this before opening them.
        SharedPrefUtil prefs = SharedPrefUtil.getInstance();
        prefs.setCustomerId(customerId);
        prefs.setCustomerUsername(email);
    }

    /** Signs in as the login handler does after a sign-in that a gated action waited for. */
    protected static void signInAfterPrompt(int customerId, String email) {
        signIn(customerId, email);
        // Posting the event after storing the customer is what lets an action that was waiting for
        // sign-in go on.
        AppBus.getInstance().post(new UserSignedInEvent(true));
    }

    /** The Q&A home screen, opened from the drawer, with its questions listed. */
    protected QnAHomePageActivity qnaHome() {
        HomeActivity home = home();
        // The drawer item is found by its shown text.
        clickMenuItem(home, "Questions and answers");
        QnAHomePageActivity qna = next(home);
        // questionsOf returns null until the pager's first fragment has a view, so it is checked
        // for null in every part of the wait.
        waitFor("the questions", () -> questionsOf(qna) != null && questionsOf(qna).getAdapter() != null
                && questionsOf(qna).getAdapter().getItemCount() > 1);
        return qna;
    }

    static RecyclerView questionsOf(QnAHomePageActivity qna) {
        // The questions list lives in the view of the pager's first fragment; any missing step
        // along the way yields null.
        HomePagerAdapter adapter = (HomePagerAdapter) ((ViewPager) qna.findViewById(R.id.qna_home_page)).getAdapter();
        View view = adapter == null || adapter.getFragment(0) == null ? null : adapter.getFragment(0).getView();
        return view == null ? null : view.findViewById(R.id.questions_list);
    }

    /** Opens the question with this text from the Q&A home screen. */
    protected QnaDetailActivity openQuestion(String question) {
        QnAHomePageActivity qna = qnaHome();
        RecyclerView list = rows(questionsOf(qna), 2);
        // texts skips rows whose question view is hidden or missing, so this index equals the
        // adapter position only when every earlier row shows one. A question that is not listed
        // gives -1, which row() then fails on.
        int at = texts(list, R.id.question_text).indexOf(question);
        row(list, at).findViewById(R.id.question_text).performClick();
        QnaDetailActivity detail = next(qna);
        RecyclerView answers = detail.findViewById(R.id.qna_detail_rv);
        // The wait needs more than one item in the list, not just an adapter.
        waitFor("the question", () -> answers.getAdapter() != null && answers.getAdapter().getItemCount() > 1);
        return detail;
    }

    /** Waits until the list has at least the given number of rows, and lays them out. */
    protected static RecyclerView rows(RecyclerView list, int atLeast) {
        waitFor("rows in the list", () -> list.getAdapter() != null && list.getAdapter().getItemCount() >= atLeast);
        return list;
    }

    /** The row view at the adapter position, scrolled into place. */
    protected static View row(RecyclerView list, int position) {
        // Scrolling first makes the list bind the row; the holder appears only after a later
        // layout pass, hence the wait.
        list.scrollToPosition(position);
        waitFor("row " + position, () -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The record of the server's data list whose field has the value, or null. */
    protected JsonNode stored(String list, String field, String value) {
        // Reads run under the store's lock, the same one every store read in these tests takes.
        synchronized (server.store()) {
            for (JsonNode n : server.store().data().path(list)) {
                // path() never throws on a missing list or field, so records without the field are
                // simply skipped; a null value throws.
                if (value.equals(n.path(field).asText())) {
                    return n;
                }
            }
        }
        return null;
    }

    /** The first view of the type under the view, or null. */
    protected static <T extends View> T firstOf(View root, Class<T> type) {
        // Depth-first and in order: the root itself is checked before its children, and the first
        // match wins.
        if (type.isInstance(root)) {
            return type.cast(root);
        }
        if (root instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) root).getChildCount(); i++) {
                T found = firstOf(((android.view.ViewGroup) root).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The row whose TextView with this id shows the text. */
    protected static View rowWith(RecyclerView list, int id, String text) {
        // Each row is scrolled into place and bound in turn, so the search costs one layout wait
        // per row before a match.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            View row = row(list, i);
            TextView t = row.findViewById(id);
            if (t != null && text.equals(t.getText().toString())) {
                return row;
            }
        }
        throw new AssertionError("no row shows " + text);
    }

    /** The texts of the TextViews with this id in every bound row of the list. */
    protected static List<String> texts(RecyclerView list, int id) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            // The condition holds at once; the wait only lets the scroll take effect before the
            // holder is read.
            waitFor("row " + i, () -> true);
            RecyclerView.ViewHolder h = list.findViewHolderForAdapterPosition(i);
            // Rows that are not bound, or that lack the view, are skipped, as are hidden views, so
            // the result can be shorter than the item count.
            TextView t = h == null ? null : h.itemView.findViewById(id);
            if (t != null && t.getVisibility() == View.VISIBLE) {
                out.add(t.getText().toString());
            }
        }
        return out;
    }
}
