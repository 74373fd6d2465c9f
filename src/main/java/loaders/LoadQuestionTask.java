/*
 * Fetches a question with a single answer from the community API on a background thread, sending
 * the shared Q&A parameters. It posts the question tagged with its endpoint, so the screen that
 * asked can pick out its own reply.
 */
package loaders;

import api.ApiClient;

import com.calberen.activity.base.BaseActivity;
import com.calberen.event.AppBus;
import com.calberen.event.qna.specificanswer.SpecificAnswerAvailableEvent;
import com.calberen.model.network.NameValuePair;
import com.calberen.response.qna.Question;
import com.calberen.utils.app.AppUtils;

import app.task2.ContextAsyncTask;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads a question with one specific answer (the endPoint names both, e.g.
 * /question/7/app?answerId=9) and posts it tagged with that endPoint.
 */
public class LoadQuestionTask extends ContextAsyncTask<Void, Void, Question> {

    private String endPoint;

    public LoadQuestionTask(BaseActivity activity, String endPoint) {
        super(activity);
        this.endPoint = endPoint;
    }

    @Override
    protected Question doInBackground(Void... params) {
        // The common parameters are copied into a new list; when getQnaCommonParams returns null
        // the request goes out with no parameters.
        List<NameValuePair> valuePairs = new ArrayList<NameValuePair>();
        List<NameValuePair> commonParams = AppUtils.getQnaCommonParams();
        if (commonParams != null) {
            valuePairs.addAll(commonParams);
        }
        return (Question) ApiClient.getInstance().getFromCommunityApi(endPoint, valuePairs, Question.class, null);
    }

    @Override
    protected void onResult(Question question) {
        // A null result posts nothing, unlike the Me page and chat tasks, which post whatever they
        // get.
        if (question != null) {
            AppBus.getInstance().post(new SpecificAnswerAvailableEvent(question, endPoint));
        }
    }
}
