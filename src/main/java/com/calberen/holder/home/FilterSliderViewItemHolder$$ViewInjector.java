/*
 * Connects a filter slider item's views to its holder: the title must exist in the source, while
 * the image view is optional and stays null when absent. reset clears both fields.
 */
package com.calberen.holder.home;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.calberen.R;

public class FilterSliderViewItemHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final FilterSliderViewItemHolder target, Object source) {
    target.imageView = (ImageView) finder.findOptionalView(source, R.id.iv_filter_slider_item);
    target.title = (TextView) finder.findRequiredView(source, R.id.tv_filter_slider_item, "field 'title'");
  }

  public static void reset(FilterSliderViewItemHolder target) {
    target.imageView = null;
    target.title = null;
  }
}
