/*
 * Binds the deal detail layout's views into a DealDetailHolder and releases them again. inject
 * looks up each view by resource id in source through the ButterKnife finder, casts it to the
 * field's declared type and stores it on the target. reset sets the same fields back to null.
 * inject must run before the holder touches any of these fields, and after reset they stay null
 * until inject runs again.
 */
package com.calberen.holder.deal;

import butterknife.ButterKnife;

import com.calberen.R;

public class DealDetailHolder$$ViewInjector {
  /**
   * Every lookup goes through findRequiredView, which fails when the id is absent from source; the
   * quoted text names the field, so the failure points at the missing view. A view whose class
   * differs from the cast type throws ClassCastException here, during injection, rather than later
   * in the holder.
   */
  public static void inject(ButterKnife.Finder finder, final com.calberen.holder.deal.DealDetailHolder target, Object source) {
    target.overviewProductNameTv = (android.widget.TextView) finder.findRequiredView(source, R.id.dealOverviewProductNameTv, "field 'overviewProductNameTv'");
    target.prodHeroImage = (android.widget.ImageView) finder.findRequiredView(source, R.id.dealHeroImage, "field 'prodHeroImage'");
    target.keyFeaturesContainer = (android.widget.LinearLayout) finder.findRequiredView(source, R.id.keyFeaturesContainer, "field 'keyFeaturesContainer'");
    target.keySpecsCont = (android.widget.LinearLayout) finder.findRequiredView(source, R.id.keySpecsCont, "field 'keySpecsCont'");
    target.dealOriginalPriceRow = (android.widget.LinearLayout) finder.findRequiredView(source, R.id.dealPriceRow, "field 'dealOriginalPriceRow'");
    target.dealStoreInfoRow = (android.widget.LinearLayout) finder.findRequiredView(source, R.id.dealStoreInfoRow, "field 'dealStoreInfoRow'");
    target.dealOfferPriceTv = (android.widget.TextView) finder.findRequiredView(source, R.id.dealOfferPrice, "field 'dealOfferPriceTv'");
    // The original price uses the custom strike-through view so that DealDetailHolder can set the
    // strike colour.
    target.dealOriginalPriceTv = (com.calberen.view.StrikethroughTextview) finder.findRequiredView(source, R.id.dealOriginalPrice, "field 'dealOriginalPriceTv'");
    target.dealExpireTimeTv = (android.widget.TextView) finder.findRequiredView(source, R.id.tv_deal_expiry, "field 'dealExpireTimeTv'");
    target.dealExpireTimeLL = (android.widget.LinearLayout) finder.findRequiredView(source, R.id.ll_deal_expiry, "field 'dealExpireTimeLL'");
    target.dealStoreImage = (android.widget.ImageView) finder.findRequiredView(source, R.id.dealStoreInfoImage, "field 'dealStoreImage'");
    target.dealDetailContainer = (android.widget.LinearLayout) finder.findRequiredView(source, R.id.dealDetailsCont, "field 'dealDetailContainer'");
    target.dealOfferCont = (android.widget.LinearLayout) finder.findRequiredView(source, R.id.dealOfferCont, "field 'dealOfferCont'");
    target.dealOfferTv = (android.widget.TextView) finder.findRequiredView(source, R.id.dealOfferTv, "field 'dealOfferTv'");
    target.webViewContainer = (com.calberen.view.ExpandableFeaturesView) finder.findRequiredView(source, R.id.deal_steps_efv, "field 'webViewContainer'");
    target.webViewTermsContainer = (com.calberen.view.ExpandableFeaturesView) finder.findRequiredView(source, R.id.deal_terms_efv, "field 'webViewTermsContainer'");
    target.webViewKeyContainer = (com.calberen.view.ExpandableFeaturesView) finder.findRequiredView(source, R.id.deal_key_features_efv, "field 'webViewKeyContainer'");
    target.webViewDescriptionContainer = (com.calberen.view.ExpandableFeaturesView) finder.findRequiredView(source, R.id.deal_desc_efv, "field 'webViewDescriptionContainer'");
    target.buyNowBtn = (android.widget.TextView) finder.findRequiredView(source, R.id.btnBuyNow, "field 'buyNowBtn'");
    target.dealSpecsContainer = (android.widget.LinearLayout) finder.findRequiredView(source, R.id.deal_specs_container, "field 'dealSpecsContainer'");
    target.dealOfferPercent = (android.widget.TextView) finder.findRequiredView(source, R.id.dealOfferPercent, "field 'dealOfferPercent'");
    target.dealOfferTitleTv = (android.widget.TextView) finder.findRequiredView(source, R.id.dealOfferTitleTv, "field 'dealOfferTitleTv'");
    // List order follows the argument order: index 0 is dealKeyFeaturesTv and index 1 is
    // dealProdFullSpec. DealDetailHolder.bindView attaches its full-specs click handler to index
    // 1, so swapping these ids changes which view opens the specs screen.
    target.keySpecsRelatedViews = ButterKnife.Finder.listOf(
        (android.widget.TextView) finder.findRequiredView(source, R.id.dealKeyFeaturesTv, "keySpecsRelatedViews"), 
        (android.widget.TextView) finder.findRequiredView(source, R.id.dealProdFullSpec, "keySpecsRelatedViews")        );
  }

  /**
   * Drops every view reference that inject set, including the list, so the holder no longer keeps
   * the views of a discarded layout reachable.
   */
  public static void reset(com.calberen.holder.deal.DealDetailHolder target) {
    target.overviewProductNameTv = null;
    target.prodHeroImage = null;
    target.keyFeaturesContainer = null;
    target.keySpecsCont = null;
    target.dealOriginalPriceRow = null;
    target.dealStoreInfoRow = null;
    target.dealOfferPriceTv = null;
    target.dealOriginalPriceTv = null;
    target.dealExpireTimeTv = null;
    target.dealExpireTimeLL = null;
    target.dealStoreImage = null;
    target.dealDetailContainer = null;
    target.dealOfferCont = null;
    target.dealOfferTv = null;
    target.webViewContainer = null;
    target.webViewTermsContainer = null;
    target.webViewKeyContainer = null;
    target.webViewDescriptionContainer = null;
    target.buyNowBtn = null;
    target.dealSpecsContainer = null;
    target.dealOfferPercent = null;
    target.dealOfferTitleTv = null;
    target.keySpecsRelatedViews = null;
  }
}
