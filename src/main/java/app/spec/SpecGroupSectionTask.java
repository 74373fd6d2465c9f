/*
 * Fetches one spec section for a product score from the API in the background. It posts the
 * response on AppBus together with the score, section id and name it was requested with, so
 * subscribers can match the response to their section.
 */
package app.spec;

import android.content.Context;

import api.ApiClient;
import app.task2.ContextAsyncTask;

import com.calberen.event.AppBus;
import com.calberen.event.product.specs.SpecGroupSectionResponseAvailableEvent;
import com.calberen.response.page.detail.spec.SpecGroupSectionResponse;
import com.calberen.utils.StringUtils;

public class SpecGroupSectionTask extends ContextAsyncTask<Void, Void, SpecGroupSectionResponse> {

    private short score;
    private int sectionId;
    private String sectionName;

    public SpecGroupSectionTask(Context context, short score, int sectionId, String sectionName) {
        super(context);
        this.score = score;
        this.sectionId = sectionId;
        this.sectionName = sectionName;
    }

    @Override
    protected SpecGroupSectionResponse doInBackground(Void... params) {
        // A request goes out only for a positive score, a positive id and a non-empty name;
        // otherwise the result is null. Only spaces are escaped. For example, score 3, id 12 and
        // name "Battery Life" give
        // /product/specs/section/score/3/12?source=app&section_name=Battery%20Life.
        if(score > 0 && sectionId > 0 && StringUtils.isNotEmpty(sectionName)) {
                String query = "/product/specs/section/score/" + score + "/" + sectionId +
                    "?source=app&section_name=" + sectionName.replace(" ", "%20");
                return (SpecGroupSectionResponse) ApiClient.getInstance().get(query, SpecGroupSectionResponse.class);
        }
        return null;
    }

    @Override
    protected void onResult(SpecGroupSectionResponse result) {
        // The result is posted without a null check, so subscribers must handle the null that
        // doInBackground returns when its guard fails.
        AppBus.getInstance().post(new SpecGroupSectionResponseAvailableEvent(score, sectionId, sectionName, result));
    }
}
