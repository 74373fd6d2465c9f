/*
 * Binds the replies screen's views and click handler from the layout, and later clears them,
 * running the base activity's injector first in both directions. The single lookup of the
 * add-comment button sets both the field and its click listener.
 */
package com.calberen.activity.qna;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.calberen.R;
import com.calberen.activity.base.NMobFragmentActivity$$ViewInjector;

public class QnaCommentRepliesActivity$$ViewInjector {
  /**
   * findRequiredView is given a description of the field and method that need each id, naming them
   * for a lookup that fails.
   */
  public static void inject(ButterKnife.Finder finder, final QnaCommentRepliesActivity target, Object source) {
    NMobFragmentActivity$$ViewInjector.inject(finder, target, source);
    target.allCommentsRv = (RecyclerView) finder.findRequiredView(source, R.id.qna_all_comments_rv, "field 'allCommentsRv'");
    target.addCommentsBtnTv = (TextView) finder.findRequiredView(source, R.id.add_comment_btn_tv, "field 'addCommentsBtnTv'");
    // The same view is cast into the field and then gets the listener, so one lookup serves both.
    View view = finder.findRequiredView(source, R.id.add_comment_btn, "field 'addCommentsBtn' and method 'addComment'");
    target.addCommentsBtn = (LinearLayout) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.addComment();
        }
      });
  }

  public static void reset(QnaCommentRepliesActivity target) {
    // Clears the base fields first, then nulls the three view references set by inject.
    NMobFragmentActivity$$ViewInjector.reset(target);
    target.allCommentsRv = null;
    target.addCommentsBtnTv = null;
    target.addCommentsBtn = null;
  }
}
