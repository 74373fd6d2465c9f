/*
 * Shows one deal's details for the activity's endpoint and lets the user open the deal's landing
 * page. onCreate registers on the shared AppBus and schedules DealDetailLoadTask through
 * AndroidUtilities. On Lollipop and later it also inflates the detail layout early so
 * shared-element views can be restored. onAsyncTaskResult handles the DealDetailAvailableEvent: it
 * sets the title, binds the holder, shows or hides the footer, adds a header slider and wires the
 * grab button. The fields dealUrl, dealPrice and productDetail carry the response into the click
 * handler and its analytics.
 */
package com.calberen.activity.deal;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.core.widget.NestedScrollView;

import butterknife.InjectView;

import app.analytics.AnalyticsHelper;
import app.analytics.AnalyticsTracker;

import com.calberen.R;
import com.calberen.activity.base.NMobFragmentActivity;
import com.calberen.event.AppBus;
import com.calberen.event.deal.DealDetailAvailableEvent;
import com.calberen.fragment.deal.DealSliderFragment;
import com.calberen.holder.deal.DealDetailHolder;
import com.calberen.response.deals.DealDetailResponse;
import com.calberen.response.page.detail.comp.OverviewSpecProductDetail;
import com.calberen.response.page.header.item.DealsHeaderItem;
import com.calberen.utils.ActivityUtils;
import com.calberen.utils.AndroidUtilities;
import com.calberen.utils.FontUtils;
import com.calberen.utils.StringUtils;
import com.calberen.utils.app.AppUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import tasks.DealDetailLoadTask;
import app.event.bus.Subscribe;

/**
 * Activity to show the details of a deal.
 */
public class DealDetailActivity extends NMobFragmentActivity {

    @InjectView(R.id.footer_deal_bar)
    LinearLayout footerDealBar;
    @InjectView(R.id.footer_deal_btn)
    Button grabDealBtn;
    @InjectView(R.id.dealDetailTopScrollView)
    NestedScrollView dealDetailTopScrollView;
    @InjectView(R.id.dealDynaContainer)
    LinearLayout dealDynaContainer;
    private String dealUrl;
    private long dealPrice;
    private long dealId;
    private OverviewSpecProductDetail productDetail;
    /**
     * Created either in initDealDetailView on Lollipop and later, or on the first result that has
     * content. It stays null until then, and onBackPressed checks for that.
     */
    DealDetailHolder dealDetailHolder=null;

    /**
     * Creating the holder here, during onCreate, lets restoreSharedElements run before any data
     * arrives. The result handler then reuses this holder instead of inflating a second layout.
     */
    private void initDealDetailView() {
        grabDealBtn.setTypeface(FontUtils.getRobotoBoldFont());
        if (AppUtils.isLolipopAndAbove()) {
            View view = getLayoutInflater().inflate(R.layout.deal_detail_fragment, dealDynaContainer,false);
            dealDynaContainer.addView(view);
            dealDetailHolder = new DealDetailHolder(view);
            dealDetailHolder.restoreSharedElements(this);

        }
    }

