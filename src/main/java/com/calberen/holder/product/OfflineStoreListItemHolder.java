/*
 * Shows one offline dealer row for a product and handles its three actions. The constructor
 * injects the views and keeps the product. bind stores the context, list position, store and its
 * endPoint, then fills the name, address, locality, featured icon, call layout and price.
 * callDealer, loadMap and placeOrder act on whatever the last bind stored. Each sends analytics
 * with errors swallowed before starting an intent or activity.
 */
package com.calberen.holder.product;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;
import butterknife.Optional;

import app.analytics.AnalyticsHelper;
import app.analytics.AnalyticsTracker;

import com.calberen.R;
import com.calberen.response.offline.OfflineStore;
import com.calberen.response.page.detail.comp.OverviewSpecProductDetail;
import com.calberen.utils.ActivityUtils;
import com.calberen.utils.FontUtils;
import com.calberen.utils.StringUtils;

import java.util.HashMap;
import java.util.Map;

public class OfflineStoreListItemHolder {


    @InjectView(R.id.tv_store_name) TextView name;
    @InjectView(R.id.tv_store_address) TextView address;
    @InjectView(R.id.llDealerLocation) LinearLayout llDealerLocation;
    @InjectView(R.id.tv_store_location) TextView txtLocation;
    @InjectView(R.id.imgVFeaturedIcon) ImageView imgVFeaturedIcon;
    @InjectView(R.id.btnBuyNow) Button btnBuyNow;
    @InjectView(R.id.tv_store_price) TextView price;
    @InjectView(R.id.ll_offline_call) LinearLayout bCall;


    /**
     * The row position from bind, sent as the dealerPosition custom dimension with every
     * trackEvent call.
     */
    private int dealerPosition;

    private Context context;
    /**
     * Copied from the store in bind; placeOrder does nothing while it is null.
     */
    private String endPoint;

    /**
     * productDetail is fixed here and feeds every analytics call.
     */
    public OfflineStoreListItemHolder(View view, OverviewSpecProductDetail productDetail) {
        ButterKnife.inject(this, view);
        this.productDetail = productDetail;
    }

    private OfflineStore store;
    private OverviewSpecProductDetail productDetail;


    /**
     * Only makes the layout visible when the device reports telephony. It never hides it, so
     * without telephony the layout keeps its current visibility.
     */
    private void showCallButtonIfTelephony(Context context,LinearLayout llCallLayout ){

        PackageManager packageMgr = context.getPackageManager();
        if(packageMgr.hasSystemFeature(PackageManager.FEATURE_TELEPHONY)){
            llCallLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Builds a one-entry map with the position as a string (position 2 gives dealerPosition=2) and
     * ignores any tracking exception.
     */
    private void trackEvent(String action){
        try {
            Map<String,String> customDimensions=new HashMap<String, String>();
            customDimensions.put("dealerPosition",String.valueOf(dealerPosition));
            AnalyticsTracker.trackOfflineEvent(action,store,productDetail,customDimensions);
        }catch (Exception e){
        }
    }

    public void bind(Context context,OfflineStore offlineStore,int position){

       // A null store leaves every view and field as it was, including the context the actions
       // use.
       if(offlineStore!=null) {

           this.context=context;
           this.dealerPosition=position;
           this.store=offlineStore;
           this.endPoint=store.endPoint;

           name.setText(offlineStore.name);
           name.setTypeface(FontUtils.getRobotoBoldFont());
           price.setTypeface(FontUtils.getRobotoBoldFont());
           txtLocation.setTypeface(FontUtils.getRobotoMediumFont());
           address.setTypeface(FontUtils.getRobotoLightFont());

           // These views are shown when the store has the data and hidden otherwise. The same
           // holds for locality and the featured icon.
           if(offlineStore.address != null && offlineStore.address.length() > 0){
               address.setVisibility(View.VISIBLE);
               address.setText(offlineStore.address);
           } else {
               address.setVisibility(View.GONE);
           }

           if (offlineStore.locality != null) {
               llDealerLocation.setVisibility(View.VISIBLE);
               txtLocation.setText(offlineStore.locality);
           } else {
               llDealerLocation.setVisibility(View.GONE);
           }

           showCallButtonIfTelephony(context,bCall);

           // Only a featured value of exactly 1 shows the icon; any other number hides it.
           if(offlineStore.featured == 1){
               imgVFeaturedIcon.setVisibility(View.VISIBLE);
           } else {
               imgVFeaturedIcon.setVisibility(View.GONE);
           }

           // The buy button follows the price: a price of 0 or less hides both, so placeOrder
           // cannot be tapped from that row.
           if (offlineStore.price > 0 ) {
               price.setVisibility(View.VISIBLE);
               btnBuyNow.setVisibility(View.VISIBLE);
               price.setText(StringUtils.displayNumberInRupees("" +offlineStore.price));
           } else {
               price.setVisibility(View.GONE);
               btnBuyNow.setVisibility(View.GONE);
           }

        }
    }

    @OnClick(R.id.ll_offline_call) @Optional
    public void callDealer() {
        try {
        // The event is sent before the intent starts, and a failure here does not stop the call.
        AnalyticsHelper.sendEvent("call-dealer",null,AnalyticsHelper.buildOverviewKey(productDetail),
                1l);
        }catch (Exception e){

        }
        trackEvent("Call_Dealer");
        // ACTION_CALL places the call directly, which needs the CALL_PHONE permission; number
        // 0801234 gives "tel:0801234".
        Intent callIntent = new Intent(Intent.ACTION_CALL);
        callIntent.setData(Uri.parse("tel:" + store.number));
        context.startActivity(callIntent);
    }

    @OnClick(R.id.ll_offline_map) @Optional
    public void loadMap() {
        // Coordinates are used only when both are strictly positive. A missing store or a zero or
        // negative value shows the same toast as a failed launch.
        if (null != store && store.latitude > 0.0 && store.longitude > 0.0 ) {
            try {
                AnalyticsHelper.sendEvent("map-dealer", null, AnalyticsHelper.buildOverviewKey(productDetail),
                        1l);
            }catch (Exception e){

            }
            Intent intent = new Intent(android.content.Intent.ACTION_VIEW);
            // Example: latitude 12.9 and longitude 77.6 give "geo:0,0?q=12.9,77.6".
            intent.setData(Uri.parse("geo:0,0?q=" + this.store.latitude + "," + this.store.longitude));
            // startActivity throws when no app handles geo URIs; that is caught and reported with
            // a toast.
            try {
                context.startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
                Toast.makeText(context,"Sorry! Unable to launch maps.",Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(context,"Sorry! Unable to launch maps.",Toast.LENGTH_SHORT).show();
        }
    }

    @OnClick(R.id.btnBuyNow) @Optional
    public void placeOrder() {

        if(endPoint!= null){

            trackEvent("Book Now-Dealers Page");

            try {
                AnalyticsHelper.sendEvent("buynow-dealer", null, AnalyticsHelper.buildOverviewKey(productDetail),
                        1l);
            }catch (Exception e){

            }
            // Opens the screen for endPoint through ActivityUtils with the context stored by bind.
            ActivityUtils.loadActivityByTypeWithAnimation(104,endPoint,null,context);
        }
    }

}
