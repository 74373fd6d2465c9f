/*
 * Fetches the app's startup data with one form POST to /app/firstCall and applies it. The
 * background step sends user, device and email fields with dataType, copies a valid login into the
 * application's User and stamps dataType on the response; onResult then saves server variables,
 * adopts a device user id and, by dataType, posts home events, processes alerts and sets the menu.
 * A null response posts both home events with null instead.
 */
package task.async;

import android.content.Context;

import com.calberen.NmobApplication;
import com.calberen.event.AppBus;
import com.calberen.event.home.HomeDataAvailableEvent;
import com.calberen.event.home.HomeTabsDataAvailableEvent;
import com.calberen.event.qna.ShowQnaFloatingBtn;
import com.calberen.model.login.User;
import com.calberen.model.network.BasicNameValuePair;
import com.calberen.response.ServerVariableResponse;
import com.calberen.response.page.home.AppAllDataResponse;
import com.calberen.utils.AndroidUtilities;
import com.calberen.utils.JsonStorageManager;
import com.calberen.utils.ServerVariableUtils;
import com.calberen.utils.SharedPrefUtil;
import com.calberen.utils.app.AppUtils;
import com.calberen.utils.notification.NotificationHelper;
import com.calberen.utils.user.UserInfoUtils;

import java.util.ArrayList;

import api.ApiClient;
import app.task2.ContextAsyncTask;

public class AppFirstCallTask extends ContextAsyncTask<Void, Void, AppAllDataResponse> {

    /**
     * 0 applies home, alerts, QnA button and menu; 1 only home; 2 only alerts and menu. Any other
     * value gets just the shared steps in onResult.
     */
    int dataType;

    public AppFirstCallTask(Context context,int dataType){
        super(context);
        this.dataType=dataType;
    }

    @Override
    protected AppAllDataResponse doInBackground(Void... arg0) {
        ArrayList params = new ArrayList<>();
        // Account and device fields are sent only for a customer id above 0; email and type are
        // always sent.
        if (AppUtils.getCustomerId() > 0) {
            params.add(new BasicNameValuePair("username", AppUtils.getCustomerUsername()));
            params.add(new BasicNameValuePair("userId", Long.toString(AppUtils.getCustomerId())));
            params.add(new BasicNameValuePair("source", "app"));

            params.add(new BasicNameValuePair("deviceId", UserInfoUtils.deviceId));
            params.add(new BasicNameValuePair("deviceOS", "Android"));
            params.add(new BasicNameValuePair("deviceType", "Phone"));
            // A stored device user id below zero is sent as is; onResult only writes one while the
            // stored value is negative.
            params.add(new BasicNameValuePair("customerIdByDeviceId", "" + SharedPrefUtil.getInstance().getDeviceUserId()));
        }
        
        params.add(new BasicNameValuePair("email", AppUtils.getUserEmail(NmobApplication.appContext)));
        params.add(new BasicNameValuePair("type",Integer.toString(dataType)));
        AppAllDataResponse appAllDataResponse = (AppAllDataResponse) ApiClient.getInstance().postFormToApi("/app/firstCall", params, AppAllDataResponse.class);
        if (appAllDataResponse != null && appAllDataResponse.getLogInResponse() != null && !appAllDataResponse.getLogInResponse().isException()) {
            // The stored username replaces the server's, so the User's email id set below ends up
            // as the local customer username.
            appAllDataResponse.getLogInResponse().setUserName(AppUtils.getCustomerUsername());
            User user = new User();
            user.setUserImage(appAllDataResponse.getLogInResponse().getImgUrl());
            user.setUserName(appAllDataResponse.getLogInResponse().getCustomerName());
            user.setEmailId(appAllDataResponse.getLogInResponse().getUserName());
            user.setUserId(Integer.toString(appAllDataResponse.getLogInResponse().getCustomerId()));
            NmobApplication.setUser(user);
        }
        if(appAllDataResponse!=null){
            // Stamped so onResult can branch on the response alone.
            appAllDataResponse.setDataType(dataType);
        }
        return appAllDataResponse;
    }

