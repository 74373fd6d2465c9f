/*
 * Binds the four view fields of ProductCategoryBaseView from its inflated category layout and
 * nulls them in reset. All four lookups are required, so the layout must hold the title, options
 * container, more-button container and more-button text, or injection fails naming the missing
 * field.
 */
package com.calberen.holder.product.review;

import android.view.View;

import butterknife.ButterKnife;

import com.calberen.R;

public class ProductCategoryBaseView$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, com.calberen.holder.product.review.ProductCategoryBaseView target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.product_category_title, "field 'productCategoryTitle'");
    target.productCategoryTitle = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.product_category_options_container, "field 'productOptionsContainer'");
    target.productOptionsContainer = (android.widget.LinearLayout) view;
    // The more-button text is bound apart from its container because the base view styles and
    // wires the text but hides the container.
    view = finder.findRequiredView(source, R.id.read_more_container, "field 'moreBtnContainer'");
    target.moreBtnContainer = (android.widget.LinearLayout) view;
    view = finder.findRequiredView(source, R.id.read_more_text, "field 'moreBtnText'");
    target.moreBtnText = (android.widget.TextView) view;
  }

  public static void reset(com.calberen.holder.product.review.ProductCategoryBaseView target) {
    target.productCategoryTitle = null;
    target.productOptionsContainer = null;
    target.moreBtnContainer = null;
    target.moreBtnText = null;
  }
}
