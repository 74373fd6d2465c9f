/*
 * Generated ButterKnife binder for the chat invite base activity. After the parent activity's
 * bindings, it finds the pager, the page indicator and the invite button by id and casts each into
 * its field. reset clears the parent bindings, then nulls all three.
 */
package com.calberen.activity.chatinvite;

import android.view.View;
import android.widget.Button;

import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;

import com.calberen.R;
import com.calberen.activity.base.NMobFragmentActivity$$ViewInjector;
import com.viewpagerindicator.CirclePageIndicator;

public class ChatInviteBaseActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.calberen.activity.chatinvite.ChatInviteBaseActivity target, Object source) {
    NMobFragmentActivity$$ViewInjector.inject(finder, target, source);
    View view;
    // Each lookup throws if its id is missing, so the layout must contain all three views.
    view = finder.findRequiredView(source, R.id.pager, "field 'mPager'");
    target.mPager = (ViewPager) view;
    view = finder.findRequiredView(source, R.id.indicator, "field 'mIndicator'");
    target.mIndicator = (CirclePageIndicator) view;
    view = finder.findRequiredView(source, R.id.b_invite, "field 'bInvite'");
    target.bInvite = (Button) view;
  }

  public static void reset(com.calberen.activity.chatinvite.ChatInviteBaseActivity target) {
    NMobFragmentActivity$$ViewInjector.reset(target);
    target.mPager = null;
    target.mIndicator = null;
    target.bInvite = null;
  }
}
