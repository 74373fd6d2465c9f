/*
 * Fills NoCommentHolder's add-comment button from a view source, and reset clears it again. The
 * holder must not touch addCommentBtn before inject has run.
 */
package com.calberen.holder.qna.comments;

import android.view.View;

import butterknife.ButterKnife;

public class NoCommentHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.calberen.holder.qna.comments.NoCommentHolder target, Object source) {
    View view;
    // The lookup is required, so a layout without this ID fails injection, and the quoted field
    // name goes into the error.
    view = finder.findRequiredView(source, com.calberen.R.id.add_comment_btn, "field 'addCommentBtn'");
    target.addCommentBtn = (android.widget.TextView) view;
  }

  public static void reset(com.calberen.holder.qna.comments.NoCommentHolder target) {
    target.addCommentBtn = null;
  }
}
