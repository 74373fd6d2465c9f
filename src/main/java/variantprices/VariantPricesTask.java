/*
 * Background fetch of variant prices. doInBackground builds the path from the category and product
 * ids, adds the store name and colour as encoded query values only when they are non-null, and
 * calls the shared ApiClient. onResult wraps whatever came back in an event on AppBus. The fields
 * are set once in the constructor and only read afterwards.
 */
package variantprices;

import api.ApiClient;

import app.task2.ContextAsyncTask;

import com.calberen.activity.base.NMobFragmentActivity;
import com.calberen.event.AppBus;
import com.calberen.event.product.variants.VariantPricesAvailableEvent;
import com.calberen.model.network.BasicNameValuePair;
import com.calberen.response.page.detail.variants.VariantPricesResponse;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

/**
 * Fetches the store prices of a product's variants for one colour, either at one store or, with a
 * null store name, across all stores, and posts them as a VariantPricesAvailableEvent. The reply
 * names the product, category, store and colour it answers, so each screen keeps only its own.
 */
public class VariantPricesTask extends ContextAsyncTask<Void, Void, VariantPricesResponse> {

    private long categoryId;
    private int productId;
    private String storeName;
    private String colorCode;

    public VariantPricesTask(NMobFragmentActivity activity, long categoryId, int productId, String storeName, String colorCode) {
        super(activity);
        this.categoryId = categoryId;
        this.productId = productId;
        this.storeName = storeName;
        this.colorCode = colorCode;
    }

    @Override
    protected VariantPricesResponse doInBackground(Void... voids) {
        // The client appends query values as they are, so they are encoded here.
        List<BasicNameValuePair> params = new ArrayList<>();
        try {
            // A null store name sends no storeName parameter, which is how all stores are
            // requested.
            if (storeName != null) {
                params.add(new BasicNameValuePair("storeName", URLEncoder.encode(storeName, "UTF-8")));
            }
            if (colorCode != null) {
                params.add(new BasicNameValuePair("colorCode", URLEncoder.encode(colorCode, "UTF-8")));
            }
        } catch (UnsupportedEncodingException e) {
            // If encoding fails, no request is made and the result is null.
            return null;
        }
        // For categoryId 3 and productId 104, the path is /product/prices/variants/3/104.
        return (VariantPricesResponse) ApiClient.getInstance().getFromApi(
                "/product/prices/variants/" + categoryId + "/" + productId, params, VariantPricesResponse.class);
    }

    @Override
    protected void onResult(VariantPricesResponse result) {
        try {
            // The result is wrapped as it is, with no null check here.
            AppBus.getInstance().post(new VariantPricesAvailableEvent(result));
        } catch (Exception ex) {

        }
    }
}
