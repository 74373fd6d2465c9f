/*
 * Fetches the compare tab fragment for one endpoint on a plain AsyncTask that holds no activity,
 * then posts the response, null included, on the app bus.
 */
package compare;

import android.os.AsyncTask;

import app.api.MobileApiClient;
import com.calberen.event.AppBus;
import com.calberen.event.compare.PopularCompareResponseAvailableEvent;
import com.calberen.response.compare.CompareTabFragmentResponse;

public class PopularCompareTask extends AsyncTask<Void, Void, CompareTabFragmentResponse> {

    String endPoint;

    public PopularCompareTask(String endPoint){
        this.endPoint = endPoint;
    }

    @Override
    protected CompareTabFragmentResponse doInBackground(Void... values) {
        return new MobileApiClient().getCompareTabFragment(endPoint);
    }

    @Override
    protected void onPostExecute(CompareTabFragmentResponse response) {
        // Exceptions thrown while posting are printed and dropped rather than rethrown.
        try {
            AppBus.getInstance().post(new PopularCompareResponseAvailableEvent(response));
        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
