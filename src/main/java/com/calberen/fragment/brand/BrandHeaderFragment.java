/*
 * Renders a BrandHeader inside a generic container layout. The factory stores the header in the
 * fragment arguments under the key "brand_header", and onCreate reads it back. onCreateView then
 * builds a BrandHeaderView from it and swaps that view into the injected container. Because the
 * header lives in the arguments bundle, it is available again when the system recreates the
 * fragment.
 */
package com.calberen.fragment.brand;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.calberen.R;
import com.calberen.response.page.header.BrandHeader;
import com.calberen.view.headers.brand.BrandHeaderView;

import base.BaseFragment;

public class BrandHeaderFragment extends BaseFragment {

    @InjectView(R.id.generic_header_container)
    LinearLayout genericHeaderContainer;


    private BrandHeader header = null;

    public static BrandHeaderFragment newInstanceForHeader(BrandHeader header) {
        BrandHeaderFragment fragment = new BrandHeaderFragment();
        Bundle args = new Bundle();
        args.putParcelable("brand_header", header);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments or without the key, header stays null and is still passed to
        // BrandHeaderView.
        if (null != getArguments() && getArguments().containsKey("brand_header")) {
            header = (BrandHeader) getArguments().getParcelable("brand_header");
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        View rootView = inflater.inflate(R.layout.generic_fragment_layout, container, false);

        ButterKnife.inject(this, rootView);
        BrandHeaderView brandHeaderView = new BrandHeaderView(getActivity(), genericHeaderContainer, header, false);
        // The container is cleared only when BrandHeaderView produced a root view, so a null
        // result leaves the layout's own children in place.
        if (brandHeaderView.getRootView() != null) {
            genericHeaderContainer.removeAllViews();
            genericHeaderContainer.addView(brandHeaderView.getRootView());
        }
        return rootView;
    }
}
