/*
 * Sets a fixed Android id in the Robolectric settings and runs the first-launch handling. It then
 * waits for a positive device user id and checks the server's first stored device: its device id,
 * its nickname noEmail, and an intermediate customer id equal to the one the app kept.
 */
package account;

import android.provider.Settings;

import com.calberen.utils.SharedPrefUtil;
import com.calberen.utils.app.AppEventsUtils;
import com.fasterxml.jackson.databind.JsonNode;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;

/**
 * J9: the first launch registers the device, which then acts under the device user id it gets.
 */
public class DeviceRegistrationTest extends AccountTest {

    @Test
    public void firstLaunchRegistersTheDevice() {
        // The id is set before the first-launch call so that registration reads this value, which
        // the first assertion compares against.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "4f1c2a9e77d03b51");
        AppEventsUtils.handleFirstLaunch(RuntimeEnvironment.getApplication());
        waitFor("the device user id", () -> SharedPrefUtil.getInstance().getDeviceUserId() > 0);

        JsonNode device = server.store().data().get("devices").get(0);
        assertEquals("4f1c2a9e77d03b51", device.get("deviceId").asText());
        assertEquals("noEmail", device.get("nickName").asText());
        assertEquals(device.get("intermediateCustomerId").asLong(), SharedPrefUtil.getInstance().getDeviceUserId());
    }
}
