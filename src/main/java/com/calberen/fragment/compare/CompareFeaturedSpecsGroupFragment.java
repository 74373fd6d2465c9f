/*
 * Renders one featured spec group for comparison: a heading from the first group's display name
 * and one option row for each SpecGroup in the list given through setSpecGroups. Rows are inflated
 * into a TextHeightStabilizerView. Each row is bound by a CompareFeaturedSpecOptionsHolder to its
 * group's first option and score. The list must be set before the view is created. A null or empty
 * list leaves the heading unfilled and adds no rows.
 */
package com.calberen.fragment.compare;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.calberen.R;
import com.calberen.holder.compare.CompareFeaturedSpecOptionsHolder;
import com.calberen.response.page.detail.spec.SpecGroup;
import com.calberen.response.page.detail.spec.SpecGroupOption;
import com.calberen.utils.AppCollectionUtils;
import com.calberen.utils.FontUtils;
import com.calberen.view.TextHeightStabilizerView;

import java.util.List;

import base.BaseFragment;

public class CompareFeaturedSpecsGroupFragment extends BaseFragment{

	@InjectView(R.id.featured_spec_group_heading)
	TextView featuredGroupHeading;

	@InjectView(R.id.featured_spec_group_options)
	TextHeightStabilizerView llSpecGroupOptions;

	List<SpecGroup> specGroups;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		View view = inflater.inflate(R.layout.fragment_compare_spec_summary, container, false);
	    ButterKnife.inject(this, view);

	    featuredGroupHeading.setTypeface(FontUtils.getRobotoBoldFont());
		if(AppCollectionUtils.isNotEmpty(specGroups)) {


			if (specGroups.get(0) != null) {
				featuredGroupHeading.setText(specGroups.get(0).getDisplayName());
			}
			LayoutInflater optionInflater = LayoutInflater.from(getActivity());
			llSpecGroupOptions.setViewResIdToStabilize(R.id.spec_group_option_title);

			// Computed once over the whole list so that every row gets the same progress setting,
			// e.g. scores 0, 3 and 0 with options on the second group make it true for all three
			// rows.
			boolean hasScore = false;

			// True if any group has options and a positive score
			for (SpecGroup specGroup : specGroups) {
				if(specGroup!=null && specGroup.getSpecGroupOptions()!=null && specGroup.getSpecGroupOptions().size()>0 && specGroup.getScore()>0) {
					hasScore = true;
					break;
				}
			}

			for (SpecGroup specGroup : specGroups) {

				View groupOptionView = optionInflater.inflate(R.layout.compare_featured_spec_group_option_layout, llSpecGroupOptions, false);
				CompareFeaturedSpecOptionsHolder holder = new CompareFeaturedSpecOptionsHolder(groupOptionView);
				holder.setProgressInvisible(hasScore);
				// A null group, or one with no options, binds a null option and score 0, so every
				// list entry, null ones included, still gets a row.
				holder.bindOption(getActivity(), specGroup != null && !AppCollectionUtils.isEmpty(specGroup.getSpecGroupOptions()) ? (SpecGroupOption) specGroup.getSpecGroupOptions().get(0) : null, specGroup != null ? specGroup.getScore() : 0);
				llSpecGroupOptions.addView(groupOptionView);
			}

		}
		return view;
	}


	public void setSpecGroups(List<SpecGroup> specGroups) {
		this.specGroups = specGroups;
	}
}
