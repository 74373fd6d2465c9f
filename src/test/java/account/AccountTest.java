/*
 * Base for the account tests on top of StandInTest. Before each test it clears the static sign-in,
 * user and server-variable state. Its helpers open screens through ActivityUtils intents, follow
 * started activities, wait for lists and toasts, lay lists out so their rows bind, find rows by
 * displayed name and sign in through the login screen. A sign-in counts as done once the server
 * has recorded a new upload request.
 */
package account;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calberen.NmobApplication;
import com.calberen.R;
import com.calberen.activity.home.HomeActivity;
import com.calberen.activity.login.LoginActivity;
import com.calberen.utils.ActivityUtils;
import com.calberen.utils.ServerVariableUtils;
import com.calberen.utils.app.AppUtils;
import com.facebook.AccessToken;
import com.fasterxml.jackson.databind.JsonNode;
import com.facebook.login.LoginManager;
import com.google.android.gms.auth.api.signin.GoogleSignInApi;
import com.google.android.material.tabs.TabLayout;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import harness.StandInTest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * Helpers of the account tests: the home screen's Me tab, the screen an action starts, and a
 * sign-in through the app's own login screen.
 */
public abstract class AccountTest extends StandInTest {

    /** A fresh process: no account handed to the sign-in stand-ins, no user in memory. */
    @Before
    public void forgetAccounts() {
        // These are static, process-wide values, so without clearing them an account or user from
        // an earlier test would carry over.
        LoginManager.setAccount(null);
        AccessToken.setCurrentAccessToken(null);
        GoogleSignInApi.setAccount(null);
        NmobApplication.setUser(null);
        ServerVariableUtils.serverVariableResponse = null;
        // Clearing toasts keeps a toast from an earlier test from satisfying waitForToast.
        ShadowToast.reset();
    }

    /** Leaves no server variables behind for the tests that run next in this process. */
    @After
    public void forgetServerVariables() {
        ServerVariableUtils.serverVariableResponse = null;
    }

    /** The rows of a screen's product list, once it has some, laid out. */
    protected static RecyclerView productRows(Activity screen) {
        RecyclerView list = screen.findViewById(R.id.lv_favourites);
        // Waits until the adapter has at least one item, so a list that stays empty never passes
        // this wait.
        waitFor("the products", () -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        // Layout is needed before productRow, since only laid-out rows have view holders to
        // search.
        layOut(list);
        return list;
    }

    /** The row of a product list that shows the product's name. */
    protected static View productRow(RecyclerView list, String name) {
        List<String> seen = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(i);
            // Rows without a holder, such as ones past the laid-out height, are skipped.
            if (holder == null) {
                continue;
            }
            for (int id : new int[]{R.id.tv_mobile_item_name, R.id.tv_favourites_title}) {
                View label = holder.itemView.findViewById(id);
                // Matches by suffix, so "X2" also matches a row titled "Phone X2"; the first
                // matching row wins.
                if (label instanceof TextView && ((TextView) label).getText().toString().endsWith(name)) {
                    return holder.itemView;
                }
                if (label instanceof TextView) {
                    seen.add(((TextView) label).getText().toString());
                }
            }
        }
        // The message lists every label read, so a failure shows what the list held.
        throw new AssertionError("no row for " + name + " among " + seen);
    }

    /** A customer of the stand-in's data. */
    protected JsonNode customer(int customerId) {
        // Linear search of the server's customers by id; null when none matches.
        for (JsonNode c : server.store().data().get("customers")) {
            if (c.get("customerId").asInt() == customerId) {
                return c;
            }
        }
        return null;
    }

    /** Selects the Me tab and gives its list once the Me page has loaded. */
    protected RecyclerView openMeTab(HomeActivity home) {
        TabLayout tabs = home.findViewById(R.id.home_tabs);
        // The last tab is the one selected as the Me tab.
        tabs.getTabAt(tabs.getTabCount() - 1).select();
        waitFor("the Me page", () -> {
            RecyclerView list = home.findViewById(R.id.me_items_rv);
            // More than one item is required, so a list holding a single row does not yet count as
            // loaded.
            return list != null && list.getAdapter() != null && list.getAdapter().getItemCount() > 1;
        });
        RecyclerView list = home.findViewById(R.id.me_items_rv);
        layOut(list);
        return list;
    }

    /** Gives the list its size so that it binds its rows. */
    protected static void layOut(View view) {
        // Exactly 1080 by 20000 pixels, tall enough that many rows bind at once.
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 20000);
    }

    /** The activity that the given one started last, built and set up as Android would. */
    protected static <T extends Activity> T next(Activity from, Class<T> type) {
        // Robolectric removes the intent it returns, so a second call reads the activity started
        // after it.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("no activity was started", intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // setup drives the activity through create, start and resume before it is returned.
        return started(Robolectric.buildActivity(type, intent).setup().get());
    }

    /** The screen of the given type, opened with the intent that ActivityUtils builds. */
    protected static <T extends Activity> T open(int type, String tabParam, Class<T> cls) {
        return open(type, tabParam, null, cls);
    }

    /** The screen of the given type for an endpoint, with the intent that ActivityUtils builds. */
    protected static <T extends Activity> T open(int type, String tabParam, String endPoint, Class<T> cls) {
        // Builds the intent the way the app does, and the assertion checks that this type maps to
        // the expected activity class.
        Intent intent = ActivityUtils.getIntent(type, endPoint, tabParam, null, RuntimeEnvironment.getApplication());
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return started(Robolectric.buildActivity(cls, intent).setup().get());
    }

    /** A screen the app starts from another one: it is not the root of its task. */
    private static <T extends Activity> T started(T activity) {
        // Not being task root matches a screen reached from another one.
        shadowOf(activity).setIsTaskRoot(false);
        return activity;
    }

    protected static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    protected static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
    }

    /** The text of the last toast, once one is shown. */
    protected static String waitForToast(String what) {
        // Any toast satisfies the wait, so earlier toasts must be reset first, as forgetAccounts
        // and signIn do.
        waitFor(what, () -> ShadowToast.getLatestToast() != null);
        return ShadowToast.getTextOfLatestToast();
    }

    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * Signs in through the app's login screen (type 38 while signed out), up to the upload of what
     * the device kept while signed out.
     */
    protected void signIn(String email, String password) {
        // Counted before signing in, so only an upload caused by this sign-in ends the wait.
        int uploads = uploads();
        LoginActivity login = open(38, null, LoginActivity.class);
        type(login, R.id.user_name, email);
        type(login, R.id.password, password);
        click(login, R.id.login_btn);
        // Done when a customer id is set and the upload count has grown.
        waitFor("the sign-in", () -> AppUtils.getCustomerId() > 0 && uploads() > uploads);
        // Drops the sign-in's toasts so a later waitForToast sees only new ones.
        ShadowToast.reset();
    }

    /** How many times the device's lists were uploaded after a sign-in. */
    private int uploads() {
        // The requests list is read under its own lock, the same one that any code synchronizing
        // on it uses.
        synchronized (server.requests) {
            return Collections.frequency(server.requests, "POST /customer/loginWithFav");
        }
    }

    /** Waits for the upload that follows a sign-in: what the device kept while signed out. */
    protected void waitForUpload() {
        // Any upload so far counts, unlike in signIn, which needs a new one.
        waitFor("the upload of the device's lists", () -> uploads() > 0);
    }
}
