/*
 * Displays one card inside a card header and turns a tap on it into tracking plus navigation.
 * newInstance puts the CardHeaderItem into the arguments and onCreate restores it. onCreateView
 * fills the bound image, title, description and icon from the item and installs a click listener
 * on the whole view. setTwoLines must be called before the view is created, because the line count
 * is read only in onCreateView.
 */
package com.calberen.fragment.card;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import app.analytics.AnalyticsHelper;
import app.analytics.AnalyticsTracker;

import com.calberen.R;
import com.calberen.response.page.header.item.CardHeaderItem;
import com.calberen.utils.ActivityUtils;
import com.calberen.utils.FontUtils;
import com.calberen.utils.StringUtils;
import com.calberen.utils.app.AppUtils;
import com.calberen.utils.campaign.CampaignUtils;
import com.calberen.utils.image.PicassoUtils;

import services.ServiceLocator;

import java.util.HashMap;
import java.util.Map;

import base.BaseFragment;

import tracking.ImpressionTrackerImpl;

/**
 * Fragment for displaying a card item in card header.
 */
public class CardItemFragment extends BaseFragment {

    @InjectView(R.id.card_img) ImageView cardImg;
    @InjectView(R.id.card_title) TextView cardTitle;
    @InjectView(R.id.card_desc) TextView cardDesc;
    @InjectView(R.id.external_link_icon) ImageView externalLinkIcon;
    private CardHeaderItem headerItem = null;
    /**
     * Read once in onCreateView to choose two description lines when true and one otherwise; later
     * changes do not affect an existing view.
     */
    private boolean twoLines = false;

    /**
     * Returns a new instance of {@link CardItemFragment}.
     *
     * @param headerItem {@link CardHeaderItem}.
     * @return an instance of {@link CardItemFragment}
     */
    public static CardItemFragment newInstance(CardHeaderItem headerItem) {
        CardItemFragment cardItemFragment = new CardItemFragment();
        Bundle b = new Bundle();
        b.putParcelable("card_item", headerItem);
        cardItemFragment.setArguments(b);

        return cardItemFragment;
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        headerItem = getArguments().getParcelable("card_item");
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container,
                             final Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        final View fragView = inflater.inflate(R.layout.card_item_layout, container, false);
        ButterKnife.inject(this, fragView);

        // With no item, the views stay as inflated and no click listener is set, so taps do
        // nothing.
        if (null != headerItem) {
            // An image is loaded only for a non-blank URL; a URL of spaces trims to empty, so
            // cardImg keeps its layout default.
            if (headerItem.getThumbImageUrl() != null && !headerItem.getThumbImageUrl().trim().isEmpty()) {
                PicassoUtils.getPicasso().load(headerItem.getThumbImageUrl()).into(cardImg);
            }
            cardTitle.setTypeface(FontUtils.getRobotoMediumFont());
            cardDesc.setTypeface(FontUtils.getRobotoRegularFont());
            cardTitle.setText(StringUtils.formatSpecialChars(headerItem.getHeaderItemTitle()));
            cardDesc.setText(StringUtils.formatSpecialChars(headerItem.getShortDesc()));
            cardDesc.setLines(twoLines ? 2 : 1);
            // the external link icon is shown only for activity type 18
            externalLinkIcon.setVisibility(headerItem.getActivityType() == 18
                    ? View.VISIBLE : View.GONE);

            fragView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View v) {
                    // Campaign tracking is skipped for items without campaign data, but the
                    // analytics and navigation below still run.
                    if (null != headerItem.getCampaignData()) {
                        //fire click tracking urls
                        ImpressionTrackerImpl impressionTracker =
                                ServiceLocator.getInstance().get(ImpressionTrackerImpl.class);
                        impressionTracker.fireUrls(headerItem.getCampaignData().getClickTrackingUrl());
                        //fire GA action
                        impressionTracker.trackGaAction(
                                headerItem.getCampaignData().getGoogleCampaignId(),
                                AppUtils.getGaEventCategory(getActivity()),
                                headerItem.getCampaignData().getGaActionClick(), null);
                    }

                    // Analytics exceptions are caught and ignored so that they do not prevent the
                    // navigation that follows.
                    try {
                        AnalyticsHelper.sendEvent(
                                CampaignUtils.getGaEventCategory(getActivity()), "card", "chat", 1L);
                        Map<String, Object> map = new HashMap<String, Object>();
                        map.put("action", "chat");

                        // The event name appends ":card" to the category, so category "X" becomes
                        // "X:card", sent with action "chat" in the map.
                        AnalyticsTracker.track2(CampaignUtils.getGaEventCategory(getActivity()) + ":card", map);
                    } catch (Exception ex) {}

                    // Runs on every click, opening the screen chosen by the item's activity type
                    // with its endpoint, tab and extra parameters.
                    ActivityUtils.loadActivityByTypeWithAnimation(headerItem.getActivityType(),
                            headerItem.getDetailApiEndPoint(), headerItem.getTabParam(),
                            headerItem.getExtraParam(), getContext());
                }
            });

        }


        return fragView;
    }

    /**
     * Has an effect only if called before onCreateView, since the value is applied there.
     */
    public void setTwoLines(final boolean twoLines) {
        this.twoLines = twoLines;
    }

}
