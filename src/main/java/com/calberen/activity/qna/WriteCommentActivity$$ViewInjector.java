/*
 * Binds WriteCommentActivity's view fields and click handlers from a layout source, and clears
 * them again. inject first lets the parent activity's injector bind its own views. It then looks
 * up each required id, casts it to the field's widget type and, for the nav icon and the action
 * button, attaches a listener that calls onNavUp or onSubmit. reset keeps the same order: the
 * parent's bindings are cleared first, then each field here is set to null.
 */
package com.calberen.activity.qna;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.calberen.R;
import com.calberen.activity.base.NMobFragmentActivity$$ViewInjector;

public class WriteCommentActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.calberen.activity.qna.WriteCommentActivity target, Object source) {
    NMobFragmentActivity$$ViewInjector.inject(finder, target, source);
    View view;
    // findRequiredView fails when the id is absent from the source, and the quoted text describes
    // which binding could not be satisfied.
    view = finder.findRequiredView(source, R.id.rtEditText, "field 'rtEditText'");
    target.rtEditText = (EditText) view;
    view = finder.findRequiredView(source, R.id.custom_nav_icon, "field 'navBtn' and method 'onNavUp'");
    target.navBtn = (ImageView) view;
    // The debouncing listener drops rapid repeat taps, so a quick double tap on the back icon
    // results in a single onNavUp call.
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onNavUp();
        }
      });
    view = finder.findRequiredView(source, R.id.custom_title_text, "field 'customTitleTv'");
    target.customTitleTv = (TextView) view;
    view = finder.findRequiredView(source, R.id.action_btn, "field 'actionBtn' and method 'onSubmit'");
    target.actionBtn = (ImageView) view;
    // Same debouncing for the action button, so a fast double tap yields one onSubmit call rather
    // than two.
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onSubmit();
        }
      });
    view = finder.findRequiredView(source, R.id.editor_window, "field 'editorWindow'");
    target.editorWindow = (LinearLayout) view;
  }

  public static void reset(com.calberen.activity.qna.WriteCommentActivity target) {
    NMobFragmentActivity$$ViewInjector.reset(target);
    target.rtEditText = null;
    target.navBtn = null;
    target.customTitleTv = null;
    target.actionBtn = null;
    target.editorWindow = null;
  }
}
