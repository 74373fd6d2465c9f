/*
 * Lays out a group of TextViews that collapse together. When any of them runs past seven lines,
 * all are clamped to seven and a view-more button appears; the button toggles between clamped and
 * unlimited text. addItem feeds both the visible container and the list that onMeasure checks, and
 * onViewMoreClicked flips the state that the next measure pass applies.
 */
package com.calberen.view.compare;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.calberen.R;

import java.util.ArrayList;

public class ExpandableTextGroupView extends LinearLayout {
	private int maxCollapsedLines = 7;

	private ArrayList<TextView> textViews = new ArrayList<TextView>();

	@InjectView(R.id.sub_items_container)
	LinearLayout subItemsContainer;

	@InjectView(R.id.view_more_btn)
	TextView viewMoreBtn;

	boolean expanded = false;

	/**
	 * Only the XML-inflation constructor exists; the group layout is inflated into this view
	 * itself, so injection uses this as both target and source.
	 */
	public ExpandableTextGroupView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	private void init() {
		LinearLayout.inflate(getContext(), R.layout.expandable_text_group_view,
				this);
		ButterKnife.inject(this, this);

		viewMoreBtn.setText(R.string.spec_more_btn_text);
	}

	public void addItem(TextView textView) {
		subItemsContainer.addView(textView);
		textViews.add(textView);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// This first pass lays out the text so that getLineCount reflects the width; a second pass
		// runs only after max lines change. For example, one item with 10 lines shows the button
		// and clamps every item to 7.
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);

		if (textViews.size() > 0) {
			if (!expanded) {
				boolean needsViewMore = false;

				for (TextView textView : textViews) {
					if (textView.getLineCount() > maxCollapsedLines) {
						needsViewMore = true;
						break;
					}
				}

				if (needsViewMore) {
					viewMoreBtn.setVisibility(View.VISIBLE);

					for (TextView textView : textViews) {
						textView.setMaxLines(maxCollapsedLines);
					}

					super.onMeasure(widthMeasureSpec, heightMeasureSpec);
				}

			} else {
				for (TextView textView : textViews) {
					textView.setMaxLines(Integer.MAX_VALUE);
				}

				super.onMeasure(widthMeasureSpec, heightMeasureSpec);
			}
		}
	}

	@OnClick(R.id.view_more_btn)
	public void onViewMoreClicked() {
		expanded = !expanded;

		viewMoreBtn.setText(expanded ? R.string.spec_less_btn_text
				: R.string.spec_more_btn_text);
		requestLayout();
	}
}
