/*
 * Loads one page of questions from a caller-given community URL in the background, sending the
 * common QnA params plus a start offset and a page size of 10. A non-null response is posted
 * together with its URL and start, so listeners can tell which list and which page arrived.
 */
package qna2;

import android.content.Context;

import api.ApiClient;
import app.task2.ContextAsyncTask;
import com.calberen.event.AppBus;
import com.calberen.event.qna.QuestionsListAvailableEvent;
import com.calberen.model.network.BasicNameValuePair;
import com.calberen.model.network.NameValuePair;
import com.calberen.response.qna.home.QuestionsListResponse;
import com.calberen.utils.app.AppUtils;

import java.util.ArrayList;
import java.util.List;

public class QuestionsListTask extends ContextAsyncTask<Void, Void, QuestionsListResponse> {

    String url;
    int start;
    public QuestionsListTask(Context activity, String list_url, int starter) {
        super(activity);
        url = list_url;
        start = starter;
    }

    @Override
    protected QuestionsListResponse doInBackground(Void... voids) {
        List<NameValuePair> valuePairs = new ArrayList<NameValuePair>();
        List<NameValuePair> commonParams = AppUtils.getQnaCommonParams();
        if(commonParams != null && commonParams.size()>0){
            valuePairs.addAll(commonParams);
        }
        // start is sent as given by the caller; max is fixed at 10 items per request.
        valuePairs.add(new BasicNameValuePair("start",Integer.toString(start)));
        valuePairs.add(new BasicNameValuePair("max","10"));
        return (QuestionsListResponse) ApiClient.getInstance().getFromCommunityApi(url, valuePairs, QuestionsListResponse.class,null);
    }

    @Override
    protected void onResult(QuestionsListResponse questionsListResponse) {
        // A null response posts nothing.
        if(questionsListResponse != null){
            AppBus.getInstance().post(new QuestionsListAvailableEvent(questionsListResponse,url,start));
        }
    }
}
