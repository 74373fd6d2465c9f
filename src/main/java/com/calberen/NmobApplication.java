/*
 * Sets up the app-wide state when the process starts: onCreate registers one instance of each
 * service in the ServiceLocator, starts sign-in, analytics, session tracking and the
 * server-variable load, and then builds the two drawer adapters. The drawer menus live in
 * MenuRegistry's static lists; setMenuResponse refills them from the first-call reply, and
 * reloadMenuData refreshes the counts of the device-side items and redraws both drawers. Changes
 * made elsewhere (notifications, compare picks, home tabs) reach the drawers through the static
 * on... methods, which leave the menus alone until onCreate has set instance. The signed-in user
 * is cached in memory and in user.json.
 */
package com.calberen;

import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.facebook.FacebookSdk;
import com.calberen.event.AppBus;
import com.calberen.event.notification.NotificationDataChangedEvent;
import com.calberen.fragment.home.AppDefaultDrawerAdapter;
import com.calberen.model.login.User;
import com.calberen.response.menu.MenuItem;
import com.calberen.response.menu.MenuResponse;
import com.calberen.response.menu.RightMenuItem;
import com.calberen.utils.JsonStorageManager;
import com.calberen.utils.NMobThreadPool;
import com.calberen.utils.SharedPrefUtil;
import com.calberen.utils.app.AppEventsUtils;
import com.calberen.utils.app.AppUtils;
import com.calberen.utils.auth.AuthenticationUtils;
import com.calberen.utils.user.UserInfoUtils;

import java.util.ArrayList;

import alert.PriceAlertManager;
import app.analytics.AnalyticsHelper;
import app.analytics.AnalyticsTracker;
import app.analytics.FirebaseTracker;
import app.analytics.GoogleAnalyticsTracker;
import app.analytics.TagManagerHolder;
import app.api.MobileApiClient;
import app.auth.DeferredRunner;
import app.compare.store.CompareProductStore;
import app.compare.store.RecentComparisonStore;
import app.home.data.HomeDataHolder;
import app.menu.MenuRegistry;
import app.session.SessionTracker;
import app.slider.DrawerMenuAdapter;
import favourites.FavouriteApi;
import history.SearchHistoryApi;
import notification.NotificationStore;
import savedfilters.SavedFilterManager;
import services.ServiceLocator;
import task.async.AppFirstCallTask;
import task.async.ServerVariableLoadTask;
import tracking.ImpressionTrackerImpl;
import transition.SharedElementBundle;

/**
 * The application: the shared Jackson mapper, the app context, the signed-in user, the menus of
 * the two drawers and the services that screens fetch from the ServiceLocator.
 */
public class NmobApplication extends Application {