    @Subscribe
    public void onAsyncTaskResult(DealDetailAvailableEvent dealDetailAvailableEvent) {
        if (dealDetailAvailableEvent == null) {
            return;
        }
        String eventEndPoint = dealDetailAvailableEvent.endPoint;
        if (eventEndPoint == null || !eventEndPoint.equals(this.endPoint)) {
            return;
        }
        // Old fragments are removed as soon as a matching event arrives. This happens even when
        // the response turns out to be null and only the error message follows.
        removeFragments();

        final DealDetailResponse dealDetailResponse = dealDetailAvailableEvent.dealDetailResponse;
        if (dealDetailResponse == null) {
            ActivityUtils.showErrorMessage(this);
            return;
        }
        if (dealDetailResponse.dealItem != null) {
            this.dealId = dealDetailResponse.dealItem.id;
        }
        if (dealDetailResponse != null) {
            this.productDetail = dealDetailResponse.overviewProductDetail;
            // Title choice: the product's display name wins. Otherwise a non-empty deal header
            // title is used. Otherwise the title is left unchanged.
            if (dealDetailResponse.overviewProductDetail != null && dealDetailResponse.overviewProductDetail.getNameToDisplay() != null) {
                setActionBarTitle(dealDetailResponse.overviewProductDetail.getNameToDisplay());
            } else if (dealDetailResponse.dealItem != null && StringUtils.isNotEmpty(dealDetailResponse.dealItem.headerItemTitle)) {
                setActionBarTitle(dealDetailResponse.dealItem.headerItemTitle);
            }
        }
        // The holder is bound when either the product detail or the deal item is present. Below
        // Lollipop, this is where the layout is first inflated.
        if (dealDetailResponse != null && (dealDetailResponse.overviewProductDetail!=null || dealDetailResponse.dealItem != null)) {
            if(dealDetailHolder==null){
                View view = getLayoutInflater().inflate(R.layout.deal_detail_fragment, dealDynaContainer,false);
                dealDynaContainer.addView(view);
                dealDetailHolder = new DealDetailHolder(view);
            }
            dealDetailHolder.bindView(this,dealDynaContainer,dealDetailResponse);

        }

        // The footer shows only for a deal with a landing page. dealUrl and dealPrice are captured
        // for the click handler. A non-empty coupon code switches the button label; otherwise the
        // label from the layout is kept.
        if (dealDetailResponse.dealItem != null &&  dealDetailResponse.dealItem.landingPage!=null) {
			dealUrl = dealDetailResponse.dealItem.landingPage;
			dealPrice = dealDetailResponse.dealItem.price;
            footerDealBar.setVisibility(View.VISIBLE);
            grabDealBtn.setVisibility(View.VISIBLE);
			String couponCode = dealDetailResponse.dealItem.code;
			if (couponCode != null && !couponCode.equalsIgnoreCase("")) {
				grabDealBtn.setText("COPY CODE & GRAB THIS DEAL");
			}
		} else {
            footerDealBar.setVisibility(View.GONE);
            grabDealBtn.setVisibility(View.GONE);
        }

        if (dealDetailResponse.dealHeader != null) {
            ArrayList<DealsHeaderItem> headerItems = dealDetailResponse.dealHeader.headerItems;
            if (headerItems != null && headerItems.size() > 0) {
                // A slider is added only for a header with at least one item. It is tagged with
                // the header title and has tracking turned off. commitAllowingStateLoss keeps the
                // commit from throwing if the result arrives after the activity state has been
                // saved.
                DealSliderFragment dealSliderFragment = DealSliderFragment.newInstance(dealDetailResponse.dealHeader,dealDetailResponse.dealHeader.categoryId);
                dealSliderFragment.setTrackingEnabled(false);
                getSupportFragmentManager().beginTransaction().add(R.id.dealDynaContainer, dealSliderFragment,dealDetailResponse.dealHeader.getHeaderTitle()).commitAllowingStateLoss();
            }
        }
        // Scrolls back to the top after rebinding, since a reload through onNewIntent reuses the
        // same scroll view.
        dealDetailTopScrollView.smoothScrollTo(0,0);
		// The listener is replaced on every result and closes over that response, so a click acts
		// on the most recently applied deal.
		grabDealBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// Checked again because the listener is set even when the footer and button are
				// hidden.
				if (dealDetailResponse.dealItem != null && dealDetailResponse.dealItem.landingPage != null) {
					// Analytics failures are caught and ignored, so they cannot stop the clipboard
					// copy and the browser launch that follow.
					try {
						AnalyticsHelper.sendEvent(AppUtils.getGaEventCategory(DealDetailActivity.this), "Grab a deal", dealDetailResponse.dealItem.getHeaderItemTitle(), 1L);

                        AnalyticsTracker.trackAction(AppUtils.getGaEventCategory(DealDetailActivity.this), "Grab a deal", dealDetailResponse.dealItem.getHeaderItemTitle());
                    } catch (Exception e) {
					}

					/*
					 * If deal has coupon code copy it to clipboard & go to the deal site
					 */
					String couponCode = dealDetailResponse.dealItem.code;
					// The copy happens before startActivity, so the code is on the clipboard when
					// the deal site opens.
					if (couponCode != null && !couponCode.equalsIgnoreCase("")) {
						ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
						ClipData clip = ClipData.newPlainText("text", dealDetailResponse.dealItem.code);
						clipboard.setPrimaryClip(clip);
					}
					Map<String, String> params = new HashMap<>();
					params.put("dealURL", dealUrl);
					params.put("dealPrice", String.valueOf(dealPrice));
                    AnalyticsTracker.trackDetailEvent("Grab a deal", productDetail,params);
					// dealUrl goes through ActivityUtils.getTrackingUrl before parsing. The
					// ACTION_VIEW intent leaves it to the system to pick the app that opens the
					// link.
					Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(ActivityUtils.getTrackingUrl(dealUrl)));
					startActivity(intent);
				}
			}
		});

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return true;
    }

    @Override
    public void onBackPressed() {

        // On Lollipop and later, when the holder exists but its hero image is not visible, the
        // activity just finishes instead of using the inherited back handling. In every other
        // case, back behaves as inherited.
        if(AppUtils.isLolipopAndAbove() && this.dealDetailHolder!=null && !this.dealDetailHolder.isHeroImageVisible()){
            finish();

        } else {
            super.onBackPressed();

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration comes before loadDealDetail, so the subscriber is on the bus before the
        // task can post its result.
        actionBar.setDisplayHomeAsUpEnabled(true);
        AppBus.getInstance().register(this);
        loadDealDetail();
        initDealDetailView();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        AppBus.getInstance().unregister(this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        loadDealDetail();

    }

    private void loadDealDetail() {

        Runnable runDealDetailRunnable = new Runnable()
        {
            public void run() {
                DealDetailLoadTask dealDetailLoadTask=new DealDetailLoadTask(DealDetailActivity.this);
                // SERIAL_EXECUTOR runs queued tasks one at a time, so loads from repeated intents
                // finish in the order they were started. endPoint is read when the runnable runs,
                // not when it is scheduled.
                dealDetailLoadTask.executeOnExecutor(AsyncTask.SERIAL_EXECUTOR,endPoint);
            }
        };

        AndroidUtilities.runOnUIThread(runDealDetailRunnable,200);

    }

    @Override
    protected int getLayoutResId() {
        return R.layout.deal_detail_layout;
    }

    @Override
    protected int getTitleResId() {
        return R.string.activity_product_details;
    }


    @Override
    protected boolean shouldHandleDeepLink() {
        return true;
    }

}