    @Override
    protected void onResult(AppAllDataResponse appAllDataResponse) {

        if (appAllDataResponse != null) {
            // Refresh time, tabs, server variables and device user apply for every dataType.
            SharedPrefUtil.getInstance().resetAppLastRefreshTime();
            AppUtils.processHomePageTabs(appAllDataResponse.getHomePageTabResponse());
            if (appAllDataResponse.getServerVariableResponseWrapper() != null && appAllDataResponse.getServerVariableResponseWrapper().serverVariableResponse != null) {
                appAllDataResponse.getServerVariableResponseWrapper().toString();
                // Saved to serverVariable.json, the file ServerVariableLoadTask reads back into
                // ServerVariableUtils, and set in memory before
                // AppUtils.refreshVariablesFromServer runs.
                JsonStorageManager.getInstance().saveDetail(ServerVariableResponse.class, appAllDataResponse.getServerVariableResponseWrapper().serverVariableResponse, "serverVariable.json");
                ServerVariableUtils.serverVariableResponse = appAllDataResponse.getServerVariableResponseWrapper().serverVariableResponse;

                AppUtils.refreshVariablesFromServer();
                // The welcome notification is posted on the UI thread, and only when server
                // variables came back.
                AndroidUtilities.runOnUIThread(new Runnable() {
                    @Override
                    public void run() {
                        NotificationHelper.pushWelcomeNotification(NmobApplication.appContext);
                    }
                });
            }
            // A positive intermediate id is adopted only while the stored device user id is
            // negative, so this code never replaces an existing id.
            if (appAllDataResponse.getUserRegistrationResponse() != null && appAllDataResponse
                    .getUserRegistrationResponse().intermediateCustomerId > 0 && SharedPrefUtil
                    .getInstance().getDeviceUserId() < 0) {
                SharedPrefUtil.getInstance().setDeviceUserId(appAllDataResponse
                        .getUserRegistrationResponse().intermediateCustomerId);
                NmobApplication.refreshDeviceUser();
            }


            if(appAllDataResponse.getDataType()==0){
                if (appAllDataResponse.getHomePageResponseWrapper() != null) {

                    AppBus.getInstance().post(new HomeTabsDataAvailableEvent(appAllDataResponse.getHomePageTabResponse()));
                    AppBus.getInstance().post(new HomeDataAvailableEvent(appAllDataResponse.getHomePageResponseWrapper().getHomePageDTO()));
                }
                // Alerts are processed only for a login without an exception flag.
                if (appAllDataResponse.getLogInResponse() != null && !appAllDataResponse.getLogInResponse()
                        .isException()) {
                    AppUtils.processAlertsData(appAllDataResponse.getLogInResponse());
                }
                // The QnA button event is posted only for dataType 0.
                AppBus.getInstance().post(new ShowQnaFloatingBtn());
                NmobApplication.setMenuResponse(appAllDataResponse.getMenuResponse());
            }
            else if(appAllDataResponse.getDataType()==1) {
                if (appAllDataResponse.getHomePageResponseWrapper() != null) {
                    AppBus.getInstance().post(new HomeTabsDataAvailableEvent(appAllDataResponse.getHomePageTabResponse()));
                    AppBus.getInstance().post(new HomeDataAvailableEvent(appAllDataResponse.getHomePageResponseWrapper().getHomePageDTO()));
                }
            }
            else if(appAllDataResponse.getDataType()==2) {
                
                if (appAllDataResponse.getLogInResponse() != null && !appAllDataResponse.getLogInResponse()
                        .isException()) {
                    AppUtils.processAlertsData(appAllDataResponse.getLogInResponse());
                }
                NmobApplication.setMenuResponse(appAllDataResponse.getMenuResponse());
            }

        }

        else {
            // With no response, subscribers still get both events, carrying null.
            AppBus.getInstance().post(new HomeTabsDataAvailableEvent(null));
            AppBus.getInstance().post(new HomeDataAvailableEvent(null));
        }

    }
}
