/*
 * Shows one question header inside a generic container layout. newInstance stores the header in
 * the arguments under "question_header", and onCreate reads it back. onCreateView builds a
 * QuestionHeaderView only for display type 0. For a null header or any other type, the container
 * keeps whatever the layout inflated.
 */
package com.calberen.fragment.home;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.calberen.R;
import com.calberen.response.page.qna.QuestionHeader;
import com.calberen.utils.app.AppUtils;
import com.calberen.view.headers.qna.QuestionHeaderView;

import base.BaseFragment;

public class QuestionSliderFragment extends BaseFragment {

	
	@InjectView(R.id.generic_header_container)
	LinearLayout headerContainer;
	
	
	private QuestionHeader header = null;
	
	public static QuestionSliderFragment newInstance(QuestionHeader header)
	{
		QuestionSliderFragment fragment = new QuestionSliderFragment();
		Bundle args = new Bundle();
		args.putParcelable("question_header", header);
		fragment.setArguments(args);
		return fragment;
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Assumes arguments exist, so the fragment must come from newInstance; otherwise
		// getArguments() returns null here.
		header = getArguments().getParcelable("question_header");
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		View view = inflater.inflate(R.layout.generic_fragment_layout, container, false);

		ButterKnife.inject(this, view);
		if(header != null)
		{
			View headerView = null;
			if(header.getDisplayType() == 0)
				headerView = new QuestionHeaderView(getActivity(), headerContainer, header, false, AppUtils.getGaEventCategory(getActivity())).getView();
			
			
			if(headerView != null)
			{
				// Clears the container first, so it holds exactly the one header view.
				headerContainer.removeAllViews();
				headerContainer.addView(headerView);
			}

			
		}
		return view;
	}
}
