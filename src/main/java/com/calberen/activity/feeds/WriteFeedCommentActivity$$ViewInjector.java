/*
 * Binds the comment editor's views onto a WriteFeedCommentActivity after the base activity's
 * bindings: the text field, title text, editor window, navigation icon and action button. Clicks
 * on the navigation icon call onNavUp and clicks on the action button call onSubmit, each through
 * a DebouncingOnClickListener that drops rapid repeat taps. reset nulls the same five fields after
 * the base reset.
 */
package com.calberen.activity.feeds;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.calberen.R;
import com.calberen.activity.base.NMobFragmentActivity$$ViewInjector;

public class WriteFeedCommentActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final WriteFeedCommentActivity target, Object source) {
    NMobFragmentActivity$$ViewInjector.inject(finder, target, source);

    target.rtEditText = (EditText) finder.findRequiredView(source, R.id.rtEditText, "field 'rtEditText'");
    View view = finder.findRequiredView(source, R.id.custom_nav_icon, "field 'navBtn' and method 'onNavUp'");
    target.navBtn = (ImageView) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onNavUp();
        }
      });
    target.customTitleTv = (TextView) finder.findRequiredView(source, R.id.custom_title_text, "field 'customTitleTv'");
    // The view variable is reused for the second clickable view, so the first listener must be
    // attached before view is reassigned.
    view = finder.findRequiredView(source, R.id.action_btn, "field 'actionBtn' and method 'onSubmit'");
    target.actionBtn = (ImageView) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onSubmit();
        }
      });
    target.editorWindow = (LinearLayout) finder.findRequiredView(source, R.id.editor_window, "field 'editorWindow'");
  }

  public static void reset(WriteFeedCommentActivity target) {
    NMobFragmentActivity$$ViewInjector.reset(target);
    target.rtEditText = null;
    target.navBtn = null;
    target.customTitleTv = null;
    target.actionBtn = null;
    target.editorWindow = null;
  }
}
