/*
 * Binds CommentsHeaderHolder's header TextView by resource id in `inject`, failing when it is
 * missing, and nulls it in `reset`.
 */
package com.calberen.holder.qna.comments;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.calberen.R;

public class CommentsHeaderHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final CommentsHeaderHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.comments_header_text, "field 'commentsHeaderTv'");
    target.commentsHeaderTv = (TextView) view;
  }

  public static void reset(CommentsHeaderHolder target) {
    target.commentsHeaderTv = null;
  }
}
