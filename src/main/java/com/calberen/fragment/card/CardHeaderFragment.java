/*
 * Shows a single card header. newInstance stores the CardHeader in the arguments bundle, and
 * onCreate reads it back into a field. onCreateView then builds a CardHeaderView from it and
 * places that view in the bound container. The arguments must be set through newInstance before
 * onCreate, because onCreate reads them without a null check.
 */
package com.calberen.fragment.card;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.calberen.R;
import com.calberen.response.page.header.CardHeader;
import com.calberen.view.headers.card.CardHeaderView;

import base.BaseFragment;

/**
 * Fragment for displaying card header.
 */
public class CardHeaderFragment extends BaseFragment {

    @InjectView(R.id.generic_header_container) LinearLayout genericHeaderContainer;
    /**
     * Restored from the arguments in onCreate, so it is available again when the fragment is
     * recreated.
     */
    private CardHeader header = null;

    /**
     *
     * Create an instance of {@link CardHeaderFragment}.
     *
     * @param header {@link CardHeader}
     * @return   {@link CardHeaderFragment}
     */
    public static CardHeaderFragment newInstance(CardHeader header) {
        CardHeaderFragment headerFragment = new CardHeaderFragment();
        Bundle b = new Bundle();
        // This key must match the one read back in onCreate.
        b.putParcelable("card_header", header);
        headerFragment.setArguments(b);

        return headerFragment;
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        header = getArguments().getParcelable("card_header");
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container,
                             final Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        final View fragView = inflater.inflate(R.layout.generic_fragment_layout, container, false);
        ButterKnife.inject(this, fragView);
        // Built only after injection because it needs the bound container; header is null if the
        // argument was absent.
        final CardHeaderView headerView = new CardHeaderView(getActivity(), genericHeaderContainer, header, false);
        if (headerView.getView() != null) {
            // Clears existing children so the container holds exactly the one header view; if
            // getView() returns null, the container is left as inflated.
            genericHeaderContainer.removeAllViews();
            genericHeaderContainer.addView(headerView.getView());
        }

        return fragView;
    }
}
