/*
 * Binds FeedLikesActivity's title text and user list fields and routes taps on the cancel icon to
 * onCancelled. The parent activity's binding runs first. reset clears the two fields after the
 * parent's reset.
 */
package com.calberen.activity.feeds;

import butterknife.ButterKnife;

import com.calberen.R;

public class FeedLikesActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.calberen.activity.feeds.FeedLikesActivity target, Object source) {
    com.calberen.activity.base.NMobFragmentActivity$$ViewInjector.inject(finder, target, source);
    android.view.View view;
    view = finder.findRequiredView(source, R.id.custom_title_text, "field 'customTitleText'");
    target.customTitleText = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.liking_users, "field 'likingUsersListview'");
    target.likingUsersListview = (android.widget.ListView) view;
    // The cancel icon is held in no field and only receives a debouncing listener, so reset leaves
    // it untouched.
    view = finder.findRequiredView(source, R.id.custom_cancel_icon, "method 'onCancelled'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View v
        ) {
          target.onCancelled();
        }
      });
  }

  public static void reset(com.calberen.activity.feeds.FeedLikesActivity target) {
    com.calberen.activity.base.NMobFragmentActivity$$ViewInjector.reset(target);
    target.customTitleText = null;
    target.likingUsersListview = null;
  }
}
