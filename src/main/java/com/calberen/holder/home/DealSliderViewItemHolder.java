/*
 * Fills the views of one deal slider card from a DealsHeaderItem. The constructor injects the
 * views. setStoreButtonVisible should be called before bind, because bind reads that flag to
 * decide whether the store button shows. bind sets fonts, prices, discount, expiry text and the
 * store logo, and gives each optional view a visibility in both branches, so a reused holder does
 * not keep stale state. buildSharedElementBundle prepares a shared-image transition from the same
 * image view.
 */
package com.calberen.holder.home;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.app.ActivityOptionsCompat;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.calberen.R;
import com.calberen.activity.base.NMobFragmentActivity;
import com.calberen.response.page.header.item.DealsHeaderItem;
import com.calberen.utils.FontUtils;
import com.calberen.utils.StringUtils;
import com.calberen.utils.app.AppUtils;
import com.calberen.utils.image.PicassoUtils;
import com.calberen.view.StrikethroughTextview;

import transition.SharedElementBundle;

public class DealSliderViewItemHolder {
    @InjectView(R.id.iv_deal_slider_item)
    ImageView imageView;

    @InjectView(R.id.tv_deal_slider_item_title)
    TextView title;

    @InjectView(R.id.tv_deal_slider_item_offer_price)
    TextView offerPrice;

    @InjectView(R.id.tv_deal_slider_item_original_price)
    StrikethroughTextview originalPrice;

    @InjectView(R.id.tv_deal_slider_item_percentage_off)
    TextView percent;

    @InjectView(R.id.deal_store_name)
    TextView dealStoreName;

    @InjectView(R.id.tv_deal_expiry)
    TextView dealExpiry;

    @InjectView(R.id.store_img)
    ImageView storeLogoIv;

    @InjectView(R.id.go_to_store_btn)
    TextView goToStoreBtn;

    /**
     * Defaults to false, so the store button is GONE unless the caller turns it on before bind.
     */
    private boolean storeButtonVisible;



    public DealSliderViewItemHolder(View view) {
        ButterKnife.inject(this, view);
    }


    /**
     * Returns null unless the platform check passes and the deal is non-null and material-design
     * ready. Otherwise the drawable and the deal are stored under "image" and "deal", and the
     * options are built with "image" as the transition name.
     */
    public Bundle buildSharedElementBundle(NMobFragmentActivity nMobFragmentActivity, DealsHeaderItem headerItem) {
        if (AppUtils.isLolipopAndAbove() && headerItem!=null && headerItem.isMaterialDesignReady()) {
            SharedElementBundle bundle = nMobFragmentActivity.getSharedElementBundle();
            bundle.put("image",  imageView.getDrawable());
            bundle.put("deal", headerItem);

            return ActivityOptionsCompat.makeSceneTransitionAnimation(nMobFragmentActivity, imageView, "image").toBundle();
        }
        return null;
    }


