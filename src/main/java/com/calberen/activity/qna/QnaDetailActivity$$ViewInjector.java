/*
 * Binds this screen's views once the base activity's bindings are done. It finds the answers list,
 * the add-answer button and its label by id and casts each to its field type. It also sends clicks
 * on the button to onAddAnswerClick, and reset clears the same fields.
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

public class QnaDetailActivity$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final QnaDetailActivity target, Object source) {
        // The base activity's fields are bound before this class's own, and reset keeps the same
        // order.
        NMobFragmentActivity$$ViewInjector.inject(finder, target, source);
        target.qnaDetailRv = (RecyclerView) finder.findRequiredView(source, R.id.qna_detail_rv, "field 'qnaDetailRv'");
        View view;
        // One View reference is used both to fill the field and to attach the click handler to the
        // same found view.
        view = finder.findRequiredView(source, R.id.add_answer_btn, "field 'addAnswerBtn' and method 'onAddAnswerClick'");
        target.addAnswerBtn = (LinearLayout) view;
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View v) {
                        target.onAddAnswerClick();
                    }
                });
        target.addAnswerBtnTv = (TextView) finder.findRequiredView(source, R.id.add_answer_btn_tv, "field 'addAnswerBtnTv'");
    }

    public static void reset(QnaDetailActivity target) {
        NMobFragmentActivity$$ViewInjector.reset(target);
        target.qnaDetailRv = null;
        target.addAnswerBtn = null;
        target.addAnswerBtnTv = null;
    }
}
