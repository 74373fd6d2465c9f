/*
 * Binds the views and click handlers of WriteAnswerActivity on top of the base activity's
 * bindings. Each view is found by id, cast to its field's type and stored on the target. The nav
 * icon and action button also forward clicks to onNavUp and onSubmit.
 */
package com.calberen.activity.qna;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.calberen.R;
import com.calberen.activity.base.NMobFragmentActivity$$ViewInjector;
import com.onegravity.rteditor.RTEditText;

public class WriteAnswerActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.calberen.activity.qna.WriteAnswerActivity target, Object source) {
    NMobFragmentActivity$$ViewInjector.inject(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.rtEditText, "field 'rtEditText'");
    target.rtEditText = (RTEditText) view;
    view = finder.findRequiredView(source, R.id.custom_nav_icon, "field 'navBtn' and method 'onNavUp'");
    target.navBtn = (ImageView) view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a double tap does not call onNavUp
    // twice.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onNavUp();
        }
      });
    view = finder.findRequiredView(source, R.id.custom_title_text, "field 'customTitleTv'");
    target.customTitleTv = (TextView) view;
    view = finder.findRequiredView(source, R.id.action_btn, "field 'actionBtn' and method 'onSubmit'");
    target.actionBtn = (ImageView) view;
    // The same debouncing applies to the action button, so a double tap cannot start two submits
    // through onSubmit.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onSubmit();
        }
      });
    view = finder.findRequiredView(source, R.id.editor_window, "field 'editorWindow'");
    target.editorWindow = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.question_tv, "field 'questionTv'");
    target.questionTv = (TextView) view;
  }

  /**
   * Clears the six fields bound above after the base reset, so the activity keeps no views once it
   * is unbound.
   */
  public static void reset(com.calberen.activity.qna.WriteAnswerActivity target) {
    NMobFragmentActivity$$ViewInjector.reset(target);
    target.rtEditText = null;
    target.navBtn = null;
    target.customTitleTv = null;
    target.actionBtn = null;
    target.editorWindow = null;
    target.questionTv = null;
  }
}
