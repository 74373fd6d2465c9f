/*
 * Handles a search already saved under a given name. It offers to save the host's current filter
 * again under that name, or to save it as a new search. The name comes in through newInstance and
 * is shown in the title. Updating stores a page-zero copy of the filter under the same name and
 * notifies the listener; starting anew hands off to SaveSearchDialogFragment. Both paths log a
 * 'savesearch' event labelled with the category.
 */
package com.calberen.fragment.finder.results;

import android.app.Activity;
import android.app.DialogFragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import app.analytics.AnalyticsHelper;
import app.analytics.AnalyticsTracker;

import com.calberen.R;

import app.catalog.filter.SearchFilter;

import services.ServiceLocator;

import finder.FilterHost;

import savedfilters.SavedFilterManager;

import java.util.HashMap;
import java.util.Map;

public class UpdateSearchDialogFragment extends DialogFragment {
    @InjectView(R.id.update_search_dialog_title)
    TextView searchDialogTitle;

    SavedFilterManager.SavedFilterCallback listener;
    /**
     * Set only by newInstance, as a plain field, so an instance created any other way has no name
     * for the title or the update.
     */
    private String searchName = null;
    private FilterHost searchHost;

    public static UpdateSearchDialogFragment newInstance(String searchName) {
        UpdateSearchDialogFragment f = new UpdateSearchDialogFragment();
        f.searchName = searchName;
        return f;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        if (activity instanceof SavedFilterManager.SavedFilterCallback)
            listener = (SavedFilterManager.SavedFilterCallback) activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE, getTheme());
        // The host is read in onCreate rather than onAttach; both click handlers need it to be a
        // FilterHost.
        if (getActivity() instanceof FilterHost)
            searchHost = (FilterHost) getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(
                R.layout.update_search_dialog_fragment, container, false);
        ButterKnife.inject(this, view);

        // The title string is a format resource that receives searchName as its argument.
        searchDialogTitle.setText(getString(R.string.update_search_dialog_title, searchName));

        return view;
    }

    @OnClick(R.id.start_new_search_btn)
    public void onNewSearchBtnClicked() {
        // Unlike the first-search dialog, this one dismisses itself before showing the save
        // dialog.
        this.dismiss();
        SaveSearchDialogFragment saveSearchDialogFragment = SaveSearchDialogFragment.newInstance();
        saveSearchDialogFragment.show(getFragmentManager(), "dialog");

        try {
            AnalyticsHelper.sendEvent("savesearch", "newsearch", searchHost.getSearchFilter().categoryName, 1L);
        } catch (Exception e) {
        }
        try {
            Map<String, Object> rank = new HashMap<String, Object>();
            rank.put("action", "newsearch");
            rank.put("label", searchHost.getSearchFilter().categoryName);
            AnalyticsTracker.track2("savesearch", rank);
        } catch (Exception e) {
        }
    }

    @OnClick(R.id.update_search_btn)
    public void onUpdateSearchBtnClicked() {
        try {
            SearchFilter searchFilter = (SearchFilter) searchHost.getSearchFilter().clone();
            searchFilter.pageIndex = 0;
            // Saved under the existing searchName without the isNameAvailable check that
            // SaveSearchDialogFragment makes; the copy's pageIndex is reset to 0 first.
            ServiceLocator.getInstance().get(SavedFilterManager.class)
                    .addSavedFilter(searchFilter, searchName, searchHost.getSearchParams());

            if (listener != null)
                listener.onFilterName(searchName);
        } catch (CloneNotSupportedException e) {
        }
        // Dismissal and analytics run whether or not cloning succeeded; a null searchHost in the
        // analytics blocks is caught there with any other exception.
        this.dismiss();

        try {
            AnalyticsHelper.sendEvent("savesearch", "updatesearch", searchHost.getSearchFilter().categoryName, 1L);
        } catch (Exception e) {
        }
        try {
            Map<String, Object> rank = new HashMap<String, Object>();
            rank.put("action", "updatesearch");
            rank.put("label", searchHost.getSearchFilter().categoryName);
            AnalyticsTracker.track2("savesearch", rank);
        } catch (Exception e) {
        }
    }
}
