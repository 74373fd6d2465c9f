/*
 * Shows the prices of a product's variants at one store. readIntent copies the product id,
 * category id, store name, logo and colour code from the launching intent. It also reads the
 * cached product detail from SessionStore and starts a VariantPricesTask. The result arrives as a
 * VariantPricesAvailableEvent in onVariantPricesReceived. That method drops responses that do not
 * match the current request fields, and otherwise rebuilds the variantPricesList rows with one
 * inflated holder per price. onNewIntent runs readIntent again, so the same instance can switch to
 * another product.
 */
package com.calberen.activity.product;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.InjectView;

import app.analytics.GoogleAnalyticsTracker;

import com.calberen.R;
import com.calberen.activity.base.NMobFragmentActivity;
import com.calberen.event.product.variants.VariantPricesAvailableEvent;
import com.calberen.holder.product.ProductVariantPriceItemHolder;
import com.calberen.response.page.detail.DetailPageResponse;
import com.calberen.response.page.detail.comp.OverviewSpecProductDetail;
import com.calberen.response.page.detail.price.ProductStorePriceInfo;
import com.calberen.response.page.detail.variants.VariantPricesResponse;
import com.calberen.utils.image.PicassoUtils;

import java.util.List;

import session.SessionStore;

import variantprices.VariantPricesTask;

import app.event.bus.Subscribe;

public class ProductVariantPricesActivity extends NMobFragmentActivity {
    /**
     * Stays null when SessionStore has no entry under productDetailKey; in that case each row
     * holder is given a null detail.
     */
    OverviewSpecProductDetail productDetail = null;
    long categoryId = 0;
    int productId = 0;
    String productDetailKey = null;
    String storeName = null;
    String storeLogo = null;
    String colorCode = null;
    @InjectView(R.id.tv_variant_count)
    TextView variantCountText;
    @InjectView(R.id.priceItemStoreLogo)
    ImageView storeLogoImage;
    @InjectView(R.id.variant_prices_list)
    LinearLayout variantPricesList;

    /**
     * A null intent leaves every field at its previous value and starts no request.
     */
    private void readIntent(Intent intent) {
        if (intent == null) {
            return;
        } else {
            productId = intent.getIntExtra("productId", 0);
            categoryId = intent.getLongExtra("catId", 0);
            productDetailKey = intent.getStringExtra("productDetailKey");
            storeName = intent.getStringExtra("storeName");
            storeLogo = intent.getStringExtra("storeLogo");
            colorCode = intent.getStringExtra("colorCode");

            // trackScreen and the analytics event only run when a cached entry exists, but the
            // price task below starts either way.
            if (SessionStore.getInstance().get(productDetailKey) != null) {
                productDetail = ((DetailPageResponse) SessionStore.getInstance().get(productDetailKey)).getOverviewSpecProductDetail();
                trackScreen("Product Variant Activity:" +
                        productDetail.getNameToDisplay());

                // Analytics event tracking
                GoogleAnalyticsTracker.sendEvent("Product Variant Activity", productDetail.getNameToDisplay(), null, 0l);
            }

            // The fields assigned above are the values matchesResponse later compares against, so
            // they have to be set before the task can post its result.
            new VariantPricesTask(this, categoryId, productId, storeName, colorCode).execute();

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        readIntent(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent in step with the newest intent. readIntent then overwrites the
        // request fields, so responses to the earlier request stop matching unless their values
        // are the same.
        setIntent(intent);
        readIntent(intent);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return true;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.product_variant_prices_activity_layout;
    }

    @Override
    protected int getTitleResId() {
        return R.string.product_variant_prices_activity_title;
    }

    private void showVariantPrices(LayoutInflater inflater, ViewGroup container,
                                   List<ProductStorePriceInfo> variantProductStorePrices) {
        // A null or empty list returns before any view is touched, so rows already on screen stay
        // as they are.
        if (variantProductStorePrices == null || variantProductStorePrices.size() <= 0) {
            return;
        }

        if (variantCountText != null) {
            variantCountText.setVisibility(View.VISIBLE);
            // The branches differ only in wording: 1 price gives "1 Variant Available @ " and 3
            // give "3 Variants Available @ ". Both load the store logo into the image beside the
            // text.
            if (variantProductStorePrices.size() == 1) {
                PicassoUtils.getInstance().loadImage(storeLogoImage, storeLogo);
                variantCountText.setText(variantProductStorePrices.size() + " Variant Available @ ");
            } else {
                variantCountText.setText(variantProductStorePrices.size() + " Variants Available @ ");
                PicassoUtils.getInstance().loadImage(storeLogoImage, storeLogo);
            }
        }

        if (container != null) {
            // Old rows are removed first, so a repeated event or a new intent replaces the list
            // instead of appending to it.
            container.removeAllViews();

            for (int i = 0; i < variantProductStorePrices.size(); i++) {
                ProductStorePriceInfo productStorePrice = variantProductStorePrices.get(i);
                View convertView = inflater.inflate(R.layout.prices_variants_item, container, false);
                ProductVariantPriceItemHolder productPriceItemHolder =
                        new ProductVariantPriceItemHolder(this, convertView, productDetail);
                productPriceItemHolder.setTrackingSource("variants");
                productPriceItemHolder.setShowDeliveryTime(true);
                productPriceItemHolder.bindPrice(productStorePrice, i);
                container.addView(convertView);
            }
        }
    }

    @Subscribe
    public void onVariantPricesReceived(VariantPricesAvailableEvent variantPricesAvailableEvent) {
        // Null events and events without a response are ignored.
        if (variantPricesAvailableEvent == null || variantPricesAvailableEvent.getVariantPricesResponse() == null) {

        } else if (matchesResponse(variantPricesAvailableEvent.getVariantPricesResponse())) {
            LayoutInflater inflater = LayoutInflater.from(ProductVariantPricesActivity.this);
            showVariantPrices(inflater, variantPricesList, variantPricesAvailableEvent.getVariantPricesResponse().getVariantPrices());
        }

    }


    /**
     * All four request fields must agree: model id with productId, category id, store name
     * ignoring case, and colour code ignoring case. A null colorCode accepts any response colour.
     * For example, "StoreA" matches "storea". storeName is used without a null check, so it must
     * be set.
     */
    private boolean matchesResponse(VariantPricesResponse variantPricesResponse) {
        boolean matches = true;
        if (productId != variantPricesResponse.getModelId() || categoryId != variantPricesResponse.getCategoryId()
                || !storeName.equalsIgnoreCase(variantPricesResponse.getStoreName())
                || (colorCode != null && !colorCode.equalsIgnoreCase(variantPricesResponse.getColorCode()))) {
            matches = false;
        }
        return matches;
    }

}
