/*
 * Loads one page of topics from a caller-given community URL in the background, sending the common
 * QnA params with startRow and a limit of 25. A non-null response is posted along with the URL and
 * start so listeners can match it to the request.
 */
package qna2;

import android.content.Context;

import api.ApiClient;
import app.task2.ContextAsyncTask;
import com.calberen.event.AppBus;
import com.calberen.event.qna.TopicsListAvailableEvent;
import com.calberen.model.network.BasicNameValuePair;
import com.calberen.model.network.NameValuePair;
import com.calberen.response.qna.home.TopicsListResponse;
import com.calberen.utils.app.AppUtils;

import java.util.ArrayList;
import java.util.List;

public class TopicsListTask extends ContextAsyncTask<Void, Void, TopicsListResponse> {

    String url;
    int start;
    public TopicsListTask(Context activity, String topics_url, int starter) {
        super(activity);
        url = topics_url;
        start = starter;
    }

    @Override
    protected TopicsListResponse doInBackground(Void... voids) {
        List<NameValuePair> valuePairs = new ArrayList<NameValuePair>();
        List<NameValuePair> commonParams = AppUtils.getQnaCommonParams();
        if(commonParams != null && commonParams.size()>0){
            valuePairs.addAll(commonParams);
        }
        // This endpoint pages with startRow and limit, unlike the questions list, which sends
        // start and max.
        valuePairs.add(new BasicNameValuePair("startRow",Integer.toString(start)));
        valuePairs.add(new BasicNameValuePair("limit","25"));

        return (TopicsListResponse) ApiClient.getInstance().getFromCommunityApi(url, valuePairs, TopicsListResponse.class,null);
    }

    @Override
    protected void onResult(TopicsListResponse result){
        // A null response posts nothing.
        if(result != null){
            AppBus.getInstance().post(new TopicsListAvailableEvent(result,url,start));
        }
    }
}
