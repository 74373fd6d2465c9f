/*
 * Keeps the app's settings in one private SharedPreferences file, reached through a singleton made
 * on first use. Each getter reads the file's in-memory copy with a fixed default, so a key never
 * written gives that default instead of failing. Each setter opens an editor, puts one value and
 * calls apply, which changes the in-memory copy at once and writes to disk later, so a get right
 * after a set already sees the new value. Per-item keys are built by adding a feed or ad id to a
 * prefix.
 */
package com.calberen.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.calberen.NmobApplication;
import com.calberen.response.page.detail.reportedIssues.ImageBullet;

import java.util.List;

/**
 * The app's settings and small persistent state, kept in the preferences file PREFS_NAME.
 * <p>
 * The API base URIs are settings too: getApiBaseUri and getCommunityApiBaseUri read the values
 * stored under KEY_API_BASE_URI and KEY_COMMUNITY_API_BASE_URI on every call, and fall back to the
 * live hosts when nothing is stored. AppUtils.switchEnvironment stores other hosts there.
 */
public class SharedPrefUtil {

    /**
     * Public so other code can open the same file; the constructor opens it in MODE_PRIVATE, so
     * only this app can read it.
     */
    public static final String PREFS_NAME = "nmob_prefs";

    /**
     * These strings and the private keys below are the names stored on disk: changing one leaves
     * the old value behind and makes its getter return the default.
     */
    public static final String KEY_API_BASE_URI = "api_base_uri";
    public static final String KEY_COMMUNITY_API_BASE_URI = "community_api_base_uri";
    /**
     * Names the chosen environment; getApiBaseEnv gives DEFAULT_API_BASE_ENV until another name is
     * stored.
     */
    public static final String KEY_API_BASE_ENV = "api_base_env";

    /**
     * Fallback of getCommunityApiBaseUri only; getApiBaseUri falls back to
     * AppVersionUtils.BASE_URI instead.
     */
    public static final String DEFAULT_COMMUNITY_API_BASE_URI = "https://api.phoneguide.example/nm-community/api";
    public static final String DEFAULT_API_BASE_ENV = "env_live";

    /**
     * Each key is written with one type by its setter and read with the same type by its getter;
     * SharedPreferences throws ClassCastException when a key is read as another type, so a key
     * must keep its type.
     */
    private static final String KEY_DEVICE_USER_ID = "device_user_id";
    private static final String KEY_CUSTOMER_ID = "customer_id";
    private static final String KEY_CUSTOMER_USERNAME = "customer_username";
    private static final String KEY_CUSTOMER_ACCOUNT_TYPE = "customer_account_type";
    private static final String KEY_GCM_ID = "gcm_id";
    private static final String KEY_UNSEEN_NOTIFICATION_COUNT = "unseen_notification_count";
    private static final String KEY_APP_LAST_REFRESH_TIME = "app_last_refresh_time";
    private static final String KEY_APP_MEMORY_LIMIT = "app_memory_limit";
    private static final String KEY_SHOW_HOME_SKELETON = "show_home_skeleton";
    private static final String KEY_HIDE_SEARCH_BAR = "hide_search_bar";
    private static final String KEY_SHOW_LOGIN_PROMPT = "show_login_prompt";
    private static final String KEY_LOGIN_REASONS = "login_reasons";
    private static final String KEY_LOGIN_PROMPT_BROWSING_TEXT = "login_prompt_browsing_text";
    private static final String KEY_FORCED_LOGIN_PROMPT_BROWSING_TEXT = "forced_login_prompt_browsing_text";
    private static final String KEY_MIN_LAUNCHES_TILL_NEXT_PROMPT = "min_launches_till_next_prompt";
    private static final String KEY_MIN_DAYS_TILL_NEXT_PROMPT = "min_days_till_next_prompt";
    private static final String KEY_MIN_LAUNCHES_TILL_INITIAL_XIAOMI_PROMPT = "min_launches_till_initial_xiaomi_prompt";
    private static final String KEY_MIN_DAYS_TILL_INITIAL_XIAOMI_PROMPT = "min_days_till_initial_xiaomi_prompt";
    private static final String KEY_MIN_LAUNCHES_TILL_NEXT_XIAOMI_PROMPT = "min_launches_till_next_xiaomi_prompt";
    private static final String KEY_MIN_DAYS_TILL_NEXT_XIAOMI_PROMPT = "min_days_till_next_xiaomi_prompt";
    private static final String KEY_XIAOMI_INTENT_INFO = "xiaomi_intent_info";
    private static final String KEY_ECHO_ACTIVITY_EVENTS = "echo_activity_events";
    private static final String KEY_ECHO_SEGMENT_EVENTS = "echo_segment_events";
    private static final String KEY_ECHO_API_EVENTS = "echo_api_events";
    private static final String KEY_ECHO_GA_EVENTS = "echo_ga_events";
    private static final String KEY_SHOW_ASK_COACHMARK = "show_ask_coachmark";
    private static final String KEY_SHOW_ADD_COACHMARK = "show_add_coachmark";
    private static final String KEY_FIRST_PRODUCT_OPEN = "first_product_open";
    private static final String KEY_FIRST_GALLERY_OPEN = "first_gallery_open";
    private static final String KEY_FIRST_SAVED_SEARCH = "first_saved_search";
    private static final String KEY_SAVE_SEARCH_CANCELLED = "save_search_cancelled";
    private static final String KEY_SAVED_SEARCH_COUNTER = "saved_search_counter";
    private static final String KEY_CHAT_INVITE_REQUESTED = "chat_invite_requested";
    /**
     * Prefixes, not whole keys: feed 42 gives flash_sale_alert_42 and ad 7 gives
     * campaign_impressions_7. Nothing in this class removes these keys, so one stays per id ever
     * used.
     */
    private static final String KEY_FLASH_SALE_ALERT_PREFIX = "flash_sale_alert_";
    private static final String KEY_CAMPAIGN_IMPRESSIONS_PREFIX = "campaign_impressions_";

