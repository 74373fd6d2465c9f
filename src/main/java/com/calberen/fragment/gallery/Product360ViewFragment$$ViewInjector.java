/*
 * Binds the two views of the 360 fragment from a root view into its fields, and clears them again.
 * findRequiredView throws with the quoted field name when an id is missing, and reset nulls both
 * fields so the fragment stops holding those views.
 */
package com.calberen.fragment.gallery;

import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.calberen.R;
import com.calberen.view.RotatingImageView;

public class Product360ViewFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.calberen.fragment.gallery.Product360ViewFragment target, Object source) {
    target.imageView = (com.calberen.view.RotatingImageView) finder.findRequiredView(source, R.id.rotating_img_view, "field 'imageView'");
    target.dragSpinTutorialConatiner = (android.widget.LinearLayout) finder.findRequiredView(source, R.id.spin_drag_tutorial_container, "field 'dragSpinTutorialConatiner'");
  }

  public static void reset(com.calberen.fragment.gallery.Product360ViewFragment target) {
    target.imageView = null;
    target.dragSpinTutorialConatiner = null;
  }
}
