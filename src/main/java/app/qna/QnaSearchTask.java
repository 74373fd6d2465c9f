/*
 * Runs a community question search in the background and reports the response on AppBus. The
 * constructor used picks the mode: the Context-only, tagId and query-plus-tagId constructors build
 * auto-suggest requests, while the six-argument one builds a paged search. doInBackground builds
 * that mode's parameters and calls /app/question/search through ApiClient. onResult posts one of
 * four event types, chosen by mode and by which of query and tagId is set. Only the tagId and
 * query-plus-tagId tasks register on AppBus, so a CancelAutoSuggestSearch event cancels just
 * those.
 */
package app.qna;

import android.content.Context;
import android.net.Uri;

import api.ApiClient;

import com.calberen.event.AppBus;
import com.calberen.event.qna.search.CancelAutoSuggestSearch;
import com.calberen.event.qna.search.QnaAutoSuggestResponseAvailableEvent;
import com.calberen.event.qna.search.QnaSearchResultsAvailableEvent;
import com.calberen.event.qna.search.QnaSuggestedQuestionsAvailableEvent;
import com.calberen.model.network.BasicNameValuePair;
import com.calberen.model.network.NameValuePair;
import com.calberen.response.qna.search.QnaSearchResponse;
import com.calberen.utils.StringUtils;
import com.calberen.utils.app.AppUtils;

import java.util.ArrayList;
import java.util.List;

import app.event.bus.Subscribe;
import app.task2.ContextAsyncTask;

/**
 * Task for searching questions in the community, either as auto-suggest or as a paged search
 */
public class QnaSearchTask extends ContextAsyncTask<Void, Void, QnaSearchResponse> {

    String query = null;
    Long tagId;
    /**
     * Set only by the auto-suggest constructors, after AppBus register(this). It is cleared when unregister(this)
     * runs in onResult or onCancelled, so unregister runs at most once per task.
     */
    boolean registered = false;

    /**
     * True only for the paged-search constructor; it selects both the request shape and the event
     * posted.
     */
    boolean searchMode = false;
    int start;
    String sortBy;
    Long lastQuestionId ;
    Long popularity;

	public QnaSearchTask(Context context) {
		super(context);
        this.searchMode = false;

	}

	@Override
	protected QnaSearchResponse doInBackground(Void... params) {

		QnaSearchResponse searchResponse;
		List<NameValuePair> params1 ;

        // Auto-suggest branch: query and tagId are optional here, and autocomplete=true is always
        // sent.
        if(!searchMode) {

            params1 = new ArrayList<NameValuePair>();
            if (query != null) {
                // The query is trimmed before encoding, so " red phone " becomes "red%20phone".
                params1.add(new BasicNameValuePair("query", Uri.encode(query.trim())));
            }
            params1.add(new BasicNameValuePair("autocomplete", "true"));
            List<NameValuePair> commonParams = AppUtils.getQnaCommonParams();
            if (commonParams != null) {
                params1.addAll(commonParams);
            }
            if (tagId != null) {

                params1.add(new BasicNameValuePair("tagId", tagId.toString()));
            }

            // With an empty query and no positive tagId, popularity sorting is requested. For
            // example, a query of null with tagId 0 sends tagId=0 and sortBy=popularity.
            if (StringUtils.isEmpty(query) && ( tagId == null || tagId <= 0)){
                params1.add(new BasicNameValuePair("sortBy", "popularity"));
            }

            ApiClient currApiClient = ApiClient.getInstance();

            searchResponse = (QnaSearchResponse) currApiClient.getFromCommunityApi("/app/question/search",
                    params1, QnaSearchResponse.class, null);
        }
        else{

            params1 = new ArrayList<NameValuePair>();
            // In search mode the query must not be null; trim runs without a null check.
            params1.add(new BasicNameValuePair("query", Uri.encode(query.trim())));

            List<NameValuePair> commonParams = AppUtils.getQnaCommonParams();

            if (commonParams != null) {
                params1.addAll(commonParams);
            }

            // A start of 0 is left out, so the first page sends no start parameter.
            if (start > 0) {
                params1.add(new BasicNameValuePair("start", Integer.toString(start)));
            }
            // lastQuestionId, sortBy and popularity are each sent only when non-null.
            if (lastQuestionId != null) {
                params1.add(new BasicNameValuePair("lastQId", lastQuestionId.toString()));
            }

            if (sortBy != null) {
                params1.add(new BasicNameValuePair("sortBy", sortBy));
            }
            if (popularity != null) {
                params1.add(new BasicNameValuePair("popularity", popularity.toString()));
            }

            ApiClient currApiClient = ApiClient.getInstance();

            searchResponse = (QnaSearchResponse) currApiClient.getFromCommunityApi("/app/question/search",
                    params1, QnaSearchResponse.class, null);
        }
		return searchResponse;
	}

	@Override
	protected void onResult(QnaSearchResponse response) {

        // Query takes priority over tagId: a task with query "red" and tagId 5 posts the
        // query-based event.
        if(!searchMode) {
            if(query != null){
                AppBus.getInstance().post(new QnaAutoSuggestResponseAvailableEvent(query, response));
            }
            else if(tagId != null){
                AppBus.getInstance().post(new QnaAutoSuggestResponseAvailableEvent(tagId, response));
            }
            else {
                // Reached only when both query and tagId are null, as with the Context-only
                // constructor.
                AppBus.getInstance().post(new QnaSuggestedQuestionsAvailableEvent(response));
            }
        }
        else{
            AppBus.getInstance().post(new QnaSearchResultsAvailableEvent(start, query, sortBy, response));
        }
        // The event is posted before unregistering, and unregistering clears the flag.
        if(registered) {
            AppBus.getInstance().unregister(this);
            registered = false;
        }
	}

    @Override
    protected void onCancelled() {
        // This handles a cancel during auto-suggest, so the bus does not keep a reference to a
        // task that will not post.
        super.onCancelled();
        if(registered) {
            AppBus.getInstance().unregister(this);
            registered = false;
        }
    }

    /**
     * Registers at construction, so the task hears cancel events as soon as it exists and stays
     * registered until onResult or onCancelled runs.
     */
    public QnaSearchTask(Context context, Long tagId) {
        super(context);
        this.tagId = tagId;
        this.searchMode = false;
        AppBus.getInstance().register(this);
        this.registered = true;
    }

    public QnaSearchTask(Context context, String query, Long tagId) {
        super(context);
        this.query = query;
        this.searchMode = false;
        this.tagId = tagId;
        AppBus.getInstance().register(this);
        this.registered = true;
    }

    /**
     * Sets no bus registration, so paged searches ignore CancelAutoSuggestSearch.
     */
    public QnaSearchTask(Context context, String query, int start, String sortBy, Long lastQuestionId, Long popularity) {
        super(context);
        this.query = query;
        this.start = start;
        this.sortBy = sortBy;
        this.lastQuestionId = lastQuestionId;
        this.popularity = popularity;
        this.searchMode = true;
    }

    /**
     * Passing true to cancel also asks for the running background thread to be interrupted.
     */
    @Subscribe
    public void onAutoSuggestSearchCancelled(CancelAutoSuggestSearch event){

        cancel(true);
    }


}