    /**
     * Set by the first getInstance call and then kept for the life of the process.
     */
    private static SharedPrefUtil instance;

    /**
     * Context.getSharedPreferences returns the same object for the same file name, so this shares
     * its data with any other code that opens PREFS_NAME.
     */
    private final SharedPreferences prefs;

    private SharedPrefUtil(Context context) {
        prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Synchronized so two threads making the first call at once cannot build two instances.
     * NmobApplication.appContext must already be set by then, since the constructor calls
     * getSharedPreferences on it.
     */
    public static synchronized SharedPrefUtil getInstance() {
        if (instance == null) {
            instance = new SharedPrefUtil(NmobApplication.appContext);
        }
        return instance;
    }

    // API environment

    public String getApiBaseUri() {
        // Read on every call, not cached, so a host stored by setApiBaseUri is returned by the
        // very next call; with nothing stored it is AppVersionUtils.BASE_URI.
        return prefs.getString(KEY_API_BASE_URI, AppVersionUtils.BASE_URI);
    }

    public void setApiBaseUri(String apiBaseUri) {
        // Like every setter here, apply returns before the disk write ends, while the in-memory
        // value changes at once.
        prefs.edit().putString(KEY_API_BASE_URI, apiBaseUri).apply();
    }

    public String getCommunityApiBaseUri() {
        return prefs.getString(KEY_COMMUNITY_API_BASE_URI, DEFAULT_COMMUNITY_API_BASE_URI);
    }

    public void setCommunityApiBaseUri(String communityApiBaseUri) {
        prefs.edit().putString(KEY_COMMUNITY_API_BASE_URI, communityApiBaseUri).apply();
    }

    public String getApiBaseEnv() {
        return prefs.getString(KEY_API_BASE_ENV, DEFAULT_API_BASE_ENV);
    }

    public void setApiBaseEnv(String apiBaseEnv) {
        prefs.edit().putString(KEY_API_BASE_ENV, apiBaseEnv).apply();
    }

    // User and device

    /**
     * A negative value means the device has no server-side user yet.
     */
    public long getDeviceUserId() {
        return prefs.getLong(KEY_DEVICE_USER_ID, -1L);
    }

    public void setDeviceUserId(long deviceUserId) {
        prefs.edit().putLong(KEY_DEVICE_USER_ID, deviceUserId).apply();
    }

    /**
     * 0 when nobody is signed in.
     */
    public int getCustomerId() {
        return prefs.getInt(KEY_CUSTOMER_ID, 0);
    }

    public void setCustomerId(int customerId) {
        prefs.edit().putInt(KEY_CUSTOMER_ID, customerId).apply();
    }

    public String getCustomerUsername() {
        // Empty, not null, when nothing is stored; passing null to the setter removes the key,
        // which also gives empty.
        return prefs.getString(KEY_CUSTOMER_USERNAME, "");
    }

    public void setCustomerUsername(String customerUsername) {
        prefs.edit().putString(KEY_CUSTOMER_USERNAME, customerUsername).apply();
    }

    /**
     * Never null: empty when no account type is stored.
     */
    public String getCustomerAccountType() {
        // The default covers a missing key; the null check maps to empty anything null that
        // getString could still return, so callers never need their own check.
        String accountType = prefs.getString(KEY_CUSTOMER_ACCOUNT_TYPE, "");
        return accountType != null ? accountType : "";
    }

    public void setCustomerAccountType(String customerAccountType) {
        prefs.edit().putString(KEY_CUSTOMER_ACCOUNT_TYPE, customerAccountType).apply();
    }

    /**
     * The push registration id, empty until one is stored.
     */
    public String getGcmId() {
        return prefs.getString(KEY_GCM_ID, "");
    }

    // Notifications

    /**
     * Starts at -1, which tells NotificationStore to count the unread notifications itself.
     */
    public int getUnseenNotificationCount() {
        return prefs.getInt(KEY_UNSEEN_NOTIFICATION_COUNT, -1);
    }

    public void setUnseenNotificationCount(int count) {
        prefs.edit().putInt(KEY_UNSEEN_NOTIFICATION_COUNT, count).apply();
    }

    // Session and server variables

    /**
     * 0 until the first call has answered once.
     */
    public long getAppLastRefreshTime() {
        // Milliseconds since the epoch as written by resetAppLastRefreshTime, so
        // System.currentTimeMillis() minus it is the age of the last refresh; with the default 0
        // that age is the whole time since the epoch, as if never refreshed.
        return prefs.getLong(KEY_APP_LAST_REFRESH_TIME, 0L);
    }

    /**
     * Records now as the time of the last refresh.
     */
    public void resetAppLastRefreshTime() {
        prefs.edit().putLong(KEY_APP_LAST_REFRESH_TIME, System.currentTimeMillis()).apply();
    }

    public long getAppMemoryLimit() {
        // 0 when no limit has been stored.
        return prefs.getLong(KEY_APP_MEMORY_LIMIT, 0L);
    }

    public void setAppMemoryLimit(long memoryLimit) {
        prefs.edit().putLong(KEY_APP_MEMORY_LIMIT, memoryLimit).apply();
    }

    public boolean showHomeSkeleton() {
        // False until a value is stored, so the skeleton is off on a fresh install.
        return prefs.getBoolean(KEY_SHOW_HOME_SKELETON, false);
    }

    public void setShowHomeSkeleton(boolean showHomeSkeleton) {
        prefs.edit().putBoolean(KEY_SHOW_HOME_SKELETON, showHomeSkeleton).apply();
    }

    /**
     * Defaults to true, the server variable's own default.
     */
    public boolean hideSearchBar() {
        return prefs.getBoolean(KEY_HIDE_SEARCH_BAR, true);
    }

    public void setHideSearchBar(boolean hideSearchBar) {
        prefs.edit().putBoolean(KEY_HIDE_SEARCH_BAR, hideSearchBar).apply();
    }

    public void setshowLoginPrompt(boolean showLoginPrompt) {
        prefs.edit().putBoolean(KEY_SHOW_LOGIN_PROMPT, showLoginPrompt).apply();
    }

    /**
     * Kept as JSON. A list that cannot be written leaves the stored one unchanged.
     */
    public void setLoginReasons(List<ImageBullet> loginReasons) {
        try {
            // A null list is stored as a null string, which removes the key. The JSON is built
            // before the editor is opened, so a serialisation error reaches the catch with nothing
            // written.
            String json = loginReasons != null ? NmobApplication.objectMapper.writeValueAsString(loginReasons) : null;
            prefs.edit().putString(KEY_LOGIN_REASONS, json).apply();
        } catch (Exception e) {
            // The error is only printed; the caller is not told that the list was not saved.
            e.printStackTrace();
        }
    }

    public void setLoginPromptBrowsingText(String text) {
        prefs.edit().putString(KEY_LOGIN_PROMPT_BROWSING_TEXT, text).apply();
    }

    public void setForcedLoginPromptBrowsingText(String text) {
        prefs.edit().putString(KEY_FORCED_LOGIN_PROMPT_BROWSING_TEXT, text).apply();
    }

    public String getLoginPromptBrowsingText() {
        // Both browsing texts come back null, not empty, when nothing is stored, so callers must
        // check before using them.
        return prefs.getString(KEY_LOGIN_PROMPT_BROWSING_TEXT, null);
    }

    public String getForcedLoginPromptBrowsingText() {
        return prefs.getString(KEY_FORCED_LOGIN_PROMPT_BROWSING_TEXT, null);
    }

    /**
     * This launch count and the day count below default to 0 when never stored.
     */
    public int getMinLaunchesTillNextPrompt() {
        return prefs.getInt(KEY_MIN_LAUNCHES_TILL_NEXT_PROMPT, 0);
    }

    public void setMinLaunchesTillNextPrompt(int launches) {
        prefs.edit().putInt(KEY_MIN_LAUNCHES_TILL_NEXT_PROMPT, launches).apply();
    }

    public int getMinDaysTillNextPrompt() {
        return prefs.getInt(KEY_MIN_DAYS_TILL_NEXT_PROMPT, 0);
    }

    public void setMinDaysTillNextPrompt(int days) {
        prefs.edit().putInt(KEY_MIN_DAYS_TILL_NEXT_PROMPT, days).apply();
    }

    /**
     * A second set of launch and day thresholds, split into an initial pair and a next pair; all
     * four also default to 0.
     */
    public int getMinLaunchesTillInitialXiaomiPrompt() {
        return prefs.getInt(KEY_MIN_LAUNCHES_TILL_INITIAL_XIAOMI_PROMPT, 0);
    }

    public void setMinLaunchesTillInitialXiaomiPrompt(int launches) {
        prefs.edit().putInt(KEY_MIN_LAUNCHES_TILL_INITIAL_XIAOMI_PROMPT, launches).apply();
    }

    public int getMinDaysTillInitialXiaomiPrompt() {
        return prefs.getInt(KEY_MIN_DAYS_TILL_INITIAL_XIAOMI_PROMPT, 0);
    }

    public void setMinDaysTillInitialXiaomiPrompt(int days) {
        prefs.edit().putInt(KEY_MIN_DAYS_TILL_INITIAL_XIAOMI_PROMPT, days).apply();
    }

    public int getMinLaunchesTillNextXiaomiPrompt() {
        return prefs.getInt(KEY_MIN_LAUNCHES_TILL_NEXT_XIAOMI_PROMPT, 0);
    }

    public void setMinLaunchesTillNextXiaomiPrompt(int launches) {
        prefs.edit().putInt(KEY_MIN_LAUNCHES_TILL_NEXT_XIAOMI_PROMPT, launches).apply();
    }

    public int getMinDaysTillNextXiaomiPrompt() {
        return prefs.getInt(KEY_MIN_DAYS_TILL_NEXT_XIAOMI_PROMPT, 0);
    }

    public void setMinDaysTillNextXiaomiPrompt(int days) {
        prefs.edit().putInt(KEY_MIN_DAYS_TILL_NEXT_XIAOMI_PROMPT, days).apply();
    }

    /**
     * Package and activity names separated by ";", empty until the server sends them.
     */
    public String getXiaomiIntentInfo() {
        // Never returns null, so a caller can split the value on ";" without checking; a stored
        // null removes the key and gives the empty default.
        String info = prefs.getString(KEY_XIAOMI_INTENT_INFO, "");
        return info != null ? info : "";
    }

    public void setXiaomiIntentInfo(String xiaomiIntentInfo) {
        prefs.edit().putString(KEY_XIAOMI_INTENT_INFO, xiaomiIntentInfo).apply();
    }

    // Debug echo switches (AppUtils.switchEnvironment)

    public boolean echoActivityEvents() {
        // Every echo switch defaults to false, so none echoes on a fresh install.
        return prefs.getBoolean(KEY_ECHO_ACTIVITY_EVENTS, false);
    }

    public void setEchoActivityEvents(boolean echo) {
        prefs.edit().putBoolean(KEY_ECHO_ACTIVITY_EVENTS, echo).apply();
    }

    public boolean echoSegmentEvents() {
        return prefs.getBoolean(KEY_ECHO_SEGMENT_EVENTS, false);
    }

    public void setEchoSegmentEvents(boolean echo) {
        prefs.edit().putBoolean(KEY_ECHO_SEGMENT_EVENTS, echo).apply();
    }

    public void setEchoApiEvents(boolean echo) {
        prefs.edit().putBoolean(KEY_ECHO_API_EVENTS, echo).apply();
    }

    public boolean echoGAEvents() {
        return prefs.getBoolean(KEY_ECHO_GA_EVENTS, false);
    }

    public void setEchoGAEvents(boolean echo) {
        prefs.edit().putBoolean(KEY_ECHO_GA_EVENTS, echo).apply();
    }

    // One-time hints and flags

    public boolean showAskCoachmark() {
        // Defaults to true: the ask hint shows until false is stored under its key.
        return prefs.getBoolean(KEY_SHOW_ASK_COACHMARK, true);
    }

    public boolean showAddCoachmark() {
        // Defaults to true until setShowAddCoachmark stores false.
        return prefs.getBoolean(KEY_SHOW_ADD_COACHMARK, true);
    }

    public void setShowAddCoachmark(boolean show) {
        prefs.edit().putBoolean(KEY_SHOW_ADD_COACHMARK, show).apply();
    }

    public boolean isFirstProductOpen() {
        // True until resetFirstProductOpenFlag stores false; nothing in this class stores true
        // again, so this case holds once per install, until app data is cleared.
        return prefs.getBoolean(KEY_FIRST_PRODUCT_OPEN, true);
    }

    public void resetFirstProductOpenFlag() {
        prefs.edit().putBoolean(KEY_FIRST_PRODUCT_OPEN, false).apply();
    }

    public boolean isFirstGalleryOpen() {
        // Same one-way flag as the product one, ended by resetFirstGalleryOpenFlag.
        return prefs.getBoolean(KEY_FIRST_GALLERY_OPEN, true);
    }

    public void resetFirstGalleryOpenFlag() {
        prefs.edit().putBoolean(KEY_FIRST_GALLERY_OPEN, false).apply();
    }

    public boolean isFirstSavedSearch() {
        return prefs.getBoolean(KEY_FIRST_SAVED_SEARCH, true);
    }

    /**
     * Marks the first saved search as done, so isFirstSavedSearch turns false.
     */
    public void setFirstSavedSearchFlag() {
        prefs.edit().putBoolean(KEY_FIRST_SAVED_SEARCH, false).apply();
    }

    public boolean isSaveSearchCancelled() {
        // One-way flag: setSaveSearchCancelled only ever stores true.
        return prefs.getBoolean(KEY_SAVE_SEARCH_CANCELLED, false);
    }

    public void setSaveSearchCancelled() {
        prefs.edit().putBoolean(KEY_SAVE_SEARCH_CANCELLED, true).apply();
    }

    public int getSavedSearchCounter() {
        return prefs.getInt(KEY_SAVED_SEARCH_COUNTER, 0);
    }

    public void incrementSavedSearchCounter() {
        // Reads the count and stores it plus one, e.g. 2 becomes 3; since apply changes memory at
        // once, a following call reads 3 and stores 4.
        prefs.edit().putInt(KEY_SAVED_SEARCH_COUNTER, getSavedSearchCounter() + 1).apply();
    }

    public void setUserRequestedForChatInvite(boolean requested) {
        // Writes the key that getChatEnabled reads, so storing true here is what turns chat on.
        prefs.edit().putBoolean(KEY_CHAT_INVITE_REQUESTED, requested).apply();
    }

    /**
     * Chat counts as enabled once the user has registered through the chat invite.
     */
    public boolean getChatEnabled() {
        return prefs.getBoolean(KEY_CHAT_INVITE_REQUESTED, false);
    }

    public boolean isFlashAlertSet(long feedId) {
        // False until setFlashSaleAlert stores true for that id; no method in this class clears
        // it.
        return prefs.getBoolean(KEY_FLASH_SALE_ALERT_PREFIX + feedId, false);
    }

    public void setFlashSaleAlert(long feedId) {
        prefs.edit().putBoolean(KEY_FLASH_SALE_ALERT_PREFIX + feedId, true).apply();
    }

    public int getCampaignImpressions(long adId) {
        return prefs.getInt(KEY_CAMPAIGN_IMPRESSIONS_PREFIX + adId, 0);
    }

    public void incrementCampaignImpressions(long adId) {
        // 0 for an ad never counted, so the first call stores 1; each ad id keeps its own count.
        prefs.edit().putInt(KEY_CAMPAIGN_IMPRESSIONS_PREFIX + adId, getCampaignImpressions(adId) + 1).apply();
    }
}
