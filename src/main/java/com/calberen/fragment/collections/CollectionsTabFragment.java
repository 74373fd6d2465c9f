/*
 * Shows one category of collections as a two-column grid. newInstance parcels the category DTO
 * into the arguments under "collection_dto", and onCreate reads it back. onCreateView inflates the
 * tab layout, binds the grid and gives it a GridLayoutManager. When the DTO is present, it also
 * attaches a CollectionsAdapter built from the DTO's label and item list.
 */
package com.calberen.fragment.collections;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.calberen.R;
import com.calberen.adapter.collections.CollectionsAdapter;
import com.calberen.response.page.collections.home.CollectionsCategoryDto;

import base.BaseFragment;

public class CollectionsTabFragment extends BaseFragment{
	
	private CollectionsCategoryDto dto = null;
	
	@InjectView(R.id.collections_grid)
	RecyclerView collectionsGrid;
	
	public static CollectionsTabFragment newInstance(CollectionsCategoryDto dto){
		CollectionsTabFragment collectionsFragment = new CollectionsTabFragment();
		Bundle bundle = new Bundle();
		bundle.putParcelable("collection_dto", dto);
		collectionsFragment.setArguments(bundle);
		return collectionsFragment;
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		dto = getArguments().getParcelable("collection_dto");
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		View rootView = inflater.inflate(R.layout.fragment_collections_tab, container, false);
		ButterKnife.inject(this,rootView);
		// Span count 2 puts items in two columns per row, e.g. five items take three rows, with
		// one item in the last row.
		GridLayoutManager manager = new GridLayoutManager(getActivity(), 2);
		collectionsGrid.setLayoutManager(manager);
		
		// With no DTO the grid has a layout manager but no adapter, so it shows nothing.
		if(dto!=null){
			CollectionsAdapter adapter = new CollectionsAdapter(getActivity(), dto.getCategoryLabel(),dto.getCollectionsItemsList());
			collectionsGrid.setAdapter(adapter);
		}
		
		return rootView;
	}
}
