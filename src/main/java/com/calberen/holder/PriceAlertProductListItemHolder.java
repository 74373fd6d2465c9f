/*
 * Shows one price-alert product as a RecyclerView row. The constructor binds the row's views by id
 * and sets their fonts; bindProduct fills them from a PriceAlertProduct and picks which price,
 * change and status views appear; buildTransitionBundle prepares an optional shared-element
 * animation for opening the product. The showDelete flag is read on each bind, so setShowDelete
 * must be called before bindProduct for the delete icon to appear. Because rows are reused,
 * bindProduct first makes the price views visible again, and its branches then hide the ones that
 * do not apply.
 */
package com.calberen.holder;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.app.ActivityOptionsCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.calberen.NmobApplication;
import com.calberen.R;
import com.calberen.activity.alert.NotifyAlertActivity;
import com.calberen.activity.base.NMobFragmentActivity;
import com.calberen.response.favourites.PriceAlertProduct;
import com.calberen.response.page.detail.comp.BasicProductDetail;
import com.calberen.response.page.detail.comp.OverviewSpecProductDetail;
import com.calberen.utils.FontUtils;
import com.calberen.utils.SetSpecsColor;
import com.calberen.utils.StringUtils;
import com.calberen.utils.app.AppUtils;
import com.calberen.utils.image.PicassoUtils;
import com.calberen.view.StrikethroughTextview;

import transition.SharedElementBundle;
import ui.widget.ScoreUtils;

public class PriceAlertProductListItemHolder extends RecyclerView.ViewHolder {

    @InjectView(R.id.tv_favourites_title)
    TextView name;
    @InjectView(R.id.tv_product_os)
    TextView tvProductOs;
    @InjectView(R.id.tv_favourites_latest_price)
    TextView latestPrice;
    @InjectView(R.id.tv_favourites_saved_price)
    StrikethroughTextview savedPrice;
    @InjectView(R.id.tv_favourites_saved_price_time_stamp)
    TextView savedPriceTimeStamp;
    @InjectView(R.id.tv_favourites_percentage_change)
    TextView percentageChange;
    @InjectView(R.id.tv_product_status)
    TextView tvProductStatus;
    @InjectView(R.id.iv_favourites_item)
    ImageView imageView;

    @InjectView(R.id.favListTV)
    TextView specScoreText;
    @InjectView(R.id.tv_fav_list_hundred_text)
    TextView specScoreHundredText;
    @InjectView(R.id.ll_fav_list_item)
    LinearLayout specScoreContainer;

    @InjectView(R.id.iv_favourite_delete)
    public ImageView ivDelete;

    @InjectView(R.id.tv_mobile_item_expected_price_tag)
    TextView expectedPriceTag;

    /**
     * Read by bindProduct; when true, the delete icon is made visible.
     */
    private boolean showDelete=false;

    /**
     * Injection has to come before initTypefaces, because every field that initTypefaces touches
     * is null until ButterKnife.inject assigns it from v.
     */
    public PriceAlertProductListItemHolder(View v) {
        super(v);
        ButterKnife.inject(this, v);
        initTypefaces();
    }

