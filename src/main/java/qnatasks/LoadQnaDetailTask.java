/*
 * Sends the shared Q&A parameters, plus the sort when given, to the endpoint on a background
 * thread, then posts a non-null detail response on the app bus with that endpoint. The endpoint
 * and sort are fixed at construction and read by both steps.
 */
package qnatasks;

import api.ApiClient;

import com.calberen.activity.base.BaseActivity;
import com.calberen.event.AppBus;
import com.calberen.event.qna.detail.QnaDetailResponseAvailableEvent;
import com.calberen.model.network.BasicNameValuePair;
import com.calberen.model.network.NameValuePair;
import com.calberen.response.qna.detail.QnaDetailResponse;
import com.calberen.utils.app.AppUtils;

import app.task2.ContextAsyncTask;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads one question with its first answers, sort options and related questions from the
 * community API, and posts it tagged with the endPoint it was loaded from.
 */
public class LoadQnaDetailTask extends ContextAsyncTask<Void, Void, QnaDetailResponse> {

    private String endPoint;
    private String sortBy;

    public LoadQnaDetailTask(BaseActivity activity, String endPoint, String sortBy) {
        super(activity);
        this.endPoint = endPoint;
        this.sortBy = sortBy;
    }

    @Override
    protected QnaDetailResponse doInBackground(Void... params) {
        List<NameValuePair> valuePairs = new ArrayList<NameValuePair>();
        // Shared parameters go first; a null list from AppUtils is skipped rather than added.
        List<NameValuePair> commonParams = AppUtils.getQnaCommonParams();
        if (commonParams != null) {
            valuePairs.addAll(commonParams);
        }
        // A null sort leaves the order to the server.
        if (sortBy != null) {
            valuePairs.add(new BasicNameValuePair("sortBy", sortBy));
        }
        // The response class tells the client what to parse into, and the result is cast back to
        // it.
        return (QnaDetailResponse) ApiClient.getInstance().getFromCommunityApi(endPoint, valuePairs, QnaDetailResponse.class, null);
    }

    @Override
    protected void onResult(QnaDetailResponse qnaDetailResponse) {
        // Only a non-null response is posted; on failure subscribers hear nothing.
        if (qnaDetailResponse != null) {
            // The endpoint tag lets a screen match the detail to the question it asked for.
            AppBus.getInstance().post(new QnaDetailResponseAvailableEvent(qnaDetailResponse, endPoint));
        }
    }
}
