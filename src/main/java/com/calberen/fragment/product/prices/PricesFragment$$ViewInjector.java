/*
 * Binds PricesFragment's views from the inflated prices layout. inject looks up eleven required
 * views, each of which must exist in the layout. It attaches a debouncing click listener that
 * calls sortByClicked to the sort-by button only if that button is found. reset nulls the same
 * eleven fields once the view is gone.
 */
package com.calberen.fragment.product.prices;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.calberen.R;

public class PricesFragment$$ViewInjector
{
    /**
     * findRequiredView fails when an id is missing, and the string names the field or method for
     * that error; each cast assumes the id belongs to the listed widget type.
     */
    public static void inject(ButterKnife.Finder finder, final PricesFragment target, Object source) {
        target.scrollView = (NestedScrollView) finder.findRequiredView(source, R.id.scrollView, "field 'scrollView'");
        target.tvHeading = (TextView) finder.findRequiredView(source, R.id.tv_product_prices_heading, "field 'tvHeading'");
        target.llProductVariants = (LinearLayout) finder.findRequiredView(source, R.id.ll_product_variants, "field 'llProductVariants'");
        target.llColorVariantsContainer = (LinearLayout) finder.findRequiredView(source, R.id.ll_product_color_variants_container, "field 'llColorVariantsContainer'");
        target.colorVariantsTitleTv = (TextView) finder.findRequiredView(source, R.id.color_variants_title_tv, "field 'colorVariantsTitleTv'");
        target.llMemoryVariantsContainer = (LinearLayout) finder.findRequiredView(source, R.id.ll_product_memory_variants_container, "field 'llMemoryVariantsContainer'");
        target.memoryVariantsTitleTv = (TextView) finder.findRequiredView(source, R.id.memory_variants_title_tv, "field 'memoryVariantsTitleTv'");
        target.llPricesContainer = (LinearLayout) finder.findRequiredView(source, R.id.ll_prices_container, "field 'llPricesContainer'");
        target.tvVariantsHeading = (TextView) finder.findRequiredView(source, R.id.tv_product_variants_heading, "field 'tvVariantsHeading'");
        target.colorSelector = (RecyclerView) finder.findRequiredView(source, R.id.variant_colors_selector, "field 'colorSelector'");
        target.memorySelector = (RecyclerView) finder.findRequiredView(source, R.id.memory_variant_selector, "field 'memorySelector'");
        // The optional lookup matches the Optional annotation on sortByClicked: when the button is
        // absent from this layout, binding goes on without a listener and without an error.
        View view = finder.findOptionalView(source, R.id.b_product_prices_sort_by);
        if (view != null) {
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View clickedView) {
                    target.sortByClicked();
                }
            });
        }
    }

    /**
     * Only the fields are cleared; the sort listener stays on its view.
     */
    public static void reset(PricesFragment target) {
        target.scrollView = null;
        target.tvHeading = null;
        target.llProductVariants = null;
        target.llColorVariantsContainer = null;
        target.colorVariantsTitleTv = null;
        target.llMemoryVariantsContainer = null;
        target.memoryVariantsTitleTv = null;
        target.llPricesContainer = null;
        target.tvVariantsHeading = null;
        target.colorSelector = null;
        target.memorySelector = null;
    }

}
