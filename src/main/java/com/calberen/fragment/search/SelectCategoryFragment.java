/*
 * Lets the user pick a category for the current search from the host activity's filter items.
 * onCreateView sets up the action bar, enables the host's search box, hides its container view and
 * lists host.getFilterItems() through a SearchCategoryAdapter. Tapping a row posts
 * SearchCategorySelectedEvent with the query text and the chosen category, then leaves through
 * onBackPressed.
 */
package com.calberen.fragment.search;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.appcompat.app.ActionBar;

import butterknife.ButterKnife;
import butterknife.InjectView;

import app.analytics.AnalyticsHelper;
import app.analytics.AnalyticsTracker;
import app.catalog.filter.FilterCategory;
import app.host.SearchFilterView;

import com.calberen.R;
import com.calberen.activity.base.NMobFragmentActivity;
import com.calberen.adapter.search.SearchCategoryAdapter;
import com.calberen.event.AppBus;
import com.calberen.event.search.SearchCategorySelectedEvent;

import base.BaseFragment;

public class SelectCategoryFragment extends BaseFragment {


    /**
     * Stays null unless the activity implements SearchFilterView, yet onCreateView uses it right
     * after the check.
     */
    SearchFilterView host = null;
    @InjectView(R.id.category_listview)
    ListView categoryListview;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.fragment_select_category, container, false);
        ButterKnife.inject(this, view);
        if (getActivity() instanceof SearchFilterView) {
            host = (SearchFilterView) getActivity();
        }
        ((NMobFragmentActivity) getActivity()).getSupportActionBar().setTitle(R.string.pick_a_category_title);
        ((NMobFragmentActivity) getActivity()).appToolbar.setNavigationIcon(R.drawable.search_cross);
        ((NMobFragmentActivity) getActivity()).getSupportActionBar().setDisplayOptions(ActionBar.DISPLAY_HOME_AS_UP | ActionBar.DISPLAY_SHOW_TITLE);
        host.getSearchBox().setEnabled(true);
        host.getContainerView().setVisibility(View.GONE);
        categoryListview.setAdapter(new SearchCategoryAdapter(getActivity(), host.getFilterItems()));
        categoryListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The row position indexes the list returned by host.getFilterItems() at click
                // time, so that list must keep the order the adapter was built with.
                FilterCategory category = (FilterCategory) host.getFilterItems().get(position);
                AppBus.getInstance().post(new SearchCategorySelectedEvent(host.getQueryText(), category));
                getActivity().onBackPressed();
                // Analytics run after the event is posted and the screen is left. Failures are
                // ignored so they cannot undo the selection.
                try {

                    AnalyticsHelper.sendEvent("SERP", host.getQueryText(), "cat-bottom-button:" + category.getCategoryName(), 1L);
                    AnalyticsTracker.trackAction("SERP", host.getQueryText(), "cat-bottom-button:" + category.getCategoryName());

                } catch (Exception e) {
                }
            }
        });
        return view;
    }

    public static SelectCategoryFragment newInstance() {
        return new SelectCategoryFragment();

    }

}
