/*
 * Runs a Q&A search against a community API path on a background thread and posts the response as
 * a QuestionsByTagAvailableEvent. One constructor makes a plain search with only a sort order. The
 * other adds a start offset, a last question id and a popularity, and sets useFullParams. That
 * flag then picks both the query built in doInBackground and the event constructor used in
 * onResult.
 */
package qna4;

import android.content.Context;

import api.ApiClient;

import com.calberen.activity.base.BaseActivity;
import com.calberen.activity.product.ProductDetailActivity;
import com.calberen.event.AppBus;
import com.calberen.event.qna.tags.QuestionsByTagAvailableEvent;
import com.calberen.model.network.BasicNameValuePair;
import com.calberen.model.network.NameValuePair;
import com.calberen.response.qna.search.QnaSearchResponse;
import com.calberen.utils.app.AppUtils;

import app.task2.ContextAsyncTask;

import java.util.ArrayList;
import java.util.List;

public class QnaSearchTask extends ContextAsyncTask<Void, Void, QnaSearchResponse> {

    private String path;
    /**
     * Set only by the constructors and never changed afterwards, so one task always builds and
     * posts the same shape of request and event.
     */
    boolean useFullParams;
    boolean fromProductPage = false;
    int startOffset;
    String sortBy;
    Long lastQuestionId;
    Long popularity;

    public QnaSearchTask(BaseActivity context, String path, String sortBy) {
        super(context);
        this.path = path;
        this.useFullParams = false;
        this.sortBy = sortBy;
        // True only when the calling screen is a ProductDetailActivity; the flag is passed on in
        // either event.
        this.fromProductPage = (context instanceof ProductDetailActivity)?true:false;
    }

    public QnaSearchTask(Context context, String path, int startOffset, String sortBy, Long lastQuestionId, Long popularity) {
        super(context);
        this.path = path;
        this.startOffset = startOffset;
        this.sortBy = sortBy;
        this.lastQuestionId = lastQuestionId;
        this.popularity = popularity;
        this.useFullParams = true;
        this.fromProductPage = (context instanceof ProductDetailActivity)?true:false;
    }

    @Override
    protected void onResult(QnaSearchResponse result) {
        if (this.useFullParams) {
            // The two event constructors take their arguments in different orders, and only this
            // one carries the start offset.
            AppBus.getInstance().post(new QuestionsByTagAvailableEvent(this.startOffset, this.sortBy, this.path, result,this.fromProductPage));
        } else {
            AppBus.getInstance().post(new QuestionsByTagAvailableEvent(this.path, this.sortBy, result, this.fromProductPage));
        }
    }

    @Override
    protected QnaSearchResponse doInBackground(Void... params) {
        QnaSearchResponse qnaSearchResponse = null;
        if (useFullParams) {
            List<NameValuePair> searchParams = new ArrayList<NameValuePair>();
            // The shared Q&A params come first, then autocomplete=true, then the optional ones,
            // each added only when set.
            List<NameValuePair> qnaCommonParams = AppUtils.getQnaCommonParams();
            if (qnaCommonParams != null) {
                searchParams.addAll(qnaCommonParams);
            }
            searchParams.add(new BasicNameValuePair("autocomplete", Boolean.toString(true)));
            // An offset of 0 is left out, as is any null lastQuestionId, sortBy or popularity.
            // With offset 20, last id 55 and the rest null, the query ends with start=20 and
            // lastQId=55.
            if (startOffset > 0) {
                searchParams.add(new BasicNameValuePair("start", Integer.toString(startOffset)));
            }
            if (lastQuestionId != null) {
                searchParams.add(new BasicNameValuePair("lastQId", lastQuestionId.toString()));
            }
            if (sortBy != null) {
                searchParams.add(new BasicNameValuePair("sortBy", sortBy));
            }
            if (popularity != null) {
                searchParams.add(new BasicNameValuePair("popularity", popularity.toString()));
            }
            // The response is returned unchanged for onResult to post.
            qnaSearchResponse = (QnaSearchResponse) ApiClient.getInstance().getFromCommunityApi(path, searchParams, QnaSearchResponse.class, null);

        } else {
            List<NameValuePair> searchParams2 = new ArrayList<NameValuePair>();
            List<NameValuePair> qnaCommonParams2 = AppUtils.getQnaCommonParams();
            if (qnaCommonParams2 != null) {
                searchParams2.addAll(qnaCommonParams2);
            }
            // The plain search sends only the shared params, autocomplete=true, and sortBy when it
            // is not null.
            searchParams2.add(new BasicNameValuePair("autocomplete", Boolean.toString(true)));
            if (sortBy != null) {
                searchParams2.add(new BasicNameValuePair("sortBy", sortBy));
            }
            qnaSearchResponse = (QnaSearchResponse) ApiClient.getInstance().getFromCommunityApi(path, searchParams2, QnaSearchResponse.class, null);
        }
        return qnaSearchResponse;
    }

}
