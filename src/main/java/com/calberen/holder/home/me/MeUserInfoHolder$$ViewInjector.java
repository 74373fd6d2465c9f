/*
 * Binds MeUserInfoHolder's four header views: user image, display name, login button and
 * environment label. inject fetches each one as a required view, so any missing ID makes binding
 * fail. reset sets all four fields back to null.
 */
package com.calberen.holder.home.me;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.calberen.R;

public class MeUserInfoHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.calberen.holder.home.me.MeUserInfoHolder target, Object source) {
    target.userImg = (ImageView) finder.findRequiredView(source, R.id.user_img, "field 'userImg'");
    target.userDisplayNameTv = (TextView) finder.findRequiredView(source, R.id.user_display_name, "field 'userDisplayNameTv'");
    target.loginBtn = (TextView) finder.findRequiredView(source, R.id.login_btn, "field 'loginBtn'");
    target.env_info = (TextView) finder.findRequiredView(source, R.id.env_info, "field 'env_info'");
  }

  public static void reset(com.calberen.holder.home.me.MeUserInfoHolder target) {
    target.userImg = null;
    target.userDisplayNameTv = null;
    target.loginBtn = null;
    target.env_info = null;
  }
}
