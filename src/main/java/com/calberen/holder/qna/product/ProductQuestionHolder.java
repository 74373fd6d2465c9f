/*
 * Renders one question in a product's Q&A list: the question text, who asked it and when, a view
 * count, and then either the popular answer or, when there is none, a follow toggle and an
 * add-answer button. bindQuestion sets every view from the Question and wires the click handlers.
 * Each handler opens a screen or runs a follow task, and then sends analytics under the base
 * holder's category and label. The constructor sets fonts right after super, and
 * setHideListDivider must be called before bindQuestion to affect the bottom divider.
 */
package com.calberen.holder.qna.product;

import android.content.Context;
import android.content.Intent;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.InjectView;

import app.analytics.AnalyticsHelper;
import app.analytics.AnalyticsTracker;

import com.calberen.R;
import com.calberen.event.AppBus;
import com.calberen.event.qna.FollowQuestionEvent;
import com.calberen.response.qna.Answer;
import com.calberen.response.qna.Question;
import com.calberen.utils.ActivityUtils;
import com.calberen.utils.FontUtils;
import com.calberen.utils.NMobThreadPool;
import com.calberen.utils.ServerVariableUtils;
import com.calberen.utils.StringUtils;
import com.calberen.utils.app.AppUtils;

import java.util.HashMap;
import java.util.Map;

import app.api.MobileApiClient;
import qna2.FollowQuestionTask;
import viewholder.BaseHolder;

public class ProductQuestionHolder extends BaseHolder {

	@InjectView(R.id.question_text)
    TextView questionTextTv;

	@InjectView(R.id.answered_by_text)
    TextView answeredByTv;

	@InjectView(R.id.answer_author_time_divider)
    View divider;
	
	@InjectView(R.id.answered_at_time)
    TextView answeredAtTv;
	
	@InjectView(R.id.content_type_img)
    ImageView contentTypeImg;
	
	@InjectView(R.id.answer_text)
    TextView answerTextTv;
	
	@InjectView(R.id.asked_by_text)
    TextView askedByTv;
	
	@InjectView(R.id.question_author_time_divider)
    TextView questionAuthorTimeDivider;
	
	@InjectView(R.id.questioned_at_time)
    TextView questionedAtTv;
	
	@InjectView(R.id.questions_list_divider)
    View questionListDivider;
	
	@InjectView(R.id.add_answer_btn)
    TextView addAnswerTv;
	
	@InjectView(R.id.question_views_tv)
    TextView questionViewsTv;
	
	@InjectView(R.id.owner_phone_tv)
    TextView ownerInfoTv;
	
	/**
	 * Read only in bindQuestion; the default false keeps the bottom divider visible.
	 */
	private boolean hideListDivider=false;
	
	public ProductQuestionHolder(View view) {
        super(view);
        initTypefaces();
    }

	private void initTypefaces() {
		questionTextTv.setTypeface(FontUtils.getRobotoRegularFont());
		answeredByTv.setTypeface(FontUtils.getRobotoRegularFont());
		answeredAtTv.setTypeface(FontUtils.getRobotoRegularFont());
		askedByTv.setTypeface(FontUtils.getRobotoRegularFont());
		questionedAtTv.setTypeface(FontUtils.getRobotoRegularFont());		
		addAnswerTv.setTypeface(FontUtils.getRobotoMediumFont());
		ownerInfoTv.setTypeface(FontUtils.getRobotoRegularFont());
		questionViewsTv.setTypeface(FontUtils.getRobotoMediumFont());
	}
	
