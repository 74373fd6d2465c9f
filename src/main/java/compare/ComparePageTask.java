package compare;

import app.api.MobileApiClient;
import app.task2.ContextAsyncTask;
import com.calberen.activity.base.NMobFragmentActivity;
import com.calberen.event.AppBus;
import com.calberen.event.compare.ComparePageResponseAvailableEvent;
import com.calberen.response.page.detail.ComparePageResponse;
import com.calberen.utils.app.AppUtils;

public class ComparePageTask extends ContextAsyncTask<String,Void,ComparePageResponse> {

    String endPoint;

    public ComparePageTask(NMobFragmentActivity activity, String endPoint){
        super(activity);
        // The loading indicator shows below Lollipop, or when the activity's shared-element bundle finds
        // nothing under "count"; otherwise it stays hidden.
        showLoading = !AppUtils.isLolipopAndAbove() || activity.getSharedElementBundle().get("count") == null;
        this.endPoint = endPoint;
    }

    @Override
    protected ComparePageResponse doInBackground(String... strings) {
        return new MobileApiClient().getComparePage(endPoint);
    }

    /**
     * Posted even when the result is null, carrying endPoint so a listener can tell which
     * comparison it belongs to.
     */
    @Override
    protected void onResult(ComparePageResponse result) {
        AppBus.getInstance().post(new ComparePageResponseAvailableEvent(result,endPoint));
    }
}
