/*
 * Wires an OfflineStoreListItemHolder to its row views. It stores eight view references and
 * attaches debounced click listeners: placeOrder for the buy button, callDealer for the call
 * layout and loadMap for the map layout. The map layout is looked up as optional, so a row without
 * it gets no map listener. reset clears the eight references but leaves the listeners on the
 * views.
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

public class OfflineStoreListItemHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final OfflineStoreListItemHolder target, Object source) {
    // Reused for the three clickable views, so each can be stored and also given a listener.
    View view;
    target.name = (TextView) finder.findRequiredView(source, R.id.tv_store_name, "field 'name'");
    target.address = (TextView) finder.findRequiredView(source, R.id.tv_store_address, "field 'address'");
    target.llDealerLocation = (LinearLayout) finder.findRequiredView(source, R.id.llDealerLocation, "field 'llDealerLocation'");
    target.txtLocation = (TextView) finder.findRequiredView(source, R.id.tv_store_location, "field 'txtLocation'");
    target.imgVFeaturedIcon = (ImageView) finder.findRequiredView(source, R.id.imgVFeaturedIcon, "field 'imgVFeaturedIcon'");
    view = finder.findRequiredView(source, R.id.btnBuyNow, "field 'btnBuyNow'");
    target.btnBuyNow = (Button) view;
    // DebouncingOnClickListener ignores repeat clicks that arrive in quick succession, so a fast
    // double tap triggers the action once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View clicked
      ) {
        target.placeOrder();
      }
    });
    target.price = (TextView) finder.findRequiredView(source, R.id.tv_store_price, "field 'price'");
    view = finder.findRequiredView(source, R.id.ll_offline_call, "field 'bCall'");
    target.bCall = (LinearLayout) view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View clicked
      ) {
        target.callDealer();
      }
    });
    view = finder.findOptionalView(source, R.id.ll_offline_map);
    if (view != null) {
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(
          View clicked
        ) {
          target.loadMap();
        }
      });
    }
  }

  public static void reset(OfflineStoreListItemHolder target) {
    target.name = null;
    target.address = null;
    target.llDealerLocation = null;
    target.txtLocation = null;
    target.imgVFeaturedIcon = null;
    target.btnBuyNow = null;
    target.price = null;
    target.bCall = null;
  }
}
