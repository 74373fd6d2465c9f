/*
 * Connects the eight views of a product slider item to its holder. inject finds seven of them by
 * id as required views and throws if one is missing. The favourite button is optional and may stay
 * null. reset sets all eight back to null.
 */
package com.calberen.holder.home;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.calberen.R;

public class ProductSliderViewItemHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final ProductSliderViewItemHolder target, Object source) {
    target.imageView = (ImageView) finder.findRequiredView(source, R.id.iv_slider_item, "field 'imageView'");
    target.name = (TextView) finder.findRequiredView(source, R.id.tv_slider_mobilename, "field 'name'");
    target.price = (TextView) finder.findRequiredView(source, R.id.tv_slider_mobileprice, "field 'price'");
    target.specScore = (TextView) finder.findRequiredView(source, R.id.tv_slider_item_mobile_spec_score, "field 'specScore'");
    // The spec score block is cast to LinearLayout. The holder's transition code hides it and
    // shows it again later.
    target.llSpecScore = (LinearLayout) finder.findRequiredView(source, R.id.ll_spec_score, "field 'llSpecScore'");
    target.tvExpected = (TextView) finder.findRequiredView(source, R.id.tv_slider_mobile_expected_text, "field 'tvExpected'");
    target.specScoreHundredText = (TextView) finder.findRequiredView(source, R.id.tv_slider_item_mobile_hundred_text, "field 'specScoreHundredText'");
    target.addFavBtn = (ImageView) finder.findOptionalView(source, R.id.iv_addFavourite);
  }

  public static void reset(ProductSliderViewItemHolder target) {
    target.imageView = null;
    target.name = null;
    target.price = null;
    target.specScore = null;
    target.llSpecScore = null;
    target.tvExpected = null;
    target.specScoreHundredText = null;
    target.addFavBtn = null;
  }
}
