/*
 * Connects the fields of a ProductVariantPriceItemHolder to the views in a source tree, and
 * disconnects them again. inject looks up each view by its resource id, casts it to the field's
 * type and assigns it. The store button also gets a click listener that calls the holder's
 * goToStore. reset sets the same fields back to null. inject has to run before the holder's
 * bindPrice touches any view; the holder's constructor makes this call through ButterKnife.inject.
 */
package com.calberen.holder.product;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.calberen.R;

public class ProductVariantPriceItemHolder$$ViewInjector
{
    /**
     * Each findRequiredView call fails if the id is not found, and its message names the field in
     * the third argument. So a layout that lacks any of these ids stops binding at that field.
     */
    public static void inject(ButterKnife.Finder finder, final ProductVariantPriceItemHolder target, Object source)
    {
        target.productName = (TextView)finder.findRequiredView(source, R.id.variant_name, "field \'productName\'");
        target.offerPrice = (TextView)finder.findRequiredView(source, R.id.priceItemOfferPrice, "field \'offerPrice\'");

        // The button view is kept in a local because it is both assigned to gotoStoreButton and
        // given the click listener.
        View view = finder.findRequiredView(source, R.id.priceItemGoToStoreBtn, "field \'gotoStoreButton\'");

        target.gotoStoreButton = (Button)view;
        // ButterKnife's debouncing listener drops taps that arrive right after one already being
        // handled, so a quick double tap does not open the store twice.
        view.setOnClickListener(new DebouncingOnClickListener()
        {

            @Override
            public void doClick(View v)
            {
                target.goToStore();
            }


        });
                target.features = (TextView)finder.findRequiredView(source, R.id.tv_prices_item_store_features, "field \'features\'");
        target.offer = (TextView)finder.findRequiredView(source, R.id.tv_prices_item_offer, "field \'offer\'");
        target.outOfStock = (TextView)finder.findRequiredView(source, R.id.tv_price_out_of_stock, "field \'outOfStock\'");
        target.getCouponText = (TextView)finder.findRequiredView(source, R.id.tv_price_coupon, "field \'getCouponText\'");
        target.couponCodePrefix = (TextView)finder.findRequiredView(source, R.id.tv_price_coupon_prefix, "field \'couponCodePrefix\'");
        target.priceItemOriginalPrice = (TextView)finder.findRequiredView(source, R.id.priceItemOriginalPrice, "field \'priceItemOriginalPrice\'");
        target.variantColor = (ImageView)finder.findRequiredView(source, R.id.variant_color, "field \'variantColor\'");
        target.variantColorName = (TextView)finder.findRequiredView(source, R.id.variant_color_name, "field \'variantColorName\'");
        target.lvOffer = (LinearLayout) finder.findRequiredView(source, R.id.lvOffer, "field \'lvOffer\'");
        target.offersContainer = (LinearLayout) finder.findRequiredView(source, R.id.offers_container, "field \'offersContainer\'");
        target.offerMessageWithLink = (TextView)finder.findRequiredView(source, R.id.tv_prices_item_offer_with_link, "field \'offerMessageWithLink\'");
    }

    /**
     * reset clears the same fields that inject assigns, so the holder stops holding its views. The
     * click listener set on the store button stays attached to that view.
     */
    public static void reset(ProductVariantPriceItemHolder target)
    {
        target.productName = null;
        target.offerPrice = null;
        target.gotoStoreButton = null;
        target.features = null;
        target.offer = null;
        target.outOfStock = null;
        target.getCouponText = null;
        target.couponCodePrefix = null;
        target.priceItemOriginalPrice = null;
        target.variantColor = null;
        target.variantColorName = null;
        target.lvOffer = null;
        target.offersContainer = null;
        target.offerMessageWithLink = null;

    }

}
