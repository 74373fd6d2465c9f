/*
 * Base activity for screens that share a toolbar, a left menu drawer, a right compare drawer and
 * an options menu with favourites, notification and compare badges. onCreate inflates the subclass
 * layout, binds the views, sets up the action bar and both drawers, then reads the launching
 * intent into endPoint and tabParam, from a deep link URI or from extras. Callers queue Runnables
 * to run after the next resume, after the shared-element enter transition, or before the next back
 * press. onPause and onDestroy drop those queues and every pending handler callback. A chat bubble
 * service is bound in onCreate, attached while resumed, detached in onPause and unbound in
 * onDestroy.
 */
package com.calberen.activity.base;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.ServiceConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.transition.Transition;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.WindowManager;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.Optional;

import com.fb.up;
import com.google.android.material.appbar.AppBarLayout;
import com.calberen.NmobApplication;
import com.calberen.R;
import com.calberen.activity.home.HomeActivity;
import com.calberen.activity.login.LoginActivity;
import com.calberen.activity.login.LoginPromptActivity;
import com.calberen.activity.qna.WriteAnswerActivity;
import com.calberen.event.AppBus;
import com.calberen.event.favourite.FavouriteDataChangedEvent;
import com.calberen.fragment.home.AppDefaultDrawerAdapter;
import com.calberen.response.ServerVariableResponse;
import com.calberen.response.menu.MenuItem;
import com.calberen.response.menu.RightMenuItem;
import com.calberen.response.page.campaign.CampaignData;
import com.calberen.response.page.detail.comp.BasicProductDetail;
import com.calberen.response.page.header.BaseHeader;
import com.calberen.response.smartTriggers.SmartTriggerResponse;
import com.calberen.service.ChatBubbleService;
import com.calberen.utils.ActivityUtils;
import com.calberen.utils.AppCollectionUtils;
import com.calberen.utils.FontUtils;
import com.calberen.utils.ServerVariableUtils;
import com.calberen.utils.SharedPrefUtil;
import com.calberen.utils.Utils;
import com.calberen.utils.anim.NineOneAnimationUtils;
import com.calberen.utils.app.AppUtils;
import com.calberen.utils.app.RateMeUtils;

import app.analytics.AnalyticsHelper;
import app.analytics.AnalyticsTracker;
import app.analytics.FirebaseTracker;
import app.compare.store.CompareProductStore;
import favourites.FavouriteApi;
import app.auth.DeferredRunner;
import transition.SharedElementBundle;
import services.ServiceLocator;
import session.SessionStore;
import app.menu.MenuRegistry;
import app.slider.DrawerMenuAdapter;
import app.menu2.MenuChildClickListener;
import app.notification.NotificationData;
import alert.PriceAlertManager;
import notification.NotificationStore;
import tracking.ImpressionTrackerImpl;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * Subclasses supply the layout and title resources and override hooks such as
 * shouldHandleDeepLink, isSearchEnabled and shouldSendImpressions. The activity registers as the
 * notification store's change listener in onResume and removes itself in onPause.
 */
public abstract class NMobFragmentActivity extends BaseActivity implements NotificationStore.ChangeListener {

    /**
     * Turns true near the end of onResume and false at the start of onPause. updateChatBubble and
     * the 200 ms resume check read it.
     */
    public boolean resumed = false;
    protected String title = "";
    /**
     * setupDrawerToggle reads this only once, in onCreate, so setUseDrawerToggle must run before
     * super.onCreate to change it.
     */
    protected boolean drawerToggleEnabled = false;
    /**
     * Null when the layout has no drawer. getDrawerLayout returns this field, and subclasses may
     * override that getter.
     */
    @InjectView(R.id.menuDrawer)
    @Optional
    DrawerLayout menuDrawerLayout;
    @InjectView(R.id.appBarLayout)
    @Optional
    protected AppBarLayout appBarLayout;
    @InjectView(R.id.menuLeftDrawer)
    @Optional
    ExpandableListView listViewDrawerMenu;
    protected androidx.appcompat.app.ActionBar actionBar;
    /**
     * handleIntent resets this to null, then fills it from the first element of the deep link
     * result or from the "endPoint" extra.
     */
    protected String endPoint = null;
    @InjectView(R.id.toolbar)
    @Optional
    public Toolbar appToolbar;
    /**
     * Taken from the "tabParam" extra or from the second element of the deep link result.
     * handleIntent clears it first.
     */
    protected String tabParam = null;
    /**
     * handleIntent does not reset this, so a new intent without an "extraParam" extra keeps the
     * previous value.
     */
    protected String extraParam = null;
    /**
     * Saved only when onCreateOptionsMenu inflates a menu, so it stays null while search is
     * disabled. updateCompareIcon checks for that.
     */
    protected Menu optionsMenu;
    /**
     * Stays null unless a drawer layout exists and the toggle was enabled in onCreate.
     * onPostCreate and onOptionsItemSelected skip it when it is null.
     */
    ActionBarDrawerToggle drawerToggle;
    @InjectView(R.id.menuRightDrawer)
    @Optional
    ExpandableListView listViewCompareMenu;
    private boolean menuEnabled = true;
    /**
     * Read once in onCreate, before setContentView, because the full-screen window flag is applied
     * there.
     */
    private boolean fullScreen = false;
    /**
     * When false, onCreate hides the action bar. setShowHomeUp must therefore run before
     * super.onCreate.
     */
    private boolean showHomeUp = true;
    /**
     * onCreate sets this false and onPause sets it true; nothing else resets it. After the first
     * pause, every onResume schedules the delayed onResumeDelayed check.
     */
    private boolean paused = false;
    /**
     * The host handed to the chat bubble service while this activity is resumed. detachChatBubble
     * replaces it with null.
     */
    private ChatBubbleService.ChatHost chatBubbleListener = new ChatBubbleService.ChatHost() {
    };
    /**
     * Set when the service connects and cleared when it disconnects. Every use checks it for null,
     * because binding finishes asynchronously.
     */
    private ChatBubbleService chatBubbleService;
    /**
     * These helpers stay null until their getters first fetch them from the ServiceLocator, and
     * the getters then cache them.
     */
    private NotificationStore notificationHelper = null;
    private CompareProductStore compareHelper = null;
    private FavouriteApi favouriteHelper = null;
    private PriceAlertManager priceAlertManager = null;
    /**
     * Set as soon as binding is requested, so unbindChatBubbleService calls unbindService only
     * after bindChatBubbleService has run.
     */
    private boolean serviceBound = false;
    /**
     * Each redraw of the compare icon sets this: true while the compare store holds products,
     * false otherwise.
     */
    private boolean compareBadge = true;
    /**
     * Filled by runOnResume. The next onResume posts each task to the handler and empties the
     * list. onPause, clearResumeTasks and onDestroy drop tasks that have not been posted.
     */
    private List<Runnable> resumeTasks = new LinkedList<Runnable>();
    /**
     * Filled by runAfterTransition and posted when the shared-element enter transition ends. If
     * the window has no such transition, no listener is added and these tasks never run.
     */
    private List<Runnable> transitionTasks = new LinkedList<Runnable>();
    /**
     * setBackPressTask keeps at most one entry. It runs before the default back handling, but a
     * back press that closes a drawer does not run it.
     */
    private List<Runnable> backPressTasks = new LinkedList<Runnable>();
    /**
     * Filled by runAfterResume. The next onResume posts each task with a 300 ms delay.
     */
    private List<Runnable> delayedTasks = new LinkedList<Runnable>();
    /**
     * A no-argument Handler uses the looper of the thread that creates the activity.
     * removeCallbacksAndMessages(null) in onPause and onDestroy cancels everything posted through
     * it, including tasks that have not yet run.
     */
    private Handler handler = new Handler();
    /**
     * Stored as Object and cast to Transition.TransitionListener where it is used. It stays null
     * when the window has no shared-element enter transition.
     */
    Object transitionListener = null;
    /**
     * Impressions collected by addHeaderImpressions and addCampaignImpressions. They are sent
     * again on every resume through sendImpressions and cleared when a new intent arrives.
     */
    private List<BaseHeader> headerImpressions = new LinkedList<BaseHeader>();
    private List<CampaignData> campaignImpressions = new LinkedList<CampaignData>();
    /**
     * Fetched in onCreate and flushed on every onResume.
     */
    private SharedElementBundle sharedElementBundle;
    /**
     * The layout set in onCreate. View injection happens after it, so the optional view ids must
     * be in this layout for the fields to be filled.
     */
    protected abstract int getLayoutResId();

