/*
 * Renders one specification group for compared products, where each row lists the matching option
 * from every product's SpecGroup. The first SpecGroup decides which rows appear and in what order:
 * options without a sub-heading come first, then a titled block per sub-heading. Every group in
 * the list feeds a map from describeOption keys to the options of all products, and
 * addSpecGroupView binds each such list into a row. setSpecGroups must precede onCreateView, which
 * sets the title and then calls populateSpecGroups.
 */
package com.calberen.fragment.compare;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.calberen.R;
import com.calberen.holder.compare.CompareSpecGroupHolder;
import com.calberen.response.page.detail.spec.SpecGroup;
import com.calberen.response.page.detail.spec.SpecGroupOption;
import com.calberen.utils.FontUtils;
import com.calberen.utils.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import base.BaseFragment;

public class CompareSpecGroupFragment extends BaseFragment {
    @InjectView(R.id.ll_compare_spec_fragment)
    LinearLayout linearLayout;
    @InjectView(R.id.tv_compare_spec_group_title)
    TextView title;
    List<SpecGroup> specGroups;


    /**
     * Skips a key that has no options, such as one in the first group's ordering that never
     * reached the map.
     */
    private void addSpecGroupView(LinearLayout linearLayout, List<SpecGroupOption> specGroupOptions) {
        if (specGroupOptions != null && specGroupOptions.size() > 0) {
            View view = LayoutInflater.from(getActivity()).inflate(R.layout.compare_spec_group_layout, linearLayout, false);
            CompareSpecGroupHolder compareSpecGroupHolder = new CompareSpecGroupHolder(view);
            compareSpecGroupHolder.bindSpecOptions(getActivity(), specGroupOptions);
            linearLayout.addView(view);
        }

    }

    /**
     * Builds a key by joining the display name and the trimmed sub-heading with "<===>"; for
     * example, "Weight" under " Body " gives "Weight<===>Body". Without sub-heading text the key
     * is just the display name, and without a display name it is null.
     */
    private String describeOption(SpecGroupOption specGroupOption) {
        if (specGroupOption != null && StringUtils.isNotEmpty(specGroupOption.getDisplayName())) {
            return specGroupOption.getDisplayName() + (StringUtils.isNotEmpty(specGroupOption.getSubHeadingName()) ? "<===>" + specGroupOption.getSubHeadingName().trim() : "");
        }
        return null;
    }

    public void populateSpecGroups() {
        // Maps each sub-heading to the describeOption keys of its options, in first-group order.
        Map<String, List<String>> subHeadings = new HashMap<>();
        // Holds the display names of options with no sub-heading, in order.
        List<String> specGroupOptionsList = new ArrayList<String>();
        // Keeps sub-headings in order of first appearance, because the HashMap above keeps no
        // order.
        List<String> subHeadingsList = new LinkedList<String>();
        // Maps each describeOption key to the matching option from each product group.
        Map<String, List<SpecGroupOption>> specGroupOptionMap = new HashMap<String, List<SpecGroupOption>>();
        if (specGroups != null && specGroups.size() > 0 && specGroups.get(0) != null) {
            // Only the first group shapes the layout, so options that only other groups have are
            // mapped but never shown.
            for (SpecGroupOption specGroupOption : specGroups.get(0).getSpecGroupOptions()) {
                if (specGroupOption.getSubHeadingName() != null) {
                    if (subHeadings.containsKey(specGroupOption.getSubHeadingName())) {
                        subHeadings.get(specGroupOption.getSubHeadingName()).add(describeOption(specGroupOption));
                    } else {
                        List<String> specGroupOptionNames = new ArrayList<>();
                        specGroupOptionNames.add(describeOption(specGroupOption));
                        subHeadingsList.add(specGroupOption.getSubHeadingName());
                        subHeadings.put(specGroupOption.getSubHeadingName(), specGroupOptionNames);
                    }
                } else {
                    specGroupOptionsList.add(specGroupOption.getDisplayName());
                }
            }

            // Options with the same display name and sub-heading share a key, so a list collects
            // that option from every group that has it, in group order.
            for (SpecGroup specGroup : specGroups) {
                if (specGroup != null) {
                    for (SpecGroupOption specGroupOption : specGroup.getSpecGroupOptions()) {
                        if (specGroupOptionMap.get(describeOption(specGroupOption)) == null) {
                            specGroupOptionMap.put(describeOption(specGroupOption), new ArrayList<SpecGroupOption>());
                        }
                        specGroupOptionMap.get(describeOption(specGroupOption)).add(specGroupOption);
                    }
                }

            }
        }
        // Rows without a sub-heading come first. Each plain display name matches the
        // describeOption key of an option whose sub-heading adds no suffix.
        for (String s : specGroupOptionsList) {
            addSpecGroupView(linearLayout, specGroupOptionMap.get(s));

        }
        if (!subHeadings.isEmpty()) {

            for (String cSubHeadings : subHeadingsList) {

                // Each sub-heading gets its own vertical block: the heading view followed by its
                // option rows.
                LinearLayout layout = new LinearLayout(getActivity());
                layout.setOrientation(LinearLayout.VERTICAL);
                View view = LayoutInflater.from(getContext()).inflate(R.layout.spec_group_compare_subheading, linearLayout, false);
                TextView t1 = (TextView) view.findViewById(R.id.tv_spec_group_fragment_sub_heading);
                t1.setText(cSubHeadings);
                TextView t2 = (TextView) view.findViewById(R.id.tv_spec_group_fragment_sub_heading);
                t2.setTypeface(FontUtils.getRobotoRegularFont());
                layout.addView(view);
                // These keys came from describeOption, so they already carry the sub-heading
                // suffix and match the map directly.
                for (String specName : subHeadings.get(cSubHeadings)) {
                    addSpecGroupView(layout, specGroupOptionMap.get(specName));
                }
                linearLayout.addView(layout);
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_compare_spec_group, parent, false);
        ButterKnife.inject(this, v);
        if (specGroups != null && specGroups.size() > 0 && specGroups.get(0) != null) {
            title.setText(specGroups.get(0).getDisplayName());
        }
        title.setTypeface(FontUtils.getRobotoMediumFont());
        populateSpecGroups();
        return v;
    }

    public void setSpecGroups(List<SpecGroup> specGroups) {
        this.specGroups = specGroups;
    }

}
