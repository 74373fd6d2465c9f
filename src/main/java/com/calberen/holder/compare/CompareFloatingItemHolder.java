/*
 * Fills one compact row of the product comparison list from a BasicProductDetail: the name, a
 * small image, and a price picked by the product's price status. The constructor injects the views
 * through ButterKnife and sets the fonts. setPosition should run before bind, because bind reads
 * the position to lay out the name. Tapping the name opens the product page, and tapping the
 * delete icon hands the product to the listener. Each tap also sends an analytics event that
 * carries the position at tap time.
 */
package com.calberen.holder.compare;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import app.analytics.AnalyticsHelper;
import app.analytics.AnalyticsTracker;

import com.calberen.R;
import com.calberen.activity.base.NMobFragmentActivity;
import com.calberen.response.page.detail.comp.BasicProductDetail;
import com.calberen.utils.ActivityUtils;
import com.calberen.utils.FontUtils;
import com.calberen.utils.StringUtils;
import com.calberen.utils.app.AppUtils;
import com.calberen.utils.image.PicassoUtils;

public class CompareFloatingItemHolder {

    @InjectView(R.id.iv_compare_product)
    ImageView ivCompareProduct;
    @InjectView(R.id.tv_compare_product_name)
    TextView tvCompareProductName;
    @InjectView(R.id.compare_product_delete)
    ImageView ivCompareProductDelBtn;
    @InjectView(R.id.detail_container)
    LinearLayout detailContainer;
    @InjectView(R.id.product_price_tv)
    TextView tvProductPrice;
    /**
     * Receives remove requests from the delete icon and may stay null.
     */
    CompareOverviewHolder.ProductActionListener listener ;
    /**
     * Slot index of this row. Above 2, it switches the name to a narrower, left-aligned layout,
     * and it is sent as the analytics value.
     */
    private int position=0;

    /**
     * The view must contain every injected id, because injection runs before the fonts are applied
     * to the name and price.
     */
    public CompareFloatingItemHolder(View view){
        ButterKnife.inject(this,view);
        setupFonts();
    }

    private void setupFonts(){
        tvCompareProductName.setTypeface(FontUtils.getRobotoRegularFont());
        tvProductPrice.setTypeface(FontUtils.getRobotoBoldFont());
    }