    /**
     * Set when the class loads, before ApiClient reads it. Replies may carry fields that the
     * models don't declare.
     */
    public static ObjectMapper objectMapper = new ObjectMapper()
            .configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);

    /**
     * Null until onCreate runs; refreshSession checks it, and getStaticMenuItem needs it for its
     * labels.
     */
    public static Context appContext;
    /**
     * Set first in onCreate; the static hooks below check it before touching the drawers.
     */
    public static NmobApplication instance;
    /**
     * Posts work to the main thread; it is made when the class loads, with the main looper, so it
     * works before onCreate.
     */
    public static Handler uiHandler = new Handler(Looper.getMainLooper());

    /**
     * Written by the lifecycle observer that BaseActivity.trackAppVisibility adds: true from
     * ON_START to ON_STOP of a tracked screen.
     */
    public static boolean appVisible;
    public static boolean chatEnabled;
    public static boolean smartTriggerShown;
    public static boolean qnaFloatingButtonShown;
    /**
     * Filled by refreshDeviceUser from the id in shared preferences.
     */
    public static long userId;
    public static String loginTabParam;

    /**
     * The one file name that saveUser writes and getCurrentUser reads, so the two must stay in
     * step.
     */
    private static final String USER_FILE = "user.json";
    /**
     * Cache of the user; getCurrentUser fills it from disk on first use.
     */
    private static User currentUser;

    /**
     * Both adapters are null until the end of onCreate; reloadMenuData and onCompareDataChanged
     * check for that.
     */
    private AppDefaultDrawerAdapter leftMenuAdapter;
    private DrawerMenuAdapter drawerMenuAdapter;

    @Override
    public void onCreate() {
        super.onCreate();
        // instance and appContext are set before anything else, because later steps and static
        // callers rely on them.
        instance = this;
        appContext = getApplicationContext();
        AppEventsUtils.init(this);
        if (UserInfoUtils.firstLaunch) {
            AppEventsUtils.handleFirstLaunch(this);
        }
        // Registration comes before the locator lookups below (SavedFilterManager here, the
        // counters in getStaticMenuItem later).
        registerServices();
        // Logout needs the signed-in account's provider client, and a Google account signs in
        // again silently at start.
        AuthenticationUtils.init(this);
        AuthenticationUtils.getInstance().logInBackground();
        // The saved and last searched filters, read back from the device.
        ServiceLocator.getInstance().get(SavedFilterManager.class).start();
        TagManagerHolder.initialize(this);
        GoogleAnalyticsTracker.init(this);
        FirebaseTracker.init(this);
        AnalyticsHelper.setContext(this);
        AnalyticsTracker.init(this);
        AnalyticsTracker.trackAppOpen();
        // App sessions (start, time spent per screen, end) from the activities' lifecycle; they
        // are kept in the Facebook SDK's context.
        FacebookSdk.sdkInitialize(this);
        SessionTracker.init(this, FacebookSdk.getApplicationId());
        // Runs on the shared thread pool, so start-up doesn't wait for the server variables.
        new ServerVariableLoadTask().executeOnExecutor(NMobThreadPool.NMOB_THREAD_POOL_EXECUTOR);
        // setMenuResponse never replaces these list objects; it clears and refills them in place,
        // then asks the adapters to redraw.
        leftMenuAdapter = new AppDefaultDrawerAdapter(this, MenuRegistry.leftMenuItems);
        drawerMenuAdapter = new DrawerMenuAdapter(this, MenuRegistry.rightMenuItems);
    }

    /**
     * One instance per class key; later lookups by that class get this same instance.
     */
    private void registerServices() {
        ServiceLocator locator = ServiceLocator.getInstance();
        locator.register(MobileApiClient.class, new MobileApiClient());
        locator.register(HomeDataHolder.class, new HomeDataHolder());
        locator.register(CompareProductStore.class, new CompareProductStore(this));
        locator.register(RecentComparisonStore.class, new RecentComparisonStore());
        locator.register(PriceAlertManager.class, new PriceAlertManager(this));
        locator.register(NotificationStore.class, new NotificationStore(this));
        locator.register(SavedFilterManager.class, new SavedFilterManager());
        locator.register(DeferredRunner.class, new DeferredRunner());
        locator.register(ImpressionTrackerImpl.class, new ImpressionTrackerImpl());
        locator.register(SharedElementBundle.class, new SharedElementBundle());
        locator.register(FavouriteApi.class, new FavouriteApi());
        locator.register(SearchHistoryApi.class, new SearchHistoryApi());
    }

    public AppDefaultDrawerAdapter getLeftMenuAdapter() {
        return leftMenuAdapter;
    }

    public DrawerMenuAdapter getDrawerMenuAdapter() {
        return drawerMenuAdapter;
    }

    /**
     * Copies the menus of the first-call reply into MenuRegistry; a null reply keeps the old ones.
     */
    public static void setMenuResponse(MenuResponse menuResponse) {
        if (menuResponse == null) {
            return;
        }
        MenuRegistry.leftMenuEnabled = menuResponse.isLeftMenuEnabled();
        MenuRegistry.rightMenuEnabled = menuResponse.isRightMenuEnabled();
        MenuRegistry.leftMenuItems.clear();
        if (menuResponse.getLeftMenuItems() != null) {
            MenuRegistry.leftMenuItems.addAll(menuResponse.getLeftMenuItems());
        }
        MenuRegistry.topMenuItems.clear();
        if (menuResponse.getTopMenuItems() != null) {
            MenuRegistry.topMenuItems.addAll(menuResponse.getTopMenuItems());
        }
        MenuRegistry.rightMenuItems.clear();
        if (menuResponse.getRightMenuItems() != null) {
            MenuRegistry.rightMenuItems.addAll(menuResponse.getRightMenuItems());
        }
        // A reply that comes before onCreate only fills MenuRegistry; the adapters pick the lists
        // up when onCreate builds them.
        if (instance != null) {
            instance.reloadMenuData();
        }
    }

    /**
     * Refreshes the counts of the static left-menu items and redraws both drawers.
     */
    public void reloadMenuData() {
        ArrayList<MenuItem> items = MenuRegistry.leftMenuItems;
        for (int i = 0; i < items.size(); i++) {
            MenuItem item = items.get(i);
            if (item != null && item.staticItem) {
                MenuItem fresh = getStaticMenuItem(item.getType(), item.getImageUrl(), item.getTabParam(),
                        item.getIsAboveDrawerLine(), item.menuDisplayTypeValue);
                if (fresh != null) {
                    // Only the count is copied; label, image and position stay as the server sent
                    // them.
                    item.number = fresh.number;
                }
            }
        }
        if (leftMenuAdapter != null) {
            leftMenuAdapter.notifyDataSetChanged();
        }
        fillCompareGroups();
        if (drawerMenuAdapter != null) {
            drawerMenuAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Each category group of the compare drawer lists the products picked in that category.
     */
    private void fillCompareGroups() {
        CompareProductStore store = ServiceLocator.getInstance().get(CompareProductStore.class);
        for (RightMenuItem item : MenuRegistry.rightMenuItems) {
            if (store != null && item != null && item.categoryId != null) {
                item.priceAlertProducts = store.getCategoryProducts(item.categoryId);
                item.count = item.priceAlertProducts.size();
            }
        }
    }

    /**
     * The device-side entry of a static menu item: its label and the count of what it lists.
     * Types without a local entry give null, and the menu drops them.
     */
    public static MenuItem getStaticMenuItem(int type, String imageUrl, String tabParam, Integer isAboveDrawerLine, int menuDisplayTypeValue) {
        int labelRes;
        int count;
        switch (type) {
            case 14:
                labelRes = R.string.favourites;
                count = ServiceLocator.getInstance().get(FavouriteApi.class).getFavouriteCount();
                break;
            case 15:
                labelRes = R.string.price_alerts;
                count = ServiceLocator.getInstance().get(PriceAlertManager.class).getPriceAlertCount();
                break;
            case 16:
                labelRes = R.string.launch_alerts;
                count = ServiceLocator.getInstance().get(PriceAlertManager.class).getNotifyCount();
                break;
            case 23:
                labelRes = R.string.notifications;
                count = ServiceLocator.getInstance().get(NotificationStore.class).getUnseenCount();
                break;
            default:
                return null;
        }
        MenuItem item = new MenuItem();
        item.setLabel(appContext.getString(labelRes));
        item.type = type;
        item.staticItem = true;
        item.number = count;
        item.menuDisplayTypeValue = menuDisplayTypeValue;
        item.setImageUrl(imageUrl);
        item.setTabParam(tabParam);
        item.setIsAboveDrawerLine(isAboveDrawerLine);
        return item;
    }

    /**
     * Runs the first call again for alerts and menu once the last refresh is older than the
     * session limit (AppUtils.hasSessionExpired).
     */
    public static void refreshSession() {
        if (appContext != null && AppUtils.hasSessionExpired()) {
            SharedPrefUtil.getInstance().resetAppLastRefreshTime();
            new AppFirstCallTask(appContext, 2).executeOnExecutor(NMobThreadPool.NMOB_THREAD_POOL_EXECUTOR);
        }
    }

    /**
     * A device user id was just stored; the next first call sends it.
     */
    public static void refreshDeviceUser() {
        userId = SharedPrefUtil.getInstance().getDeviceUserId();
    }

    /**
     * Memory only: unlike saveUser, the next process start still reads whatever user.json holds.
     */
    public static void setUser(User user) {
        currentUser = user;
    }

    /**
     * Keeps the user for this process and in user.json for the next start.
     */
    public static void saveUser(User user) {
        currentUser = user;
        JsonStorageManager.getInstance().saveDetail(User.class, user, USER_FILE);
    }

    /**
     * While the cache stays null (no file, or nothing read from it), every call reads the file
     * again.
     */
    public static User getCurrentUser() {
        if (currentUser == null) {
            currentUser = JsonStorageManager.getInstance().getDetail(User.class, USER_FILE);
        }
        return currentUser;
    }

    /**
     * Redraws the drawers first, so the unseen count is current when subscribers handle the event.
     */
    public static void onNotificationsChanged() {
        if (instance != null) {
            instance.reloadMenuData();
        }
        AppBus.getInstance().post(new NotificationDataChangedEvent());
    }

    /**
     * Only the compare drawer changes here; it is given the refilled list through updateMenuItems.
     */
    public void onCompareDataChanged() {
        fillCompareGroups();
        if (drawerMenuAdapter != null) {
            drawerMenuAdapter.updateMenuItems(MenuRegistry.rightMenuItems);
        }
    }

    public static void onHomeTabsReady() {
        if (instance != null) {
            instance.reloadMenuData();
        }
    }

    /**
     * Builds the mapper's deserializer for the class ahead of the screen's first reply.
     */
    public static void preloadClass(Class type) {
        // The boolean result is dropped; the call is made for the deserializer it builds and the
        // mapper keeps.
        objectMapper.canDeserialize(objectMapper.constructType(type));
    }

    /**
     * Drops the mapper's cached type information, so the next reply of this class is mapped anew.
     */
    public static void clearCache(Class type) {
        objectMapper.getTypeFactory().clearCache();
    }

    /**
     * Same effect as the static form: the whole type cache of the shared mapper is cleared.
     */
    public void clearCache() {
        objectMapper.getTypeFactory().clearCache();
    }

    /**
     * The VM's heap limit in megabytes.
     */
    public static Long getMaxMemory() {
        // Integer division by 1,048,576 drops any remainder: a limit of 268,435,456 bytes gives
        // 256.
        return Runtime.getRuntime().maxMemory() / (1024 * 1024);
    }
}