    /**
     * A string resource used for the initial title and for both accessibility descriptions of the
     * drawer toggle.
     */
    protected abstract int getTitleResId();
    /**
     * The connection can arrive after onResume has already run. onServiceConnected therefore calls
     * updateChatBubble itself, which attaches the host when the activity is resumed.
     */
    private ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            chatBubbleService = ((ChatBubbleService.LocalBinder) service).getService();
            updateChatBubble();
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            chatBubbleService = null;
        }
    };
    /**
     * Static, so it is shared by every instance. The update dialog appears at most once per
     * process, whichever HomeActivity instance resumes first.
     */
    private static boolean updateDialogShown;
    /**
     * Built on the first call to showCompareLimitDialog and reused afterwards.
     */
    private AlertDialog compareDialog = null;

    /**
     * Called from onPause. It collapses the bubble, stops its sensor and clears the host, so the
     * service keeps no listener from a paused screen.
     */
    private void detachChatBubble() {
        if (chatBubbleService != null) {
            chatBubbleService.setCollapsed(true);
            chatBubbleService.disableSensor();
            chatBubbleService.attachHost(null, this);
        }
    }

    /**
     * Called 200 ms after an onResume that follows an earlier pause, and only if the activity is
     * still resumed by then.
     */
    public void onResumeDelayed() {
    }

    /**
     * When the registry list is null or empty, the adapter keeps the items it already had.
     */
    private void populateLeftMenu(AppDefaultDrawerAdapter adapter) {
        ArrayList<MenuItem> menuItems = MenuRegistry.leftMenuItems;
        if (menuItems != null && menuItems.size() > 0) {
            adapter.setMenuItems(MenuRegistry.leftMenuItems);

        }
    }

    private void populateRightMenu(DrawerMenuAdapter adapter) {
        ArrayList<RightMenuItem> rightMenuItems = MenuRegistry.rightMenuItems;
        if (rightMenuItems != null && rightMenuItems.size() > 0) {
            adapter.updateMenuItems(MenuRegistry.rightMenuItems);

        }
    }

    /**
     * Expands the first group only when no group is expanded and the list is scrolled to the top.
     * With nothing expanded, the flat adapter count equals the group count, so the loop checks
     * every group. For example, with 3 collapsed groups it checks 0 to 2 and then expands group 0.
     */
    private void expandCompareGroup() {
        if (listViewCompareMenu != null) {
            if (listViewCompareMenu.getExpandableListAdapter() != null) {
                boolean isAnyExpanded = false;
                for (int i = 0; i < listViewCompareMenu.getAdapter().getCount(); i++) {
                    if (listViewCompareMenu.isGroupExpanded(i)) {
                        isAnyExpanded = true;
                        break;
                    }
                }

                if (!isAnyExpanded) {
                    if (listViewCompareMenu.getFirstVisiblePosition() == 0) {
                        listViewCompareMenu.expandGroup(0);
                    }
                }
            }
        }
    }


    private void attachChatBubble() {
        if (chatBubbleService != null) {
            chatBubbleService.attachHost(chatBubbleListener, this);
        }
    }

    /**
     * The sensor and host are attached only while resumed. The bubble is shown whenever the app is
     * visible, even if this activity is not resumed.
     */
    private void updateChatBubble() {
        if (chatBubbleService != null) {
            if (resumed) {
                chatBubbleService.enableSensor();
                chatBubbleService.attachHost(chatBubbleListener, this);
            }
            if (NmobApplication.appVisible) {
                chatBubbleService.showBubble();
            }
        }
    }

    /**
     * The drawer adapter belongs to the application and is shared by all activities, so each
     * resume points it back at this activity before it is used.
     */
    protected void setupPostResume() {
        ((NmobApplication) getApplicationContext()).getDrawerMenuAdapter().setActivity(this);
        ((NmobApplication) getApplicationContext()).refreshSession();
    }

    /**
     * This getter and the two below fetch the object from the ServiceLocator on first use and
     * cache it in a field.
     */
    protected CompareProductStore getCompareHelper() {
        if (compareHelper == null) {
            compareHelper = ServiceLocator.getInstance().get(CompareProductStore.class);
        }
        return compareHelper;
    }

    protected FavouriteApi getFavouriteHelper() {
        if (favouriteHelper == null) {
            favouriteHelper = ServiceLocator.getInstance().get(FavouriteApi.class);
        }
        return favouriteHelper;
    }

    protected NotificationStore getNotificationHelper() {
        if (notificationHelper == null) {
            notificationHelper = ServiceLocator.getInstance().get(NotificationStore.class);
        }


        return notificationHelper;
    }

    /**
     * Each non-null product adds ":category:id:name:". For example, (3, 10, "A") and (3, 11, "B")
     * give ":3:10:A::3:11:B:". A null or empty list gives "".
     */
    public String buildCompareString(List<BasicProductDetail> products) {
        StringBuilder stringBuilder = new StringBuilder("");
        if (products != null && products.size() > 0) {
            for (BasicProductDetail basicProductDetail : products) {
                if (basicProductDetail != null) {
                    stringBuilder.append(":" + basicProductDetail.categoryId + ":" + basicProductDetail.productId + ":" + basicProductDetail.getNameToDisplay() + ":");
                }
            }
        }
        return stringBuilder.toString();
    }

    /**
     * Takes only the tab from the deep link and ignores its endpoint. It is used when deep link
     * handling is off.
     */
    protected void parseDeepLinkTab() {
        if (getIntent() != null && getIntent().getData() != null) {
            String[] endPointAndTab = ActivityUtils.getEndPointFromDeepLink(getIntent().getData());
            if (endPointAndTab != null && endPointAndTab[1] != null) {
                this.tabParam = endPointAndTab[1];
            }
        }
    }

    /**
     * The menu is always invalidated, but the icon is redrawn and animated only when the compare
     * store reports a change since its last check. The icon shows the filled drawable while
     * products are present and the plain one otherwise.
     */
    public void updateCompareIcon() {
        invalidateOptionsMenu();
        if (getCompareHelper().consumeChanged()) {
            if (optionsMenu != null && optionsMenu.findItem(R.id.action_bar_compare) != null) {
                View compareActionView = optionsMenu.findItem(R.id.action_bar_compare).getActionView();
                if (compareActionView != null) {
                    ImageView imageView = (ImageView) compareActionView.findViewById(R.id.iv_action_bar_compare);
                    CompareProductStore compareHelper = new CompareProductStore((NmobApplication) getApplicationContext(), this);
                    if (compareHelper.getProductCount() > 0) {
                        imageView.setImageDrawable(getResources().getDrawable(R.drawable.ic_action_compare_disbalance));
                        compareBadge = true;
                    } else {
                        imageView.setImageDrawable(getResources().getDrawable(R.drawable.ic_compare_icon));
                        if (compareBadge) {
                            compareBadge = false;
                        }
                    }
                    compareActionView.startAnimation(NineOneAnimationUtils.growThenShrinkAnimation(this));
                }
            }
        }
    }

    /**
     * Resetting endPoint and tabParam first keeps values from a previous intent from carrying
     * over. When deep links are not handled, the tab from the data URI is read last, so it
     * overrides the "tabParam" extra.
     */
    protected void handleIntent(Intent intent) {
        endPoint = null;
        tabParam = null;
        Utils.dumpIntent(intent);
        handleNotificationIntent(intent);
        if (shouldHandleDeepLink()) {
            // Extras are used only when the deep link gives no endpoint. parseDeepLink reads
            // getIntent(), which onNewIntent has set to the intent passed here.
            if (!parseDeepLink()) {
                readEndPoint(intent);
            }
        } else {
            readTabParams(intent);
            parseDeepLinkTab();
        }

    }

    public void openLeftDrawer() {
        if (getDrawerLayout() != null) {
            getDrawerLayout().openDrawer(Gravity.LEFT, true);
        }
    }

    /**
     * Opens the right drawer, then expands and selects the group for the category and scrolls it
     * into view. For example, if positions 0 to 5 are visible and the group is at 7, position 8 is
     * scrolled to the top. If the group is above the first visible row, the group itself goes to
     * the top.
     */
    public void showCompareItem(long categoryId) {
        invalidateOptionsMenu();
        if (!getDrawerLayout().isDrawerOpen(Gravity.RIGHT)) {
            getDrawerLayout().openDrawer(Gravity.RIGHT);
        }

        DrawerMenuAdapter adapter = ((NmobApplication) getApplicationContext()).getDrawerMenuAdapter();
        adapter.setActivity(this);

        if (listViewCompareMenu != null) {
            int groupPosition = adapter.findGroupPosition(categoryId);
            listViewCompareMenu.expandGroup(groupPosition);
            listViewCompareMenu.setSelectedGroup(groupPosition);
            listViewCompareMenu.setSelection(groupPosition);
            if (groupPosition >= listViewCompareMenu.getLastVisiblePosition()) {
                listViewCompareMenu.smoothScrollToPositionFromTop(groupPosition + 1, 0, 0);
            } else if (groupPosition < listViewCompareMenu.getFirstVisiblePosition()) {
                listViewCompareMenu.smoothScrollToPositionFromTop(groupPosition, 0, 0);
            }
        }

    }

    /**
     * A missing key leaves the field unchanged, so callers that need a fresh value reset it first,
     * as handleIntent does for tabParam.
     */
    protected void readTabParams(Intent intent) {
        Bundle extras = intent.getExtras();
        if (extras != null && extras.containsKey("tabParam")) {
            tabParam = extras.getString("tabParam");
        }

        if (extras != null && extras.containsKey("extraParam")) {
            extraParam = extras.getString("extraParam");
        }
    }

    /**
     * Called by the notification store while this activity is its listener. Redrawing the menu
     * refreshes the badge through onPrepareOptionsMenu, and any exception is logged instead of
     * thrown.
     */
    @Override
    public void onDataChanged() {
        try {
            invalidateOptionsMenu();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs only for intents carrying "notification_id". It marks the notification opened and
     * lowers the unseen count by one without going below zero (3 becomes 2, 0 stays 0). It stores
     * the message for that key in the session as "gaTrackingId" and fires the notification's open
     * URLs.
     */
    public void handleNotificationIntent(Intent intent) {
        if (intent.hasExtra("notification_id")) {
            getNotificationHelper().markOpenedByKey(intent.getStringExtra("notification_id"));
            if (SharedPrefUtil.getInstance().getUnseenNotificationCount() > 0) {
                SharedPrefUtil.getInstance().setUnseenNotificationCount(SharedPrefUtil.getInstance().getUnseenNotificationCount() - 1);
            }
            String tracking = getNotificationHelper().getMessageForKey(intent.getStringExtra("notification_id"));

            if (tracking != null) {
                SessionStore.getInstance().put("gaTrackingId", tracking);

            }
            NotificationData notification = getNotificationHelper().getNotificationForKey(intent.getStringExtra("notification_id"));
            if (notification != null) {
                ImpressionTrackerImpl tracker = ServiceLocator.getInstance().get(ImpressionTrackerImpl.class);
                tracker.fireUrls(notification.openNormalUrl);
            }
        }
    }

    /**
     * Removes only fragments that the manager can find by container id. commitAllowingStateLoss
     * lets this run even after state has been saved.
     */
    protected void removeFragments() {
        List<Fragment> fragmentList = getSupportFragmentManager().getFragments();
        if (fragmentList != null && fragmentList.size() > 0) {
            for (Fragment fragment : fragmentList) {
                if (fragment != null && getSupportFragmentManager() != null
                        && getSupportFragmentManager().findFragmentById(fragment.getId()) != null) {
                    getSupportFragmentManager().beginTransaction().remove(fragment).commitAllowingStateLoss();
                }
            }
        }
    }

    /**
     * Sends every impression collected so far. onResume calls this each time when
     * shouldSendImpressions returns true.
     */
    protected void sendImpressions() {
        if (AppCollectionUtils.isNotEmpty(headerImpressions)) {
            AppUtils.sendHeadersImpressions(headerImpressions, NMobFragmentActivity.this);
        }
        if (AppCollectionUtils.isNotEmpty(campaignImpressions)) {
            AppUtils.sendCampaignsImpressions(campaignImpressions, this);
        }
    }

    /**
     * New campaigns are sent at once and also kept, so later resumes send them again through
     * sendImpressions.
     */
    public void addCampaignImpressions(List<CampaignData> campaigns) {
        if (AppCollectionUtils.isNotEmpty(campaigns)) {
            this.campaignImpressions.addAll(campaigns);
            AppUtils.sendCampaignsImpressions(campaigns, this);
        }
    }

    public void addHeaderImpressions(final List<BaseHeader> headers) {
        if (AppCollectionUtils.isNotEmpty(headers)) {
            this.headerImpressions.addAll(headers);
            AppUtils.sendHeadersImpressions(headers, this);
        }
    }

    /**
     * Reads getIntent() rather than a passed intent. It returns true only when the deep link gives
     * an endpoint; the tab is copied whether or not an endpoint is found.
     */
    protected boolean parseDeepLink() {
        Intent intent = getIntent();
        boolean eventEntry = false;
        if (intent != null) {
            if (getIntent().getData() != null) {
                String[] endPointAndTab = ActivityUtils.getEndPointFromDeepLink(getIntent().getData());
                if (endPointAndTab != null) {
                    if (endPointAndTab[0] != null) {
                        this.endPoint = endPointAndTab[0];
                        eventEntry = true;
                    }
                    if (endPointAndTab[1] != null) {
                        this.tabParam = endPointAndTab[1];
                    }
                }
            }
        }
        return eventEntry;
    }

    /**
     * endPoint becomes null when the extras have no "endPoint" key, because Bundle.getString
     * returns null for a missing key.
     */
    protected void readEndPoint(Intent intent) {
        Bundle extras = intent.getExtras();
        if (extras != null) {
            this.endPoint = extras.getString("endPoint");
        }
        readTabParams(intent);
    }

    /**
     * Subclasses return true to take endPoint and tab from the data URI first.
     */
    protected boolean shouldHandleDeepLink() {
        return false;
    }

    /**
     * Replaces any earlier task, so only the most recent one runs.
     */
    public void setBackPressTask(Runnable runnable) {
        backPressTasks.clear();
        backPressTasks.add(runnable);
    }

    /**
     * An open drawer is closed first, the left one if both are open, and that consumes the press.
     * Otherwise the queued back task runs once and is cleared, then the default handling finishes
     * the activity and plays the back animation.
     */
    @Override
    public void onBackPressed() {
        if (getDrawerLayout() != null) {
            if (getDrawerLayout().isDrawerOpen(Gravity.LEFT) || getDrawerLayout().isDrawerOpen(Gravity.RIGHT)) {
                getDrawerLayout().closeDrawer((getDrawerLayout().isDrawerOpen(Gravity.LEFT)) ? Gravity.LEFT : Gravity.RIGHT, true);
                return;
            }
        }
        if (AppCollectionUtils.isNotEmpty(backPressTasks)) {
            for (Runnable runnable : backPressTasks) {
                runnable.run();
            }
            backPressTasks.clear();
        }
        super.onBackPressed();
        NineOneAnimationUtils.backActivityAnimation(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Passing null instead of savedInstanceState means the framework restores no fragments
        // from a previous instance.
        super.onCreate(null);
        paused = false;
        sharedElementBundle = ServiceLocator.getInstance().get(SharedElementBundle.class);
        // The theme must be set before setContentView so the layout inflates with it.
        if (this instanceof WriteAnswerActivity) {
            setTheme(R.style.RTE_ThemeLight);
        }
        if (fullScreen) {
            enableFullScreen();
        }
        if (isChatBubbleEnabled()) {
            bindChatBubbleService();
            trackAppVisibility(this);
        }
        // Injection must follow setContentView, and the toolbar, title and drawer setup below all
        // rely on the injected fields.
        setContentView(getLayoutResId());
        ButterKnife.inject(this);
        AppBus.getInstance().register(this);
        if (appToolbar != null) {
            setSupportActionBar(appToolbar);
        }

        disablePermanentMenuKey();
        // Runs only when the toolbar or the theme gives an action bar. The title resource is
        // applied here and kept in title for the drawer callbacks.
        if ((actionBar = getSupportActionBar()) != null) {
            title = getResources().getString(getTitleResId());
            actionBar.setTitle(title);
            setupDrawerToggle(drawerToggleEnabled);
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeButtonEnabled(true);
            actionBar.setDisplayShowCustomEnabled(true);
            // When a subclass turns off the search menu item, a tappable search view placed in the
            // toolbar takes its place.
            if (!isSearchEnabled() && appToolbar != null) {
                View view = createSearchActionView();
                TextView searchText = (TextView) view
                        .findViewById(R.id.search_text);
                searchText.setTypeface(FontUtils.getRobotoRegularFont());
                view.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        ActivityUtils.loadActivityByType(55, null, null, AppUtils.getTagIdByContext(NMobFragmentActivity.this), null, NMobFragmentActivity.this);
                    }
                });
                // show the custom view together with home-as-up
                getSupportActionBar().setDisplayOptions(20);
                getSupportActionBar().setCustomView(view);
                // -1 is MATCH_PARENT, so the search view fills the toolbar.
                view.setLayoutParams(new Toolbar.LayoutParams(-1, -1));
            }
        }

        // Both drawers are set up after injection, because they read the injected list views.
        setupLeftDrawer();
        setupRightDrawer();

        // Runs after the views are ready, so intent handling can use the drawer and menu helpers.
        handleIntent(getIntent());

        ServerVariableResponse serverVariableResponse = ServerVariableUtils.serverVariableResponse;

        // Nothing happens until the server variables have loaded. HomeActivity then starts the
        // rate prompt only when the server flag allows it, and every other screen always starts
        // it.
        if (serverVariableResponse != null) {
            if (this instanceof HomeActivity == true) {
                if (serverVariableResponse.showRateMeDialogOnHome)
                    RateMeUtils.init(this);
            } else {
                RateMeUtils.init(this);
            }

        }
        if (!showHomeUp) {
            if (actionBar != null)
                actionBar.hide();
        }
        // Queued transition tasks are posted to the handler rather than run inside the callback.
        // onPause or onDestroy can still cancel them.
        if (AppUtils.isLolipopAndAbove()) {
            if (getWindow().getSharedElementEnterTransition() != null) {
                transitionListener = new Transition.TransitionListener() {
                    @Override
                    public void onTransitionStart(Transition transition) {

                    }

                    @Override
                    public void onTransitionEnd(Transition transition) {
                        if (transitionTasks.size() > 0) {
                            for (Runnable runnable : transitionTasks) {
                                handler.post(runnable);
                            }
                            transitionTasks.clear();
                        }
                        onTransitionFinished();
                    }

                    @Override
                    public void onTransitionCancel(Transition transition) {

                    }

                    @Override
                    public void onTransitionPause(Transition transition) {

                    }

                    @Override
                    public void onTransitionResume(Transition transition) {

                    }
                };
                getWindow().getSharedElementEnterTransition().addListener((Transition.TransitionListener) transitionListener);
            }

        }
    }

    /**
     * With search disabled, nothing is inflated and optionsMenu stays null, but true is still
     * returned.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        if (!isSearchEnabled()) return true;
        getMenuInflater().inflate(getMenuResId(), menu);
        optionsMenu = menu;
        android.view.MenuItem search = menu.findItem(R.id.search);
        search.setVisible(isSearchEnabled());
        return true;
    }

    /**
     * All queues and pending handler callbacks are dropped so nothing runs on a destroyed
     * activity, and it leaves the bus that onCreate registered it on. The transition listener is
     * removed from the window.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Sets the injected view fields back to null.
        ButterKnife.reset(this);
        unbindChatBubbleService();
        resumeTasks.clear();
        transitionTasks.clear();
        backPressTasks.clear();
        delayedTasks.clear();
        headerImpressions.clear();
        handler.removeCallbacksAndMessages(null);
        AppBus.getInstance().unregister(this);
        if (AppUtils.isLolipopAndAbove() && getWindow().getSharedElementEnterTransition() != null) {
            getWindow().getSharedElementEnterTransition().removeListener((Transition.TransitionListener) transitionListener);
        }
    }

    /**
     * Tracking the first back key-down lets onKeyUp tell a full press from a long press or a
     * canceled one.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            event.startTracking();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Only a tracked, uncanceled back release is logged. The event still goes to super, so
        // normal back handling runs either way.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.isTracking() && !event.isCanceled()) {
            try {
                AnalyticsTracker.trackAction(AppUtils.getGaEventCategory(NMobFragmentActivity.this), "Back Button", null);
            } catch (Exception e) {
            }
        }
        return super.onKeyUp(keyCode, event);
    }

    /**
     * The new intent becomes getIntent() and is handled before old impressions are cleared; the
     * app bar call passes animate false.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        // Drawers are closed before the new intent's content is handled.
        if (menuDrawerLayout != null) {
            menuDrawerLayout.closeDrawers();
        }
        handleIntent(intent);
        clearImpressions();
        setAppBarExpanded(false);
    }

    @Override
    public boolean onOptionsItemSelected(android.view.MenuItem item) {
        // The drawer toggle gets the item first. If it handles the tap, the left-drawer state read
        // just afterwards picks the "Drawer Open" or "Drawer Close" label.
        if (drawerToggle != null) {
            if (drawerToggle.onOptionsItemSelected(item)) {
                boolean open = false;
                if (getDrawerLayout() != null && getDrawerLayout().isDrawerOpen(Gravity.LEFT)) {
                    open = true;
                }
                try {
                    AnalyticsHelper.sendEvent(AppUtils.getGaEventCategory(NMobFragmentActivity.this), "Action Bar:Left Drawer",
                            !open ? "Drawer Open" : "Drawer Close", 1L);
                    AnalyticsTracker.trackAction(AppUtils.getGaEventCategory(NMobFragmentActivity.this), "Action Bar:Left Drawer",
                            !open ? "Drawer Open" : "Drawer Close");
                } catch (Exception e) {
                }
                return true;
            }
        }
        // Each handled item returns true, and analytics failures are swallowed so they cannot
        // block the action.
        switch (item.getItemId()) {
            case android.R.id.home:

                navigateUp();
                try {
                    AnalyticsHelper.sendEvent(AppUtils.getGaEventCategory(NMobFragmentActivity.this), "Action Bar:UP Button", null, 1L);
                    AnalyticsTracker.trackAction(AppUtils.getGaEventCategory(NMobFragmentActivity.this), "Action Bar:UP Button", null);
                } catch (Exception e) {
                }
                return true;
            case R.id.favourites:
                openFavourites();
                try {
                    AnalyticsHelper.sendEvent(AppUtils.getGaEventCategory(NMobFragmentActivity.this), "Action Bar:favorites",
                            getFavouriteHelper().getFavouriteCount() + "", 1L);
                    AnalyticsTracker.trackAction(AppUtils.getGaEventCategory(NMobFragmentActivity.this), "Action Bar:favorites",
                            getFavouriteHelper().getFavouriteCount() + "");
                } catch (Exception e) {
                }
                return true;

            case R.id.notification: {
                ActivityUtils.loadActivityByTypeWithAnimation(23, null, null, this);
                try {
                    AnalyticsHelper.sendEvent(AppUtils.getGaEventCategory(NMobFragmentActivity.this), "Action Bar:Notification",
                            "" + SharedPrefUtil.getInstance().getUnseenNotificationCount(), 1L);
                    AnalyticsTracker.trackAction(AppUtils.getGaEventCategory(NMobFragmentActivity.this), "Action Bar:Notification",
                            "" + SharedPrefUtil.getInstance().getUnseenNotificationCount());
                } catch (Exception e) {
                }
                return true;
            }

            // open is captured before toggling, so it records the state the tap changed from. For
            // example, opening with 2 products sends "Drawer Open:2:" followed by the compare
            // string.
            case R.id.action_bar_compare: {
                boolean open = getDrawerLayout().isDrawerOpen(Gravity.RIGHT);
                if (getDrawerLayout().isDrawerOpen(Gravity.RIGHT)) {
                    getDrawerLayout().closeDrawer(Gravity.RIGHT);
                } else {
                    getDrawerLayout().openDrawer(Gravity.RIGHT);
                }
                try {
                    List<BasicProductDetail> basicProducts = new ArrayList<BasicProductDetail>();
                    basicProducts.addAll(getCompareHelper().getAllProducts());
                    AnalyticsHelper.sendEvent(AppUtils.getGaEventCategory(NMobFragmentActivity.this), "Action Bar:Compare Button", !open ? "Drawer Open"
                            + ":" + getCompareHelper().getProductCount() + ":" + buildCompareString(basicProducts) : "Drawer Close", 1L);
                    AnalyticsTracker.trackAction(AppUtils.getGaEventCategory(NMobFragmentActivity.this), "Action Bar:Compare Button",
                            !open ? "Drawer Open" + ":" + getCompareHelper().getProductCount() + ":" + buildCompareString(basicProducts)
                                    : "Drawer Close");
                } catch (Exception e) {
                }
                return true;
            }
            // The tap is consumed even when search is disabled.
            case R.id.search: {
                if (isSearchEnabled()) {
                    ActivityUtils.loadActivityByTypeWithAnimation(43, null, null, this);
                    try {
                        AnalyticsHelper.sendEvent(AppUtils.getGaEventCategory(NMobFragmentActivity.this), "Action Bar:Search", null, 1L);
                        AnalyticsTracker.trackAction(AppUtils.getGaEventCategory(NMobFragmentActivity.this), "Action Bar:Search", null);
                    } catch (Exception e) {
                    }
                }
                return true;
            }
            default:
                break;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onPause() {
        // resumed is cleared before anything else, so callbacks that arrive during pausing skip
        // the resumed-only work.
        resumed = false;
        super.onPause();
        getNotificationHelper().setListener(null);
        detachChatBubble();
        resumeTasks.clear();
        // Cancels resume, delayed and transition posts that have not run yet, including the 200 ms
        // resume check.
        handler.removeCallbacksAndMessages(null);
        paused = true;
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Syncs the toggle after state restore so the icon matches the drawer.
        if (drawerToggle != null) {
            drawerToggle.syncState();
        }
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // The whole body is wrapped in a try, so a missing menu item, such as when nothing was
        // inflated, skips the remaining updates without failing.
        try {
            if (getDrawerLayout() != null) {
                getDrawerLayout().isDrawerOpen(getLeftDrawerMenu());
                menu.findItem(R.id.search).setVisible(isSearchEnabled());
            }
            // Uses the cached favourite count to pick the selected or unselected favourites icon.
            if (getFavouriteHelper().getCachedCount() > 0) {
                menu.findItem(R.id.favourites).setIcon(getResources().getDrawable(R.drawable.fav_selected_top));
            } else {
                menu.findItem(R.id.favourites).setIcon(getResources().getDrawable(R.drawable.fav_unselected_top));
            }

            // Getting the notification view
            View notificationView = menu.findItem(R.id.notification).getActionView();
            TextView textNotificationItemCount = (TextView) notificationView.findViewById(R.id.tv_action_bar_notification_text);
            // The badge is hidden at zero and capped at "99+". For example, 42 shows "42" and 150
            // shows "99+".
            if (getNotificationHelper().getUnseenCount() > 0) {
                textNotificationItemCount.setVisibility(View.VISIBLE);
                textNotificationItemCount.setText(getNotificationHelper().getUnseenCount() >= 100 ? "99+"
                        : "" + getNotificationHelper().getUnseenCount());

            } else {
                textNotificationItemCount.setVisibility(View.GONE);
            }

            notificationView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ActivityUtils.loadActivityByTypeWithAnimation(23, null, null, NMobFragmentActivity.this);
                    try {
                        AnalyticsHelper.sendEvent(AppUtils.getGaEventCategory(NMobFragmentActivity.this), "Action Bar:Notification",
                                "" + SharedPrefUtil.getInstance().getUnseenNotificationCount(), 1L);
                        AnalyticsTracker.trackAction(AppUtils.getGaEventCategory(NMobFragmentActivity.this), "Action Bar:Notification",
                                "" + SharedPrefUtil.getInstance().getUnseenNotificationCount());
                    } catch (Exception e) {
                    }
                }
            });

            // The compare icon is set the same way as in updateCompareIcon. The custom action view
            // needs its own click listener, which repeats the compare menu item case.
            View compareActionView = menu.findItem(R.id.action_bar_compare).getActionView();
            ImageView imageView = (ImageView) compareActionView.findViewById(R.id.iv_action_bar_compare);
            CompareProductStore compareHelper = new CompareProductStore((NmobApplication) getApplicationContext(), this);
            if (compareHelper.getProductCount() > 0) {
                imageView.setImageDrawable(getResources().getDrawable(R.drawable.ic_action_compare_disbalance));
                compareBadge = true;
            } else {
                imageView.setImageDrawable(getResources().getDrawable(R.drawable.ic_compare_icon));
                if (compareBadge) {
                    compareBadge = false;
                }
            }
            compareActionView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    boolean open = getDrawerLayout().isDrawerOpen(Gravity.RIGHT);
                    if (getDrawerLayout().isDrawerOpen(Gravity.RIGHT)) {
                        getDrawerLayout().closeDrawer(Gravity.RIGHT);
                    } else {
                        getDrawerLayout().openDrawer(Gravity.RIGHT);
                    }
                    try {
                        List<BasicProductDetail> basicProducts = new ArrayList<BasicProductDetail>();
                        basicProducts.addAll(getCompareHelper().getAllProducts());
                        AnalyticsHelper.sendEvent(AppUtils.getGaEventCategory(NMobFragmentActivity.this), "Action Bar:Compare Button", !open ? "Drawer Open"
                                + ":" + getCompareHelper().getProductCount() + ":" + buildCompareString(basicProducts) : "Drawer Close", 1L);
                        AnalyticsTracker.trackAction(AppUtils.getGaEventCategory(NMobFragmentActivity.this), "Action Bar:Compare Button",
                                !open ? "Drawer Open" + ":" + getCompareHelper().getProductCount() + ":" + buildCompareString(basicProducts)
                                        : "Drawer Close");
                    } catch (Exception e) {
                    }
                }
            });
        } catch (Exception exception) {
        }

        return true;
    }

    @Override
    protected void onResume() {
        // Called before super.onResume on every resume.
        up.process(this);
        super.onResume();
        // Tasks are posted, not run, so they execute after onResume returns.
        if (resumeTasks.size() > 0) {
            for (Runnable runnable : resumeTasks) {
                handler.post(runnable);
            }
            resumeTasks.clear();
        }
        // The login screens skip the screen-view step.
        if (!(this instanceof LoginActivity) && !(this instanceof LoginPromptActivity)) {
            logScreenView();
        }
        if (shouldSendImpressions()) {
            sendImpressions();
        }


        // The runnable checks again after 200 ms, so a pause inside that window cancels it and a
        // still-resumed activity gets onResumeDelayed.
        if (paused) {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (paused && resumed) {
                        onResumeDelayed();
                    }
                }
            }, 200);
        }

        if (this instanceof HomeActivity == true) {
            ServerVariableResponse serverVariableResponse = ServerVariableUtils.serverVariableResponse;
            // Shown only when an update exists, the current version is still supported, and no
            // update dialog has appeared in this process.
            if (serverVariableResponse != null && serverVariableResponse.isAppUpdateAvailable && !serverVariableResponse.isAppVersionUnsupported
                    && !updateDialogShown) {
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setTitle("Update App");
                String message = ServerVariableUtils.serverVariableResponse.appUpdateAvailableText;
                builder.setMessage(message);
                builder.setPositiveButton("Not Now", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();

                    }
                });
                // The button labelled "Update" opens the store listing with ACTION_VIEW. The
                // startActivity override logs a missing handler instead of crashing.
                builder.setNegativeButton("Update", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.calberen&hl=en"));
                        startActivity(intent);
                    }
                });
                builder.create().show();
                updateDialogShown = true;
            }
        }

        // Set only after the dialogs and impressions are done, just before the chat bubble and
        // menu updates that check it.
        resumed = true;

        // Reloads menu data and re-points the shared drawer adapters at this activity before the
        // bubble and menu refresh.
        refreshDrawerMenu();
        setupPostResume();
        attachChatBubble();
        updateChatBubble();
        invalidateOptionsMenu();
        getNotificationHelper().setListener(this);
        // Sent with a 300 ms delay, so pausing within that time cancels them through the handler.
        getSharedElementBundle().flush();
        if (AppCollectionUtils.isNotEmpty(delayedTasks)) {
            for (Runnable runnable : delayedTasks) {
                handler.postDelayed(runnable, 300);
            }
            delayedTasks.clear();
        }
    }

    public void clearImpressions() {
        headerImpressions.clear();
        campaignImpressions.clear();
    }

    /**
     * The stored title is set again whenever a drawer opens or closes. actionBar must be non-null,
     * so this needs an action bar.
     */
    public void setActionBarTitle(String title) {
        this.title = title;
        actionBar.setTitle(title);
    }

    public void trackScreen(String screenName) {
        FirebaseTracker.trackScreenView(this, screenName);
    }

    /**
     * Replaces any earlier drawer listener. With the toggle, opening or closing restores the title
     * and refreshes the menu, and sliding brings the drawer view to the front. Without it, the
     * only action is expanding the compare list's first group when that drawer opens.
     */
    public void setupDrawerToggle(boolean drawerToggleEnabled) {
        if (getDrawerLayout() != null) {
            if (drawerToggleEnabled) {
                String title = getResources().getString(getTitleResId());
                // Set up the ActionBarDrawerToggle, which handles opening and
                // closing the drawer.
                drawerToggle = new ActionBarDrawerToggle(this, getDrawerLayout(),
                        getTitleResId(),
                        getTitleResId()) {

                    @Override
                    public void onDrawerOpened(View drawerView) {
                        super.onDrawerOpened(drawerView);
                        actionBar.setTitle(NMobFragmentActivity.this.title);
                        if (drawerView == listViewCompareMenu) {
                            expandCompareGroup();
                        }
                        invalidateOptionsMenu();
                    }

                    @Override
                    public void onDrawerClosed(View drawerView) {
                        super.onDrawerClosed(drawerView);
                        actionBar.setTitle(NMobFragmentActivity.this.title);
                        invalidateOptionsMenu(); // creates call to
                        // onPrepareOptionsMenu()
                    }

                    @Override
                    public void onDrawerSlide(View drawerView, float slideOffset) {
                        super.onDrawerSlide(drawerView, slideOffset);
                        drawerView.bringToFront();
                    }
                };
                getDrawerLayout().setDrawerListener(drawerToggle);
            } else {
                getDrawerLayout().setDrawerListener(new DrawerLayout.DrawerListener() {

                    @Override
                    public void onDrawerOpened(View drawerView) {
                        if (drawerView == listViewCompareMenu) {
                            expandCompareGroup();
                        }
                    }

                    @Override
                    public void onDrawerClosed(View drawerView) {

                    }

                    @Override
                    public void onDrawerStateChanged(int newState) {

                    }

                    @Override
                    public void onDrawerSlide(View drawerView, float slideOffset) {

                    }
                });
            }
        }
    }

    /**
     * A missing handler is logged instead of thrown. The same applies to startActivityForResult
     * below.
     */
    @Override
    public void startActivity(Intent intent) {

        try {

            super.startActivity(intent);
        } catch (ActivityNotFoundException exception) {

            exception.printStackTrace();
        }
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
        try {
            super.startActivityForResult(intent, requestCode);
        } catch (ActivityNotFoundException exception) {
            exception.printStackTrace();
        }
    }

    /**
     * Clears whatever the deferred runner had pending. onResume skips this on the login screens.
     */
    protected void logScreenView() {
        DeferredRunner runner = ServiceLocator.getInstance().get(DeferredRunner.class);
        runner.clearPending();
    }

    /**
     * The left adapter belongs to the application. It is pointed at this activity and filled even
     * when the layout has no left list.
     */
    protected void setupLeftDrawer() {
        AppDefaultDrawerAdapter adapter = ((NmobApplication) getApplicationContext()).getLeftMenuAdapter();
        adapter.setContextRef(this);
        if (getLeftDrawerMenu() != null) {
            ExpandableListView leftMenu = (ExpandableListView) getLeftDrawerMenu();
            leftMenu.setGroupIndicator(null);
            leftMenu.setOnChildClickListener(new MenuChildClickListener(this));
            leftMenu.setAdapter(adapter);
            leftMenu.setBackgroundColor(getResources().getColor(R.color.menu_background));

        }
        populateLeftMenu(adapter);
    }

    void bindChatBubbleService() {
        // BIND_AUTO_CREATE starts the service if it is not running. The connection callback
        // arrives later, on the main thread.
        bindService(new Intent(this, ChatBubbleService.class), serviceConnection, Context.BIND_AUTO_CREATE);
        serviceBound = true;
    }

    /**
     * The drawer adapter belongs to the application and is shared, so it is re-pointed here. Item
     * focus is enabled so focusable controls inside its rows still work.
     */
    protected void setupRightDrawer() {
        DrawerMenuAdapter adapter = ((NmobApplication) getApplicationContext()).getDrawerMenuAdapter();
        adapter.setActivity(this);
        if (getCompareMenu() != null) {
            ExpandableListView mobileMenu = (ExpandableListView) getCompareMenu();
            mobileMenu.setGroupIndicator(null);
            mobileMenu.setItemsCanFocus(true);
            mobileMenu.setAdapter(adapter);

        }
        populateRightMenu(adapter);
    }

    void unbindChatBubbleService() {
        if (serviceBound) {
            unbindService(serviceConnection);
            serviceBound = false;
        }
    }

    public ChatBubbleService getChatBubbleService() {
        return chatBubbleService;
    }

    /**
     * Always expands; the argument only chooses whether the change is animated.
     */
    public void setAppBarExpanded(boolean animate) {
        if (appBarLayout != null) {
            appBarLayout.setExpanded(true, animate);
        }
    }

    /**
     * One dialog is reused. It is shown only while the activity is not finishing and not already
     * showing it, so repeated calls do not stack dialogs.
     */
    public void showCompareLimitDialog() {
        try {
            if (compareDialog == null) {
                compareDialog = new AlertDialog.Builder(this).create();
                compareDialog.setTitle("Compare");
                compareDialog.setMessage("You cannot compare more than 4 products at one time");
                compareDialog.setIcon(android.R.drawable.ic_dialog_alert);
                compareDialog.setButton("OK", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        compareDialog.dismiss();
                    }
                });
            }
            if (!isFinishing() && !compareDialog.isShowing()) {
                compareDialog.show();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    // Forces the overflow menu to show even on devices with a hardware menu key
    public void disablePermanentMenuKey() {
        // Reflection sets the private field on this context's ViewConfiguration. If the field is
        // absent or inaccessible, the exception is ignored and the platform value stays.
        try {
            ViewConfiguration config = ViewConfiguration.get(this);
            java.lang.reflect.Field menuKeyField = ViewConfiguration.class.getDeclaredField("sHasPermanentMenuKey");
            if (menuKeyField != null) {
                menuKeyField.setAccessible(true);
                menuKeyField.setBoolean(config, false);
            }
        } catch (Exception ex) {
            // Ignore
        }
    }

    public PriceAlertManager getPriceAlertManager() {
        if (priceAlertManager == null) {
            priceAlertManager = ServiceLocator.getInstance().get(PriceAlertManager.class);
        }

        return priceAlertManager;
    }

    protected void enableMenu() {
        menuEnabled = true;
    }

    /**
     * Reloads the application's menu data, then gives the latest left items to the adapter.
     * populateLeftMenu sets them again only when the list is not empty.
     */
    protected void refreshDrawerMenu() {
        NmobApplication application = (NmobApplication) getApplicationContext();
        application.reloadMenuData();
        AppDefaultDrawerAdapter adapter = ((NmobApplication) getApplicationContext()).getLeftMenuAdapter();
        adapter.setContextRef(this);
        adapter.setMenuItems(MenuRegistry.leftMenuItems);
        populateLeftMenu(adapter);
    }

    protected View getLeftDrawerMenu() {
        return listViewDrawerMenu;
    }

    protected boolean isMenuEnabled() {
        return menuEnabled;
    }

    private void enableFullScreen() {
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    public String getExtraParam() {
        return extraParam;
    }

    protected View getCompareMenu() {
        return listViewCompareMenu;
    }

    protected DrawerLayout getDrawerLayout() {
        return menuDrawerLayout;
    }

    protected int getMenuResId() {
        return R.menu.main;
    }

    private View createSearchActionView() {
        View view = getLayoutInflater().inflate(R.layout.qna_action_bar_search, null, false);
        return view;
    }

    public SharedElementBundle getSharedElementBundle() {
        return sharedElementBundle;
    }

    /**
     * The simple class name, a colon and the current time in milliseconds. Two calls within the
     * same millisecond give the same key.
     */
    protected String getTrackingKey() {
        return getClass().getSimpleName() + ":" + System.currentTimeMillis();
    }

    /**
     * Redraws the favourites icon through onPrepareOptionsMenu.
     */
    public void onFavouriteDataChanged(FavouriteDataChangedEvent event) {
        invalidateOptionsMenu();
    }

    protected boolean isSearchEnabled() {
        return true;
    }

    /**
     * Returns false by default. Subclasses return true to report that they handled the trigger.
     */
    public boolean handleSmartTrigger(SmartTriggerResponse smartTriggerResponse) {
        return false;
    }

    public void openFavourites() {
        ActivityUtils.loadActivityByTypeWithAnimation(14, null, null, this);
    }

    public void onTransitionFinished() {
    }

    /**
     * Up behaves exactly like back, including closing an open drawer and running the queued back
     * task.
     */
    public void navigateUp() {
        onBackPressed();
    }

    protected boolean shouldSendImpressions() {
        return true;
    }

    /**
     * Runs after the shared-element enter transition ends. Without such a transition, the task
     * never runs.
     */
    public void runAfterTransition(Runnable runnable) {
        this.transitionTasks.add(runnable);
    }

    public void clearResumeTasks() {
        this.resumeTasks.clear();
    }

    /**
     * Runs 300 ms after the next onResume. Pausing before then cancels it.
     */
    public void runAfterResume(Runnable runnable) {
        this.delayedTasks.add(runnable);
    }

    /**
     * Posted at the next onResume. A pause before that resume drops it.
     */
    public void runOnResume(Runnable runnable) {
        this.resumeTasks.add(runnable);
    }

    public void setShowHomeUp(boolean showHomeUp) {
        this.showHomeUp = showHomeUp;
    }

    protected void setUseDrawerToggle(boolean drawerToggleEnabled) {
        this.drawerToggleEnabled = drawerToggleEnabled;
    }

    public boolean isChatBubbleEnabled() {
        return true;
    }

    public String getEndPoint() {
        return endPoint;
    }

    public AppBarLayout getAppBarLayout() {
        return appBarLayout;
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public boolean onSearchRequested() {
        return super.onSearchRequested();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    public void invalidateOptionsMenu() {
        super.invalidateOptionsMenu();
    }

}
