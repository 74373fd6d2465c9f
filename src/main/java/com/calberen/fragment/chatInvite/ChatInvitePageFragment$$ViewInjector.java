/*
 * Binds the chat invite page's heading, description, banner image and close icon from the source
 * by id, requiring each to exist; reset clears all four fields.
 */
package com.calberen.fragment.chatInvite;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.calberen.R;

public class ChatInvitePageFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final ChatInvitePageFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_chat_heading, "field 'tvHeading'");
    target.tvHeading = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_chat_description, "field 'tvDescription'");
    target.tvDescription = (TextView) view;
    view = finder.findRequiredView(source, R.id.iv_chat_banner, "field 'imageView'");
    target.imageView = (ImageView) view;
    // The close icon is bound as well so that the fragment can attach its finish-activity listener
    // to it.
    view = finder.findRequiredView(source, R.id.fragment_chat_close, "field 'ivClose'");
    target.ivClose = (ImageView) view;
  }

  public static void reset(ChatInvitePageFragment target) {
    target.tvHeading = null;
    target.tvDescription = null;
    target.imageView = null;
    target.ivClose = null;
  }
}
