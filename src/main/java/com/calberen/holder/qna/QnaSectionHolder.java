/*
 * Fills a product Q&A section with three parts: a search bar, a grid of related questions drawn
 * through a QuestionAdapter, and a read-all button that appears only for a non-empty list.
 * bindQuestions does its work once per list instance, which it remembers as the item view's tag.
 * Each time it rebuilds the adapter over the holder's own questions list, while refreshList only
 * asks the grid to refresh. setShowPopular takes effect only at the next bind that passes a
 * different list. Each click first opens a screen and then sends analytics, and any analytics
 * failure is swallowed.
 */
package com.calberen.holder.qna;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.InjectView;

import app.qna3.QuestionAdapter;
import app.analytics.AnalyticsHelper;
import app.analytics.AnalyticsTracker;
import viewholder.BaseHolder;

import com.calberen.R;
import com.calberen.response.qna.Question;
import com.calberen.utils.ActivityUtils;
import com.calberen.utils.AppCollectionUtils;
import com.calberen.utils.FontUtils;
import com.calberen.view.CustomExpandableGridList;
import ui.widget.ScoreUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class QnaSectionHolder extends BaseHolder {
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

	private ArrayList<Question> questions = new ArrayList<Question>();
	private boolean showPopular = false;

	/**
	 * applyFonts reads the injected views, so they must already be bound when the superclass
	 * constructor returns.
	 */
	public QnaSectionHolder(View itemView) {
		super(itemView);

		applyFonts();
	}

	private void applyFonts() {
		productQnaTitleTv.setTypeface(FontUtils.getRobotoMediumFont());
		askSearchTv.setTypeface(FontUtils.getRobotoRegularFont());
		readAllQuestionsTv.setTypeface(FontUtils.getRobotoMediumFont());
	}

	public void refreshList() {
        if(productQnaLv != null) {
            productQnaLv.refresh();
        }
	}

	public void bindQuestions(final Context context, final List<Question> item) {
		// Identity, not equality, decides here. Passing the same list object again skips the whole
		// bind even if its contents changed. A null list is always rebound, because the tag is
		// then null or differs from null.
		if(itemView.getTag() == null || itemView.getTag() != item) {
			itemView.setTag(item);
			
			askSearchBar.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					ActivityUtils.loadActivityByType(55, null, null, null, null, context);
					// Tracking runs after navigation inside a catch-all, so an analytics failure
					// cannot block the screen that was opened.
					try{
						AnalyticsHelper.sendEvent(getGaEventCategory(), "search_bar_click", getGaEventLabel(), 1L);

						Map<String, Object> attributes = new HashMap<>();
						attributes.put("action", "search_bar_click");
						attributes.put("label", getGaEventLabel());
						AnalyticsTracker.track2(getGaEventCategory(), attributes);
					} catch (Exception e) {}
				}
			});
			
			productQnaTitleTv.setText(R.string.related_questions);
			productQnaLv.setNumDefaultRows(-1);
			productQnaLv.setStyle(CustomExpandableGridList.GridStyle.LIST);
			// The new adapter is given this same list, so clearing and refilling it here decides
			// what the grid shows. A null or empty item leaves it empty.
			questions.clear();

			if(item != null && item.size() > 0) {
				questions.addAll(item);
			}
			readAllQuestionsTv.setText(showPopular ? R.string.read_all_popular_questions : R.string.read_all_questions);
			final QuestionAdapter productQuestionAdapter = new QuestionAdapter(context, questions, null);
			productQuestionAdapter.setGaEventCategory(getGaEventCategory());
			productQuestionAdapter.setGaEventLabel(getGaEventLabel());
			productQnaLv.setAdapter(productQuestionAdapter);

			// With questions present, the section gets a 16 dp top padding and a visible read-all
			// button. Otherwise the button is hidden and the padding is left as it was.
			if(AppCollectionUtils.isNotEmpty(item)) {
				topLevelParent.setPadding(0, (int) ScoreUtils.dpToPx(16.0F, context), 0, 0);
				readAllQuestionsBtn.setVisibility(View.VISIBLE);
				readAllQuestionsBtn.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent intent = ActivityUtils.getIntent(47, null, null, null, context);
						intent.putExtra("from_product_detail", true);
						ActivityUtils.startActivity(intent, context);
						try{
							AnalyticsHelper.sendEvent(getGaEventCategory(), "see_all_questions", getGaEventLabel(), 1L);

							Map<String, Object> attributes = new HashMap<>();
							attributes.put("action", "see_all_questions");
							attributes.put("label", getGaEventLabel());
							AnalyticsTracker.track2(getGaEventCategory(), attributes);
						} catch (Exception e) {}				
					}
				});
			} else {
				readAllQuestionsBtn.setVisibility(View.GONE);
			}
		}
	}

	public void setShowPopular(boolean showPopular) {
		this.showPopular = showPopular;
	}
}
