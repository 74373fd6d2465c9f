/*
 * Background task that loads competitor data for one product section and posts the result on the
 * app bus. It fetches only when both IDs are positive. The result event carries the caller's
 * sourceType, so receivers can tell which request the result answers.
 */
package competitor;

import android.content.Context;

import api.ApiClient;
import app.task2.ContextAsyncTask;

import com.calberen.event.AppBus;
import com.calberen.event.product.competitor.CompetitorsAvailableEvent;
import com.calberen.response.page.detail.competitor.CompetitorResponse;

public class CompetitorLoadTask extends ContextAsyncTask<Void, Void, CompetitorResponse> {

    private short sectionId;

    private int productId;

    private int sourceType;

    public CompetitorLoadTask(Context context, short sectionId, int productId, int sourceType) {
        super(context);

        this.sectionId = sectionId;
        this.productId = productId;
        this.sourceType = sourceType;
    }

    @Override
    protected CompetitorResponse doInBackground(Void... params) {

        if (sectionId > 0 && productId > 0) {

            // For example, sectionId 3 and productId 42 give
            // "/page/product/competitor/sections/3?pId=42&type=competitor".
            String url = "/page/product/competitor/sections/" + sectionId + "?pId=" + productId + "&type=competitor";
            return (CompetitorResponse) ApiClient.getInstance().get(url, CompetitorResponse.class);
        }
        // A non-positive ID skips the request, and the task result is null.
        return null;
    }

    @Override
    protected void onResult(CompetitorResponse response) {

        // The event is posted even when the response is null, so receivers must handle a missing
        // response.
        AppBus.getInstance().post(new CompetitorsAvailableEvent(response, sourceType));
    }
}
