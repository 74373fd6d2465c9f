/*
 * A dialog that shows score pages for one spec section of one product. onCreate wraps the
 * scoreResponses list in a pager adapter, and onCreateView registers the dialog on the app bus,
 * binds views, starts SpecGroupSectionTask and attaches the adapter to the pager and tabs. A
 * matching SpecGroupSectionResponseAvailableEvent refills that same list in place, hides the
 * loader and refreshes the adapter. onStart pins the window to the top left at full width and
 * 345dp high, shifted by the offset given to setYOffset.
 */
package com.calberen.fragment.product.specs;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.google.android.material.tabs.TabLayout;
import com.calberen.NmobApplication;
import com.calberen.R;
import com.calberen.event.AppBus;
import com.calberen.event.product.specs.SpecGroupSectionResponseAvailableEvent;
import com.calberen.response.page.detail.spec.SpecGroupScoreResponse;
import com.calberen.utils.NMobThreadPool;

import java.util.LinkedList;
import java.util.List;

import ui.widget.ScoreUtils;

import spec.SpecGroupPagerAdapter;

import app.event.bus.Produce;

import app.spec.SpecGroupSectionTask;

public class SpecScoreSectionFragment extends DialogFragment {

    @InjectView(R.id.ll_score)
    LinearLayout llScore;


    @InjectView(R.id.ic_cancel)
    ImageView icCancel;


    @InjectView(R.id.progressBarLL)
    LinearLayout loaderLayout;

    @InjectView(R.id.tabLayout)
    TabLayout tabLayout;

    @InjectView(R.id.titleTv)
    TextView titleTv;

    @InjectView(R.id.viewPager)
    ViewPager viewPager;


    private String sectionName;
    private int productId;
    private short categoryId;

    /**
     * Vertical window position in pixels, read only in onStart, where 32dp is subtracted from it.
     */
    private int yOffset = 0;

    private SpecGroupPagerAdapter pagerAdapter = null;

    /**
     * The adapter holds this exact list, so the list is only cleared and refilled, never replaced;
     * a new list would leave the adapter showing stale pages.
     */
    private List<SpecGroupScoreResponse> scoreResponses = new LinkedList<>();

    /**
     * The three values together decide which result event onSpecsDataReceived accepts.
     */
    public static SpecScoreSectionFragment newInstance(int productId, short categoryId, String sectionName) {
        SpecScoreSectionFragment fragment = new SpecScoreSectionFragment();
        fragment.sectionName = sectionName;
        fragment.categoryId = categoryId;
        fragment.productId = productId;
        return fragment;
    }

    @OnClick(R.id.ic_cancel)
    public void onCancelClicked() {
        if (getDialog() != null) {
            getDialog().dismiss();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The adapter is built once per fragment instance, before onCreateView hands it to the
        // pager.
        pagerAdapter = new SpecGroupPagerAdapter(getChildFragmentManager(), scoreResponses);

    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // Registering before loadScoreData starts the task means the handler is already on the bus
        // when the result is posted.
        AppBus.getInstance().register(this);
        View v = inflater.inflate(R.layout.spec_score_section_dialog_layout, container, false);
        ButterKnife.inject(this, v);
        // The task runs on the app thread pool, and its result comes back through
        // onSpecsDataReceived rather than as a return value.
        loadScoreData();
        ScoreUtils.expandTouchArea(icCancel, 20);

        viewPager.setAdapter(pagerAdapter);
        tabLayout.setupWithViewPager(viewPager);
        return v;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        AppBus.getInstance().unregister(this);
    }

    @Produce
    public void onSpecsDataReceived(SpecGroupSectionResponseAvailableEvent event) {
        // Category and product must match exactly and the section name case-insensitively; events
        // for other sections or with null data are ignored and the loader stays visible.
        if ((event.getCategoryId() == categoryId) && (event.getProductId() == productId) && (event.getSectionName() != null) && (event.getSectionName().equalsIgnoreCase(sectionName)) && (event.getSpecGroupSectionResponse() != null)) {
            loaderLayout.setVisibility(View.GONE);
            llScore.setVisibility(View.VISIBLE);
            // Clearing first makes a repeated event replace the pages instead of appending to
            // them. The list ends up with zero to two entries: current group first, then all
            // groups.
            scoreResponses.clear();
            if (event.getSpecGroupSectionResponse().getCurrentGroupScoreResponse()!=null) scoreResponses.add(event.getSpecGroupSectionResponse().getCurrentGroupScoreResponse());
            if(event.getSpecGroupSectionResponse().getAllGroupScoreResponse()!=null) scoreResponses.add(event.getSpecGroupSectionResponse().getAllGroupScoreResponse());
            pagerAdapter.notifyDataSetChanged();
            titleTv.setText(sectionName);
        }
    }


    @Override
    public void onStart() {
        super.onStart();
        setStyle(STYLE_NO_FRAME, android.R.style.Theme_DeviceDefault_Dialog);
        Window window = getDialog().getWindow();
        window.setBackgroundDrawable(null);
        WindowManager.LayoutParams params = window.getAttributes();

        window.setGravity(Gravity.TOP | Gravity.LEFT);
        params.dimAmount = 0;
        // Example: with yOffset 500 at density 2, 32dp is 64px, so y = 436.
        params.y = yOffset - (int) ScoreUtils.dpToPx(32.0F, NmobApplication.appContext);

        params.width = window.getWindowManager().getDefaultDisplay().getWidth();
        // The height is fixed at 345dp whatever the content, for example 690px at density 2.
        params.height = (int) ScoreUtils.dpToPx(345.0F, NmobApplication.appContext);
        params.flags |= WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        window.setAttributes(params);
    }



    private void loadScoreData() {
        SpecGroupSectionTask specGroupSectionTask = new SpecGroupSectionTask(getContext(), categoryId, productId, sectionName);
        specGroupSectionTask.executeOnExecutor(NMobThreadPool.NMOB_THREAD_POOL_EXECUTOR);
    }

    /**
     * Only takes effect if called before onStart, which is where the value is read.
     */
    public void setYOffset(int yOffset) {
        this.yOffset = yOffset;
    }

}
