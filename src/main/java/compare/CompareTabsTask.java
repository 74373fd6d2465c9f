/*
 * Loads the compare tabs from the mobile API in the background and posts the response, null
 * included, as an event on the app bus.
 */
package compare;

import app.api.MobileApiClient;
import app.task2.ContextAsyncTask;
import com.calberen.activity.base.NMobFragmentActivity;
import com.calberen.event.AppBus;
import com.calberen.event.compare.CompareTabsResponseAvailableEvent;
import com.calberen.response.compare.CompareTabsResponse;

public class CompareTabsTask extends ContextAsyncTask<String,Void,CompareTabsResponse> {

    @Override
    protected CompareTabsResponse doInBackground(String... strings) {
        return new MobileApiClient().getCompareTabs();
    }

    @Override
    protected void onResult(CompareTabsResponse result) {
        // Any exception thrown while building or posting the event is printed and swallowed, so it
        // does not escape the result callback.
        try {
            AppBus.getInstance().post(new CompareTabsResponseAvailableEvent(result));
        } catch (Exception e){
            e.printStackTrace();
        }

    }

    public CompareTabsTask(NMobFragmentActivity activity){
        super(activity);
    }
}
