/*
 * Switches the type 38 login screen to sign-up, waiting until its main button shows the sign-up
 * text, then submits name, email and password. A new address adds a third customer to the server
 * store and signs the device in under its id. A password under 6 characters is refused on the
 * device with no POST /customer/signUp. An address already registered is refused by the server,
 * leaving two customers in the store and customer id 0.
 */
package account;

import com.calberen.R;
import com.calberen.activity.login.LoginActivity;
import com.calberen.utils.SharedPrefUtil;
import com.calberen.utils.app.AppUtils;
import com.fasterxml.jackson.databind.node.ObjectNode;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * J2: sign up with email and password from the login screen's sign-up switch, then sign in with
 * the new account.
 */
public class SignUpTest extends AccountTest {

    private LoginActivity signUpScreen() {
        LoginActivity login = open(38, null, LoginActivity.class);
        click(login, R.id.login_type_switch_btn);
        // The same login_btn serves both forms, so its text is the sign that the switch took
        // effect.
        waitFor("the sign-up form", () -> text(login.getWindow().getDecorView(), R.id.login_btn).equals(login.getString(R.string.signup_text)));
        return login;
    }

    @Test
    public void signsUpAndSignsInWithTheNewAccount() {
        LoginActivity login = signUpScreen();
        type(login, R.id.user_display_name, "Neha Iyer");
        type(login, R.id.user_name, "neha@example.com");
        type(login, R.id.password, "neha-pass");
        click(login, R.id.login_btn);

        assertEquals("Signed Up Successfully", waitForToast("the sign-up"));
        // Index 2 is the third customer, after the two the store starts with, as the
        // registered-email test's size of 2 shows.
        ObjectNode customer = (ObjectNode) server.store().data().get("customers").get(2);
        assertEquals("neha@example.com", customer.get("email").asText());
        assertEquals("Neha Iyer", customer.get("customerName").asText());
        int newId = customer.get("customerId").asInt();
        assertEquals(newId, AppUtils.getCustomerId());
        waitForUpload();

        // As on another device: signed out, the new account signs in with its password.
        SharedPrefUtil.getInstance().setCustomerId(0);
        // Setting customer id 0 just above signs the device out, so signIn has to log the new
        // account in with its password.
        signIn("neha@example.com", "neha-pass");
        assertEquals(newId, AppUtils.getCustomerId());
    }

    @Test
    public void shortPasswordIsRefusedOnTheDevice() {
        LoginActivity login = signUpScreen();
        type(login, R.id.user_name, "neha@example.com");
        // Three characters, under the 6 the refusal message asks for.
        type(login, R.id.password, "abc");
        click(login, R.id.login_btn);

        assertEquals("Password must be atleast 6 characters long", waitForToast("the refusal"));
        assertFalse(server.requests.contains("POST /customer/signUp"));
    }

    @Test
    public void registeredEmailIsRefused() {
        LoginActivity login = signUpScreen();
        type(login, R.id.user_name, "asha@example.com");
        type(login, R.id.password, "another1");
        click(login, R.id.login_btn);

        assertEquals("Account already registered. Please signin", waitForToast("the refusal"));
        assertEquals(0, AppUtils.getCustomerId());
        assertNotNull(server.store().data().get("customers"));
        assertEquals(2, server.store().data().get("customers").size());
        assertTrue(server.requests.contains("POST /customer/signUp"));
    }
}
