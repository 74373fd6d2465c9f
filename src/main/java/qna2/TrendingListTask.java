/*
 * Loads trending questions from a caller-given community URL in the background and posts a
 * non-null response with the URL and offset. Each request asks for 10 items and, when the
 * four-argument constructor supplied nextIds, repeats a nextIds parameter for each non-null id.
 * The offset is not sent to the server; it only travels with the event.
 */
package qna2;

import android.content.Context;

import api.ApiClient;
import app.task2.ContextAsyncTask;
import com.calberen.event.AppBus;
import com.calberen.event.qna.TrendingListAvailableEvent;
import com.calberen.model.network.BasicNameValuePair;
import com.calberen.model.network.NameValuePair;
import com.calberen.response.qna.home.TrendingListResponse;
import com.calberen.utils.AppCollectionUtils;
import com.calberen.utils.app.AppUtils;

import java.util.ArrayList;
import java.util.List;

public class TrendingListTask extends ContextAsyncTask<Void, Void, TrendingListResponse> {

    String url;
    int offset;
    /**
     * Set only by the four-argument constructor; it stays null with the three-argument one, in
     * which case no nextIds parameters are sent.
     */
    List<Long> nextIds;
    public TrendingListTask(Context activity, String list_url,int start) {
        super(activity);
        url = list_url;
        offset = start;
    }

    @Override
    protected TrendingListResponse doInBackground(Void... voids) {
        List<NameValuePair> valuePairs = new ArrayList<NameValuePair>();
        List<NameValuePair> commonParams = AppUtils.getQnaCommonParams();
        if(commonParams != null && commonParams.size()>0){
            valuePairs.addAll(commonParams);
        }
        valuePairs.add(new BasicNameValuePair("max","10"));
        // Null entries are skipped, so ids [5, null, 8] yield two parameters, nextIds=5 and
        // nextIds=8.
        if(AppCollectionUtils.isNotEmpty(nextIds)) {
            for (Long i : nextIds) {
                if(i!=null) {
                    valuePairs.add(new BasicNameValuePair("nextIds", "" + i));
                }
            }
        }

        return (TrendingListResponse) ApiClient.getInstance().getFromCommunityApi(url, valuePairs, TrendingListResponse.class,null);
    }

    public TrendingListTask(Context activity, String list_url, int start, List<Long> nextIds) {
        super(activity);
        url = list_url;
        offset = start;
        this.nextIds = nextIds;
    }

    @Override
    protected void onResult(TrendingListResponse result) {
        if(result != null){
            // The event carries the offset from the constructor so listeners can tell an initial
            // load from a later page.
            AppBus.getInstance().post(new TrendingListAvailableEvent(result,url,offset));
        }
    }
}
