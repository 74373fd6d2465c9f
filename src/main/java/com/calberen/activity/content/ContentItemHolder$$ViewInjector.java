/*
 * Binds the views of a ContentItemHolder by looking up each layout id in a source view and casting
 * it to the field's type, and later clears those references. inject must run before the holder
 * touches any view, and the holder's constructor calls it first. reset undoes inject field by
 * field, so that the holder no longer holds views from a layout that is gone.
 */
package com.calberen.activity.content;

import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.calberen.R;

public class ContentItemHolder$$ViewInjector {
  /**
   * Each lookup is a required view. The quoted field name is the label used when an id cannot be
   * found in the source, so a missing view fails here rather than later as a null field.
   */
  public static void inject(ButterKnife.Finder finder, final com.calberen.activity.content.ContentItemHolder target, Object source) {
    target.tvTitle = (TextView) finder.findRequiredView(source, R.id.tv_detail_title, "field 'tvTitle'");
    target.tvAuthorName = (TextView) finder.findRequiredView(source, R.id.tv_detail_author_name, "field 'tvAuthorName'");
    target.tvDate = (TextView) finder.findRequiredView(source, R.id.tv_detail_author_date, "field 'tvDate'");
    target.wvContent = (WebView) finder.findRequiredView(source, R.id.tv_detail_content, "field 'wvContent'");
    target.linearLayout = (LinearLayout) finder.findRequiredView(source, R.id.ll_webview_container, "field 'linearLayout'");
    target.ll_content_detail_activity = (LinearLayout) finder.findRequiredView(source, R.id.ll_content_detail_activity, "field 'll_content_detail_activity'");
    // Kept as a plain View, so no cast is applied to it.
    target.horizontalLine = finder.findRequiredView(source, R.id.horizontalLine, "field 'horizontalLine'");
    target.contentBannerImg = (ImageView) finder.findRequiredView(source, R.id.content_banner_img, "field 'contentBannerImg'");
    target.contentContiner = (LinearLayout) finder.findRequiredView(source, R.id.content_container, "field 'contentContiner'");
    target.shareBtn = (ImageView) finder.findRequiredView(source, R.id.share_btn, "field 'shareBtn'");
    target.tvSubtitle = (TextView) finder.findRequiredView(source, R.id.tv_subtitle, "field 'tvSubtitle'");
  }

  /**
   * Sets every field that inject assigned back to null. A field added to inject also needs a
   * matching line here.
   */
  public static void reset(com.calberen.activity.content.ContentItemHolder target) {
    target.tvTitle = null;
    target.tvAuthorName = null;
    target.tvDate = null;
    target.wvContent = null;
    target.linearLayout = null;
    target.ll_content_detail_activity = null;
    target.horizontalLine = null;
    target.contentBannerImg = null;
    target.contentContiner = null;
    target.shareBtn = null;
    target.tvSubtitle = null;
  }
}