    private void initTypefaces(){
        name.setTypeface(FontUtils.getRobotoRegularFont());
        tvProductOs.setTypeface(FontUtils.getRobotoRegularFont());
        savedPrice.setTypeface(FontUtils.getRobotoRegularFont());
        // The strike-through line over the old price uses the feed_deal_price_color resource, read
        // from the application instance rather than from a passed context.
        savedPrice.setStrikeThroughColor(NmobApplication.instance.getResources().getColor(R.color.feed_deal_price_color));
        latestPrice.setTypeface(FontUtils.getRobotoMediumFont());
        percentageChange.setTypeface(FontUtils.getRobotoRegularFont());
        expectedPriceTag.setTypeface(FontUtils.getRobotoRegularFont());
        tvProductStatus.setTypeface(FontUtils.getRobotoRegularFont());
        savedPriceTimeStamp.setTypeface(FontUtils.getRobotoRegularFont());
        specScoreText.setTypeface(FontUtils.getRobotoBoldFont());

        // ORs the underline flag into the current paint flags, so the flags already set are kept.
        specScoreText.setPaintFlags(specScoreText.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
    }

    /**
     * Returns null unless the device runs Lollipop or later, product is non-null and product is
     * marked material-design ready. Otherwise it stores the image drawable and a header built from
     * the product in the activity's SharedElementBundle, and returns options that animate
     * imageView into the next screen.
     */
    public Bundle buildTransitionBundle(NMobFragmentActivity nMobFragmentActivity, BasicProductDetail product) {
        Bundle bundle = null;

        if(AppUtils.isLolipopAndAbove() && product!=null && product.isMaterialDesignReady) {

            SharedElementBundle sharedElementBundle = nMobFragmentActivity.getSharedElementBundle();
            // The drawable goes on the shared-element bundle under the same "image" name used as the
            // shared-element transition name below.
            sharedElementBundle.put("image",imageView.getDrawable());
            sharedElementBundle.put("product_header",new OverviewSpecProductDetail(product));

            bundle = ActivityOptionsCompat
                    .makeSceneTransitionAnimation(nMobFragmentActivity, imageView, "image").toBundle();

        }
        return bundle;
    }

    /**
     * product must be non-null. context supplies resources, and when it is a NotifyAlertActivity,
     * a positive saved price also reveals the expected-price tag.
     */
    public void bindProduct(Context context , final PriceAlertProduct product) {


        PicassoUtils.getInstance().loadOptimizedImage(imageView, product.largeImageURL);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);

        // These are reset to visible first, because an earlier bind of a reused row may have
        // hidden them in the savedPrice == 0 branch or the equal-price branch.
        savedPrice.setVisibility(View.VISIBLE);
        latestPrice.setVisibility(View.VISIBLE);
        percentageChange.setVisibility(View.VISIBLE);
        if(expectedPriceTag!=null)
           expectedPriceTag.setVisibility(View.GONE);

        // The title is set only when displayName is present; otherwise the row keeps whatever text
        // it already held.
        if(product.displayName!=null){
            name.setText(product.brandName + " " + product.displayName);
        }
        tvProductOs.setVisibility(StringUtils.isNotEmpty(product.operatingSystem) ? View.VISIBLE : View.GONE);
        tvProductOs.setText(product.operatingSystem);
        if (showDelete) {
            ivDelete.setVisibility(View.VISIBLE);
        }

        if (product.savedPrice > 0) {
            savedPrice.setText(StringUtils.displayNumberInRupeesWithoutColor("" + product.savedPrice));
            if(context instanceof  NotifyAlertActivity){
                if(expectedPriceTag!=null)
                   expectedPriceTag.setVisibility(View.VISIBLE);
            }
        }
        if (product.latestPrice > 0) {
            latestPrice.setText(StringUtils.displayNumberInRupeesWithoutColor("" + product.latestPrice));
        }

        // A zero score hides the badge with INVISIBLE rather than GONE, so the badge keeps its
        // space in the layout.
        if (product.specScore != 0) {
            specScoreText.setText(product.specScore + "%");
            specScoreContainer.setVisibility(View.VISIBLE);
            specScoreContainer.setBackgroundColor(SetSpecsColor.getBackRoundColorForSpecScore(product.specScore));
        } else {
            specScoreContainer.setVisibility(View.INVISIBLE);
        }
        if (product.savedTimeStamp > 0) {
            savedPriceTimeStamp.setText("Added On " + StringUtils.displayLongInDate(product.savedTimeStamp));
        }
        // With no saved price, the strike-through price and the change are hidden and a status
        // line is shown instead, with 8dp of top padding on the latest price.
        if (product.savedPrice == 0) {

            savedPrice.setVisibility(View.GONE);
            percentageChange.setVisibility(View.GONE);
            tvProductStatus.setVisibility(View.VISIBLE);
            latestPrice.setPadding(0, (int) ScoreUtils.dpToPx(8, context), 0, 0);

            // With no latest price either, the expected price stands in and the row is marked
            // unavailable. For example, an expectedPrice of 0 hides both the price and its tag,
            // leaving only the status.
            if (product.latestPrice == 0) {

                latestPrice.setVisibility(product.expectedPrice > 0 ? View.VISIBLE : View.GONE);
                expectedPriceTag.setVisibility(product.expectedPrice > 0 ? View.VISIBLE : View.GONE);
                latestPrice.setText(StringUtils.displayNumberInRupeesWithoutColor("" + product.expectedPrice));
                tvProductStatus.setText(context.getResources().getString(R.string.price_alert_product_unavailable));
                tvProductStatus.setTextColor(context.getResources().getColor(R.color.product_unavailable_color));
            } else {

                expectedPriceTag.setVisibility(View.GONE);
                latestPrice.setText(StringUtils.displayNumberInRupeesWithoutColor("" + product.latestPrice));
                tvProductStatus.setText(context.getResources().getString(R.string.price_alert_product_available));
                tvProductStatus.setTextColor(context.getResources().getColor(R.color.product_available_color));
            }

        } else if (product.savedPrice > 0 && product.latestPrice > 0) {
            // Both prices are positive here, so the change is the latest price against the saved
            // one, as a percentage of the saved price. If the saved price is positive but the
            // latest is not, neither branch runs and the views keep the state set above.
            tvProductStatus.setVisibility(View.GONE);
            if (product.savedPrice > product.latestPrice) {

                // Saved 20000 and latest 18000 give (18000 - 20000) * -1 * 100 = 200000; divided
                // by 20000 that is 10.0, shown as "10.0 % Drop".
                Float f = new Float((product.latestPrice - product.savedPrice) * -1 * 100);
                f = f / product.savedPrice;
                percentageChange.setText(String.format("%.1f", f) + " " + "%" + " Drop");
                percentageChange.setTextColor(context.getResources().getColor(R.color.product_available_color));
                percentageChange.setAlpha(1f);
            } else if (product.savedPrice < product.latestPrice) {
                // Saved 20000 and latest 21000 give 100000 / 20000 = 5.0, shown as "5.0 % Rise" in
                // the unavailable colour.
                Float f = new Float((product.latestPrice - product.savedPrice) * 100);

                f = f / product.savedPrice;
                percentageChange.setText(String.format("%.1f", f) + " " + "%" + " Rise");
                percentageChange.setTextColor(context.getResources().getColor(R.color.product_unavailable_color));
                percentageChange.setAlpha(1f);

            } else {
                // Equal prices show only the one price, with a dimmed "No Price Drop Yet" status
                // in place of the change.
                latestPrice.setText(StringUtils.displayNumberInRupeesWithoutColor("" + product.savedPrice));
                savedPrice.setVisibility(View.GONE);
                percentageChange.setVisibility(View.GONE);
                tvProductStatus.setText("No Price Drop Yet");
                tvProductStatus.setTextColor(Color.BLACK);
                tvProductStatus.setAlpha(.54f);
                tvProductStatus.setVisibility(View.VISIBLE);
            }
        }
    }

    public void setShowDelete(boolean isTrue) {
        showDelete = isTrue;
    }
}
