/*
 * Fetches compare suggestions for a compare key and a list of product ids off the UI thread, then
 * publishes them on the app bus only when the response holds at least one product or one
 * suggestion.
 */
package compare;

import app.api.MobileApiClient;
import app.task2.ContextAsyncTask;
import com.calberen.activity.base.NMobFragmentActivity;
import com.calberen.event.AppBus;
import com.calberen.event.compare.CompareSuggestionsAvailableEvent;
import com.calberen.response.compare.CompareSuggestionsResponse;

import java.util.ArrayList;

public class CompareSuggestionsTask extends ContextAsyncTask<Void,Void,CompareSuggestionsResponse> {

    ArrayList<Integer> productIds;
    String compareKey;

    public CompareSuggestionsTask(NMobFragmentActivity activity, String compareKey, ArrayList<Integer> productIds){
        super(activity);
        this.productIds = productIds;
        this.compareKey = compareKey;
    }

    @Override
    protected CompareSuggestionsResponse doInBackground(Void... voids) {
        return new MobileApiClient().getCompareSuggestions(compareKey,productIds);
    }

    @Override
    protected void onResult(CompareSuggestionsResponse result) {
        // A null result, or one whose products and suggestions lists are both null or empty, posts
        // nothing, so listeners never get an empty suggestions event.
        if(result!=null && ((result.products!=null && result.products.size()>0) || (result.suggestions!=null && result.suggestions.size()>0))){
            AppBus.getInstance().post(new CompareSuggestionsAvailableEvent(result));
        }
    }
}
