/*
 * Renders one product card in a drawer from an OverviewSpecProductDetail. It loads the image via
 * Picasso, writes brand plus display name, shows a rupee price or N/A, and sets a colored
 * spec-score layout. The constructor injects the views. bind can run again with another product
 * because it resets the score view's visibility each time.
 */
package com.calberen.holder.product;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.calberen.R;
import com.calberen.response.page.detail.comp.OverviewSpecProductDetail;
import com.calberen.utils.FontUtils;
import com.calberen.utils.SetSpecsColor;
import com.calberen.utils.StringUtils;
import com.calberen.utils.image.PicassoUtils;

public class DrawerProductItemHolder {

    @InjectView(R.id.iv_slider_item) ImageView imageView;
    @InjectView(R.id.tv_slider_mobilename) TextView name;
    @InjectView(R.id.tv_slider_mobileprice) TextView price;
    @InjectView(R.id.tv_slider_item_mobile_spec_score) TextView specScore;
    @InjectView(R.id.tv_slider_item_mobile_hundred_text) TextView specScoreHundredTexts;
    @InjectView(R.id.ll_spec_score) LinearLayout llSpecScore;


    public DrawerProductItemHolder(View view) {
        ButterKnife.inject(this, view);
    }

    public void bind(OverviewSpecProductDetail moduleItem,
                            Context appContext){

        // Reset to visible first because the zero-score branch below hides it, and a reused holder
        // would otherwise keep it hidden.
        specScore.setVisibility(View.VISIBLE);
        name.setTypeface(FontUtils.getRobotoMediumFont());
        price.setTypeface(FontUtils.getRobotoBoldFont());
        PicassoUtils.getInstance().loadOptimizedImage(imageView, moduleItem.mediumImageURL);

        name.setText(moduleItem.brandName + " " + moduleItem.displayName);

        // A latestPrice of exactly 0 shows N/A instead of a formatted rupee amount.
        if (moduleItem.latestPrice != 0) {
            price.setText(StringUtils.displayNumberInRupees(moduleItem.latestPrice + ""));
        } else {
            price.setText("N/A");
        }

        price.setTypeface(FontUtils.getRobotoBoldFont());

        if (moduleItem.specScore + "" != null) {
            llSpecScore.setBackgroundColor(SetSpecsColor.getBackRoundColorForSpecScore(moduleItem.specScore));
        }

        // A score of 0 hides both the score and its companion text with INVISIBLE, which keeps
        // their space in the layout.
        if (moduleItem.specScore != 0) {
            specScore.setText(moduleItem.specScore + "");
            specScoreHundredTexts.setVisibility(View.VISIBLE);
        } else {
            specScore.setVisibility(View.INVISIBLE);
            specScoreHundredTexts.setVisibility(View.INVISIBLE);
        }


    }


}
