/*
 * Binds WebActivity's view fields from a layout source and clears them again. inject looks up the
 * web view and the progress bar by id, casts them, and fails if either is absent. reset nulls
 * both. Each method first calls the base activity's injector, so inherited views are handled too.
 */
package com.calberen.activity.app;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import butterknife.ButterKnife;

import com.calberen.R;
import com.calberen.activity.base.NMobFragmentActivity$$ViewInjector;

public class WebActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final WebActivity target, Object source) {
    NMobFragmentActivity$$ViewInjector.inject(finder, target, source);
    View view;
    view = finder.findRequiredView(source, R.id.wv_web_content, "field 'webViewContentLoader'");
    target.webViewContentLoader = (WebView)view;
    
    view = finder.findRequiredView(source, R.id.web_progress, "field 'webProgressBar'");
    target.webProgressBar = (ProgressBar)view;
    
  }

  public static void reset(WebActivity target) {
    NMobFragmentActivity$$ViewInjector.reset(target);
    target.webViewContentLoader = null;
    target.webProgressBar = null;
    
  }
}
