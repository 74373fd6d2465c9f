/*
 * Signs in through the login screen, reached once from the Me tab's header button and once opened
 * directly as type 38. The right password gets a toast, a POST /customer/login, customer id 501
 * and the stored username, and the screen finishes. A wrong password leaves the id at 0 and the
 * screen open.
 */
package account;

import androidx.recyclerview.widget.RecyclerView;

import com.calberen.R;
import com.calberen.activity.home.HomeActivity;
import com.calberen.activity.login.LoginActivity;
import com.calberen.utils.SharedPrefUtil;
import com.calberen.utils.app.AppUtils;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * J1: sign in with email and password from the Me tab's login button.
 */
public class SignInTest extends AccountTest {

    @Test
    public void signsInFromTheMeTab() {
        HomeActivity home = startHome();
        RecyclerView me = openMeTab(home);
        // Position 0 is the user header, which holds the login button for a guest.
        me.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.login_btn).performClick();
        LoginActivity login = next(home, LoginActivity.class);

        type(login, R.id.user_name, "asha@example.com");
        type(login, R.id.password, "secret12");
        click(login, R.id.login_btn);

        assertEquals("Signed In Successfully", waitForToast("the sign-in"));
        assertTrue(server.requests.contains("POST /customer/login"));
        assertEquals(501, AppUtils.getCustomerId());
        assertEquals("asha@example.com", SharedPrefUtil.getInstance().getCustomerUsername());
        assertTrue(login.isFinishing());
        waitForUpload();
    }

    @Test
    public void wrongPasswordIsRefused() {
        LoginActivity login = open(38, null, LoginActivity.class);
        type(login, R.id.user_name, "asha@example.com");
        type(login, R.id.password, "wrong-one");
        click(login, R.id.login_btn);

        assertEquals("Invalid username or password", waitForToast("the refusal"));
        assertEquals(0, AppUtils.getCustomerId());
        assertTrue(!login.isFinishing());
    }
}
