/*
 * Builds a query from the shared Q&A parameters plus the sort and paging fields, sends it in the
 * background through the community API, and posts a non-null answer page on the app bus. The four
 * fields are fixed at construction and read again in onResult, so the posted event describes
 * exactly the request that produced it.
 */
package qnatasks;

import api.ApiClient;

import com.calberen.activity.base.BaseActivity;
import com.calberen.event.AppBus;
import com.calberen.event.qna.detail.QnaAnswersAvailableEvent;
import com.calberen.model.network.BasicNameValuePair;
import com.calberen.model.network.NameValuePair;
import com.calberen.response.qna.detail.AnswersListResponse;
import com.calberen.utils.app.AppUtils;

import app.task2.ContextAsyncTask;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads the next page of a question's answers after the given last answer, in the given sort.
 * The page is posted with the cursor and sort it was asked for, so the screen can drop pages
 * meant for an older request.
 */
public class LoadMoreAnswersTask extends ContextAsyncTask<Void, Void, AnswersListResponse> {

    private String endPoint;
    private String sortBy;
    private Long lastAnswerId;
    private Long popularity;

    /**
     * lastAnswerId and popularity act as the paging cursor; any of the last three arguments may be
     * null.
     */
    public LoadMoreAnswersTask(BaseActivity activity, String endPoint, String sortBy, Long lastAnswerId, Long popularity) {
        super(activity);
        this.endPoint = endPoint;
        this.sortBy = sortBy;
        this.lastAnswerId = lastAnswerId;
        this.popularity = popularity;
    }

    @Override
    protected AnswersListResponse doInBackground(Void... params) {
        List<NameValuePair> valuePairs = new ArrayList<NameValuePair>();
        // Shared parameters go first; a null list adds nothing instead of failing.
        List<NameValuePair> commonParams = AppUtils.getQnaCommonParams();
        if (commonParams != null) {
            valuePairs.addAll(commonParams);
        }
        // sortBy, lastAnswerId and popularity are each sent only when not null.
        if (sortBy != null) {
            valuePairs.add(new BasicNameValuePair("sortBy", sortBy));
        }
        if (lastAnswerId != null) {
            // Example: sortBy null, lastAnswerId 42, popularity 7 sends the common pairs, then
            // lastAnswerId=42 and popularity=7.
            valuePairs.add(new BasicNameValuePair("lastAnswerId", lastAnswerId.toString()));
        }
        if (popularity != null) {
            valuePairs.add(new BasicNameValuePair("popularity", popularity.toString()));
        }
        // The response class tells the client what to parse into; the result is cast back to that
        // type.
        return (AnswersListResponse) ApiClient.getInstance().getFromCommunityApi(endPoint, valuePairs, AnswersListResponse.class, null);
    }

    @Override
    protected void onResult(AnswersListResponse answersListResponse) {
        // A null page posts no event at all.
        if (answersListResponse != null) {
            AppBus.getInstance().post(new QnaAnswersAvailableEvent(answersListResponse, lastAnswerId, sortBy, endPoint));
        }
    }
}
