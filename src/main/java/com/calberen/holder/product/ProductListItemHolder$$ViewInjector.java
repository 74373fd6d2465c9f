/*
 * Binds the views of a product row to the fields of a ProductListItemHolder, and clears them
 * again. inject looks up each view id in source through the ButterKnife Finder and casts it to the
 * field's widget type. reset sets every one of those fields back to null. The holder's constructor
 * calls ButterKnife.inject with itself and its item view, and that call fills these fields before
 * the constructor goes on to set fonts and touch areas on them.
 */
package com.calberen.holder.product;

import butterknife.ButterKnife;

public class ProductListItemHolder$$ViewInjector {
  /**
   * Every lookup goes through findOptionalView, so an id missing from the inflated layout leaves
   * its field null instead of failing. A caller must null-check any field whose id some layout may
   * leave out. The casts are not checked at compile time: an id that belongs to a view of another
   * class throws ClassCastException here.
   */
  public static void inject(ButterKnife.Finder finder, final com.calberen.holder.product.ProductListItemHolder target, Object source) {
    // Each field and id pair here matches the @InjectView annotation on the same holder field, so
    // renaming a field or an id means changing both places.
    target.imageView = (android.widget.ImageView) finder.findOptionalView(source, com.calberen.R.id.iv_mobile_item);
    target.name = (android.widget.TextView) finder.findOptionalView(source, com.calberen.R.id.tv_mobile_item_name);
    target.price = (android.widget.TextView) finder.findOptionalView(source, com.calberen.R.id.tv_mobile_item_price);
    target.altCbCompare = (android.widget.CheckBox) finder.findOptionalView(source, com.calberen.R.id.cb_mobile_item_alt);
    target.cbCompare = (android.widget.CheckBox) finder.findOptionalView(source, com.calberen.R.id.cb_mobile_item);
    target.productOs = (android.widget.TextView) finder.findOptionalView(source, com.calberen.R.id.tv_product_os);
    target.linearLayoutSpecsContainer = (android.widget.LinearLayout) finder.findOptionalView(source, com.calberen.R.id.ll_specs_container);
    target.specScoreLinearLayout = (android.widget.LinearLayout) finder.findOptionalView(source, com.calberen.R.id.ll_spec_score);
    target.specScoreHundredText = (android.widget.TextView) finder.findOptionalView(source, com.calberen.R.id.tv_mobile_item_spec_score_hundred_text);
    target.specScore = (android.widget.TextView) finder.findOptionalView(source, com.calberen.R.id.tv_mobile_item_spec_score);
    target.Rank = (android.widget.TextView) finder.findOptionalView(source, com.calberen.R.id.tv_mobile_item_rank);
    target.rankSpacer = (android.widget.TextView) finder.findOptionalView(source, com.calberen.R.id.tv_mobile_item_rank_spacer);
    target.textViewViews = (android.widget.TextView) finder.findOptionalView(source, com.calberen.R.id.tv_mobile_item_views);
    target.imageViewOptions = (android.widget.ImageView) finder.findOptionalView(source, com.calberen.R.id.iv_mobile_item_option);
    target.llSpecScore = (android.widget.LinearLayout) finder.findOptionalView(source, com.calberen.R.id.ll_product_overview_spec_score);
    target.pricePrefix = (android.widget.TextView) finder.findOptionalView(source, com.calberen.R.id.tv_mobile_item_price_prefix);
    target.priceSuffix = (android.widget.TextView) finder.findOptionalView(source, com.calberen.R.id.tv_mobile_item_price_suffix);
    target.customDivider = (android.view.View) finder.findOptionalView(source, com.calberen.R.id.item_divider);
    target.sponsoredText = (android.widget.TextView) finder.findOptionalView(source, com.calberen.R.id.tv_sponsored_text);
    target.campaignBtn = (android.widget.LinearLayout) finder.findOptionalView(source, com.calberen.R.id.campaign_btn);
    target.campaignContainer = (android.widget.LinearLayout) finder.findOptionalView(source, com.calberen.R.id.campaign_container);
    target.campaignViewParent = (android.widget.LinearLayout) finder.findOptionalView(source, com.calberen.R.id.campaign_view_parent);
    target.viewsParent = (android.widget.LinearLayout) finder.findOptionalView(source, com.calberen.R.id.views_parent);
    target.btnBuyNow = (android.widget.TextView) finder.findOptionalView(source, com.calberen.R.id.btnBuyNow);
    target.btnBuyNowCont = (android.widget.LinearLayout) finder.findOptionalView(source, com.calberen.R.id.btnBuyNowCont);
    target.buyNowBtnArrow = (android.widget.ImageView) finder.findOptionalView(source, com.calberen.R.id.btnBuyNowArrow);
    target.tvCouponCode = (android.widget.TextView) finder.findOptionalView(source, com.calberen.R.id.tvCouponCode);
    // Each list is built from four lookups in a fixed order, option 1 to option 4, and replaces
    // the empty ArrayList the holder field starts with. The holder's four-slot loop reads indexes
    // 0 to 3 of each list, so index i lines up with the same slot in all three lists: text, score
    // bar and image.
    target.specOptions = ButterKnife.Finder.listOf(
        (android.widget.TextView) finder.findOptionalView(source, com.calberen.R.id.tv_mobile_feat_spec_option_1)
      , (android.widget.TextView) finder.findOptionalView(source, com.calberen.R.id.tv_mobile_feat_spec_option_2)
      , (android.widget.TextView) finder.findOptionalView(source, com.calberen.R.id.tv_mobile_feat_spec_option_3)
      , (android.widget.TextView) finder.findOptionalView(source, com.calberen.R.id.tv_mobile_feat_spec_option_4)
    );
    target.specOptionsScore = ButterKnife.Finder.listOf(
        (android.widget.ProgressBar) finder.findOptionalView(source, com.calberen.R.id.pb_mobile_feat_spec_option_bar_1)
      , (android.widget.ProgressBar) finder.findOptionalView(source, com.calberen.R.id.pb_mobile_feat_spec_option_bar_2)
      , (android.widget.ProgressBar) finder.findOptionalView(source, com.calberen.R.id.pb_mobile_feat_spec_option_bar_3)
      , (android.widget.ProgressBar) finder.findOptionalView(source, com.calberen.R.id.pb_mobile_feat_spec_option_bar_4)
    );
    target.specOptionsImage = ButterKnife.Finder.listOf(
        (android.widget.ImageView) finder.findOptionalView(source, com.calberen.R.id.iv_mobile_feat_spec_option_1)
      , (android.widget.ImageView) finder.findOptionalView(source, com.calberen.R.id.iv_mobile_feat_spec_option_2)
      , (android.widget.ImageView) finder.findOptionalView(source, com.calberen.R.id.iv_mobile_feat_spec_option_3)
      , (android.widget.ImageView) finder.findOptionalView(source, com.calberen.R.id.iv_mobile_feat_spec_option_4)
    );
  }

  /**
   * Drops every view reference that inject set, including the three lists, which become null
   * rather than empty. After this, any holder method that reads these fields without a null check
   * throws NullPointerException until inject runs again.
   */
  public static void reset(com.calberen.holder.product.ProductListItemHolder target) {
    target.imageView = null;
    target.name = null;
    target.price = null;
    target.altCbCompare = null;
    target.cbCompare = null;
    target.productOs = null;
    target.linearLayoutSpecsContainer = null;
    target.specScoreLinearLayout = null;
    target.specScoreHundredText = null;
    target.specScore = null;
    target.Rank = null;
    target.rankSpacer = null;
    target.textViewViews = null;
    target.imageViewOptions = null;
    target.llSpecScore = null;
    target.pricePrefix = null;
    target.priceSuffix = null;
    target.customDivider = null;
    target.sponsoredText = null;
    target.campaignBtn = null;
    target.campaignContainer = null;
    target.campaignViewParent = null;
    target.viewsParent = null;
    target.btnBuyNow = null;
    target.btnBuyNowCont = null;
    target.buyNowBtnArrow = null;
    target.tvCouponCode = null;
    target.specOptions = null;
    target.specOptionsScore = null;
    target.specOptionsImage = null;
  }
}
