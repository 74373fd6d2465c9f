/*
 * Binds the views of OfflineDealerActivity's layout to its fields, wires four optional click
 * targets to its handler methods, and clears the field bindings on reset. inject first lets the
 * base activity's injector bind inherited views. It then looks up each required view by resource
 * id and casts it to the declared field type. reset calls the base reset and nulls the same
 * nineteen fields, so they can be used only between inject and reset.
 */
package com.calberen.activity.offlineStore;

import android.view.View;

import butterknife.ButterKnife;

import com.calberen.R;
import com.calberen.activity.base.NMobFragmentActivity$$ViewInjector;

public class OfflineDealerActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.calberen.activity.offlineStore.OfflineDealerActivity target, Object source) {
    // The base injector runs first so inherited fields are bound before this class's views are
    // looked up against the same source.
    NMobFragmentActivity$$ViewInjector.inject(finder, target, source);

    // findRequiredView fails when the id is absent from the layout, and the quoted field
    // description is what identifies the missing view in that failure. The cast must match the
    // widget type declared in the layout.
    target.msgInfoView = (android.widget.LinearLayout) finder.findRequiredView(source, R.id.info_ll, "field 'msgInfoView'");
    target.msgInfoTv = (android.widget.TextView) finder.findRequiredView(source, R.id.info_tv, "field 'msgInfoTv'");
    target.speScoreBar = (android.widget.LinearLayout) finder.findRequiredView(source, R.id.ll_product_overview_spec_score, "field 'speScoreBar'");
    target.specScoreTv = (android.widget.TextView) finder.findRequiredView(source, R.id.tv_mobile_item_spec_score, "field 'specScoreTv'");
    target.storeInfoHolder = (com.melnykov.fab.ObservableScrollView) finder.findRequiredView(source, R.id.sv_offline_store_detail, "field 'storeInfoHolder'");
    target.productInfoHolder = (android.widget.LinearLayout) finder.findRequiredView(source, R.id.ll_product_info, "field 'productInfoHolder'");
    target.productImage = (android.widget.ImageView) finder.findRequiredView(source, R.id.iv_mobile_item, "field 'productImage'");
    target.productNameTv = (android.widget.TextView) finder.findRequiredView(source, R.id.tv_mobile_item_name, "field 'productNameTv'");
    target.productPriceTv = (android.widget.TextView) finder.findRequiredView(source, R.id.tv_mobile_item_price, "field 'productPriceTv'");
    target.storeNameTv = (android.widget.TextView) finder.findRequiredView(source, R.id.tv_store_name, "field 'storeNameTv'");
    target.storeAddressTv = (android.widget.TextView) finder.findRequiredView(source, R.id.tv_store_address, "field 'storeAddressTv'");
    target.orderTypeRadioGroup = (android.widget.RadioGroup) finder.findRequiredView(source, R.id.radioOrderType, "field 'orderTypeRadioGroup'");
    target.radioButtonHomeDelivery = (android.widget.RadioButton) finder.findRequiredView(source, R.id.radio_btn_home_delivery, "field 'radioButtonHomeDelivery'");
    target.radioButtonPickUp = (android.widget.RadioButton) finder.findRequiredView(source, R.id.radio_btn_pick_up, "field 'radioButtonPickUp'");
    target.fullNameTextInput = (android.widget.EditText) finder.findRequiredView(source, R.id.full_name_tv, "field 'fullNameTextInput'");
    target.addressTextInput = (android.widget.EditText) finder.findRequiredView(source, R.id.address_tv, "field 'addressTextInput'");
    target.phoneNoTextInput = (android.widget.EditText) finder.findRequiredView(source, R.id.phone_no_tv, "field 'phoneNoTextInput'");
    target.emailTextInput = (android.widget.EditText) finder.findRequiredView(source, R.id.email_tv, "field 'emailTextInput'");
    target.validationErrorInfo = (android.widget.TextView) finder.findRequiredView(source, R.id.validationErrorInfo, "field 'validationErrorInfo'");
    // A single local is reused for the four optional lookups, since each one is only needed long
    // enough to attach its listener.
    View view;
    // Optional lookups return null instead of failing, so a layout without this id simply gets no
    // call handler. This matches the @Optional annotations on the target's handler methods.
    view = finder.findOptionalView(source, R.id.ll_offline_call);
    if (view != null) {
      view.setOnClickListener(
        new butterknife.internal.DebouncingOnClickListener() {
          @Override public void doClick(
            android.view.View p0
          ) {
            target.loadCallActivity();
          }
        });
    }
    view = finder.findOptionalView(source, R.id.ll_offline_map);
    if (view != null) {
      view.setOnClickListener(
        new butterknife.internal.DebouncingOnClickListener() {
          @Override public void doClick(
            android.view.View p0
          ) {
            target.loadMapActivity();
          }
        });
    }
    view = finder.findOptionalView(source, R.id.home_btn);
    if (view != null) {
      view.setOnClickListener(
        new butterknife.internal.DebouncingOnClickListener() {
          @Override public void doClick(
            android.view.View p0
          ) {
            target.loadHomeActivity();
          }
        });
    }
    // The footer button drives order submission, where debouncing keeps a rapid double tap from
    // calling placeOrder twice in a row.
    view = finder.findOptionalView(source, R.id.footer_order_btn);
    if (view != null) {
      view.setOnClickListener(
        new butterknife.internal.DebouncingOnClickListener() {
          @Override public void doClick(
            android.view.View p0
          ) {
            target.placeOrder();
          }
        });
    }
  }

  /**
   * Only the view fields are nulled here. Click listeners set during inject stay attached to their
   * views, which are expected to be discarded along with the layout.
   */
  public static void reset(com.calberen.activity.offlineStore.OfflineDealerActivity target) {
    NMobFragmentActivity$$ViewInjector.reset(target);

    target.msgInfoView = null;
    target.msgInfoTv = null;
    target.speScoreBar = null;
    target.specScoreTv = null;
    target.storeInfoHolder = null;
    target.productInfoHolder = null;
    target.productImage = null;
    target.productNameTv = null;
    target.productPriceTv = null;
    target.storeNameTv = null;
    target.storeAddressTv = null;
    target.orderTypeRadioGroup = null;
    target.radioButtonHomeDelivery = null;
    target.radioButtonPickUp = null;
    target.fullNameTextInput = null;
    target.addressTextInput = null;
    target.phoneNoTextInput = null;
    target.emailTextInput = null;
    target.validationErrorInfo = null;
  }
}
