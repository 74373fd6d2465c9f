/*
 * Fetches finder page data for one category id through MobileApiClient on a background thread. The
 * result is posted on the app bus with pageKey, so only the matching page reacts.
 */
package app.task;

import app.api.MobileApiClient;

import app.task2.ContextAsyncTask;

import com.calberen.activity.base.NMobFragmentActivity;
import com.calberen.event.AppBus;
import com.calberen.event.finder.FinderCategoryDataAvailableEvent;
import com.calberen.response.page.finder.FinderCategoryPageDTO;

public class FinderCategoryPageTask extends ContextAsyncTask<Void, Void, FinderCategoryPageDTO> {

    int categoryId;
    String pageKey;

    public FinderCategoryPageTask(NMobFragmentActivity activity, int categoryId, String pageKey) {
        super(activity);
        this.categoryId = categoryId;
        this.pageKey = pageKey;
    }


    @Override
    protected FinderCategoryPageDTO doInBackground(Void... voids) {
        return new MobileApiClient().getFinderCategoryPage(categoryId);
    }

    @Override
    protected void onResult(FinderCategoryPageDTO result) {
        try {
            // Posted even when the result is null, so subscribers must handle a null payload. Any
            // exception from creating or posting the event is caught and ignored.
            AppBus.getInstance().post(new FinderCategoryDataAvailableEvent(result, pageKey));
        } catch (Exception ex) {

        }
    }
}
