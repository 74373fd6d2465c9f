/*
 * Shows a deals header inside a container, using one of two header views chosen by the header's
 * display type. newInstance stores the header and a category id in the arguments, and onCreate
 * reads both back. onCreateView builds a DealHeaderView for type 0 or a DealVerticalHeaderView for
 * type 1, and makes its view the container's only child. enableAnimation and setTrackingEnabled
 * only set flags that onCreateView reads, so they take effect only if called before the view is
 * created.
 */
package com.calberen.fragment.deal;

import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.calberen.R;
import com.calberen.response.page.header.DealsHeader;
import com.calberen.utils.app.AppUtils;
import com.calberen.view.headers.deal.DealHeaderView;
import com.calberen.view.headers.deal.DealVerticalHeaderView;

import component.ContextComponent;

public class DealSliderFragment extends Fragment {

    @InjectView(R.id.generic_header_container)
    LinearLayout headerContainer;


    private DealsHeader header;
    private boolean animate = false;

    boolean trackingEnabled = false;
    /**
     * Stays null without arguments. With arguments but no "dealCatId" key, Bundle.getLong yields
     * 0.
     */
    private Long categoryId;


    public static DealSliderFragment newInstance(DealsHeader header, long categoryId) {
        DealSliderFragment fragment = new DealSliderFragment();
        Bundle args = new Bundle();
        args.putParcelable("deal.header", header);
        args.putLong("dealCatId", categoryId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            Parcelable parcelable = getArguments().getParcelable("deal.header");
            // The instanceof check leaves header null when the argument is missing or of another
            // type; onCreateView then adds nothing to the container.
            if (parcelable instanceof DealsHeader) {
                header = (DealsHeader) parcelable;
            }

            categoryId = getArguments().getLong("dealCatId");

        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.generic_fragment_layout, container, false);
        ButterKnife.inject(this, view);
        if (header != null && header.getHeaderItems() != null) {
            ContextComponent headerObj = null;
            // Any display type other than 0 or 1 leaves headerObj null, and the container keeps
            // its inflated content.
            if (header.getDisplayType() == 0) {
                headerObj = new DealHeaderView(getActivity(), headerContainer, header, animate, AppUtils.getGaEventCategory(getActivity()), categoryId, trackingEnabled);
            } else if (header.getDisplayType() == 1) {
                headerObj = new DealVerticalHeaderView(getActivity(), headerContainer, header, animate, AppUtils.getGaEventCategory(getActivity()), categoryId, trackingEnabled);
            }
            if (headerObj != null && headerObj.getView() != null) {
                // Clears any children the layout declared, so the header view becomes the
                // container's only child.
                headerContainer.removeAllViews();
                headerContainer.addView(headerObj.getView());
            }
        }
        return view;
    }

    public void enableAnimation() {
        animate = true;
    }

    public void setTrackingEnabled(boolean trackingEnabled) {
        this.trackingEnabled = trackingEnabled;
    }
}
