/*
 * Resolves the drawer product card's image, name, price, spec-score texts and spec-score layout by
 * id onto a DrawerProductItemHolder; reset nulls all six.
 */
package com.calberen.holder.product;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.calberen.R;

public class DrawerProductItemHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final DrawerProductItemHolder target, Object source) {
    // Every lookup is required, so the card layout must contain each of these ids, or injection
    // fails and names the quoted field.
    target.imageView = (ImageView) finder.findRequiredView(source, R.id.iv_slider_item, "field 'imageView'");
    target.name = (TextView) finder.findRequiredView(source, R.id.tv_slider_mobilename, "field 'name'");
    target.price = (TextView) finder.findRequiredView(source, R.id.tv_slider_mobileprice, "field 'price'");
    target.specScore = (TextView) finder.findRequiredView(source, R.id.tv_slider_item_mobile_spec_score, "field 'specScore'");
    target.specScoreHundredTexts = (TextView) finder.findRequiredView(source, R.id.tv_slider_item_mobile_hundred_text, "field 'specScoreHundredTexts'");
    target.llSpecScore = (LinearLayout) finder.findRequiredView(source, R.id.ll_spec_score, "field 'llSpecScore'");
  }

  /**
   * Drops the holder's six view references.
   */
  public static void reset(DrawerProductItemHolder target) {
    target.imageView = null;
    target.name = null;
    target.price = null;
    target.specScore = null;
    target.specScoreHundredTexts = null;
    target.llSpecScore = null;
  }
}
