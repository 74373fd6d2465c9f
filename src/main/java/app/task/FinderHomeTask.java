/*
 * Fetches the finder home page through MobileApiClient on a background thread and posts the result
 * on the app bus.
 */
package app.task;

import app.api.MobileApiClient;

import app.task2.ContextAsyncTask;

import com.calberen.activity.base.NMobFragmentActivity;
import com.calberen.event.AppBus;
import com.calberen.event.finder.FinderHomeDataAvailableEvent;
import com.calberen.response.page.finder.FinderPageDTO;

public class FinderHomeTask extends ContextAsyncTask<Void, Void, FinderPageDTO> {


    @Override
    protected FinderPageDTO doInBackground(Void... voids) {
        return new MobileApiClient().getFinderPage();
    }

    public FinderHomeTask(NMobFragmentActivity activity) {
        super(activity);
    }


    @Override
    protected void onResult(FinderPageDTO result) {
        try {
            // Posted even when the fetch returns null. Exceptions from posting are caught and
            // ignored.
            AppBus.getInstance().post(new FinderHomeDataAvailableEvent(result));
        } catch (Exception ex) {

        }
    }
}
