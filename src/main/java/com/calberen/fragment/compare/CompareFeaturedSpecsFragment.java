/*
 * Shows one featured-spec summary: a title plus one child group fragment for each entry of the
 * summary's compare list. setSummary has to be called before onCreateView runs, because the view
 * code reads the summary's name and list straight away. Each entry is handed as a raw List to a
 * CompareFeaturedSpecsGroupFragment. All children are added into the linearLayout container in a
 * single child-fragment transaction.
 */
package com.calberen.fragment.compare;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.calberen.R;
import com.calberen.response.compare.CompareSpecSummaryResponse;
import com.calberen.utils.FontUtils;

import java.util.List;

import base.BaseFragment;

public class CompareFeaturedSpecsFragment extends BaseFragment{


    @InjectView(R.id.tv_compare_spec_group_title)
    TextView title;

    @InjectView(R.id.ll_compare_spec_fragment)
    LinearLayout linearLayout;

    CompareSpecSummaryResponse summary;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_compare_spec_group, container, false);
        ButterKnife.inject(this, view);
        title.setText(summary.getName());
        title.setTypeface(FontUtils.getRobotoMediumFont());

        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();

        // One group fragment per spec group list, all placed into the same container
        for(int index=0;index<summary.getCompareList().size();index++){
            CompareFeaturedSpecsGroupFragment fragment = new CompareFeaturedSpecsGroupFragment();
            fragment.setSpecGroups((List) summary.getCompareList().get(index));
            transaction.add(linearLayout.getId(), fragment);
        }
        // commitAllowingStateLoss lets the commit go through even after the host state has been
        // saved, at the cost that the added children may not be restored.
        transaction.commitAllowingStateLoss();
        return view;
    }


    public void setSummary(CompareSpecSummaryResponse summary) {
        this.summary = summary;
    }
}
