/*
 * Binds the guide activity's two text views, GIF view and three buttons by id after the base
 * activity's injector has run, and wires each button to its handler. reset nulls every field after
 * the base reset.
 */
package com.calberen.activity.app;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.calberen.R;
import com.calberen.activity.base.NMobFragmentActivity$$ViewInjector;

import pl.droidsonroids.gif.GifImageView;

public class XiaomiAutoStartGuideActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final XiaomiAutoStartGuideActivity target, Object source) {
    NMobFragmentActivity$$ViewInjector.inject(finder, target, source);
    View view;
    view = finder.findRequiredView(source, R.id.user_guide_text, "field 'userGuideText'");
    target.userGuideText = (TextView)view;
    
    view = finder.findRequiredView(source, R.id.user_guide_title, "field 'userGuideTitleText'");
    target.userGuideTitleText = (TextView)view;
    
    view = finder.findRequiredView(source, R.id.user_guide_img, "field 'userGuideImg'");
    target.userGuideImg = (GifImageView)view;
    
    // The same view is stored in a field and also given a click listener, so the listener has to
    // be set right after the cast, before view is reassigned.
    view = finder.findRequiredView(source, R.id.open_settings_btn, "field 'openSettingsBtn' and method 'onOpenSettingsClicked'");
    target.openSettingsBtn = (TextView)view;
    
    // ButterKnife's DebouncingOnClickListener ignores further clicks until its posted re-enable
    // runs, so a fast double tap calls onOpenSettingsClicked only once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View clickedView
        ) {
          target.onOpenSettingsClicked(
          );
        }
      });
    // The not-now and never-again buttons follow the same pattern, each calling its own handler
    // with no arguments.
    view = finder.findRequiredView(source, R.id.not_now_btn, "field 'notNowBtn' and method 'notNowClicked'");
    target.notNowBtn = (TextView)view;
    
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View clickedView
        ) {
          target.notNowClicked(
          );
        }
      });
    view = finder.findRequiredView(source, R.id.never_again_btn, "field 'neverAgainBtn' and method 'onNeverAgainClicked'");
    target.neverAgainBtn = (TextView)view;
    
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View clickedView
        ) {
          target.onNeverAgainClicked(
          );
        }
      });
  }

  /**
   * Once the fields are cleared, delayed callbacks that check for null, such as the GIF load in
   * onCreate, have nothing left to touch.
   */
  public static void reset(XiaomiAutoStartGuideActivity target) {
    NMobFragmentActivity$$ViewInjector.reset(target);
    target.userGuideText = null;
    target.userGuideTitleText = null;
    target.userGuideImg = null;
    target.openSettingsBtn = null;
    target.notNowBtn = null;
    target.neverAgainBtn = null;
    
  }
}