    /**
     * A null product leaves all views and listeners as they were. Listeners are replaced on every
     * bind, so a reused row acts on the product it last showed.
     */
    public void bind(final Context context, final BasicProductDetail product){
        if(null != product){

           if(null != product.getNameToDisplay()){
               tvCompareProductName.setText(product.getNameToDisplay());
            }

            // With width 0, the name's share comes from its weight against the container's weight
            // sum. At position 3 it gets 2 of 3 parts and is left-aligned; at positions 0 to 2 it
            // gets 4 of 5 parts and is centred.
            if(this.position>2){
                tvCompareProductName.setGravity(Gravity.CENTER_VERTICAL| Gravity.LEFT);
                detailContainer.setWeightSum(3);
                LinearLayout.LayoutParams layoutParams=new LinearLayout.LayoutParams(0,LinearLayout.LayoutParams.WRAP_CONTENT,2);
                tvCompareProductName.setLayoutParams(layoutParams);
            }else {
                tvCompareProductName.setGravity(Gravity.CENTER_HORIZONTAL|Gravity.CENTER_VERTICAL);
                detailContainer.setWeightSum(5);
                LinearLayout.LayoutParams layoutParams=new LinearLayout.LayoutParams(0,LinearLayout.LayoutParams.WRAP_CONTENT,4);
                tvCompareProductName.setLayoutParams(layoutParams);
            }

            PicassoUtils.getInstance().loadOptimizedImage(ivCompareProduct, product.smallImageURL);

            // A null or empty status leaves the price text as an earlier bind set it. A known
            // status picks which price field to show, and a zero value shows N/A instead.
            if (StringUtils.isNotEmpty(product.getAppPriceStatus())) {
                switch (product.getAppPriceStatus()) {
                    case "available": {
                        if (product.latestPrice != 0) {
                            tvProductPrice.setText(StringUtils.displayNumberInRupees(product.getLatestPrice() + "",null,"#343434"));
                        } else {
                            tvProductPrice.setText(StringUtils.displayStringInRupeesWithoutColor("N/A"));
                        }
                        break;
                    }
                    case "upcoming":
                    case "rumoured": {
                        if (product.expectedPrice != 0) {
                            tvProductPrice.setText(StringUtils.displayNumberInRupees(product.getExpectedPrice() + "",null,"#343434"));
                        } else {
                            tvProductPrice.setText(StringUtils.displayStringInRupeesWithoutColor("N/A"));
                        }
                        break;
                    }
                    case "notAvailable": {
                        tvProductPrice.setText(StringUtils.displayStringInRupeesWithoutColor("N/A"));
                        break;
                    }
                    // Out of stock prefers the discontinued price and falls back to the expected
                    // price. So discontinuedPrice 0 with expectedPrice 15000 shows 15000.
                    case "outOfStock":{
                        if(product.discontinuedPrice!=0){
                            tvProductPrice.setText(StringUtils.displayNumberInRupees(product.getDiscontinuedPrice() + "",null,"#343434"));
                        }else if(product.expectedPrice != 0){
                            tvProductPrice.setText(StringUtils.displayNumberInRupees(product.getExpectedPrice() + "",null,"#343434"));
                        }else{
                            tvProductPrice.setText(StringUtils.displayStringInRupeesWithoutColor("N/A"));
                        }
                        break;
                    }
                    case "discontinued":{
                        if(product.discontinuedPrice!=0){
                            tvProductPrice.setText(StringUtils.displayNumberInRupees(product.getDiscontinuedPrice() + "",null,"#343434"));
                        }else{
                            tvProductPrice.setText(StringUtils.displayStringInRupeesWithoutColor("N/A"));
                        }
                        break;
                    }

                    // An unrecognised status hides the price view while keeping its space in the
                    // row.
                    default:
                        tvProductPrice.setVisibility(View.INVISIBLE);

                }
            }

            // The name opens the product page only when the product carries an endpoint.
            if(null != product.endPoint){
                tvCompareProductName.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Navigation runs before the try block. Exceptions from casting the
                        // context to NMobFragmentActivity or from sending analytics are caught and
                        // dropped, so they never stop the page from opening.
                        ActivityUtils.loadActivityByTypeWithAnimation(3, product.endPoint, null, context);
                        try {
                            // The label joins category name, category id, product id and display
                            // name with colons. position is read when the tap happens, not when
                            // bind ran.
                            AnalyticsHelper.sendEvent(AppUtils.getGaEventCategory((NMobFragmentActivity) context),"Floating:Product Thumb clicked", product.categoryName +":"+product.categoryId+":"+ product.productId+ ":" + product.getNameToDisplay(),position);
                            AnalyticsTracker.trackActionValue(AppUtils.getGaEventCategory((NMobFragmentActivity) context),"Floating:Product Thumb clicked", product.categoryName +":"+product.categoryId+":"+ product.productId+ ":" + product.getNameToDisplay(),position);
                        }catch (Exception e){

                        }
                    }
                });
            }

            ivCompareProductDelBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Removal itself is left to the listener; with none set, the tap only records
                    // the event.
                    if(listener!=null){
                        listener.onRemoveProduct(product);
                    }

                    try {
                        AnalyticsHelper.sendEvent(AppUtils.getGaEventCategory((NMobFragmentActivity) context), "Floating:Remove Product", product.categoryName +":"+product.categoryId+":"+ product.productId+ ":" + product.getNameToDisplay(),position);
                        AnalyticsTracker.trackActionValue(AppUtils.getGaEventCategory((NMobFragmentActivity) context), "Floating:Remove Product", product.categoryName +":"+product.categoryId+":"+ product.productId+ ":" + product.getNameToDisplay(),position);
                    }catch (Exception e){

                    }
                }
            });
        }
    }

    public void setListener(CompareOverviewHolder.ProductActionListener listener) {
        this.listener = listener;
    }

    /**
     * Call before bind so that the name layout matches the slot.
     */
    public void setPosition(int position) {
        this.position = position;
    }
}
