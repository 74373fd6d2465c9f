/*
 * Asks a new question on the community API in the background and reports the outcome on the app
 * bus. doInBackground builds a JSON body of the normalised description, an optional category tag
 * and the author id, and sends it with a checked post. onResult sorts a Question or a
 * CommunityErrorInfo into a QuestionPostedEvent, leaving the other slot null.
 */
package qna2;

import api.ApiClient;
import app.task2.ContextAsyncTask;
import com.calberen.activity.base.BaseActivity;
import com.calberen.event.AppBus;
import com.calberen.event.qna.QuestionPostedEvent;
import com.calberen.model.network.NameValuePair;
import com.calberen.response.CommunityErrorInfo;
import com.calberen.response.qna.Question;
import com.calberen.utils.SharedPrefUtil;
import com.calberen.utils.StringUtils;
import com.calberen.utils.app.AppUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class QuestionPostTask extends ContextAsyncTask<Void, Void, Object> {

    String description;
    int categoryId;

    public QuestionPostTask(BaseActivity activity, String description, int categoryId) {
        super(activity);
        this.description = description;
        this.categoryId = categoryId;
    }

    /**
     * The result is typed Object so it can hold either outcome; instanceof picks the event shape,
     * and a null or any other type posts nothing.
     */
    @Override
    protected void onResult(Object o) {

        if(o!=null){
            if(o instanceof CommunityErrorInfo){
                AppBus.getInstance().post(new QuestionPostedEvent(description,null,(CommunityErrorInfo)o));
            }else if(o instanceof Question){
                AppBus.getInstance().post(new QuestionPostedEvent(description,(Question)o,null));
            }
        }
    }

    @Override
    protected Object doInBackground(Void... voids) {

        List<NameValuePair> valuePairs = new ArrayList<NameValuePair>();
        List<NameValuePair> commonParams = AppUtils.getQnaCommonParams();
        if(commonParams != null && commonParams.size()>0){
            valuePairs.addAll(commonParams);
        }
        Object response = null;
        try {
            JSONObject obj = new JSONObject();
            // The description is trimmed and gets a question mark appended unless it already ends
            // with one, so "Best phone " is sent as "Best phone?".
            obj.put("description", StringUtils.getUnicodeString((description.trim().endsWith("?")) ?  description.trim() : description.trim()+'?'));
            JSONArray arr = new JSONArray();
            // Tags go out as an empty array when categoryId is zero or below, otherwise as a
            // one-element array holding the category id.
            if(categoryId > 0){
                arr.put(categoryId);
            }
            obj.put("tags",arr);
            // The author is the customer id when above zero, otherwise the device user id.
            obj.put("authorId",(AppUtils.getCustomerId()>0) ? AppUtils.getCustomerId()  : SharedPrefUtil.getInstance().getDeviceUserId());
            response = ApiClient.getInstance().postJsonCommunityChecked("/app/question/ask",obj.toString(),Question.class,true);
            return response;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }
}
