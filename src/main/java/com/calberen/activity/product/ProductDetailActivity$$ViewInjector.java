/*
 * Binds a product detail screen's view fields by resource id from a ButterKnife finder source,
 * after first letting the base tab screen's injector bind its own fields. reset clears the same
 * fields, again after the base reset. Required lookups fail when the id is absent, while the three
 * footer-style views may come back null and callers must check them.
 */
package com.calberen.activity.product;

import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;

import com.github.clans.fab.FloatingActionMenu;
import com.calberen.R;
import com.calberen.activity.base.NmobTabFragmentActivity$$ViewInjector;

public class ProductDetailActivity$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final com.calberen.activity.product.ProductDetailActivity target, Object source) {
        // Base binding runs first so inherited fields are set before this class's own fields.
        NmobTabFragmentActivity$$ViewInjector.inject(finder, target, source);

        target.viewPager = (ViewPager) finder.findRequiredView(source, R.id.productDetailPager, "field 'viewPager'");
        target.productDetailMenu = (FloatingActionMenu) finder.findRequiredView(source, R.id.product_detail_menu, "field 'productDetailMenu'");
        target.menuBg = finder.findRequiredView(source, R.id.floating_menu_bg, "field 'menuBg'");
        target.transitionView = (LinearLayout) finder.findRequiredView(source, R.id.transition_view, "field 'transitionView'");
        // Optional lookups leave the field null when the layout lacks the id.
        target.readMoreExpertReviewBtn = (LinearLayout) finder.findOptionalView(source, R.id.more_expert_review_btn_container);
        target.priceSectionFooter = (LinearLayout) finder.findOptionalView(source, R.id.price_section_bottom_bar);
        target.userReviewSectionFooter = (LinearLayout) finder.findOptionalView(source, R.id.user_review_section_bottom_bar);
    }

    public static void reset(com.calberen.activity.product.ProductDetailActivity target) {
        NmobTabFragmentActivity$$ViewInjector.reset(target);

        target.viewPager = null;
        target.productDetailMenu = null;
        target.menuBg = null;
        target.transitionView = null;
        target.readMoreExpertReviewBtn = null;
        target.priceSectionFooter = null;
        target.userReviewSectionFooter = null;
    }
}
