/*
 * Shows one saved search filter as a titleless dialog listing its brand and filter-group
 * selections. newInstance stores the filter through setFilter, onCreateView adds one inflated row
 * per non-empty section to filtersContainer, and onDestroy clears the bound views. The filter must
 * be set before the view is created; with a null filter only the empty layout appears.
 */
package com.calberen.fragment.favourites;

import android.app.DialogFragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.calberen.R;
import com.calberen.holder.favourites.FilterItemHolder;
import com.calberen.model.catalog.SavedFilter;
import com.calberen.response.catalog.CatalogResults;
import com.calberen.response.catalog.browse.filter.BrowseNodeFilterGroup;

public class SavedSearchFiltersFragment extends DialogFragment {
	@InjectView(R.id.saved_search_filters_title)
	TextView savedSearchFiltersTitle;
	@InjectView(R.id.filters_container)
	LinearLayout filtersContainer;
	SavedFilter filter = null;

	public static SavedSearchFiltersFragment newInstance(SavedFilter filter) {
		SavedSearchFiltersFragment instance = new SavedSearchFiltersFragment();
		instance.setFilter(filter);
		return instance;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// STYLE_NO_TITLE removes the dialog's own title bar; the layout's title view shows the
		// filter name instead.
		setStyle(STYLE_NO_TITLE, getTheme());
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		View rootView = inflater.inflate(R.layout.saved_search_filters_fragment_layout, container, false);
		ButterKnife.inject(this, rootView);
		if (filter != null) {
			savedSearchFiltersTitle.setText(filter.getFilterName());
			CatalogResults catalogResults = filter.getCatalogResults();
			if (catalogResults != null) {
				// Brands, when present, come first as a single row.
				if (catalogResults.browseNodeBrands != null && catalogResults.browseNodeBrands.size() > 0) {
					View filtersItemView = inflater.inflate(R.layout.search_filter_layout, filtersContainer, false);
					FilterItemHolder filterItemHolder = new FilterItemHolder(filtersItemView);
					filterItemHolder.setShowAll(true);
					filterItemHolder.bindBrands(getActivity(), catalogResults.browseNodeBrands);
					filtersContainer.addView(filtersItemView);
				}
				if (catalogResults.browseNodeFilterGroups != null && catalogResults.browseNodeFilterGroups.size() > 0) {
					// Each filter group gets its own row, in list order; for example, brands plus
					// two groups give three rows in the container.
					for (BrowseNodeFilterGroup browseNodeFilterGroup : catalogResults.browseNodeFilterGroups) {
						// Rows are inflated without attaching so that addView places each one
						// exactly once.
						View filtersItemView = inflater.inflate(R.layout.search_filter_layout, filtersContainer, false);
						FilterItemHolder filterItemHolder = new FilterItemHolder(filtersItemView);
						filterItemHolder.setShowAll(true);
						filterItemHolder.bindGroup(getActivity(), browseNodeFilterGroup);
						filtersContainer.addView(filtersItemView);
					}
				}
			}
		}
		return rootView;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Clears the injected views when the fragment is destroyed.
		ButterKnife.reset(this);
	}

	public void setFilter(SavedFilter filter) {
		this.filter = filter;
	}
}
