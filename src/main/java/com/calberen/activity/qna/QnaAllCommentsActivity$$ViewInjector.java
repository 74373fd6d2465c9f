/*
 * Binds the all-comments screen's views after the base fragment activity's binding: the comment
 * list, the add-comment label and the add-comment button. Clicks on the button call addComment
 * through ButterKnife's DebouncingOnClickListener, which drops rapid repeat taps. Each required
 * lookup fails if its id is missing from the layout. reset clears the base bindings and then sets
 * the three fields back to null.
 */
package com.calberen.activity.qna;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.calberen.R;

public class QnaAllCommentsActivity$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final com.calberen.activity.qna.QnaAllCommentsActivity target, Object source) {
        com.calberen.activity.base.NMobFragmentActivity$$ViewInjector.inject(finder, target, source);
        View view;
        view = finder.findRequiredView(source, R.id.qna_all_comments_rv, "field 'allCommentsRv'");
        target.allCommentsRv = (RecyclerView) view;
        view = finder.findRequiredView(source, R.id.add_comment_btn_tv, "field 'addCommentsBtnTv'");
        target.addCommentsBtnTv = (TextView) view;
        view = finder.findRequiredView(source, R.id.add_comment_btn, "field 'addCommentsBtn' and method 'addComment'");
        target.addCommentsBtn = (LinearLayout) view;
        view.setOnClickListener(
            new DebouncingOnClickListener() {
                @Override public void doClick(
                    android.view.View clickedView
                ) {
                    // target is final so that this listener can call addComment on it when a click
                    // arrives later.
                    target.addComment();
                }
            });
    }

    public static void reset(com.calberen.activity.qna.QnaAllCommentsActivity target) {
        com.calberen.activity.base.NMobFragmentActivity$$ViewInjector.reset(target);

        target.allCommentsRv = null;
        target.addCommentsBtnTv = null;
        target.addCommentsBtn = null;
    }
}
