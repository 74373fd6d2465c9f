/*
 * Shows one popular comparison card with two to four products, each with a name and a thumbnail,
 * and prepares the shared-element transition used when the card is opened. The constructor binds
 * the views and sets fonts, with null checks for the optional third and fourth slots and the vs
 * label. bindProducts fills names and images. buildTransitionBundle stores each slot's drawable
 * and product in the activity's SharedElementBundle under keys image1, product1 and so on, adds a
 * count, and returns the options as a Bundle for starting the next screen.
 */
package com.calberen.holder.compare;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.app.ActivityOptionsCompat;
import androidx.core.util.Pair;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.Optional;

import com.calberen.R;
import com.calberen.activity.base.NMobFragmentActivity;
import com.calberen.response.compare.ProductComparisonItem;
import com.calberen.response.page.detail.comp.MinimalBasicProductDetail;
import com.calberen.utils.FontUtils;
import com.calberen.utils.app.AppUtils;
import com.calberen.utils.image.PicassoUtils;

import transition.SharedElementBundle;

import java.util.List;

public class PopularCompareItemHolder {

    @InjectView(R.id.iv_compare_home_first_product)
    ImageView imgFirstPhone;

    @InjectView(R.id.iv_compare_home_second_product)
    ImageView imgSecondPhone;

    /**
     * Null when the layout has no third slot. buildTransitionBundle uses this to decide how many
     * images to animate.
     */
    @Optional
    @InjectView(R.id.iv_compare_home_third_product)
    ImageView imgThirdPhone;


    @Optional
    @InjectView(R.id.iv_compare_home_fourth_product)
    ImageView imgFourthPhone;

    @InjectView(R.id.tv_compare_home_first_phone)
    TextView tvFirstPhone;

    @InjectView(R.id.tv_compare_home_second_product)
    TextView txtSecondPhone;

    @InjectView(R.id.tv_compare_home_third_product)
    @Optional
    TextView txtThirdPhone;

    @InjectView(R.id.tv_compare_home_fourth_product)
    @Optional
    TextView txtFourthPhone;

    @Optional
    @InjectView(R.id.vs_tv)
    TextView vsTv;

    public PopularCompareItemHolder(View itemView) {
        ButterKnife.inject(this, itemView);
        applyTypefaces();
    }

    private void applyTypefaces() {
        tvFirstPhone.setTypeface(FontUtils.getRobotoRegularFont());
        txtSecondPhone.setTypeface(FontUtils.getRobotoRegularFont());
        if (txtThirdPhone != null)
            txtThirdPhone.setTypeface(FontUtils.getRobotoRegularFont());
        if (txtFourthPhone != null)
            txtFourthPhone.setTypeface(FontUtils.getRobotoRegularFont());
        if (vsTv != null)
            vsTv.setTypeface(FontUtils.getRobotoBoldFont());
    }

