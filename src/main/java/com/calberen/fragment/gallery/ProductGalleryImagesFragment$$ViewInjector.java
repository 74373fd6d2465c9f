/*
 * Binds the gallery fragment's view fields to views in its inflated layout and later clears them
 * again. inject looks up each id through the finder, casts it to the field's type and stores it on
 * the target. The two arrow containers also get click listeners that call the fragment's arrow
 * handlers. reset nulls the same fields. inject must run after the layout is inflated and before
 * the fragment reads any of these fields.
 */
package com.calberen.fragment.gallery;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.calberen.R;
import com.calberen.view.ObservableViewPager;

import org.lucasr.twowayview.TwoWayView;

public class ProductGalleryImagesFragment$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final ProductGalleryImagesFragment target, Object source) {
        target.loadingBarHolder =
                (LinearLayout)finder.findRequiredView(source, R.id.loadingBarHolder, "field 'loadingBarHolder'");
        target.loadingBar =
                (ProgressBar)finder.findRequiredView(source, R.id.loadingProgressBar, "field 'loadingBar'");
        target.relativeLayoutImageHolder =
                (RelativeLayout)finder.findRequiredView(source, R.id.rl_image_holder, "field " + "'relativeLayoutImageHolder'");
        target.imageThumbBarContainer =
                (LinearLayout)finder.findRequiredView(source, R.id.ll_thumb_container, "field 'imageThumbBarContainer'");
        target.image_thumbs =
                (TwoWayView)finder.findRequiredView(source, R.id.image_thumbs, "field 'image_thumbs'");
        // The arrow views are used both as fields and as click targets, so each one is looked up
        // once into this shared local.
        View view;
        view = finder.findRequiredView(source, R.id.ivRightArrow, "field 'rightArrow' and method " + "'OnRightArrowClicked'");
        target.rightArrow = (LinearLayout)view;
        // Clicks pass through the debouncing base class before doClick forwards them to the
        // fragment. target is final so the anonymous listener can capture it.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.OnRightArrowClicked();
            }
        });
        view = finder.findRequiredView(source, R.id.ivLeftArrow, "field 'leftArrow' and method " + "'OnLeftArrowClicked'");
        target.leftArrow = (LinearLayout)view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.OnLeftArrowClicked();
            }
        });
        target.productSlider =
                (ObservableViewPager)finder.findRequiredView(source, R.id.product_image_slider, "field 'productSlider'");
        target.imageInfoSliderTv =
                (TextView)finder.findRequiredView(source, R.id.image_info_slider_tv, "field 'imageInfoSliderTv'");
        target.imageInfoTv =
                (TextView)finder.findRequiredView(source, R.id.image_info_tv, "field 'imageInfoTv'");
    }

    /**
     * Clears exactly the ten fields inject assigned, so the fragment stops referencing views after
     * its view is torn down. The click listeners set on those views are not removed here.
     */
    public static void reset(ProductGalleryImagesFragment target) {
        target.loadingBarHolder = null;
        target.loadingBar = null;
        target.relativeLayoutImageHolder = null;
        target.imageThumbBarContainer = null;
        target.image_thumbs = null;
        target.rightArrow = null;
        target.leftArrow = null;
        target.productSlider = null;
        target.imageInfoSliderTv = null;
        target.imageInfoTv = null;
    }
}