    /**
     * The click listeners set here capture questionItem itself, so they read its id, follow state
     * and answer when clicked, not when bound.
     */
    public void bindQuestion(final Context context,final Question questionItem){
    	
    	// A null question returns without touching any view, so whatever the row showed before
    	// stays.
    	if(questionItem!=null){
    		questionTextTv.setText(StringUtils.formatSpecialChars("Q: "+questionItem.getQuestion()));
    		
	    	if(StringUtils.isNotEmpty(questionItem.getAuthorName())){
	    		askedByTv.setText(StringUtils.formatSpecialChars(questionItem.getAuthorName()));
	    		askedByTv.setVisibility(View.VISIBLE);  
	    		
	    		// The author-time divider appears only when both an author name and a time-ago
	    		// string are present. With no author it is hidden whatever the time is.
	    		questionAuthorTimeDivider.setVisibility((StringUtils.isNotEmpty(questionItem.getTimeAgo())?View.VISIBLE:View.GONE)); 
	    		
	    	}else{
	    		askedByTv.setVisibility(View.GONE);
	    		questionAuthorTimeDivider.setVisibility(View.GONE);
	    	}
	    	// The time shows on its own whenever it is non-empty, even when there is no author.
	    	questionedAtTv.setVisibility((StringUtils.isNotEmpty(questionItem.getTimeAgo())?View.VISIBLE:View.GONE));	
	    	questionedAtTv.setText(questionItem.getTimeAgo());
	    	
	    	// The count shows from 100 up: 99 views hides it, while 100 shows the value formatted
	    	// by AppUtils.getKNotation followed by " Views".
	    	if(questionItem.getViews() >= 100){
		    	questionViewsTv.setText(AppUtils.getKNotation(questionItem.getViews())+" Views");
		    	questionViewsTv.setVisibility(View.VISIBLE);
		    }else{
		    	questionViewsTv.setVisibility(View.GONE);
		    }
	    	
	    	if(questionItem.getPopularAnswer()!=null){
	    		Answer answerDetails=questionItem.getPopularAnswer();
	    		if(StringUtils.isNotEmpty(answerDetails.getAuthorName())){	    				    			
		    		answeredByTv.setVisibility(View.VISIBLE);    		
		    		// The author name is filled into the answered_by_text string resource before
		    		// special characters are formatted.
		    		answeredByTv.setText(StringUtils.formatSpecialChars(context.getResources().getString(R.string.answered_by_text,answerDetails.getAuthorName())));	    		
		    		
		    		divider.setVisibility((StringUtils.isNotEmpty(answerDetails.getTimeAgo())?View.VISIBLE:View.GONE));
		    		
	    		}else{	    			 		
		    		answeredByTv.setVisibility(View.GONE);  
		    		
		    		divider.setVisibility(View.GONE);		    		
	    		}	    		
	    		// Text is set only for a non-empty time; when the view is hidden it keeps its
	    		// previous text.
	    		answeredAtTv.setVisibility((StringUtils.isNotEmpty(answerDetails.getTimeAgo())?View.VISIBLE:View.GONE));	    			
	    		if(StringUtils.isNotEmpty(answerDetails.getTimeAgo())){
	    			answeredAtTv.setText(answerDetails.getTimeAgo());
	    		}
	    		
	    		// The regular font is set here because the no-answer branch switches this same
	    		// view to the medium font.
	    		answerTextTv.setTypeface(FontUtils.getRobotoRegularFont());
	    		if(StringUtils.isNotEmpty(answerDetails.getAnswer())){
		    		answerTextTv.setText(StringUtils.formatSpecialChars("A: "+answerDetails.getAnswer()));
	    		}else{
	    			answerTextTv.setText("A: ");
	    		}	    		
	    		// 0: text, 1: image, 2: video
	    		switch(answerDetails.getDisplayContentType()){
	    		case 0:
	    			contentTypeImg.setVisibility(View.GONE);
	    			break;
	    			
	    		case 1:
	    			contentTypeImg.setVisibility(View.VISIBLE);
	    			contentTypeImg.setImageResource(R.drawable.image_icon);    			
	    			break;
	    			
	    		case 2:
	    			contentTypeImg.setVisibility(View.VISIBLE);
	    			contentTypeImg.setImageResource(R.drawable.video_icon);    			
	    			break;
	    			
				// Any other content type hides the icon, the same as text.
				default:
					contentTypeImg.setVisibility(View.GONE);
	    		}	    			
	    		// An answered question offers no add-answer button.
	    		addAnswerTv.setVisibility(View.GONE);
	    		
	    		if(StringUtils.isNotEmpty(answerDetails.getOwnerInfo())){
	    			ownerInfoTv.setText(StringUtils.formatSpecialChars(answerDetails.getOwnerInfo()));
	    			ownerInfoTv.setVisibility(View.VISIBLE);
	    		}else{
	    			ownerInfoTv.setVisibility(View.GONE);
	    		}
	    	}else{
	    		// With no popular answer, every answer view is hidden and answerTextTv is reused
	    		// as a 12 sp follow label.
	    		ownerInfoTv.setVisibility(View.GONE);
	    		answeredByTv.setVisibility(View.GONE);  
	    		divider.setVisibility(View.GONE);	    		
	    		answeredAtTv.setVisibility(View.GONE);
	    		contentTypeImg.setVisibility(View.GONE);	    		
	    		answerTextTv.setTypeface(FontUtils.getRobotoMediumFont());
	    		answerTextTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
	    		
	    		// The label is built from the follow state and the follower count.
	    		answerTextTv.setText(StringUtils.getFollowText(questionItem.isFollowed(), questionItem.getFollowers()));
	    		answerTextTv.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
				    	// The task receives the follow state from before the click, and the posted
				    	// event receives the opposite state. gaAction is read after the post, so
				    	// its value depends on whether something handling the event changed the
				    	// question's isFollowed.
				    	new FollowQuestionTask(context,questionItem.getId(),questionItem.isFollowed()).executeOnExecutor(NMobThreadPool.NMOB_THREAD_POOL_EXECUTOR);
				    	AppBus.getInstance().post(new FollowQuestionEvent(questionItem,!questionItem.isFollowed()));
				    	try {
			    			String gaAction=(questionItem.isFollowed())?"answer_follow":"answer_unfollow";
			    			// If the base label were pId=7, question 10 with 3 followers would
			    			// give pId=7:qid=10:follower=3.
			    			String gaLable=getGaEventLabel()+":qid="+questionItem.getId()+":follower="+questionItem.getFollowers();
			    			AnalyticsHelper.sendEvent(getGaEventCategory(),gaAction,gaLable,1L);
			    			AnalyticsTracker.trackAction(getGaEventCategory(), gaAction,gaLable);
						} catch (Exception e) {
						}				    	
					}
				});
	    		
