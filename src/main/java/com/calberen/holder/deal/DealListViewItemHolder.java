/*
 * Fills one deal row in a RecyclerView from a DealsHeaderItem: image, title, original and offer
 * price, discount, expiry badge, store logo and a store link icon. It also builds shared element
 * transition options. The constructor only injects views; fonts and colours are applied in
 * bindDealItem on every bind. Because rows are recycled, each section sets both its shown and
 * hidden state, using INVISIBLE where the layout must keep the space and GONE where it may
 * collapse.
 */
package com.calberen.holder.deal;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.app.ActivityOptionsCompat;
import androidx.recyclerview.widget.RecyclerView;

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

import java.util.Date;

import transition.SharedElementBundle;

public class DealListViewItemHolder extends RecyclerView.ViewHolder{

    @InjectView(R.id.iv_deal_list_item)
    ImageView imageView;

    @InjectView(R.id.tv_deal_list_item_title)
    TextView title;

    @InjectView(R.id.tv_deal_list_item_price)
    StrikethroughTextview price;

    @InjectView(R.id.tv_deal_list_item_price_tag)
    TextView priceTag;

    @InjectView(R.id.tv_deal_list_item_offer_price)
    TextView offerPrice;

    @InjectView(R.id.tv_deal_list_item_percentage_off)
    TextView percent;

    @InjectView(R.id.iv_deal_list_item_logo)
    ImageView imageViewLogo;

    @InjectView(R.id.tv_deal_list_item_expiry)
    TextView dealExpiry;

    @InjectView(R.id.go_to_store_link)
    ImageView goToStoreLinkIv;

    public DealListViewItemHolder(View itemView) {
        super(itemView);
        ButterKnife.inject(this, itemView);
    }

    // Hands the image and deal to the activity for a shared element transition; null when not supported.
    public Bundle makeDealTransitionOptions(final NMobFragmentActivity nMobFragmentActivity, final DealsHeaderItem item) {
        if (AppUtils.isLolipopAndAbove() && item!=null && item.isMaterialDesignReady()) {
            SharedElementBundle sharedElementBundle = nMobFragmentActivity.getSharedElementBundle();
            sharedElementBundle.put("image", imageView.getDrawable());
            sharedElementBundle.put("deal", item);
            ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation(nMobFragmentActivity, imageView, "image");
            return options.toBundle();
        }
        return null;
    }
    public void bindDealItem(Context context, DealsHeaderItem dealItem) {

        PicassoUtils.getInstance().loadOptimizedImage(imageView, dealItem.getThumbImageUrl());
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        if(dealItem.getHeaderItemTitle()!=null)
            title.setText(StringUtils.formatSpecialChars(dealItem.getHeaderItemTitle()));
        // The strike line colour is reapplied on every bind, along with the fonts below.
        price.setStrikeThroughColor(context.getResources().getColor(R.color.search_hint_text_color));

        title.setTypeface(FontUtils.getRobotoRegularFont());
        price.setTypeface(FontUtils.getRobotoRegularFont());
        priceTag.setTypeface(FontUtils.getRobotoRegularFont());

        // The struck original price shows only when it is positive, above the offer price, and a
        // positive discount exists. For example, price 1000, offer 800 and 20% off shows 1000
        // struck through. Price 800 with offer 800 hides it, making the price INVISIBLE and its
        // tag GONE.
        if(dealItem.getPrice() > 0 && dealItem.getPrice() > dealItem.getOfferPrice()
                && dealItem.getPercentageOff() != null && dealItem.getPercentageOff() > 0){
            price.setVisibility(View.VISIBLE);
            priceTag.setVisibility(View.VISIBLE);
            // The price is turned into a string by concatenation before formatting.
            price.setText(StringUtils.displayNumberInRupeesWithoutColor(dealItem.getPrice() + ""));
        } else {
            priceTag.setVisibility(View.GONE);
            price.setVisibility(View.INVISIBLE);
        }

        percent.setTypeface(FontUtils.getRobotoRegularFont());

        // A zero or negative offer price hides the bold offer text but keeps its space.
        if(dealItem.getOfferPrice() > 0){
            offerPrice.setVisibility(View.VISIBLE);
            offerPrice.setTypeface(FontUtils.getRobotoBoldFont());
            offerPrice.setText(StringUtils.displayNumberInRupees(dealItem.getOfferPrice()+""));
        } else {
            offerPrice.setVisibility(View.INVISIBLE);
        }

        // The discount is rounded to a whole number for display, so 12.6 becomes "after 13% off".
        if(dealItem.getPercentageOff() != null && dealItem.getPercentageOff() > 0){
            percent.setVisibility(View.VISIBLE);
            percent.setText("after " + Math.round(dealItem.getPercentageOff()) + "% off");
        } else {
            percent.setVisibility(View.INVISIBLE);
        }

        // A null, blank or whitespace-only expiry string hides the badge. Otherwise
        // AppUtils.getExpiryDate parses the expiryDate field, read directly.
        if(dealItem.getExpiryDate() != null && !dealItem.getExpiryDate().trim().isEmpty()) {

            Date expDate = AppUtils.getExpiryDate(dealItem.expiryDate);
            long dayDiff = AppUtils.getDifferenceInDays(expDate);

            // Badge text depends on the days remaining. 0 gives "Expires today" on the red
            // background, 1 gives "1 day left", 2 to 30 give text such as "5 days left", and over
            // 30 shows the raw expiry string. A negative difference matches no branch and leaves
            // the text null on the dark background.
            String expiryText = null;
            int bgResource = R.drawable.deal_expiry_dark_bg;
            if(dayDiff == 0) {
                expiryText = "Expires today";
                bgResource = R.drawable.deal_expiry_red_bg;
            } else if(dayDiff == 1){
                expiryText = dayDiff + " day left";
            } else if(dayDiff > 1 && dayDiff <= 30) {
                expiryText = dayDiff + " days left";
            }else if(dayDiff > 30) {
                expiryText = dealItem.expiryDate;
            }

            dealExpiry.setBackgroundResource(bgResource);
            dealExpiry.setText(expiryText);
            dealExpiry.setTypeface(FontUtils.getRobotoBoldFont());
            dealExpiry.setVisibility(View.VISIBLE);
        } else {
            dealExpiry.setVisibility(View.INVISIBLE);
        }

        // The logo loads through the shared Picasso instance directly, not through the optimized
        // loader used for the thumbnail.
        if(dealItem.getStoreLogo() != null && !dealItem.getStoreLogo().trim().isEmpty()) {
            imageViewLogo.setVisibility(View.VISIBLE);
            PicassoUtils.getPicasso().load(dealItem.getStoreLogo()).into(imageViewLogo);
        } else {
            imageViewLogo.setVisibility(View.GONE);
        }

        // Only activity type 7 hides the store link icon, which still keeps its space.
        if(dealItem.getActivityType() != 7) {
            goToStoreLinkIv.setVisibility(View.VISIBLE);
        } else {
            goToStoreLinkIv.setVisibility(View.INVISIBLE);
        }
    }

}
