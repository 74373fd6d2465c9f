/*
 * Binds the web fragment's annotated fields (the thumbnail bar, its horizontal list, the web view
 * holder and the touch area) to views found by id, and reset clears them. inject must run on the
 * inflated layout before onCreateView uses these fields.
 */
package com.calberen.fragment.gallery;

import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.calberen.R;

import org.lucasr.twowayview.TwoWayView;

public class ProductGalleryWebFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final ProductGalleryWebFragment target, Object source) {
    target.imageThumbBarContainer = (RelativeLayout) finder.findRequiredView(source, R.id.imageThumbBarContainer, "field 'imageThumbBarContainer'");
    target.image_thumbs = (TwoWayView) finder.findRequiredView(source, R.id.image_thumbs, "field 'image_thumbs'");
    target.linearLayoutContainer = (LinearLayout) finder.findRequiredView(source, R.id.ll_webview_container, "field 'linearLayoutContainer'");
    target.relativeLayoutWebContainer = (RelativeLayout) finder.findRequiredView(source, R.id.rl_web_container, "field 'relativeLayoutWebContainer'");
  }

  /**
   * After reset every bound field is null, so these views must not be used until inject runs
   * again.
   */
  public static void reset(ProductGalleryWebFragment target) {
    target.imageThumbBarContainer = null;
    target.image_thumbs = null;
    target.linearLayoutContainer = null;
    target.relativeLayoutWebContainer = null;
  }
}
