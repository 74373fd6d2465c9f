/*
 * Posts an answer to a question on the community API in the background. Before posting, it scans
 * the answer's HTML for img tags, uploads each image source and swaps that source for the hosted
 * link. It then sends the question id, the Unicode-converted text and an author id as JSON. A
 * non-null Answer is published on the app bus as an AnswerPostedEvent together with the question
 * id.
 */
package qna2;

import api.ApiClient;
import app.task2.ContextAsyncTask;
import com.calberen.activity.base.BaseActivity;
import com.calberen.event.AppBus;
import com.calberen.event.qna.AnswerPostedEvent;
import com.calberen.model.network.NameValuePair;
import com.calberen.response.ImageUploadResponse;
import com.calberen.response.qna.Answer;
import com.calberen.utils.SharedPrefUtil;
import com.calberen.utils.StringUtils;
import com.calberen.utils.app.AppUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

public class AnswerPostTask extends ContextAsyncTask<Void, Void, Answer> {

    String text;
    String questionId;

    public AnswerPostTask(BaseActivity activity, String id, String text) {
        super(activity);
        questionId = id;
        this.text = text;
    }

    @Override
    protected Answer doInBackground(Void... voids) {

        List<NameValuePair> valuePairs = new ArrayList<NameValuePair>();
        List<NameValuePair> commonParams = AppUtils.getQnaCommonParams();
        if(commonParams != null && commonParams.size()>0){
            valuePairs.addAll(commonParams);
        }
        try {

            // Upload every inline image and replace its source with the hosted link.
            ImageUploadResponse imgUpResponse = null;
            // Group 1 captures the quoted src value of each img tag, in single or double quotes;
            // for <img class='x' src='a.png'>, group 1 is a.png.
            Matcher m = Pattern.compile("<img[^>]+src\\s*=\\s*['\"]([^'\"]+)['\"][^>]*>").matcher(text);
            // The matcher keeps scanning the original string even as text is reassigned below, so
            // the replacements never shift the positions it searches.
            while (m.find()) {

                String imgSource = m.group(1);
                if(StringUtils.isNotEmpty(imgSource)){
                    imgUpResponse = (ImageUploadResponse) ApiClient.getInstance().uploadImage("http://img.example/image_gallery/gallery/resize_community_image.php", "", imgSource, ImageUploadResponse.class);
                }
                if(imgUpResponse != null && imgUpResponse.getImageDetailResponse() != null && StringUtils.isNotEmpty(imgUpResponse.getImageDetailResponse().getLink())){
                    // String.replace swaps every occurrence of the source, so an image that
                    // appears twice gets the hosted link in both places.
                    text = text.replace(imgSource, imgUpResponse.getImageDetailResponse().getLink());
                }
            }

            JSONObject obj = new JSONObject();
            obj.put("questionId",questionId);
            obj.put("desc", StringUtils.getUnicodeString(text));
            // The author is the customer id when it is above zero, otherwise the device user id
            // from shared preferences.
            obj.put("authorId",(AppUtils.getCustomerId()>0) ? AppUtils.getCustomerId()  : SharedPrefUtil.getInstance().getDeviceUserId());
            Answer response = (Answer) ApiClient.getInstance().postJsonCommunity("/app/answer/post", obj.toString(), Answer.class);
            return response;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    protected void onResult(Answer answer) {
        if(answer != null){
            AppBus.getInstance().post(new AnswerPostedEvent(questionId,answer));
        }
    }
}
