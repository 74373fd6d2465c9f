/*
 * Shows one collection header inside a fragment. newInstance stores the header in the argument
 * bundle under "collection_header", and onCreate reads it back into a field. onCreateView then
 * inflates the generic layout, binds the container and fills it with the view built by
 * CollectionHeaderView. onCreate reads getArguments() without a null check, so the fragment has to
 * be created through newInstance or given equivalent arguments.
 */
package com.calberen.fragment.collections;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.calberen.R;
import com.calberen.response.page.header.CollectionHeader;
import com.calberen.utils.app.AppUtils;
import com.calberen.view.headers.collections.CollectionHeaderView;

import base.BaseFragment;

public class CollectionSliderFragment extends BaseFragment{

	private CollectionHeader header = null;
	@InjectView(R.id.generic_header_container)
	LinearLayout headerContainer;

	public static CollectionSliderFragment newInstance(CollectionHeader header){
		CollectionSliderFragment collectionSliderFragment = new CollectionSliderFragment();
		Bundle bundle = new Bundle();
		bundle.putParcelable("collection_header", header);
		collectionSliderFragment.setArguments(bundle);
		return collectionSliderFragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Runs before onCreateView, so the header is already in place when the view is built.
		header = getArguments().getParcelable("collection_header");
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);

		View rootView = inflater.inflate(R.layout.generic_fragment_layout, container, false);
		ButterKnife.inject(this,rootView);

		if(header!=null) {

			// Clearing first means the container holds only this header's view after each view
			// creation.
			headerContainer.removeAllViews();
			CollectionHeaderView collectionHeaderView = new CollectionHeaderView(getActivity(), headerContainer,header);
			collectionHeaderView.setGaCategory(AppUtils.getGaEventCategory(getActivity()));
			View headerRootView =  collectionHeaderView.getView();
			if(headerRootView!=null){
				headerContainer.addView(headerRootView);
			}
		}
		return rootView;
	}
}
