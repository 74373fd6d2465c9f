/*
 * Binds the QnA home screen's pager. inject first runs the base tab activity's binding, then looks
 * up the required qna_home_page view and stores it in qnaPager; reset undoes the base bindings and
 * then clears qnaPager to null.
 */
package com.calberen.activity.qna;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;

import com.calberen.R;

public class QnAHomePageActivity$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final com.calberen.activity.qna.QnAHomePageActivity target, Object source) {
        com.calberen.activity.base.NmobTabFragmentActivity$$ViewInjector.inject(finder, target, source);
        View view;
        view = finder.findRequiredView(source, R.id.qna_home_page, "field 'qnaPager'");
        target.qnaPager = (ViewPager) view;
    }

    public static void reset(com.calberen.activity.qna.QnAHomePageActivity target) {
        com.calberen.activity.base.NmobTabFragmentActivity$$ViewInjector.reset(target);

        target.qnaPager = null;
    }
}
