/*
 * Binds CommentsFooterHolder's one view-all-comments TextView by resource id in `inject`, failing
 * when the id is missing, and nulls it again in `reset`.
 */
package com.calberen.holder.qna.comments;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.calberen.R;

public class CommentsFooterHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final CommentsFooterHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.view_all_comments_btn, "field 'viewAllCommentsBtn'");
    target.viewAllCommentsBtn = (TextView) view;
  }

  public static void reset(CommentsFooterHolder target) {
    target.viewAllCommentsBtn = null;
  }
}
