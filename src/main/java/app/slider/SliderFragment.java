/*
 * Builds one horizontal section of a page from a FilterHeader passed in the fragment arguments.
 * newInstance stores the header in the bundle, onCreate reads it back, and onCreateView uses it to
 * set the title, an optional see-all link, and either a slider of header items or, on a finder
 * category screen, a card for a saved or last-searched filter. Taps send analytics events and then
 * open another screen, either through ActivityUtils or through an intent for
 * FinderResultsActivity.
 */
package app.slider;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.analytics.AnalyticsHelper;
import app.analytics.AnalyticsTracker;
import base.BaseFragment;
import savedfilters.SavedFilterManager;
import services.ServiceLocator;
import search.request.RequestSource;
import ui.widget.ScoreUtils;

import com.calberen.R;
import com.calberen.activity.finder.FinderCategoryActivity;
import com.calberen.activity.finder.results.FinderResultsActivity;
import com.calberen.holder.finder.SavedSearchesHolder;
import com.calberen.model.catalog.SavedFilter;
import com.calberen.response.page.header.FilterHeader;
import com.calberen.utils.ActivityUtils;
import com.calberen.utils.FontUtils;
import com.calberen.utils.app.AppUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.lucasr.twowayview.TwoWayView;

public class SliderFragment extends BaseFragment {


    /**
     * onCreateView uses this without a null check, so the fragment must be created with a
     * "filter.header" argument, as newInstance does.
     */
    private FilterHeader filterHeader;
    LinearLayout sliderContainer;
    private boolean hasPendingRefresh = false;

    public static SliderFragment newInstance(FilterHeader filterHeader) {
        SliderFragment fragment = new SliderFragment();
        Bundle bundle = new Bundle();
        // The key must match the one read back in onCreate.
        bundle.putParcelable("filter.header", filterHeader);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fragment arguments are kept when the fragment is recreated, so the header is restored
        // the same way after a configuration change.
        if (getArguments()!=null) {
            filterHeader = getArguments().getParcelable("filter.header");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        String headerText = this.filterHeader.getHeaderTitle();
        View view  = inflater.inflate(R.layout.slider_fragment,container,false);
        sliderContainer = (LinearLayout) view.findViewById(R.id.ll_slider_fragment);
        ((TextView) view.findViewById(R.id.slider_see_all)).setText(getResources().getString(R.string.view_all_text));
        ((TextView) view.findViewById(R.id.slider_see_all)).setTypeface(FontUtils.getRobotoMediumFont());
        // Only a non-zero activity type shows the see-all link; its click passes the header's
        // activity type, end point, tab and extra parameters to ActivityUtils.
        if(filterHeader.getActivityType()!=0) {
            view.findViewById(R.id.slider_see_all).setVisibility(View.VISIBLE);
            view.findViewById(R.id.slider_see_all).setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {

                    // send ga Deep analytics data
                    try {
                        // Both analytics calls share one try, so if the first throws the second is
                        // skipped, but the navigation after the catch still runs.
                        AnalyticsHelper.sendEvent(AppUtils.getGaEventCategory(getActivity()), filterHeader.getHeaderTitle(),
                                "See All", 1l);

                        Map<String,Object> analyticsMap = new HashMap<>();
                        analyticsMap.put("action", filterHeader.getHeaderTitle());
                        analyticsMap.put("label", "readAll");
                        AnalyticsTracker.track2(AppUtils.getGaEventCategory(getActivity()), analyticsMap);
                    }catch(Exception e){

                    }
                    ActivityUtils.loadActivityByTypeWithAnimation(filterHeader.getActivityType(),filterHeader.getEndPoint(),filterHeader.getTabParam(),filterHeader.getExtraParam(),getActivity());

                }
            });
        }else{
            view.findViewById(R.id.slider_see_all).setVisibility(View.GONE);
        }
        TwoWayView sliderListView  =  (TwoWayView) view.findViewById(R.id.slider_list);
        ((TextView)view.findViewById(R.id.slider_title)).setText(headerText);
        ((TextView)view.findViewById(R.id.slider_title)).setTypeface(FontUtils.getRobotoBoldFont());