	    		// A width of 0 with weight 1 makes the LinearLayout parent size the text by
	    		// weight. The cast below requires the layout params to be
	    		// LinearLayout.LayoutParams.
	    		answerTextTv.getLayoutParams().width=0;
	    		((LinearLayout.LayoutParams)answerTextTv.getLayoutParams()).weight=1;
		    	
		    	addAnswerTv.setVisibility(View.VISIBLE);		    		
		    	// Non-empty server CTA text wins, otherwise the bundled string is used.
		    	addAnswerTv.setText((ServerVariableUtils.serverVariableResponse != null && StringUtils.isNotEmpty(ServerVariableUtils.serverVariableResponse.qnaAddAnswerCta)?StringUtils.formatSpecialChars(ServerVariableUtils.serverVariableResponse.qnaAddAnswerCta):context.getResources().getString(R.string.be_first_to_answer)));
		    	
		    	addAnswerTv.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// 53: add-answer screen type
						ActivityUtils.loadActivityByType(53, Long.toString(questionItem.getId()),questionItem.getQuestion(),null,null,context);
		                try {
		                	// For question 10 this appends :qid=10 to the base holder's label.
		                	String gaLable=getGaEventLabel()+":qid="+questionItem.getId();		                	
							AnalyticsHelper.sendEvent(getGaEventCategory(),"question_add_answer",gaLable,1L);
							Map<String,Object> data=new HashMap<String,Object>();
							data.put("action", "question_add_answer");
							data.put("label", gaLable);
							AnalyticsTracker.track2(getGaEventCategory(), data);
						} catch (Exception e) {
						}   
					}
				});	
	    	}
	    	// Uses the value last passed to setHideListDivider, so that setter has to run before
	    	// binding.
	    	questionListDivider.setVisibility(hideListDivider?View.GONE:View.VISIBLE);	
	    	
	    	// A click anywhere on the row opens the question detail screen, using the URL that
	    	// MobileApiClient builds from the question.
	    	getItemView().setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// 48: question detail screen type
					Intent intent=ActivityUtils.getIntent(48, new MobileApiClient().getQuestionUrl(questionItem), null, null, null, context);
					// Marks the screen as opened from a product page, the same extra the see-all
					// button in the overview holder sets.
					intent.putExtra("from_product_detail", true);
					ActivityUtils.startActivity(intent, context);
					try {
						// For example, qid 10 with answer 20 gives "qid=10:aid=20", with
						// getGaEventLabel() appended directly after it.
						String gaLable="qid="+questionItem.getId()+((questionItem.getPopularAnswer()!=null)?":aid="+questionItem.getPopularAnswer().getId():"")+getGaEventLabel();
						AnalyticsHelper.sendEvent(getGaEventCategory(),"question_click",gaLable,1L);
						Map<String,Object> data=new HashMap<String,Object>();
						data.put("action", "question_click");
						data.put("label", gaLable);
						AnalyticsTracker.track2(getGaEventCategory(), data);
					} catch (Exception e) {}
				}
			});    	
    	}
	}  
    
    /**
     * Affects only the next bindQuestion call, not rows that are already bound.
     */
    public void setHideListDivider(boolean hideListDivider){
		this.hideListDivider=hideListDivider;
	}
}
