/*
 * Looks up the four banner views of a ContentBannerItemFragment by resource id and assigns them to
 * its package-visible fields; reset sets the same four fields back to null. inject needs a source
 * that already holds the inflated layout, and it must run before any of these fields is read.
 */
package com.calberen.fragment.content;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.calberen.R;

public class ContentBannerItemFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.calberen.fragment.content.ContentBannerItemFragment target, Object source) {
    View view;
    // The quoted text is what the finder reports if no view with this id exists in the source, so
    // each label names the field it fills.
    view = finder.findRequiredView(source, R.id.content_banner_img, "field 'contentBannerImg'");
    target.contentBannerImg = (ImageView) view;
    view = finder.findRequiredView(source, R.id.tv_content_item_title, "field 'contentItemTitle'");
    target.contentItemTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_content__item_date, "field 'conetntItemDate'");
    target.conetntItemDate = (TextView) view;
    view = finder.findRequiredView(source, R.id.banner_container, "field 'bannerContainer'");
    target.bannerContainer = (RelativeLayout) view;
  }

  public static void reset(com.calberen.fragment.content.ContentBannerItemFragment target) {
    target.contentBannerImg = null;
    target.contentItemTitle = null;
    target.conetntItemDate = null;
    target.bannerContainer = null;
  }
}
