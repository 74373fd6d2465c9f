/*
 * Shows one banner header inside a fragment. newInstance stores the BannerHeader in the arguments
 * under "banner.items", and onCreate reads it back. onCreateView then inflates the layout, binds
 * the container and adds a banner view chosen by the header's view type. A missing header, or a
 * view type other than 0 or 1, leaves the container empty.
 */
package com.calberen.fragment.home;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.calberen.R;
import com.calberen.response.page.header.BannerHeader;
import com.calberen.view.headers.banner.BigBannerHeaderView;
import com.calberen.view.headers.banner.DefaultBannerHeaderView;

import base.BaseFragment;
import component.ContextComponent;

public class BannerFragment extends BaseFragment {
	
	@InjectView(R.id.banner_container) LinearLayout bannerConatiner;
	private BannerHeader header;

	 /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameter.
     *
     *
     * @return A new instance of fragment BannerFragment.
     */
	public static BannerFragment newInstance(BannerHeader header){
    	BannerFragment baseListFragment = new BannerFragment();
    	Bundle bundle = new Bundle();
    	// Keeping the header in the arguments lets the framework hand it back when it recreates
    	// the fragment.
    	bundle.putParcelable("banner.items", header);
    	baseListFragment.setArguments(bundle);
    	return baseListFragment;
    }
	
    public BannerFragment() {
        // Required empty public constructor
    }

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		 if (getArguments() != null) {
	            header = (BannerHeader) getArguments().getParcelable("banner.items");
		 }
	}
    
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = null;
        view = inflater.inflate(R.layout.banner_fragment, container, false);
        ButterKnife.inject(this, view);
        // The container is cleared before adding, so it holds at most the one banner built here.
        bannerConatiner.removeAllViews();
        if(header != null){
        	if(header.isProductTheme()){
        		// Product-themed headers drop the root view's padding.
        		view.setPadding(0, 0, 0, 0);
        	}
        	ContextComponent contextComponent = createBannerView(header.getViewType());
        	if(contextComponent != null && contextComponent.getView() != null)
        		bannerConatiner.addView(contextComponent.getView());
        }
        return view;
	}
	
	private ContextComponent createBannerView(int viewType) {
		ContextComponent contextComponent = null;
		// View type 0 builds the default banner and 1 builds the big one. Any other value returns
		// null, which onCreateView skips.
		switch (viewType) {
		case 0:
			contextComponent = new DefaultBannerHeaderView(getActivity(), bannerConatiner, header);
			break;
		case 1:
			contextComponent = new BigBannerHeaderView(getActivity(), bannerConatiner, header);
			break;
		}
		return contextComponent;
	}
}
