/*
 * Drives the login screen through Google and Facebook sign-in and checks what each path leaves
 * behind: the toast the app shows, the order and kind of requests the server received, the
 * customer record the server stored, and the id and account type the app keeps locally. Each test
 * sets the account first, opens the login screen and clicks a social button; the Google tests then
 * answer the sign-in request through answerGoogleSignIn. The server, open, click, waitForToast and
 * waitForUpload come from AccountTest. Tests that end signed in wait for the upload last.
 */
package account;

import android.app.Activity;

import com.calberen.R;
import com.calberen.activity.login.LoginActivity;
import com.calberen.utils.SharedPrefUtil;
import com.calberen.utils.app.AppUtils;
import com.facebook.AccessToken;
import com.facebook.login.LoginManager;
import com.fasterxml.jackson.databind.JsonNode;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInApi;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;

import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/**
 * J3 and J4: Google and Facebook sign-in. The sign-in stand-ins hand back the account the test
 * gives them; the app then signs in with it, or signs up when the server does not know it.
 */
public class SocialSignInTest extends AccountTest {

    /** Plays the Play services sign-in screen: answers the app's request with the account. */
    private static void answerGoogleSignIn(Activity login) {
        // Takes the last activity-for-result request the login screen started; checking its action
        // fails the test if the button started anything other than the Google sign-in request.
        ShadowActivity.IntentForResult request = shadowOf(login).getNextStartedActivityForResult();
        assertEquals(GoogleSignInApi.ACTION_SIGN_IN, request.intent.getAction());
        // Hands the request intent back as the result data with RESULT_OK, so the app's result
        // handling runs with the account given to GoogleSignInApi.setAccount.
        shadowOf(login).receiveResult(request.intent, Activity.RESULT_OK, request.intent);
    }

    @Test
    public void newGoogleAccountIsSignedUp() {
        // The account is set before the screen opens and the button is clicked, so the sign-in
        // flow already has an account to return.
        GoogleSignInApi.setAccount(new GoogleSignInAccount("g-4711", "Neha Iyer", "neha@example.com", null));
        LoginActivity login = open(38, null, LoginActivity.class);
        click(login, R.id.google_sign_in_btn);
        answerGoogleSignIn(login);

        assertEquals("Signed Up Successfully", waitForToast("the sign-up"));
        List<String> calls = server.requests;
        // Requires sign-up to be the very next request after the refused login: if login is at
        // index 3, sign-up must be at 4. If login were missing, indexOf gives -1, and the check
        // would then demand sign-up at index 0.
        assertEquals(calls.indexOf("POST /customer/login") + 1, calls.indexOf("POST /customer/signUp"));
        // Index 2 expects the new customer to be appended after the two records the store already
        // holds.
        JsonNode customer = server.store().data().get("customers").get(2);
        assertEquals("neha@example.com", customer.get("email").asText());
        assertEquals("g-4711", customer.get("socialAccounts").get("google").asText());
        // The id the app keeps must be the one the server gave the new record.
        assertEquals(customer.get("customerId").asInt(), AppUtils.getCustomerId());
        assertEquals("google", SharedPrefUtil.getInstance().getCustomerAccountType());
        waitForUpload();
    }

    @Test
    public void knownGoogleAccountSignsIn() {
        GoogleSignInApi.setAccount(new GoogleSignInAccount("g-20031", "Ravi Menon", "ravi@example.com", null));
        LoginActivity login = open(38, null, LoginActivity.class);
        click(login, R.id.google_sign_in_btn);
        answerGoogleSignIn(login);

        assertEquals("Signed In Successfully", waitForToast("the sign-in"));
        // 502 is the existing customer that the server matches to this Google id, so login
        // succeeds and no sign-up request is sent.
        assertEquals(502, AppUtils.getCustomerId());
        assertFalse(server.requests.contains("POST /customer/signUp"));
        waitForUpload();
    }

    @Test
    public void googleAccountRefusedByLoginAndSignUpStopsWithAMessage() {
        // An empty email makes both login and sign-up refuse.
        GoogleSignInApi.setAccount(new GoogleSignInAccount("g-5000", "No Mail", "", null));
        LoginActivity login = open(38, null, LoginActivity.class);
        click(login, R.id.google_sign_in_btn);
        answerGoogleSignIn(login);

        assertEquals("Unable to sign in. Please try again", waitForToast("the refusal"));
        // Exactly one sign-up request shows that the app gives up after the refusal instead of
        // retrying.
        assertEquals(1, Collections.frequency(server.requests, "POST /customer/signUp"));
    }

    @Test
    public void facebookAccountOfACustomerSignsIn() {
        LoginManager.setAccount(new AccessToken("fb-token-1", "fb-app", "fb-9001", "Asha Rao", "asha@example.com"));
        LoginActivity login = open(38, null, LoginActivity.class);
        // No answer step is needed here: the account set through LoginManager.setAccount is enough
        // for the click to complete sign-in.
        click(login, R.id.fb_login_btn);

        assertEquals("Signed In Successfully", waitForToast("the sign-in"));
        assertEquals(501, AppUtils.getCustomerId());
        assertEquals("facebook", SharedPrefUtil.getInstance().getCustomerAccountType());
        // Record 0 is the customer the app signed in as (id 501); the sign-in links the Facebook
        // id to it.
        JsonNode customer = server.store().data().get("customers").get(0);
        assertEquals("fb-9001", customer.get("socialAccounts").get("facebook").asText());
        // The stored image address is built from the Facebook id.
        assertEquals("https://graph.facebook.com/fb-9001/picture?type=large", customer.get("imgUrl").asText());
        waitForUpload();
    }

    @Test
    public void newFacebookAccountIsSignedUpFromTheSignUpForm() {
        LoginManager.setAccount(new AccessToken("fb-token-2", "fb-app", "fb-9002", "Kiran Das", "kiran@example.com"));
        // The second argument is "0" here, unlike the other tests, which pass null; the test name
        // says this opens the screen as the sign-up form.
        LoginActivity login = open(38, "0", LoginActivity.class);
        click(login, R.id.fb_login_btn);

        assertEquals("Signed Up Successfully", waitForToast("the sign-up"));
        JsonNode customer = server.store().data().get("customers").get(2);
        assertEquals("Kiran Das", customer.get("customerName").asText());
        assertEquals(customer.get("customerId").asInt(), AppUtils.getCustomerId());
        waitForUpload();
    }
}
