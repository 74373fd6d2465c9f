/*
 * Shows one video header inside a generic container layout. newInstance stores the header in the
 * arguments under "video_header", and onCreate reads it back. onCreateView chooses the view class
 * from the header's display type and puts the result alone in the container.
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
import com.calberen.response.page.header.VideoHeader;
import com.calberen.utils.app.AppUtils;
import com.calberen.view.headers.video.VideoHeaderView;
import com.calberen.view.headers.video.VideoVerticalHeaderView;

import base.BaseFragment;

public class VideoSliderFragment extends BaseFragment {

	
	@InjectView(R.id.generic_header_container)
	LinearLayout headerContainer;
	
	
	private VideoHeader header = null;
	
	public static VideoSliderFragment newInstance(VideoHeader header)
	{
		VideoSliderFragment fragment = new VideoSliderFragment();
		Bundle args = new Bundle();
		args.putParcelable("video_header", header);
		fragment.setArguments(args);
		return fragment;
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Assumes arguments exist, so the fragment must come from newInstance; otherwise
		// getArguments() returns null here.
		header = getArguments().getParcelable("video_header");
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		View view = inflater.inflate(R.layout.generic_fragment_layout, container, false);

		ButterKnife.inject(this, view);
		if(header != null)
		{
			View headerView = null;
			// Type 0 builds a VideoHeaderView and type 1 a VideoVerticalHeaderView. Any other
			// value leaves headerView null and the container untouched.
			if(header.getDisplayType() == 0)
				headerView = new VideoHeaderView(getActivity(), headerContainer, header, false, AppUtils.getGaEventCategory(getActivity())).getView();
			else if(header.getDisplayType() == 1)
				headerView = new VideoVerticalHeaderView(getActivity(), headerContainer, header, false, AppUtils.getGaEventCategory(getActivity())).getView();
			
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
