/*
 * Lets the user name and store the host's current search filter. On attach, it takes the activity
 * as the filter host and, if the activity implements the callback, as the listener. The view
 * prefills a name from the category and a stored counter. On save it rejects blank or taken names
 * and stores a page-zero copy of the filter via SavedFilterManager. It then tells the listener,
 * advances the counter and logs a 'savesearch' event.
 */
package com.calberen.fragment.finder.results;

import android.app.Activity;
import android.app.DialogFragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import app.analytics.AnalyticsHelper;
import app.analytics.AnalyticsTracker;

import com.calberen.R;
import com.calberen.utils.SharedPrefUtil;

import app.catalog.filter.SearchFilter;

import services.ServiceLocator;

import finder.FilterHost;

import savedfilters.SavedFilterManager;

import java.util.HashMap;
import java.util.Map;

public class SaveSearchDialogFragment extends DialogFragment {
    @InjectView(R.id.search_name_edittext)
    EditText searchNameEditText;
    @InjectView(R.id.save_search_btn)
    TextView saveSearchBtn;
    SavedFilterManager.SavedFilterCallback listener;
    /**
     * Source of the filter and search parameters; it is set only when the activity implements
     * FilterHost, and onCreateView and the save handler dereference it without a null check.
     */
    FilterHost searchHost;

    public static SaveSearchDialogFragment newInstance() {
        SaveSearchDialogFragment f = new SaveSearchDialogFragment();
        return f;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        if (activity instanceof SavedFilterManager.SavedFilterCallback)
            listener = (SavedFilterManager.SavedFilterCallback) activity;
        if (activity instanceof FilterHost)
            searchHost = (FilterHost) activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE, getTheme());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.save_search_dialog_fragment, container, false);
        ButterKnife.inject(this, view);

        //setting saved search default name
        String categoryName = searchHost.getSearchFilter().categoryName;
        // Proposes the next name by adding one to the counter that the save path below increments;
        // with category 'Cars' and counter 2 the field reads 'CarsSearch3'.
        int searchCounter = SharedPrefUtil.getInstance().getSavedSearchCounter() + 1;
        searchNameEditText.setText(categoryName + "Search" + searchCounter);
        return view;
    }

    @OnClick(R.id.save_search_btn)
    public void onSaveSearchClicked() {
        // A null or all-whitespace entry is rejected with a short toast (0 is the value of
        // Toast.LENGTH_SHORT). The name used below is not trimmed, so ' Cars ' is checked and
        // stored with its spaces.
        if (searchNameEditText.getText() == null || searchNameEditText.getText().toString().trim().isEmpty()) {
            Toast.makeText(getActivity(), R.string.invalid_name_text, 0).show();
        } else {
            SavedFilterManager savedFilterManager = ServiceLocator.getInstance().get(SavedFilterManager.class);

            if (savedFilterManager.isNameAvailable(searchNameEditText.getText().toString())) {
                try {
                    // Saves a clone with pageIndex set to 0, so the stored search starts at the
                    // first page while the host's own filter keeps its current page.
                    SearchFilter searchFilter = (SearchFilter) searchHost.getSearchFilter().clone();
                    searchFilter.pageIndex = 0;
                    savedFilterManager.addSavedFilter(searchFilter, searchNameEditText.getText().toString(), searchHost.getSearchParams());

                    if (listener != null)
                        listener.onFilterName(searchNameEditText.getText().toString());
                } catch (CloneNotSupportedException e) {
                }
                // Dismissing, incrementing the counter and analytics come after the try, so they
                // run whether or not cloning succeeded.
                this.dismiss();

                SharedPrefUtil.getInstance().incrementSavedSearchCounter();
                try {
                    AnalyticsHelper.sendEvent("savesearch", "savename", searchHost.getSearchFilter().categoryName, 1L);
                } catch (Exception e) {
                }
                try {
                    Map<String, Object> rank = new HashMap<String, Object>();
                    rank.put("action", "savename");
                    rank.put("label", searchHost.getSearchFilter().categoryName);
                    AnalyticsTracker.track2("savesearch", rank);
                } catch (Exception e) {
                }
            } else {
                Toast.makeText(getActivity(), R.string.search_already_exist_toast_text, Toast.LENGTH_SHORT).show();
            }
        }
    }
}