        // Product-themed headers get extra spacing: 16 dp above the title, 8 dp of left padding on
        // the list, and 16 dp (8 dp doubled) below the whole view, each converted to pixels for
        // the current screen.
        if(filterHeader.isProductTheme()) {
            ((LinearLayout.LayoutParams)view.findViewById(R.id.title_container).getLayoutParams()).topMargin=(int)ScoreUtils.dpToPx(16f,getContext());
            sliderListView.setPadding((int)ScoreUtils.dpToPx(8f,getContext()),0,0,0);
            view.setPadding(0, 0, 0,(int)ScoreUtils.dpToPx(8f,getContext())*2);
        }
        // view types 0 and 1 are shown as a slider of header items
        if((filterHeader.getViewType()== 0 || filterHeader.getViewType()== 1)
                && (filterHeader.getHeaderItems()!=null && filterHeader.getHeaderItems().size()>0) ) {


            // The adapter's layout mode follows the view type (0 or 1), and the header title is
            // given to it as its analytics action.
            FilterSliderAdapter filterSliderAdapter = new FilterSliderAdapter(getActivity(), R.layout.filter_slider_item, filterHeader.getHeaderItems(), null);
            filterSliderAdapter.setLayoutMode(filterHeader.getViewType());
            filterSliderAdapter.setGaCategory(AppUtils.getGaEventCategory(getActivity()));
            filterSliderAdapter.setGaAction(this.filterHeader.getHeaderTitle());

            // When this flag is set, the adapter is put into its NLP mode before it is attached to
            // the list.
            if(hasPendingRefresh){
                filterSliderAdapter.enableNlpMode();
            }

            sliderListView.setAdapter(filterSliderAdapter);


        } else if(filterHeader.isStatic() && getActivity() instanceof FinderCategoryActivity){
            ((TextView)view.findViewById(R.id.slider_see_all)).setText(R.string.view_all_text);
            // A static header on a finder category screen shows a saved-search card instead of a
            // slider, and the screen's category id selects the filter.
            FinderCategoryActivity finderCategoryActivity = (FinderCategoryActivity) getActivity();
            int catId = finderCategoryActivity.getCategoryId();

            SavedFilterManager savedFilterManager = ServiceLocator.getInstance().get(SavedFilterManager.class);
            List<SavedFilter> savedFilterList = savedFilterManager.getSavedFilters2();
            SavedFilter savedFilter=null;
            RequestSource originType = null;
            // The first saved filter whose category id matches is used; the loop breaks, so later
            // matches are ignored.
            for (SavedFilter savedFilterItem: savedFilterList) {
                if(savedFilterItem.getFilterData().categoryId==catId){
                    originType =  RequestSource.REQ_FROM_SAVED_FILTERS;
                    savedFilter = savedFilterItem;
                    break;
                }
            }

            // When no saved filter matches, the last search for the category is tried, and if one
            // exists the title is changed to say so.
            if(savedFilter==null){
                savedFilter = savedFilterManager.getSearchedFilter(catId);
                if(savedFilter != null) {
                    ((TextView)view.findViewById(R.id.slider_title)).setText("Your Last Search");
                    originType = RequestSource.REQ_FROM_LAST_SEARCHED;
                }
            }

            if(savedFilter!=null) {
                // Final copies let the click listeners below capture the chosen filter and its
                // source.
                final SavedFilter clickedFilter = savedFilter;
                final RequestSource clickedOriginType = originType;
                // Only a saved filter gets a see-all link; a last-searched card hides it.
                if(originType == RequestSource.REQ_FROM_SAVED_FILTERS){
                    view.findViewById(R.id.slider_see_all).setVisibility(View.VISIBLE);
                    view.findViewById(R.id.slider_see_all).setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            // send ga Deep analytics data
                            try {
                                // Here each analytics call has its own try, so one failing does
                                // not skip the other.
                                AnalyticsHelper.sendEvent(AppUtils.getGaEventCategory(getActivity()), "See All",
                                        null, 1l);
                            }catch(Exception e){

                            }

                            try{
                                Map<String,Object> analyticsMap = new HashMap<>();
                                analyticsMap.put("action", "See All");
                                AnalyticsTracker.track2(AppUtils.getGaEventCategory(getActivity()), analyticsMap);
                            }catch(Exception e){

                            }
                            // The link opens the header's own target, not the saved filter.
                            ActivityUtils.loadActivityByTypeWithAnimation(filterHeader.getActivityType(),filterHeader.getEndPoint(),filterHeader.getTabParam(),filterHeader.getExtraParam(),getActivity());
                        }
                    });
                }else{
                    view.findViewById(R.id.slider_see_all).setVisibility(View.GONE);
                }


                LinearLayout savedSearchesContainer = (LinearLayout) view.findViewById(R.id.saved_searches_container);
                savedSearchesContainer.setVisibility(View.VISIBLE);
                // The card is inflated without being attached, bound to the chosen filter, and
                // then added to the container by hand.
                View savedSearchView = inflater.inflate(R.layout.filter_saved_searched_layout, savedSearchesContainer, false);
                SavedSearchesHolder holder = new SavedSearchesHolder(savedSearchView, "", "");
                holder.bind(getActivity(), savedFilter);

                savedSearchesContainer.addView(savedSearchView);


                savedSearchView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // send ga Deep analytics data
                        try {
                            AnalyticsHelper.sendEvent(AppUtils.getGaEventCategory(getActivity()), "quicksearch",
                                    null, 1l);
                        }catch(Exception e){

                        }

                        try{
                            Map<String,Object> analyticsMap = new HashMap<>();
                            analyticsMap.put("action", "quicksearch");
                            AnalyticsTracker.track2(AppUtils.getGaEventCategory(getActivity()), analyticsMap);
                        }catch(Exception e){

                        }

                        SavedFilter savedFilter1 = clickedFilter;

                        // Two stored positions are reset to -1 before the results screen opens;
                        // commit writes them synchronously, before the intent is started.
                        SharedPreferences sharedPreferences =  PreferenceManager.getDefaultSharedPreferences(getContext());
                        SharedPreferences.Editor editor = sharedPreferences.edit();
                        editor.putInt("item_click_position", -1);
                        editor.putInt("topFlSelItem", -1);
                        editor.commit();
                        Intent intent = new Intent(getActivity(), FinderResultsActivity.class);
                        intent.putExtra("catNameScreenView", savedFilter1.getFilterData().categoryName);
                        // OriginType tells the results screen which source the filter came from.
                        intent.putExtra("OriginType", clickedOriginType);
                        // A saved filter sends both its name and its data, while a last search
                        // sends only its data.
                        if (clickedOriginType == RequestSource.REQ_FROM_SAVED_FILTERS) {
                            intent.putExtra("catalogServeReqName", savedFilter1.getFilterName());
                            intent.putExtra("catalogServeReq", savedFilter1.getFilterData());
                        } else if (clickedOriginType == RequestSource.REQ_FROM_LAST_SEARCHED) {
                            intent.putExtra("catalogServeReq", clickedFilter.getFilterData());
                        }
                        getActivity().startActivity(intent);
                    }
                });

            }

        }
        // The view is returned even when neither branch ran, so it then shows only the title and
        // the see-all link.
        return view;
    }



}
