/*
 * Saves recent comparisons through the RecentComparisonStore taken from the service locator on a
 * background thread, then optionally posts a change event.
 */
package compare;

import android.os.AsyncTask;

import app.compare.store.RecentComparisonStore;
import com.calberen.event.AppBus;
import com.calberen.event.compare.SavedComparisonsChangedEvent;
import services.ServiceLocator;

public class SavedComparisonsRefreshTask extends AsyncTask{

    /**
     * When true, a SavedComparisonsChangedEvent is posted after the save returns; when false the
     * save runs with no event.
     */
    private boolean notify;

    public SavedComparisonsRefreshTask(boolean notify){
        this.notify = notify;
    }

    @Override
    protected Object doInBackground(Object[] values) {
        RecentComparisonStore store = ServiceLocator.getInstance().get(RecentComparisonStore.class);
        store.saveRecent();
        return null;
    }

    @Override
    protected void onPostExecute(Object result) {
        super.onPostExecute(result);
        if(notify){
            AppBus.getInstance().post(new SavedComparisonsChangedEvent());
        }
    }
}
