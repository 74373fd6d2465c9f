/*
 * Fetches the QnA home page tabs from the community API in the background and posts the response,
 * null included, on the app bus.
 */
package qna2;

import api.ApiClient;
import app.task2.ContextAsyncTask;
import com.calberen.activity.base.BaseActivity;
import com.calberen.event.AppBus;
import com.calberen.event.qna.QnAHomeTabsAvailableEvent;
import com.calberen.response.qna.home.QnAHomePageTabsResponse;
import com.calberen.utils.StringUtils;

public class QnAHomeTabsTask extends ContextAsyncTask<Void, Void, QnAHomePageTabsResponse> {

    private String url;

    public QnAHomeTabsTask(BaseActivity activity, String tabs_url) {
        super(activity);
        url = tabs_url;
    }

    @Override
    protected QnAHomePageTabsResponse doInBackground(Void... voids) {
        // If StringUtils.isNotEmpty rejects the given URL, the default path
        // /app/questions/home/tabs is requested instead.
        return (QnAHomePageTabsResponse) ApiClient.getInstance().getFromCommunity((StringUtils.isNotEmpty(url)) ? url : "/app/questions/home/tabs",QnAHomePageTabsResponse.class);
    }

    @Override
    protected void onResult(QnAHomePageTabsResponse result) {
        AppBus.getInstance().post(new QnAHomeTabsAvailableEvent(result));
    }
}
