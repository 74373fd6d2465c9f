/*
 * Keeps the results of the home screen's first load and drives the attached activity's loading UI
 * from them. attachActivity starts an AppFirstCallTask, in mode 0 or 1 depending on isDefaultMode,
 * unless a load is already running, and holds the activity only weakly. The two @Subscribe
 * handlers, registered with AppBus in the constructor, store the tab data and home data events and
 * hide loading or report success or error. Only the home-data handler ends the load, records
 * network state and posts HomeDataReadyEvent with the pending-refresh flag, which it then clears.
 */
package app.home.data;

import com.calberen.NmobApplication;
import com.calberen.activity.base.BaseActivity;
import com.calberen.activity.home.HomeActivity;
import com.calberen.event.AppBus;
import com.calberen.event.home.HomeDataAvailableEvent;
import com.calberen.event.home.HomeDataReadyEvent;
import com.calberen.event.home.HomeTabsDataAvailableEvent;
import com.calberen.utils.NMobThreadPool;
import com.calberen.utils.app.AppUtils;

import java.lang.ref.WeakReference;

import app.alert.AlertManager;
import task.async.AppFirstCallTask;
import app.event.bus.Subscribe;

public class HomeDataHolder implements AlertManager {

    /**
     * Weak so the holder does not keep a finished activity alive; every use checks get() for null
     * first.
     */
    private WeakReference<BaseActivity> activityRef = null;
    /**
     * Set when a task starts and cleared only by the home-data handler, so repeated attachActivity
     * calls during a load start no second task.
     */
    private boolean dataLoading = false;
    /**
     * Reset to false at each new load and set true only when home data arrives while a connection
     * exists.
     */
    private boolean networkAvailable = false;
    private HomeTabsDataAvailableEvent tabsData = null;
    private HomeDataAvailableEvent homeData = null;
    private boolean pendingRefresh = false;

    public HomeDataHolder() {
        AppBus.getInstance().register(this);
    }

    public void attachActivity(BaseActivity activity) {
        activityRef = new WeakReference<BaseActivity>(activity);
        if(!dataLoading){
            if(activity.isDefaultMode()) {
                new AppFirstCallTask(activity, 0).executeOnExecutor(NMobThreadPool.NMOB_THREAD_POOL_EXECUTOR);
            }else{
                new AppFirstCallTask(activity, 1).executeOnExecutor(NMobThreadPool.NMOB_THREAD_POOL_EXECUTOR);
            }
            dataLoading = true;
            networkAvailable = false;
        }
        // At this point a load was either just started or already running, so a HomeActivity
        // attached mid-load also shows the loading state.
        if(dataLoading && activity instanceof HomeActivity){
            activity.showLoadingState();
        }
    }


    @Subscribe
    public void onAsyncTaskResult(HomeTabsDataAvailableEvent event){
        tabsData = event;

        // Acts only when the event carries no tab response; the activity is then told success or
        // error depending on current connectivity.
        if(event != null && tabsData.homePageTabResponse == null &&
                activityRef != null && activityRef.get()!=null){

            BaseActivity activity = activityRef.get();
            activity.hideLoadingState();

            if(activity instanceof HomeActivity){
                if(AppUtils.haveNetworkConnection(activityRef.get())){
                    activity.onLoadSuccess();
                }else{
                    activity.onLoadError();
                }
            }
        }
    }

    @Subscribe
    public void onAsyncTaskResult(HomeDataAvailableEvent event){
        homeData = event;

        // The load ends here, not in the tab handler, so the next attachActivity starts a fresh
        // task.
        dataLoading = false;

        if(AppUtils.haveNetworkConnection(NmobApplication.appContext)) {
            networkAvailable = true;
        }

        if(activityRef != null && activityRef.get() != null){
            BaseActivity activity = activityRef.get();
            if(activity instanceof HomeActivity){
                activity.hideLoadingState();
            }
            // Same pattern as the tab handler: a missing homePageDTO is reported as success when
            // online and as error when offline.
            if(event != null && homeData.homePageDTO == null &&
                    activity instanceof HomeActivity){
                if(AppUtils.haveNetworkConnection(NmobApplication.appContext)){
                    activity.onLoadSuccess();
                }else{
                    activity.onLoadError();
                }
            }
        }
        // Posted whether or not an activity is attached; the flag is reset right after, so a
        // refresh request applies to one delivery only.
        AppBus.getInstance().post(new HomeDataReadyEvent(pendingRefresh));
        pendingRefresh = false;
    }

    public HomeDataAvailableEvent getHomeData() {
        return homeData;
    }

    public HomeTabsDataAvailableEvent getTabsData() {
        return tabsData;
    }

    public boolean isNetworkAvailable() {
        return networkAvailable;
    }

    public void setPendingRefresh(boolean pendingRefresh) {
        this.pendingRefresh = pendingRefresh;
    }
}
