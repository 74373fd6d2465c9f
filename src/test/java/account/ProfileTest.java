/*
 * Signs in and opens the profile hub as type 38 with a tab parameter that picks the first screen:
 * null for the details, or edit_profile, change_password or delete_profile. Each test works one
 * screen and checks both sides: customer 501 in the server store, and the current user and stored
 * ids on the device. It also checks whether the activity finishes. Logging out clears the customer
 * id, the stored username and the device's favourites.
 */
package account;

import android.view.Gravity;
import android.view.View;
import android.widget.EditText;

import androidx.drawerlayout.widget.DrawerLayout;

import com.calberen.NmobApplication;
import com.calberen.R;
import com.calberen.activity.profile.ProfileActivity;
import com.calberen.utils.SharedPrefUtil;
import com.calberen.utils.app.AppUtils;

import org.junit.Test;

import favourites.FavouriteApi;
import services.ServiceLocator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * J11-J14 and J8: the profile hub of a signed-in customer (type 44, or 38 while signed in) and
 * its screens: edit the name, change the password, delete the account, log out.
 */
public class ProfileTest extends AccountTest {

    /**
     * The profile of the signed-in customer. The first screen after a sign-in opens the left
     * drawer; the user closes it first, as a tap on the screen under it needs.
     */
    private ProfileActivity profile(String tabParam) {
        signIn("asha@example.com", "secret12");
        ProfileActivity profile = open(38, tabParam, ProfileActivity.class);
        DrawerLayout drawer = profile.findViewById(R.id.menuDrawer);
        // Closing without animation shuts the drawer at once, so the following clicks reach the
        // views under it.
        drawer.closeDrawer(Gravity.LEFT, false);
        return profile;
    }

    @Test
    public void showsTheUserAndOpensEachScreen() {
        ProfileActivity profile = profile(null);
        View root = profile.getWindow().getDecorView();
        assertEquals("Asha Rao", text(root, R.id.profile_user_name));
        assertEquals("asha@example.com", text(root, R.id.profile_user_email));
        assertEquals(View.VISIBLE, root.findViewById(R.id.profile_change_password_btn).getVisibility());

        click(profile, R.id.profile_edit_btn);
        waitFor("the name form", () -> profile.findViewById(R.id.edit_profile_name) != null);
        // Back from the name form returns to the details, where the delete button is then clicked.
        profile.onBackPressed();
        waitFor("the details", () -> profile.findViewById(R.id.profile_user_name) != null);
        click(profile, R.id.profile_delete_btn);
        waitFor("the delete form", () -> profile.findViewById(R.id.del_account_btn) != null);
    }

    @Test
    public void editsTheDisplayName() {
        ProfileActivity profile = profile("edit_profile");
        assertEquals("Asha Rao", ((EditText) profile.findViewById(R.id.edit_profile_name)).getText().toString());
        // The name is typed with spaces around it; both the server record and the current user
        // must get it trimmed.
        type(profile, R.id.edit_profile_name, "  Asha R.  ");
        click(profile, R.id.edit_profile_save_btn);

        assertEquals("Your profile has been updated", waitForToast("the reply"));
        assertEquals("Asha R.", customer(501).get("customerName").asText());
        assertEquals("Asha R.", NmobApplication.getCurrentUser().getUserName());
        assertTrue(profile.isFinishing());
    }

    @Test
    public void changesThePassword() {
        ProfileActivity profile = profile("change_password");
        type(profile, R.id.change_password_new, "fresh-pass");
        click(profile, R.id.change_password_save_btn);

        assertEquals("Your password has been changed", waitForToast("the reply"));
        assertEquals("fresh-pass", customer(501).get("password").asText());
    }

    @Test
    public void deletesTheAccountAndSignsOut() {
        ProfileActivity profile = profile("delete_profile");
        assertEquals("asha@example.com", ((EditText) profile.findViewById(R.id.account_del_username)).getText().toString());
        // The confirmation has a trailing space and must still match the username shown, so the
        // comparison is expected to ignore it.
        type(profile, R.id.account_del_username_confirm, "asha@example.com ");
        click(profile, R.id.del_account_btn);

        assertEquals("Your account has been deleted", waitForToast("the reply"));
        // A null customer means the record is gone from the store, and a customer id of 0 means
        // the device is signed out.
        assertEquals(null, customer(501));
        assertEquals(0, AppUtils.getCustomerId());
        assertTrue(profile.isFinishing());
    }

    @Test
    public void deletionNeedsTheUsernameConfirmed() {
        ProfileActivity profile = profile("delete_profile");
        // A different address fails the confirmation: the error appears on the field and no POST
        // /customer/deleteProfile is sent.
        type(profile, R.id.account_del_username_confirm, "someone@example.com");
        click(profile, R.id.del_account_btn);

        assertEquals("Please confirm the username", ((EditText) profile.findViewById(R.id.account_del_username_confirm)).getError().toString());
        assertFalse(server.requests.contains("POST /customer/deleteProfile"));
    }

    @Test
    public void logsOut() {
        ProfileActivity profile = profile(null);
        // A favourite is added first so that logging out can be seen to clear the device's
        // favourites, from 1 to 0.
        ServiceLocator.getInstance().get(FavouriteApi.class).add(1, 3, "Phone", 1);
        waitFor("the favourite", () -> ServiceLocator.getInstance().get(FavouriteApi.class).getFavouriteCount() == 1);
        click(profile, R.id.profile_logout_btn);

        // These checks run straight after the click, with no wait.
        assertEquals(0, AppUtils.getCustomerId());
        assertEquals("", SharedPrefUtil.getInstance().getCustomerUsername());
        assertEquals(0, ServiceLocator.getInstance().get(FavouriteApi.class).getFavouriteCount());
        assertTrue(profile.isFinishing());
    }
}
