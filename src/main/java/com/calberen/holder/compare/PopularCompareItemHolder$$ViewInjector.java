/*
 * Binds the views of a PopularCompareItemHolder. The first two product names and images are
 * required lookups. The third and fourth names and images and the vs label are optional lookups,
 * and each field is left null when the view tree lacks it. reset clears all nine fields.
 */
package com.calberen.holder.compare;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.calberen.R;

public class PopularCompareItemHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.calberen.holder.compare.PopularCompareItemHolder target, Object source) {
    target.tvFirstPhone = (TextView) finder.findRequiredView(source, R.id.tv_compare_home_first_phone, "field 'tvFirstPhone'");
    target.txtSecondPhone = (TextView) finder.findRequiredView(source, R.id.tv_compare_home_second_product, "field 'txtSecondPhone'");
    // An optional lookup returns null instead of failing, so the holder works with layouts that
    // have fewer product slots.
    target.txtThirdPhone = (TextView) finder.findOptionalView(source, R.id.tv_compare_home_third_product);
    target.txtFourthPhone = (TextView) finder.findOptionalView(source, R.id.tv_compare_home_fourth_product);
    target.imgFirstPhone = (ImageView) finder.findRequiredView(source, R.id.iv_compare_home_first_product, "field 'imgFirstPhone'");
    target.imgSecondPhone = (ImageView) finder.findRequiredView(source, R.id.iv_compare_home_second_product, "field 'imgSecondPhone'");
    target.imgThirdPhone = (ImageView) finder.findOptionalView(source, R.id.iv_compare_home_third_product);
    target.imgFourthPhone = (ImageView) finder.findOptionalView(source, R.id.iv_compare_home_fourth_product);
    target.vsTv = (TextView) finder.findOptionalView(source, R.id.vs_tv);
  }

  public static void reset(com.calberen.holder.compare.PopularCompareItemHolder target) {
    target.tvFirstPhone = null;
    target.txtSecondPhone = null;
    target.txtThirdPhone = null;
    target.txtFourthPhone = null;
    target.imgFirstPhone = null;
    target.imgSecondPhone = null;
    target.imgThirdPhone = null;
    target.imgFourthPhone = null;
    target.vsTv = null;
  }
}
