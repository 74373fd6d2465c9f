/*
 * Binds the deal detail fragment's view fields to views found in a layout, and clears them again.
 * inject looks up each view by resource id through the ButterKnife Finder, casts it to the field's
 * declared type and stores it on the target. It also attaches a click handler to the full-spec
 * link when that view exists, and gathers two text views into a list. reset nulls the same set of
 * fields, so each reset pairs with an earlier inject on the same target.
 */
package com.calberen.fragment.deal;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.calberen.R;
import com.calberen.view.ExpandableFeaturesView;
import com.calberen.view.StrikethroughTextview;

public class DealDetailFragment$$ViewInjector {
  /**
   * source is the root the Finder searches, which is the inflated fragment layout when this is
   * called through ButterKnife.inject(this, content). Each findRequiredView fails with an error
   * that names the given field text if the id is absent. A layout view of another type makes the
   * cast throw ClassCastException.
   */
  public static void inject(ButterKnife.Finder finder, final com.calberen.fragment.deal.DealDetailFragment target, Object source) {
    target.overviewProductNameTv = (TextView) finder.findRequiredView(source, R.id.dealOverviewProductNameTv, "field 'overviewProductNameTv'");
    target.prodHeroImage = (ImageView) finder.findRequiredView(source, R.id.dealHeroImage, "field 'prodHeroImage'");
    target.keyFeaturesContainer = (LinearLayout) finder.findRequiredView(source, R.id.keyFeaturesContainer, "field 'keyFeaturesContainer'");
    target.keySpecsCont = (LinearLayout) finder.findRequiredView(source, R.id.keySpecsCont, "field 'keySpecsCont'");
    target.dealOriginalPriceRow = (LinearLayout) finder.findRequiredView(source, R.id.dealPriceRow, "field 'dealOriginalPriceRow'");
    target.dealStoreInfoRow = (LinearLayout) finder.findRequiredView(source, R.id.dealStoreInfoRow, "field 'dealStoreInfoRow'");
    target.dealOfferPriceTv = (TextView) finder.findRequiredView(source, R.id.dealOfferPrice, "field 'dealOfferPriceTv'");
    target.dealOriginalPriceTv = (StrikethroughTextview) finder.findRequiredView(source, R.id.dealOriginalPrice, "field 'dealOriginalPriceTv'");
    target.dealExpireTimeTv = (TextView) finder.findRequiredView(source, R.id.tv_deal_expiry, "field 'dealExpireTimeTv'");
    target.dealExpireTimeLL = (LinearLayout) finder.findRequiredView(source, R.id.ll_deal_expiry, "field 'dealExpireTimeLL'");
    target.dealStoreImage = (ImageView) finder.findRequiredView(source, R.id.dealStoreInfoImage, "field 'dealStoreImage'");
    target.dealDetailContainer = (LinearLayout) finder.findRequiredView(source, R.id.dealDetailsCont, "field 'dealDetailContainer'");
    target.dealOfferCont = (LinearLayout) finder.findRequiredView(source, R.id.dealOfferCont, "field 'dealOfferCont'");
    target.dealOfferTv = (TextView) finder.findRequiredView(source, R.id.dealOfferTv, "field 'dealOfferTv'");
    target.webViewContainer = (ExpandableFeaturesView) finder.findRequiredView(source, R.id.deal_steps_efv, "field 'webViewContainer'");
    target.webViewTermsContainer = (ExpandableFeaturesView) finder.findRequiredView(source, R.id.deal_terms_efv, "field 'webViewTermsContainer'");
    target.webViewKeyContainer = (ExpandableFeaturesView) finder.findRequiredView(source, R.id.deal_key_features_efv, "field 'webViewKeyContainer'");
    target.webViewDescriptionContainer = (ExpandableFeaturesView) finder.findRequiredView(source, R.id.deal_desc_efv, "field 'webViewDescriptionContainer'");
    target.buyNowBtn = (TextView) finder.findRequiredView(source, R.id.btnBuyNow, "field 'buyNowBtn'");
    target.dealSpecsContainer = (LinearLayout) finder.findRequiredView(source, R.id.deal_specs_container, "field 'dealSpecsContainer'");
    target.dealOfferPercent = (TextView) finder.findRequiredView(source, R.id.dealOfferPercent, "field 'dealOfferPercent'");
    target.dealOfferTitleTv = (TextView) finder.findRequiredView(source, R.id.dealOfferTitleTv, "field 'dealOfferTitleTv'");
    View view;
    // Looked up with findOptionalView, so a missing view gives null and the click binding is
    // skipped instead of failing.
    view = finder.findOptionalView(source, R.id.dealProdFullSpec);
    if (view != null) {
      // The debouncing listener filters out rapid repeated taps, so they do not each reach
      // prodFullSpec on the target.
      view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override public void doClick(
            View clickedView
          ) {
            target.prodFullSpec();
          }
        });
    }
    // The list holds dealKeyFeaturesTv first and dealProdFullSpec second. dealProdFullSpec is
    // fetched here with findRequiredView, so inject still fails when that view is absent, even
    // though the click binding above treated it as optional.
    target.keySpecsRelatedViews = ButterKnife.Finder.listOf(
        (TextView) finder.findRequiredView(source, R.id.dealKeyFeaturesTv, "keySpecsRelatedViews"),
        (TextView) finder.findRequiredView(source, R.id.dealProdFullSpec, "keySpecsRelatedViews")
    );
  }

  /**
   * Every field assigned in inject, including the view list, is set to null here. The click
   * listener already attached to the full-spec view is not removed.
   */
  public static void reset(com.calberen.fragment.deal.DealDetailFragment target) {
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
