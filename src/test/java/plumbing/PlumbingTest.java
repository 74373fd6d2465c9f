package plumbing;

import android.app.Activity;
import android.view.ContextThemeWrapper;

import com.calberen.R;
import com.calberen.activity.home.HomeActivity;
import com.calberen.activity.login.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import alert.PriceAlertManager;
import app.api.MobileApiClient;
import app.auth.DeferredRunner;
import app.compare.store.CompareProductStore;
import app.compare.store.RecentComparisonStore;
import app.home.data.HomeDataHolder;
import favourites.FavouriteApi;
import history.SearchHistoryApi;
import notification.NotificationStore;
import savedfilters.SavedFilterManager;
import services.ServiceLocator;
import session.SessionStore;
import tracking.ImpressionTrackerImpl;
import transition.SharedElementBundle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

/**
 * The shared plumbing every screen rests on: the services the application registers and the
 * per-screen session store.
 */
@RunWith(RobolectricTestRunner.class)
public class PlumbingTest {

    @Test
    public void everyServiceTheScreensFetchIsRegisteredOnce() {
        Class<?>[] fetched = {HomeDataHolder.class, CompareProductStore.class, RecentComparisonStore.class,
                PriceAlertManager.class, NotificationStore.class, SavedFilterManager.class, DeferredRunner.class,
                ImpressionTrackerImpl.class, SharedElementBundle.class, FavouriteApi.class, SearchHistoryApi.class,
                MobileApiClient.class};
        ServiceLocator locator = ServiceLocator.getInstance();
        for (Class<?> type : fetched) {
            assertNotNull(type.getSimpleName(), locator.get(type));
            assertSame(locator.get(type), locator.get(type));
        }
    }

    @Test
    public void aScreenReadsBackWhatItStoredUnderItsKey() {
        Activity home = Robolectric.buildActivity(HomeActivity.class).get();
        Activity login = Robolectric.buildActivity(LoginActivity.class).get();
        SessionStore store = SessionStore.getInstance();
        // A view's context is often a wrapper around the activity: it still finds the activity's key.
        String key = SessionStore.getKey(new ContextThemeWrapper(home, R.style.AppTheme));
        assertEquals(SessionStore.getKey(home), key);
        assertNotEquals(SessionStore.getKey(login), key);

        store.put(SessionStore.getKey(home), "response");
        assertEquals("response", store.get(key));
        assertNull(store.get(SessionStore.getKey(login)));
        store.put(key, null);
        assertNull(store.get(key));
    }
}
