/*
 * Shows a single specification row comparing two products: the option title, each product's
 * display value side by side, and an optional separator line. firstOption, secondOption and
 * hideHorizontalLine have no setter in this class, so they must be assigned before onCreateView
 * reads them.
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
import com.calberen.response.page.detail.spec.SpecGroupOption;

import base.BaseFragment;

public class CompareSpecGroupOptionFragment extends BaseFragment {
    SpecGroupOption firstOption;
    SpecGroupOption secondOption;
    boolean hideHorizontalLine;
    @InjectView(R.id.tv_compare_spec_group_option_title)
    TextView title;
    @InjectView(R.id.tv_compare_spec_group_option_first_spec)
    TextView specGroupOptionSpecFirst;
    @InjectView(R.id.tv_compare_spec_group_option_second_spec)
    TextView specGroupOptionSpecsSecond;
    @InjectView(R.id.horizontalLine)
    TextView horizontalLine;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstance) {
        View v = inflater.inflate(R.layout.fragment_compare_spec_group_option, parent, false);
        ButterKnife.inject(this, v);
        // A row is shown only when both options exist and share a display name ignoring case, such
        // as "RAM" and "ram". Otherwise onCreateView returns null and the inflated view is
        // dropped.
        if (firstOption != null && secondOption != null && firstOption.getDisplayName().equalsIgnoreCase(secondOption.getDisplayName())) {
            title.setText(firstOption.getDisplayName());
            specGroupOptionSpecFirst.setText(firstOption.getDisplayValue());
            specGroupOptionSpecsSecond.setText(secondOption.getDisplayValue());
            // Only the separator's visibility depends on this flag; the title and values are set
            // either way.
            if (hideHorizontalLine) {
                horizontalLine.setVisibility(View.GONE);
            } else {
                horizontalLine.setVisibility(View.VISIBLE);
            }
            return v;
        }
        return null;
    }


}
