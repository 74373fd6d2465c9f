/*
 * Opens the sign-in screen as type 38, types an email, follows the forgot-password link and works
 * the reset form pushed onto the fragment back stack. A known address gets a toast, a GET
 * /customer/forgotpassword and a pop back to the sign-in form. An unknown one keeps the form open
 * for a corrected retry. A malformed one is refused on the device with no request.
 */
package account;

import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import com.calberen.R;
import com.calberen.activity.login.LoginActivity;
import com.calberen.fragment.login.ResetPwdFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * J5: forgot password, from the sign-in form's link.
 */
public class ForgotPasswordTest extends AccountTest {

    /** The reset form, opened with the email typed on the sign-in form. */
    private View resetForm(LoginActivity login, String email) {
        // The email goes on the sign-in form before the link is clicked, because the reset form is
        // expected to carry it over.
        type(login, R.id.user_name, email);
        click(login, R.id.forgot_pwd_btn);
        // A back stack count of 1 marks the reset fragment as pushed, and the container must then
        // hold a ResetPwdFragment.
        waitFor("the reset form", () -> login.getSupportFragmentManager().getBackStackEntryCount() == 1);
        Fragment reset = login.getSupportFragmentManager().findFragmentById(R.id.container);
        assertTrue(reset instanceof ResetPwdFragment);
        return reset.getView();
    }

    @Test
    public void sendsTheResetLink() {
        LoginActivity login = open(38, null, LoginActivity.class);
        View form = resetForm(login, "asha@example.com");
        assertEquals("asha@example.com", text(form, R.id.user_name));
        form.findViewById(R.id.reset_pwd_btn).performClick();

        assertEquals("A link to reset your password has been sent to asha@example.com", waitForToast("the reply"));
        assertTrue(server.requests.contains("GET /customer/forgotpassword"));
        waitFor("the sign-in form again", () -> login.getSupportFragmentManager().getBackStackEntryCount() == 0);
    }

    @Test
    public void unknownEmailKeepsTheFormOpen() {
        LoginActivity login = open(38, null, LoginActivity.class);
        View form = resetForm(login, "nobody@example.com");
        form.findViewById(R.id.reset_pwd_btn).performClick();

        assertEquals("No account is registered with nobody@example.com", waitForToast("the reply"));
        // The count stays at 1, so the failed request leaves the reset form on top.
        assertEquals(1, login.getSupportFragmentManager().getBackStackEntryCount());

        // The user corrects the address and tries again.
        ShadowToast.reset();
        ((EditText) form.findViewById(R.id.user_name)).setText("asha@example.com");
        // The toasts were cleared just before, so the reply read next belongs to this second
        // request and not the first.
        form.findViewById(R.id.reset_pwd_btn).performClick();
        assertEquals("A link to reset your password has been sent to asha@example.com", waitForToast("the second reply"));
    }

    @Test
    public void malformedEmailIsNotSent() {
        LoginActivity login = open(38, null, LoginActivity.class);
        View form = resetForm(login, "not-an-email");
        form.findViewById(R.id.reset_pwd_btn).performClick();

        // The refusal is read at once rather than waited for, and the request list shows the check
        // ran before any network call.
        assertEquals(login.getString(R.string.invalid_email_id), ShadowToast.getTextOfLatestToast());
        assertFalse(server.requests.contains("GET /customer/forgotpassword"));
    }
}
