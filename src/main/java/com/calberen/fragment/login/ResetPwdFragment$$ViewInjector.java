/*
 * Binds the reset-password form into ResetPwdFragment: five view fields plus click handlers for
 * the reset, cancel and back buttons. Each handler uses ButterKnife's DebouncingOnClickListener,
 * which ignores clicks that come in quick succession. The reset method nulls the five fields but
 * leaves the listeners on the views.
 */
package com.calberen.fragment.login;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.calberen.R;

public class ResetPwdFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.calberen.fragment.login.ResetPwdFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.user_name, "field 'userNameEdittext'");
    target.userNameEdittext = (EditText) view;
    // The reset button is bound both as a field and as a click trigger for onResetPwdClicked.
    view = finder.findRequiredView(source, R.id.reset_pwd_btn, "field 'resetPwdBtn' and method 'onResetPwdClicked'");
    target.resetPwdBtn = (Button) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View v
        ) {
          target.onResetPwdClicked();
        }
      });
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = (TextView) view;
    view = finder.findRequiredView(source, R.id.msg, "field 'msg'");
    target.msg = (TextView) view;
    // The cancel button is typed as a TextView here, to match the field's declared type.
    view = finder.findRequiredView(source, R.id.cancel_btn, "field 'cancelBtn' and method 'onCancelled'");
    target.cancelBtn = (TextView) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View v
        ) {
          target.onCancelled();
        }
      });
    // The back button gets only a click handler and no field, so reset has nothing to clear for
    // it.
    view = finder.findRequiredView(source, R.id.back_btn, "method 'onBackBtnClicked'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View v
        ) {
          target.onBackBtnClicked();
        }
      });
  }

  public static void reset(com.calberen.fragment.login.ResetPwdFragment target) {
    target.userNameEdittext = null;
    target.resetPwdBtn = null;
    target.title = null;
    target.msg = null;
    target.cancelBtn = null;
  }
}
