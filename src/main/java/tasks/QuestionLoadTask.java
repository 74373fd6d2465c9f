/*
 * In the background, gathers the shared Q&A query parameters and requests the page's question list
 * from the community API with them. onResult posts the response on the app bus together with the
 * page id, so listeners can match each answer to the page that asked.
 */
package tasks;

import android.content.Context;

import api.ApiClient;
import app.task2.ContextAsyncTask;

import com.calberen.event.AppBus;
import com.calberen.event.list.ProductListPageQuestionsAvailableEvent;
import com.calberen.model.network.NameValuePair;
import com.calberen.response.page.list.ProductListPageQnaResponse;
import com.calberen.utils.app.AppUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads the questions shown under a top-product list page from the community API and posts them
 * keyed by the page id. A failed load is posted with a null response, which the list treats as
 * "no questions".
 */
public class QuestionLoadTask extends ContextAsyncTask<Void, Void, ProductListPageQnaResponse> {

    private long pageId;

    public QuestionLoadTask(Context context, long pageId) {
        super(context);
        this.pageId = pageId;
    }

    @Override
    protected ProductListPageQnaResponse doInBackground(Void... voids) {
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        List<NameValuePair> commonParams = AppUtils.getQnaCommonParams();
        // Null or empty common parameters leave the list empty, and the request is still sent.
        if (commonParams != null && commonParams.size() > 0) {
            params.addAll(commonParams);
        }
        // The page id is appended to the path, so page 7 requests "/app/questions/list/page/7".
        return (ProductListPageQnaResponse) ApiClient.getInstance().getFromCommunityApi(
                "/app/questions/list/page/" + pageId, params, ProductListPageQnaResponse.class, null);
    }

    @Override
    protected void onResult(ProductListPageQnaResponse response) {
        AppBus.getInstance().post(new ProductListPageQuestionsAvailableEvent(pageId, response));
    }
}