    public void bind(Context context,DealsHeaderItem item){

        // No null check here; a missing URL reaches the loader as null.
        String imgUrl=item.getThumbImageUrl();
        PicassoUtils.getInstance().loadOptimizedImage(imageView, imgUrl);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        if(item.getHeaderItemTitle()!=null){
            title.setText(StringUtils.formatSpecialChars(item.getHeaderItemTitle()));
        }
        title.setTypeface(FontUtils.getRobotoRegularFont());
        goToStoreBtn.setTypeface(FontUtils.getRobotoMediumFont());
        percent.setTypeface(FontUtils.getRobotoRegularFont());
        offerPrice.setTypeface(FontUtils.getRobotoBoldFont());
        originalPrice.setTypeface(FontUtils.getRobotoRegularFont());
        originalPrice.setStrikeThroughColor(context.getResources().getColor(R.color.search_hint_text_color));

        // A zero or negative offer price hides the field with INVISIBLE, which keeps its space in
        // the layout.
        if(item.getOfferPrice()>0) {
            offerPrice.setVisibility(View.VISIBLE);
            offerPrice.setText(StringUtils.displayNumberInRupees(item.getOfferPrice() + "", null, "#de000000"));
        }else{
            offerPrice.setVisibility(View.INVISIBLE);
        }
        if(storeButtonVisible){
            // Activity type 7 hides the button but keeps its space; any other type shows "Go to "
            // followed by the store name.
            if (item.getActivityType() == 7) {
                goToStoreBtn.setVisibility(View.INVISIBLE);
            }else {
                goToStoreBtn.setVisibility(View.VISIBLE);
                goToStoreBtn.setText(StringUtils.formatSpecialChars("Go to " + item.getStoreName()));
          }
        }else{
            goToStoreBtn.setVisibility(View.GONE);
        }
        // The struck-through original price shows only when it is positive, above the offer price,
        // and paired with a positive percentage off. For example, price 1000, offer 800 and 20%
        // off shows it, while price 800 with offer 800 hides it.
        if(item.getPrice()>0 && item.getPrice()>item.getOfferPrice() && item.getPercentageOff()!=null && item.getPercentageOff()>0) {
            originalPrice.setVisibility(View.VISIBLE);
            originalPrice.setText(StringUtils.displayNumberInRupees(item.getPrice() + "", null, "#61000000"));
        }else{
            originalPrice.setVisibility(View.INVISIBLE);
        }
        if(item.getPercentageOff()!=null){
            if(item.getPercentageOff()>0 ){
                percent.setVisibility(View.VISIBLE);
                // Math.round turns the percentage into a whole number, so 19.6 is shown as "after
                // 20% off".
                long roundedPercent=Math.round(item.getPercentageOff());
                percent.setText("after "+roundedPercent+"% off");
            }else{
                percent.setVisibility(View.INVISIBLE);
            }
        }else{
            percent.setVisibility(View.INVISIBLE);
        }
        if(item.getExpiryDate()!=null && !item.getExpiryDate().trim().isEmpty()){
           // diff is the day count AppUtils computes for the parsed expiry date. A diff of 0 gives
           // "Expires today", 1 gives "1 day left", 2 to 30 give "N days left", and above 30 shows
           // the raw expiry string.
           long diff=AppUtils.getDifferenceInDays(AppUtils.getExpiryDate(item.expiryDate));
           String text=null;
           // A negative diff matches no branch, so text stays null and the view is shown empty.
           if(diff==0){
               text="Expires today";
           }else if(diff==1){
               text=diff+" day left";
           }else if(diff>1 && diff<=30){
               text=diff+" days left";
           }else if(diff>30){
               text=item.expiryDate;
           }
            // Only diff 0 uses deal_expiry_color; every other value, a negative one included, uses
            // deal_expiry_time_bg.
            int textColor=context.getResources().getColor(diff==0?R.color.deal_expiry_color:R.color.deal_expiry_time_bg);
            dealExpiry.setTextColor(textColor);
            dealExpiry.setText(text);
            dealExpiry.setTypeface(FontUtils.getRobotoBoldFont());
            dealExpiry.setVisibility(View.VISIBLE);
        }else{
            dealExpiry.setVisibility(View.INVISIBLE);
        }
        // The store name view is GONE on every bind. The logo is shown only when its URL is
        // non-empty.
        dealStoreName.setVisibility(View.GONE);
        if(StringUtils.isNotEmpty(item.getStoreLogo())){
            storeLogoIv.setVisibility(View.VISIBLE);
            PicassoUtils.getInstance().loadImage(storeLogoIv,item.getStoreLogo());
        } else {
            storeLogoIv.setVisibility(View.GONE);
        }

    }

    /**
     * Read only in bind, so a change takes effect on the next bind call.
     */
    public void setStoreButtonVisible(boolean storeButtonVisible) {
        this.storeButtonVisible = storeButtonVisible;
    }
}