    /**
     * Returns null below Lollipop, with fewer than two products, or with no activity. The
     * drawables stored are whatever the image views hold when this is called.
     */
    public Bundle buildTransitionBundle(NMobFragmentActivity activity, List<MinimalBasicProductDetail> products) {
        Bundle transitionBundle = null;

        if (AppUtils.isLolipopAndAbove() && products != null &&
                products.size() >= 2 && activity != null) {
            ActivityOptionsCompat options = null;
            SharedElementBundle sharedElementBundle = activity.getSharedElementBundle();
            Pair<View, String> image_1 = Pair.create((View) imgFirstPhone, "image1");
            sharedElementBundle.put("image1", imgFirstPhone.getDrawable());
            sharedElementBundle.put("product1", products.get(0));
            Pair<View, String> image_2 = Pair.create((View) imgSecondPhone, "image2");
            sharedElementBundle.put("image2", imgSecondPhone.getDrawable());
            sharedElementBundle.put("product2", products.get(1));

            // The number of animated slots follows the layout, not the list: with no third view,
            // only two images animate even if four products are passed. Otherwise the list must
            // cover the slots. For example, four views with three products matches no branch, so
            // options stays null and null is returned, while entries already put in the bundle
            // remain.
            if (imgThirdPhone == null) {
                options = ActivityOptionsCompat.makeSceneTransitionAnimation(activity, image_1, image_2);
            } else if (imgThirdPhone != null && imgFourthPhone == null && products.size() >= 3) {
                Pair<View, String> image_3 = Pair.create((View) imgThirdPhone, "image3");
                sharedElementBundle.put("image3", imgThirdPhone.getDrawable());
                sharedElementBundle.put("product3", products.get(2));
                options = ActivityOptionsCompat.makeSceneTransitionAnimation(activity, image_1, image_2, image_3);
            } else if (imgThirdPhone != null && imgFourthPhone != null && products.size() >= 4) {
                Pair<View, String> image_3 = Pair.create((View) imgThirdPhone, "image3");
                sharedElementBundle.put("image3", imgThirdPhone.getDrawable());
                sharedElementBundle.put("product3", products.get(2));
                Pair<View, String> image_4 = Pair.create((View) imgFourthPhone, "image4");
                sharedElementBundle.put("image4", imgFourthPhone.getDrawable());
                sharedElementBundle.put("product4", products.get(3));
                options = ActivityOptionsCompat.makeSceneTransitionAnimation(activity, image_1, image_2, image_3, image_4);
            }

            // count records the list size, which can be larger than the number of slots animated.
            sharedElementBundle.put("count", products.size());
            transitionBundle = options != null ? options.toBundle() : null;
        }

        return transitionBundle;
    }

    /**
     * Failures are caught and printed, which leaves the later fields unset. For example, a
     * one-product list throws on get(1) before any name is set. A three-product list on a layout
     * without a third name view throws when setting that name, so no image loads.
     */
    public void bindProducts(Context context, ProductComparisonItem compareItem) {

        if (compareItem != null) {
            try {
                // Names are set only when both of the first two products have a display name. The
                // text shown comes from getNameToDisplay.
                if (compareItem.getCompareProducts().get(0).displayName != null && compareItem.getCompareProducts().get(1).displayName != null) {
                    tvFirstPhone.setText(compareItem.getCompareProducts().get(0).getNameToDisplay());
                    txtSecondPhone.setText(compareItem.getCompareProducts().get(1).getNameToDisplay());
                    if (compareItem.getCompareProducts().size() >= 3 && compareItem.getCompareProducts().get(2).displayName != null)
                        txtThirdPhone.setText(compareItem.getCompareProducts().get(2).getNameToDisplay());
                    if (compareItem.getCompareProducts().size() >= 4 && compareItem.getCompareProducts().get(3).displayName != null)
                        txtFourthPhone.setText(compareItem.getCompareProducts().get(3).getNameToDisplay());
                }

                // Images follow the same rule as the names but are checked separately, so missing
                // names do not stop the images from loading.
                if (compareItem.getCompareProducts().get(0).smallImageURL != null && compareItem.getCompareProducts().get(1).smallImageURL != null) {
                    PicassoUtils.getInstance().loadOptimizedImage(imgFirstPhone, compareItem.getCompareProducts().get(0).smallImageURL);
                    PicassoUtils.getInstance().loadOptimizedImage(imgSecondPhone, compareItem.getCompareProducts().get(1).smallImageURL);
                    if (compareItem.getCompareProducts().size() >= 3 && compareItem.getCompareProducts().get(2).smallImageURL != null)
                        PicassoUtils.getInstance().loadOptimizedImage(imgThirdPhone, compareItem.getCompareProducts().get(2).smallImageURL);
                    if (compareItem.getCompareProducts().size() >= 4 && compareItem.getCompareProducts().get(3).smallImageURL != null)
                        PicassoUtils.getInstance().loadOptimizedImage(imgFourthPhone, compareItem.getCompareProducts().get(3).smallImageURL);

                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }
}
