/*
 * Binds the account-deletion screen's views from a layout source into the fragment's fields by id
 * and casts each to its widget type. It also wires click handlers through ButterKnife's debouncing
 * listener, which filters rapid repeat clicks. inject must run once the views exist. reset nulls
 * the four fields afterwards, but the listeners stay on the views. The navigation icon is looked
 * up only to attach onNavUpClicked and gets no field.
 */
package com.calberen.fragment.profile;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.calberen.R;

public class UserAccountDeletionFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.calberen.fragment.profile.UserAccountDeletionFragment target, Object source) {
    View view;
    // findRequiredView fails when the id is absent from the source, and the quoted text names the
    // field or method in that failure message.
    view = finder.findRequiredView(source, R.id.account_del_title_text, "field 'titleText'");
    target.titleText = (TextView) view;
    view = finder.findRequiredView(source, R.id.account_del_username, "field 'userName'");
    target.userName = (EditText) view;
    view = finder.findRequiredView(source, R.id.account_del_username_confirm, "field 'confirmUsername' and method 'onEnterNameClick'");
    target.confirmUsername = (EditText) view;
    // The listener captures the final target, so a click on the confirmation field calls straight
    // into the fragment, which only records analytics there.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View clickedView
        ) {
          target.onEnterNameClick();
        }
      });
    view = finder.findRequiredView(source, R.id.del_account_btn, "field 'delAccountBtn' and method 'onDeleteAccountBtnClicked'");
    target.delAccountBtn = (Button) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View clickedView
        ) {
          target.onDeleteAccountBtnClicked();
        }
      });
    view = finder.findRequiredView(source, R.id.account_del_nav_icon, "method 'onNavUpClicked'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View clickedView
        ) {
          target.onNavUpClicked();
        }
      });
  }

  /**
   * Only the fields are cleared; the listeners set in inject still hold a reference to target
   * through their closures.
   */
  public static void reset(com.calberen.fragment.profile.UserAccountDeletionFragment target) {
    target.titleText = null;
    target.userName = null;
    target.confirmUsername = null;
    target.delAccountBtn = null;
  }
}
