/*
 * Shows a dialog that lists sort options and reports the tapped one to the target fragment.
 * newInstance puts the options in the arguments under "sort.fields". onCreate reads them back,
 * checks that the target fragment implements OnSortSelectedListener and builds the adapter.
 * onCreateView binds the list, attaches that adapter and adds a click handler that passes the
 * option at the tapped position to the callback and then dismisses the dialog. The callback field
 * points to the target fragment from onStart and to a no-op listener from onStop.
 */
package com.calberen.fragment.product.prices;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.fragment.app.DialogFragment;

import adapter.SortFieldsAdapter;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.calberen.R;

import sort.SortOption;

import java.util.ArrayList;

public class PricesSortFragment extends DialogFragment {

    OnSortSelectedListener callback;

    private ArrayList<SortOption> sortFields;
    private SortFieldsAdapter adapter;

    @InjectView(R.id.sortBy_lv)
    ListView sortByListView;


    /**
     * The options go through the arguments Bundle so they come back when the fragment is
     * recreated; the key must match the one read in onCreate.
     */
    public static PricesSortFragment newInstance(ArrayList<SortOption> sortFields) {
        PricesSortFragment fragment = new PricesSortFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("sort.fields", sortFields);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            sortFields = getArguments().getParcelableArrayList("sort.fields");
        }

        // A target that is set but does not implement the listener fails here straight away; a
        // null target passes the check, and the cast then leaves callback null.
        if (getTargetFragment() != null && !(getTargetFragment() instanceof OnSortSelectedListener)) {
            throw new IllegalStateException("Target Fragment must implement fragment's callbacks.");
        } else {
            callback = (OnSortSelectedListener) getTargetFragment();
        }
        // The adapter is built before the view exists so onCreateView can attach it, and it is
        // given the same sortFields list that the click handler indexes.
        adapter = new SortFieldsAdapter(getActivity(),  R.layout.sort_by_list_item, sortFields);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.sort_dialog_fragment, container, false);
        getDialog().setTitle("Sort By");
        butterknife.ButterKnife.inject(this, v);
        sortByListView.setAdapter(adapter);
        sortByListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The clicked position indexes sortFields directly, so the adapter must show those
                // options in the same order.
                SortOption selectedSort = sortFields.get(position);
                callback.onSortSelected(selectedSort);
                dismiss();
            }
        });
        return v;
    }

    @Override
    public void onStart() {
        super.onStart();
        // The callback is read again from the target fragment on each start, undoing the no-op
        // swap made in onStop.
        callback = (OnSortSelectedListener) getTargetFragment();
    }

    @Override
    public void onStop() {
        super.onStop();
        // onStart sets callback back, so only selections made while stopped go to the
        // no-op.
        callback = noOpCallback;
    }

    public static interface OnSortSelectedListener {
        public void onSortSelected(SortOption sort);
    }

    // Used once the fragment is stopped so that late selections are ignored.
    private static OnSortSelectedListener noOpCallback = new OnSortSelectedListener() {
        @Override
        public void onSortSelected(SortOption sort) {

        }
    };
}
