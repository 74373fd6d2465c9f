/*
 * Reads the saved comparisons response from the RecentComparisonStore in the background and hands
 * it to listeners on the app bus.
 */
package compare;

import android.os.AsyncTask;

import app.compare.store.RecentComparisonStore;
import com.calberen.event.AppBus;
import com.calberen.event.compare.SavedComparisonsAvailableEvent;
import com.calberen.response.compare.saved.RecentComparisonResponse;
import services.ServiceLocator;

public class SavedComparisonsTask extends AsyncTask<Void, Void, RecentComparisonResponse> {

    @Override
    protected RecentComparisonResponse doInBackground(Void... values) {
        RecentComparisonStore store = ServiceLocator.getInstance().get(RecentComparisonStore.class);
        return store.getSavedResponse();
    }

    @Override
    protected void onPostExecute(RecentComparisonResponse response) {
        super.onPostExecute(response);
        // A null response from the store posts no event, so listeners only hear about a response
        // that exists.
        if(response!=null){
            AppBus.getInstance().post(new SavedComparisonsAvailableEvent(response));
        }
    }
}
