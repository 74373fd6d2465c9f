/*
 * Shows one banner tile for a ContentHeaderItem and, on tap, records tracking and opens the item's
 * detail screen. newInstance stores the item in the arguments under "banner.item", and onCreate
 * reads it back. onCreateView inflates the layout, binds the annotated views and then calls
 * bindData, which fills the text and image and attaches the click handler. The click handler sends
 * analytics first, ignoring any failure, then builds an optional transition bundle and hands the
 * item's type, endpoint, tab and extra params to ActivityUtils.
 */
package com.calberen.fragment.content;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.app.ActivityOptionsCompat;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.calberen.R;
import com.calberen.activity.base.NMobFragmentActivity;
import com.calberen.response.page.header.item.ContentHeaderItem;
import com.calberen.utils.ActivityUtils;
import com.calberen.utils.StringUtils;
import com.calberen.utils.app.AppUtils;
import com.calberen.utils.image.PicassoUtils;

import app.analytics.AnalyticsHelper;

import services.ServiceLocator;
import transition.SharedElementBundle;

import base.BaseFragment;

import tracking.ImpressionTrackerImpl;

public class ContentBannerItemFragment extends BaseFragment {
    @InjectView(R.id.content_banner_img)
    ImageView contentBannerImg;
    @InjectView(R.id.tv_content_item_title)
    TextView contentItemTitle;
    @InjectView(R.id.tv_content__item_date)
    TextView conetntItemDate;
    @InjectView(R.id.banner_container)
    RelativeLayout bannerContainer;
    /**
     * Set only in onCreate from the "banner.item" argument; while it is null, bindData leaves the
     * views as inflated and attaches no click listener.
     */
    private ContentHeaderItem headerItem = null;

    /**
     * Returns null unless running on Lollipop or later and the item is material-design ready; a
     * null bundle makes the caller launch without a shared-element transition. The drawable and
     * the item are handed over through the activity's shared-element bundle under "image" and "content". The
     * destination reads them there, and its shared view must use the same "image" transition name.
     */
    private Bundle getSharedElementBundle(NMobFragmentActivity fragmentActivity, ContentHeaderItem contentHeaderItem) {
        Bundle bundle = null;
        if (AppUtils.isLolipopAndAbove() && contentHeaderItem != null && contentHeaderItem.isMaterialDesignReady()) {
            // The drawable is taken at tap time, so it is whatever the image view shows then,
            // which may be the layout's own image if the Picasso load has not finished.
            SharedElementBundle sharedElementBundle = fragmentActivity.getSharedElementBundle();
            sharedElementBundle.put("image", contentBannerImg.getDrawable());
            sharedElementBundle.put("content", contentHeaderItem);


            bundle = ActivityOptionsCompat
                    .makeSceneTransitionAnimation(
                            fragmentActivity,
                            contentBannerImg,
                            "image")
                    .toBundle();
        }
        return bundle;

    }


    /**
     * The item travels in the arguments bundle rather than a field, so the framework can restore
     * it when it recreates the fragment, and onCreate reads it from there.
     */
    public static ContentBannerItemFragment newInstance(ContentHeaderItem headerItem) {
        ContentBannerItemFragment fragment = new ContentBannerItemFragment();
        Bundle args = new Bundle();
        args.putParcelable("banner.item", headerItem);
        fragment.setArguments(args);
        return fragment;
    }


    /**
     * Must run after ButterKnife.inject, because every branch dereferences the injected view
     * fields.
     */
    private void bindData() {
        if (headerItem != null) {
            contentItemTitle.setText(StringUtils.formatSpecialChars(headerItem.getHeaderItemTitle()));
            conetntItemDate.setText(headerItem.getDate());
            // A null, empty or whitespace-only URL skips the image load entirely, so no request is
            // made and the image view keeps its layout content.
            if (headerItem.getThumbImageUrl() != null && !headerItem.getThumbImageUrl().trim().isEmpty()) {
                PicassoUtils.getPicasso().load(headerItem.getThumbImageUrl()).into(contentBannerImg);
            }
            bannerContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        // The same "See All" event with value 1 is sent on every tap, before and
                        // independently of the campaign tracking below.
                        AnalyticsHelper.sendEvent(AppUtils.getGaEventCategory(getActivity()), "content", "See All", 1l);
                        // Campaign tracking is sent only when the item carries campaign data: the
                        // click tracking URLs are fired, then a GA action is logged with the
                        // campaign id.
                        if (headerItem.getCampaignData() != null) {
                            ImpressionTrackerImpl loggerImpl = ServiceLocator.getInstance().get(ImpressionTrackerImpl.class);
                            loggerImpl.fireUrls(headerItem.getCampaignData().getClickTrackingUrl());
                            loggerImpl.trackGaAction(headerItem.getCampaignData().getGoogleCampaignId(), AppUtils.getGaEventCategory(getActivity()), headerItem.getCampaignData().getGaActionClick(), null);

                        }
                    } catch (Exception e) {
                        // tracking errors are ignored
                    }
                    // A null bundle means the destination opens with a plain launch; only activity
                    // type 8 tries for a shared-element transition.
                    Bundle compatBundle = null;
                    if (headerItem.getActivityType() == 8) {
                        // This cast requires the host activity to be an NMobFragmentActivity, and
                        // it sits outside the try, so a failure here is not swallowed.
                        compatBundle = getSharedElementBundle((NMobFragmentActivity) ContentBannerItemFragment.this.getActivity(), headerItem);
                    }
                    ActivityUtils.loadActivityByTypeWithAnimation(headerItem.getActivityType(), headerItem.getDetailApiEndPoint(), headerItem.getTabParam(), headerItem.getExtraParam(), getContext(), compatBundle);
                }
            });
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        headerItem = (ContentHeaderItem) getArguments().getParcelable("banner.item");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.content_banner_item_fragment_layout, container, false);
        // Injection has to come before bindData, which reads the bound views.
        ButterKnife.inject(this, view);
        bindData();

        return view;
    }


}
