package com.calberen.holder.qna.product;

import android.view.View;
import android.widget.TextView;

import butterknife.InjectView;

import com.calberen.R;

import viewholder.BaseHolder;

/**
 * Holder of the footer's "view all questions" button, which the base class binds.
 */
public class ProductQnaFooterHolder extends BaseHolder {

    @InjectView(R.id.view_all_questions_btn)
    TextView viewAllQuestionsBtn;
	
    protected ProductQnaFooterHolder(View itemView) {
        super(itemView);
    }
}
