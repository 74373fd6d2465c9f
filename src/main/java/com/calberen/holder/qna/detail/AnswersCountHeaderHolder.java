/*
 * Builds the header above a question's answers: an answer count plus one tab per sort option.
 * bindSortOptions detaches the tab listener and builds the tabs from a PagerAdapter. It gives each
 * tab an inflated view holding the label and a divider, and selects the option marked selected.
 * Only then does it attach the stored listener. setTabSelectedListener must be called before
 * binding for tab changes to reach the caller.
 */
package com.calberen.holder.qna.detail;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import butterknife.InjectView;

import com.google.android.material.tabs.TabLayout;
import com.calberen.R;
import com.calberen.response.qna.Question;
import com.calberen.response.qna.SortByOption;
import com.calberen.utils.FontUtils;

import java.util.List;

import app.question.tracking.QuestionScreen;

import viewholder.BaseHolder;

public class AnswersCountHeaderHolder extends BaseHolder {

	@InjectView(R.id.answers_count_tv)
	TextView answersCountTv;

    @InjectView(R.id.sortBy_tv)
    TextView soryByTv;

	@InjectView(R.id.sliding_tabs)
	TabLayout tabLayout;

	/**
	 * Kept aside so bindSortOptions can attach it only after the tabs are built and selected.
	 */
	private TabLayout.OnTabSelectedListener tabSelectedListener;

	private QuestionScreen pageType;

	public AnswersCountHeaderHolder(View itemView) {
		super(itemView);
		applyTypefaces();
	}

	private void applyTypefaces() {
		answersCountTv.setTypeface(FontUtils.getRobotoMediumFont());
		soryByTv.setTypeface(FontUtils.getRobotoMediumFont());
	}

	public void bindSortOptions(Context context, final List<SortByOption> sortOptions, Question question) {
		setContext(context);
		if (question != null && sortOptions != null) {
			// Detaching first keeps the tab building and tab.select() below from reporting setup
			// as a user's tab change.
			tabLayout.setOnTabSelectedListener(null);
            // A count of 3 shows as "3  ANSWERS", with two spaces.
            answersCountTv.setText(question.getAnswerCount() + "  ANSWERS");
			// the adapter only supplies tab titles; it never hosts pages
			tabLayout.setTabsFromPagerAdapter(new PagerAdapter() {
				@Override
				public int getCount() {
					return sortOptions.size();
				}

				@Override
				public boolean isViewFromObject(View view, Object o) {
					return false;
				}

				@Override
				public CharSequence getPageTitle(int position) {
					String title = sortOptions.get(position).getSortLabel();
					Spannable mediumFont = new SpannableString(title);
					// Only the medium font's style flag becomes a span, not the typeface itself.
					mediumFont.setSpan(new StyleSpan(FontUtils.getRobotoMediumFont().getStyle()), 0, mediumFont.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
					return mediumFont;
				}
			});
			for (int i = 0; i < sortOptions.size(); i++) {
				SortByOption sortOption = sortOptions.get(i);
				TabLayout.Tab tab = tabLayout.getTabAt(i);
				View customView = getInflater().inflate(R.layout.answers_tab_text_layout, tabLayout, false);
				TextView textView = (TextView) customView.findViewById(android.R.id.text1);
				TextView dividerTv = (TextView) customView.findViewById(R.id.divider);
				dividerTv.setTypeface(FontUtils.getRobotoMediumFont());
				// Copies the title from getPageTitle into the custom view, since a custom view
				// takes the place of the tab's default label.
				textView.setText(tab.getText());
				textView.setTypeface(FontUtils.getRobotoMediumFont());
				tab.setCustomView(customView);
				if (sortOption.isSelected()) {
					tab.select();
					textView.setSelected(true);
				}
				// Every tab but the last shows a divider. With three options, the first two show
				// it and the third hides it.
				if (i < sortOptions.size() - 1) {
					dividerTv.setVisibility(View.VISIBLE);
				} else {
					dividerTv.setVisibility(View.GONE);
				}
			}
			tabLayout.setOnTabSelectedListener(tabSelectedListener);
		}
	}

	public void setTabSelectedListener(TabLayout.OnTabSelectedListener tabSelectedListener) {
		this.tabSelectedListener = tabSelectedListener;
	}

	public void setPageType(QuestionScreen pageType) {
		this.pageType = pageType;
	}

}
