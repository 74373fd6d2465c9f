/*
 * Binds SignUpFragment's view fields to views found by id in a source, and clears them again.
 * inject looks up each view through the ButterKnife Finder, casts it to its field's type and
 * stores it on the fragment. It also attaches a debouncing click listener that forwards
 * back-button taps to onBackBtnClicked. reset nulls the twelve view fields.
 */
package com.calberen.fragment.login;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.calberen.R;

public class SignUpFragment$$ViewInjector {
  /**
   * Each findRequiredView call fails if the id is not present in source. The quoted last argument
   * names the field or method that needed the view and is used for that failure message.
   */
  public static void inject(ButterKnife.Finder finder, final SignUpFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.account_type_text, "field 'accountTypeText'");
    // The cast throws ClassCastException if the layout gives this id to a view of another type.
    target.accountTypeText = (TextView) view;
    view = finder.findRequiredView(source, R.id.account_type_text1, "field 'getAccountTypeText1'");
    target.getAccountTypeText1 = (TextView) view;
    view = finder.findRequiredView(source, R.id.user_name, "field 'userName'");
    target.userName = (EditText) view;
    view = finder.findRequiredView(source, R.id.password, "field 'password'");
    target.password = (EditText) view;
    view = finder.findRequiredView(source, R.id.google_sign_in_btn, "field 'googleSignInBtn'");
    target.googleSignInBtn = (Button) view;
    view = finder.findRequiredView(source, R.id.fb_login_btn, "field 'fbLoginBtn'");
    target.fbLoginBtn = (Button) view;
    view = finder.findRequiredView(source, R.id.forgot_pwd_btn, "field 'forgotPwdBtn'");
    target.forgotPwdBtn = (TextView) view;
    view = finder.findRequiredView(source, R.id.login_btn, "field 'loginBtn'");
    target.loginBtn = (Button) view;
    view = finder.findRequiredView(source, R.id.login_type_text, "field 'loginTypeText'");
    target.loginTypeText = (TextView) view;
    view = finder.findRequiredView(source, R.id.login_type_switch_btn, "field 'loginSwitchBtn'");
    target.loginSwitchBtn = (TextView) view;
    view = finder.findRequiredView(source, R.id.user_display_name_container, "field 'displayNameContainer'");
    target.displayNameContainer = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.user_display_name, "field 'displayNameEdittext'");
    target.displayNameEdittext = (EditText) view;
    // The back button is not stored in a field. It only gets a listener, so reset has nothing to
    // clear for it.
    view = finder.findRequiredView(source, R.id.back_btn, "method 'onBackBtnClicked'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        // DebouncingOnClickListener turns a burst of rapid taps into a single doClick, so
        // onBackBtnClicked is not called twice for one double tap.
        @Override public void doClick(
          View v
        ) {
          target.onBackBtnClicked();
        }
      });
  }

  /**
   * Call after the fragment's view is destroyed so the fragment keeps no references to old views.
   * The back button's listener stays on that view.
   */
  public static void reset(SignUpFragment target) {
    target.accountTypeText = null;
    target.getAccountTypeText1 = null;
    target.userName = null;
    target.password = null;
    target.googleSignInBtn = null;
    target.fbLoginBtn = null;
    target.forgotPwdBtn = null;
    target.loginBtn = null;
    target.loginTypeText = null;
    target.loginSwitchBtn = null;
    target.displayNameContainer = null;
    target.displayNameEdittext = null;
  }
}
