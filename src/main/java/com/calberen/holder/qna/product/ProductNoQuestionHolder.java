/*
 * Shows the empty state of a product's questions section and starts the ask-question flow from it.
 * The constructor applies fonts right after super, so the injected text views must already be set
 * by the time super returns. bindAskQuestion then wires the button: a click opens the ask-question
 * screen first and sends two analytics events after it.
 */
package com.calberen.holder.qna.product;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.InjectView;

import app.analytics.AnalyticsHelper;
import app.analytics.AnalyticsTracker;

import com.calberen.R;
import com.calberen.response.qna.Tag;
import com.calberen.utils.ActivityUtils;
import com.calberen.utils.FontUtils;

import java.util.HashMap;
import java.util.Map;

import viewholder.BaseHolder;

public class ProductNoQuestionHolder extends BaseHolder {

	@InjectView(R.id.no_question_yet_tv)
    TextView noQuestionTv;
	
	@InjectView(R.id.first_to_question_tv)
    TextView firstToQuestionTv;
	
	@InjectView(R.id.ask_question_btn)
    TextView askQuestionBtn;
	
	public ProductNoQuestionHolder(View view) {
        super(view);
        initTypefaces();
    }
	
	private void initTypefaces() {		
        noQuestionTv.setTypeface(FontUtils.getRobotoRegularFont());
        firstToQuestionTv.setTypeface(FontUtils.getRobotoMediumFont());
        askQuestionBtn.setTypeface(FontUtils.getRobotoMediumFont());
	}
	
    /**
     * The tag may be null; its id is passed to the screen as a string only when a tag is present,
     * and the other arguments stay null. Calling this again replaces the earlier listener.
     */
    public void bindAskQuestion(final Context context,final Tag productTag){
        askQuestionBtn.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
            	// 55: ask-question screen type
            	ActivityUtils.loadActivityByType(55,null,null,(productTag!=null)?Long.toString(productTag.getId()):null,null,context);
                // The screen is opened before this block, so an exception from either analytics
                // call cannot stop the navigation. Both calls use the category and label held by
                // the base holder, with the action ask_question.
                try {
					AnalyticsHelper.sendEvent(getGaEventCategory(),"ask_question",getGaEventLabel(),1L);
					Map<String,Object> data=new HashMap<String,Object>();
					data.put("action", "ask_question");
					data.put("label", getGaEventLabel());
					AnalyticsTracker.track2(getGaEventCategory(), data);
				} catch (Exception e) {
				}
            }
        });
    }
}
