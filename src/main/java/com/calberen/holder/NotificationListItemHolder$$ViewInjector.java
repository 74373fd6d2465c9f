/*
 * Binds the six view fields of NotificationListItemHolder by looking each up by id in the source
 * and casting it. The fields are title, description, date, read marker, icon and action text.
 * reset sets each field back to null.
 */
package com.calberen.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.calberen.R;

public class NotificationListItemHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final NotificationListItemHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_notification_item_title, "field 'tvTitle'");
    target.tvTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_notification_item_description, "field 'tvDescription'");
    target.tvDescription = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_notification_item_date, "field 'tvDate'");
    target.tvDate = (TextView) view;
    // The read marker and the icon are the only image views; the other four fields are text views.
    view = finder.findRequiredView(source, R.id.iv_notification_item_read, "field 'ivRead'");
    target.ivRead = (ImageView) view;
    view = finder.findRequiredView(source, R.id.iv_notification_item_icon, "field 'ivIcon'");
    target.ivIcon = (ImageView) view;
    // The action text view is bound like the others, whether or not a given notification ends up
    // showing it.
    view = finder.findRequiredView(source, R.id.tv_notification_action_text, "field 'tvActionText'");
    target.tvActionText = (TextView) view;
  }

  public static void reset(NotificationListItemHolder target) {
    target.tvTitle = null;
    target.tvDescription = null;
    target.tvDate = null;
    target.ivRead = null;
    target.ivIcon = null;
    target.tvActionText = null;
  }
}
