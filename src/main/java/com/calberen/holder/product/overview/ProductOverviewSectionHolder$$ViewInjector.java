/*
 * Copies views from an inflated layout into the package-visible view fields of
 * ProductOverviewSectionHolder, and clears them again. inject looks up each id in source through
 * the ButterKnife finder and casts the view to the widget type of its field. reset sets the same
 * seventeen fields to null. The holder's constructor reaches inject through ButterKnife.inject, so
 * every id below must exist in the layout before any bind method runs.
 */
package com.calberen.holder.product.overview;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.calberen.R;

public class ProductOverviewSectionHolder$$ViewInjector {
    /**
     * Each lookup uses findRequiredView, which fails with an error naming the quoted field when
     * the id is absent from source. A layout missing any of these ids therefore breaks
     * construction instead of leaving a null field. Each cast must match the widget type in the
     * layout; for example, check_prices_btn is taken as a LinearLayout, not a Button.
     */
    public static void inject(ButterKnife.Finder finder, ProductOverviewSectionHolder target, Object source) {
        target.overviewProductNameTv = (TextView) finder.findRequiredView(source, R.id.overviewProductNameTv, "field 'overviewProductNameTv'");
        target.byBrandTv = (TextView) finder.findRequiredView(source, R.id.by_brand_tv, "field 'byBrandTv'");
        target.releaseStatusTv = (TextView) finder.findRequiredView(source, R.id.release_status_tv, "field 'releaseStatusTv'");
        target.addFavouriteButton = (ImageView) finder.findRequiredView(source, R.id.iv_addFavourite, "field 'addFavouriteButton'");
        target.prodHeroImage = (ImageView) finder.findRequiredView(source, R.id.prodHeroImage, "field 'prodHeroImage'");
        target.llSpecScore = (LinearLayout) finder.findRequiredView(source, R.id.ll_product_overview_spec_score, "field 'llSpecScore'");
        target.overviewRatingTv = (TextView) finder.findRequiredView(source, R.id.overviewRatingTv, "field 'overviewRatingTv'");
        target.overviewRatingHundredText = (TextView) finder.findRequiredView(source, R.id.tv_product_overview_hundred_text, "field 'overviewRatingHundredText'");
        target.llGalleryThumbContainer = (LinearLayout) finder.findRequiredView(source, R.id.ll_album_thumb_container, "field 'llGalleryThumbContainer'");
        target.priceHeader = (LinearLayout) finder.findRequiredView(source, R.id.overview_price_header, "field 'priceHeader'");
        target.priceHeaderTv = (TextView) finder.findRequiredView(source, R.id.price_header_tv, "field 'priceHeaderTv'");
        target.availabilityStatusTv = (TextView) finder.findRequiredView(source, R.id.availability_status_tv, "field 'availabilityStatusTv'");
        target.checkPricesBtn = (LinearLayout) finder.findRequiredView(source, R.id.check_prices_btn, "field 'checkPricesBtn'");
        target.checkPriceBtnTv = (TextView) finder.findRequiredView(source, R.id.check_prices_btn_tv, "field 'checkPriceBtnTv'");
        target.bNotification = (Button) finder.findRequiredView(source, R.id.b_product_overview_notfication, "field 'bNotification'");
        target.buttonAddToCompare = (Button) finder.findRequiredView(source, R.id.b_product_overview_add_to_compare, "field 'buttonAddToCompare'");
        target.sharebBtn = (ImageView) finder.findRequiredView(source, R.id.iv_share, "field 'sharebBtn'");
    }

    /**
     * Drops every view reference taken by inject, so the holder no longer keeps those views alive.
     * After this, any bind or helper call on target would dereference null fields.
     */
    public static void reset(ProductOverviewSectionHolder target) {
        target.overviewProductNameTv = null;
        target.byBrandTv = null;
        target.releaseStatusTv = null;
        target.addFavouriteButton = null;
        target.prodHeroImage = null;
        target.llSpecScore = null;
        target.overviewRatingTv = null;
        target.overviewRatingHundredText = null;
        target.llGalleryThumbContainer = null;
        target.priceHeader = null;
        target.priceHeaderTv = null;
        target.availabilityStatusTv = null;
        target.checkPricesBtn = null;
        target.checkPriceBtnTv = null;
        target.bNotification = null;
        target.buttonAddToCompare = null;
        target.sharebBtn = null;
    }
}
