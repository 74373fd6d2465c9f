/*
 * Inflates the shared generic fragment layout and binds its header container to a field, but puts
 * no content into it. onCreate only defers to the base class, and the fragment reads no arguments.
 */
package com.calberen.fragment.campaign;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.calberen.R;

/**
 * Fragment for displaying campaign header.
 */

public class CampaignFragment extends Fragment {

    /**
     * Set by ButterKnife.inject in onCreateView and null before that.
     */
    @InjectView(R.id.generic_header_container) LinearLayout campaignHeaderContainer;

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container,
                             final Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // attachToRoot is false because the fragment manager attaches the returned view to the
        // container itself.
        final View fragView = inflater.inflate(R.layout.generic_fragment_layout, container, false);
        // Must follow inflation, because the binding looks up the header container inside
        // fragView.
        ButterKnife.inject(this, fragView);

        return fragView;
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
