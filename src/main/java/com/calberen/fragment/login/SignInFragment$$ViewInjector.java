/*
 * Binds SignInFragment's view fields to the views found in a source by resource id, hooks two
 * debounced click handlers to fragment methods, and lets reset drop those same field references.
 * inject needs the layout to exist already, so the fragment calls it right after inflating. Every
 * lookup is required: a missing id fails the whole bind, and the quoted field or method name goes
 * into the failure message.
 */
package com.calberen.fragment.login;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.calberen.R;

public class SignInFragment$$ViewInjector {
  /**
   * The finder abstracts where views are looked up, and source is the object it searches (here the
   * inflated root view). target is final so the anonymous listeners below can call back into it.
   */
  public static void inject(final ButterKnife.Finder finder, final com.calberen.fragment.login.SignInFragment target, Object source) {
    View view;
    target.accountTypeText = (TextView) finder.findRequiredView(source, R.id.account_type_text, "field 'accountTypeText'");
    target.getAccountTypeText1 = (TextView) finder.findRequiredView(source, R.id.account_type_text1, "field 'getAccountTypeText1'");
    target.userName = (EditText) finder.findRequiredView(source, R.id.user_name, "field 'userName'");
    target.password = (EditText) finder.findRequiredView(source, R.id.password, "field 'password'");
    target.googleSignInBtn = (Button) finder.findRequiredView(source, R.id.google_sign_in_btn, "field 'googleSignInBtn'");
    target.fbLoginBtn = (Button) finder.findRequiredView(source, R.id.fb_login_btn, "field 'fbLoginBtn'");
    // The forgot-password view is both stored in a field and given a listener, so it is fetched
    // once into the shared local and used for both.
    view = finder.findRequiredView(source, R.id.forgot_pwd_btn, "field 'forgotPwdBtn' and method 'onForgotPwdClicked'");
    target.forgotPwdBtn = (TextView) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onForgotPwdClicked();
        }
      });
    target.loginBtn = (Button) finder.findRequiredView(source, R.id.login_btn, "field 'loginBtn'");
    target.loginTypeText = (TextView) finder.findRequiredView(source, R.id.login_type_text, "field 'loginTypeText'");
    target.loginSwitchBtn = (TextView) finder.findRequiredView(source, R.id.login_type_switch_btn, "field 'loginSwitchBtn'");
    // The back button gets only a listener and no field, which is why reset has nothing to clear
    // for it.
    view = finder.findRequiredView(source, R.id.back_btn, "method 'onBackBtnClicked'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onBackBtnClicked();
        }
      });
  }

  /**
   * Nulls exactly the fields inject assigned; listeners already set stay on the views themselves.
   */
  public static void reset(com.calberen.fragment.login.SignInFragment target) {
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
  }
}
