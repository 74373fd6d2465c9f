/*
 * Renders the questions section of a product page: a title, a search bar that leads to asking a
 * question, a list of questions and a button to see them all. The constructor applies fonts after
 * super, so the injected views must be present by then. bindQuestions wires the search bar,
 * refills the holder's own question list and hands it to a new QuestionAdapter, then shows or
 * hides the see-all button depending on whether any questions came in. collapseQuestions can be
 * called at any time and acts on the list only when it is set.
 */
package com.calberen.holder.qna.product;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.InjectView;

import app.analytics.AnalyticsHelper;
import app.analytics.AnalyticsTracker;

import com.calberen.R;
import com.calberen.response.qna.Question;
import com.calberen.response.qna.Tag;
import com.calberen.utils.ActivityUtils;
import com.calberen.utils.AppCollectionUtils;
import com.calberen.utils.FontUtils;
import com.calberen.view.CustomExpandableGridList;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.qna3.QuestionAdapter;
import ui.widget.ScoreUtils;
import viewholder.BaseHolder;

public class ProductQnaOverviewHolder extends BaseHolder {

    @InjectView(R.id.product_qna_title)
    TextView productQnaTitleTv;
    
    @InjectView(R.id.ask_search_question_bar)
    LinearLayout askSearchBar;

    @InjectView(R.id.ask_search_question_tv)
    TextView askSearchTv;
    
    @InjectView(R.id.product_qna_list)
    CustomExpandableGridList productQnaLv;

    @InjectView(R.id.more_questions_btn_container)
    LinearLayout readAllQuestionsBtn;

    @InjectView(R.id.read_all_questions)
    TextView readAllQuestionsTv;
    
    @InjectView(R.id.top_level_parent)
    LinearLayout topLevelParent;

    /**
     * Owned by the holder and reused on every bind: it is cleared and refilled rather than
     * replaced, so each new adapter gets this same instance.
     */
    private ArrayList<Question> questions=new ArrayList<Question>();
    
    public ProductQnaOverviewHolder(View view) {
        super(view);
        initTypefaces();
    }

	private void initTypefaces() {
		productQnaTitleTv.setTypeface(FontUtils.getRobotoMediumFont());
		askSearchTv.setTypeface(FontUtils.getRobotoRegularFont());
		readAllQuestionsTv.setTypeface(FontUtils.getRobotoMediumFont());
	}

	public void collapseQuestions(){
		if(productQnaLv!=null){
			productQnaLv.collapse();
		}
	}
	
	public void bindQuestions(final Context context,List<Question> details,final Tag productTag,final long productId){
		
    	askSearchBar.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
                // 55: ask-question screen type
                ActivityUtils.loadActivityByType(55,null,null,(productTag!=null)?Long.toString(productTag.getId()):null,null,context);
                try {
					// Uses the fixed category qna_product_detail instead of the base holder's
					// category. For productId 42 the label is pId=42.
					AnalyticsHelper.sendEvent("qna_product_detail","search_bar_click","pId="+productId,1L);
					Map<String,Object> data=new HashMap<String,Object>();
					data.put("action", "search_bar_click");
					data.put("label", "pId="+productId);
					AnalyticsTracker.track2("qna_product_detail", data);
				} catch (Exception e) {
				}
			}
		});
    	
        productQnaLv.setNumDefaultRows(-1);
		productQnaLv.setStyle(CustomExpandableGridList.GridStyle.LIST);
	
		// Clearing first keeps questions from an earlier bind out of the list. A null or empty
		// details leaves the list empty, so the adapter receives no questions.
		questions.clear();
		
		if(details!=null && details.size()>0){
			questions.addAll(details);
		}
		QuestionAdapter questionsAdapter = new QuestionAdapter(context,questions,productTag);
		// Questions inside the adapter report analytics under the same fixed category and pId
		// label as the search bar.
		questionsAdapter.setGaEventCategory("qna_product_detail");
		questionsAdapter.setGaEventLabel("pId="+productId);
        productQnaLv.setAdapter(questionsAdapter);
        
        if(AppCollectionUtils.isNotEmpty(details)){		
        	// The 16 dp top padding is converted to pixels for this context and applied only when
        	// there are questions.
        	topLevelParent.setPadding(0, (int)ScoreUtils.dpToPx(16.0F, context), 0, 0);
        	readAllQuestionsBtn.setVisibility(View.VISIBLE); 
        	readAllQuestionsBtn.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Without a tag there is no id for the questions path, so the click does
					// nothing.
					if(productTag!=null){		
						// 56: all-questions screen type
						Intent intent=ActivityUtils.getIntent(56, "/app/tag/questions/"+productTag.getId(), productTag.getTitle(), null, null, context);
						intent.putExtra("from_product_detail", true);
						ActivityUtils.startActivity(intent, context);
						try {
							// Unlike the search bar, these events use the category and label from
							// the base holder.
							AnalyticsHelper.sendEvent(getGaEventCategory(),"see_all_questions",getGaEventLabel(),1L);
							Map<String,Object> data=new HashMap<String,Object>();
							data.put("action", "see_all_questions");
							data.put("label", getGaEventLabel());
							AnalyticsTracker.track2(getGaEventCategory(), data);
						} catch (Exception e) {
						}
					}
				}
			});        	
        }else{        	
        	// With no questions the see-all button is hidden, so its listener cannot be reached.
        	readAllQuestionsBtn.setVisibility(View.GONE);        	
        }
        
	}
}
