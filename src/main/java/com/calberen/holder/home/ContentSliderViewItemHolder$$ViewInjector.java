/*
 * Connects a content slider item's image and title views to its holder: inject finds each view by
 * id in the source and assigns it, and reset sets both fields back to null.
 */
package com.calberen.holder.home;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.calberen.R;

public class ContentSliderViewItemHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final ContentSliderViewItemHolder target, Object source) {
    target.imageView = (ImageView) finder.findRequiredView(source, R.id.iv_content_slider_item, "field 'imageView'");
    target.title = (TextView) finder.findRequiredView(source, R.id.tv_content_slider_item, "field 'title'");
  }

  public static void reset(ContentSliderViewItemHolder target) {
    target.imageView = null;
    target.title = null;
  }
}
