/*
 * Logs in by posting the supplied alerts data as JSON to the login-with-favourites endpoint on a
 * background thread, with the loading indicator turned off. When the server returns a response,
 * favourites are refreshed and the notify and pricealert entries are cleared from the price alert
 * manager. The response, null or not, then goes to AppUtils.processAlertsData.
 */
package app.login.tasks;

import android.content.Context;

import alert.PriceAlertManager;

import api.ApiClient;

import app.task2.ContextAsyncTask;

import com.calberen.NmobApplication;
import com.calberen.response.login.AlertsData;
import com.calberen.response.login.LogInResponse;
import com.calberen.utils.app.AppUtils;

import services.ServiceLocator;

import favourites.FavouriteApi;

public class AlertsLoginTask extends ContextAsyncTask<Void, Void, LogInResponse> {

    private AlertsData alertsData;

    public AlertsLoginTask(Context context, AlertsData alertsData) {
        super(context);
        showLoading = false;

        this.alertsData = alertsData;
    }

    @Override
    protected LogInResponse doInBackground(Void... voids) {
        String data = null;
        // If serialisation throws, the stack trace is printed and data stays null, yet postJsonApi
        // is still called with that null data.
        try {
            data = NmobApplication.objectMapper.writeValueAsString(alertsData);
        } catch (Exception e) {
            e.printStackTrace();
        }
        LogInResponse loginResponse = (LogInResponse) ApiClient.getInstance().postJsonApi("/customer/loginWithFav", data, LogInResponse.class);

        // Favourites and local alerts change only when the server answered; a null response leaves
        // them as they were.
        if (loginResponse != null) {
            FavouriteApi fav = ServiceLocator.getInstance().get(FavouriteApi.class);
            fav.refresh();
            PriceAlertManager priceAlert = ServiceLocator.getInstance().get(PriceAlertManager.class);
            priceAlert.clearType("notify");
            priceAlert.clearType("pricealert");
        }
        return loginResponse;

    }

    @Override
    protected void onResult(LogInResponse result) {
        AppUtils.processAlertsData(result);
    }
}
