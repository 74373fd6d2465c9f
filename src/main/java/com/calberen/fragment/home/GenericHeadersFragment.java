/*
 * Shows one home tab's content landing page as a list of section headers, each followed by its
 * items. newInstance stores the tab with a default endpoint in the arguments, onCreate reads it
 * back and builds the adapter over the items list, and onCreateView sets up the list and starts
 * the fetch for the tab's endpoint. The result is handled as a bus event, and events for any other
 * endpoint are ignored, so only the instance for the matching tab updates. Inside HomeActivity the
 * header and footer slots take the activity's ad views, with banner headers filling any slot whose
 * ad is missing.
 */
package com.calberen.fragment.home;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.calberen.R;
import com.calberen.activity.base.NMobFragmentActivity;
import com.calberen.activity.home.HomeActivity;
import com.calberen.event.AppBus;
import com.calberen.event.content.ContentLandingPageAvailaleEvent;
import com.calberen.holder.LoadingBarAndErrorHolder;
import com.calberen.response.page.header.BannerHeader;
import com.calberen.response.page.header.BaseHeader;
import com.calberen.response.page.header.ContentHeader;
import com.calberen.response.page.header.HeadersDto;
import com.calberen.response.page.header.item.ContentHeaderItem;
import com.calberen.response.page.home.HomePageTab;
import com.calberen.utils.AppCollectionUtils;
import com.calberen.utils.NMobThreadPool;
import com.calberen.utils.StringUtils;
import com.calberen.utils.app.AppUtils;
import com.calberen.view.headers.banner.DefaultBannerHeaderView;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import base.BaseFragment;
import app.adapter.ContentRecyclerAdapter;
import blog.ContentLandingTask;
import app.ui.decoration.FeedDividerDecoration;
import ui.widget.ScoreUtils;
import app.event.bus.Subscribe;

public class GenericHeadersFragment extends BaseFragment {

    @InjectView(R.id.content_recycler)
    RecyclerView contentRecyclerView;
    LoadingBarAndErrorHolder loadingHolder;
    /**
     * Flat list of headers and their items, cleared and refilled in place by the landing-page
     * handler; the adapter receives this same list in onCreate.
     */
    private List<Object> items = new LinkedList<Object>();
    ContentRecyclerAdapter adapter = null;
    /**
     * Argument key under which newInstance stores the tab and onCreate reads it back.
     */
    static String tabArgKey = "home_tab";
    /**
     * Created in onCreateView; the landing-page handler passes it the last row of each section.
     */
    FeedDividerDecoration itemDecoration = null;
    private HomePageTab homeTab;
    private HeadersDto headersDto = null;

    /**
     * Centers a view horizontally in a full-width wrapper; a null view gives null.
     */
    private LinearLayout wrapInLayout(View view) {
        if (view == null) return null;

        LinearLayout middleLayout = new LinearLayout(getActivity());
        middleLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        middleLayout.setOrientation(LinearLayout.HORIZONTAL);
        middleLayout.setGravity(Gravity.CENTER_HORIZONTAL);
        // Android rejects adding a view that already has a parent, so it is detached from any
        // earlier one first.
        if (view.getParent() != null)
            ((ViewGroup) view.getParent()).removeView(view);
        middleLayout.addView(view);

        return middleLayout;
    }

    /**
     * Builds a banner view only for a BannerHeader with at least one item; anything else, null
     * included, gives null.
     */
    private View createBannerView(BaseHeader blogListBaseHeader) {
        if (blogListBaseHeader == null || !(blogListBaseHeader instanceof BannerHeader) ||
                !AppCollectionUtils.isNotEmpty(AppUtils.getHeaderItems(blogListBaseHeader)))
            return null;
        blogListBaseHeader.setProductTheme(true);
        View headerView = new DefaultBannerHeaderView(getActivity(), contentRecyclerView, (BannerHeader) blogListBaseHeader).getView();
        return headerView;
    }

    /**
     * Does nothing without a tab; otherwise shows the loading overlay while the task for the tab's
     * endpoint runs.
     */
    private void fetchLandingPage() {
        if (homeTab == null) return;
        new ContentLandingTask(getActivity(), homeTab.apiEndPoint).executeOnExecutor(NMobThreadPool.NMOB_THREAD_POOL_EXECUTOR);
        loadingHolder.showLoading();
    }

    /**
     * Fills in a default endpoint when the tab has none, changing the passed tab object directly.
     * A null tab is stored as null, and fetchLandingPage then does nothing.
     */
    public static GenericHeadersFragment newInstance(HomePageTab tab) {
        GenericHeadersFragment fragment = new GenericHeadersFragment();
        Bundle bundle = new Bundle();
        if (tab != null && !StringUtils.isNotEmpty(tab.apiEndPoint))
            tab.apiEndPoint = "/app/page/content/landing";
        bundle.putParcelable(tabArgKey, tab);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Ignores events while detached, without a tab, without headers, or for another tab's
     * endpoint.
     */
    @Subscribe
    public void onContentLandingPageAvailable(final ContentLandingPageAvailaleEvent contentLandingPageAvailaleEvent) {
        if (getActivity() == null ||
                homeTab == null ||
                contentLandingPageAvailaleEvent == null ||
                contentLandingPageAvailaleEvent.getContentLandingPageDTO() == null
                || contentLandingPageAvailaleEvent.getContentLandingPageDTO().getHeadersDto() == null
                || contentLandingPageAvailaleEvent.getEndPoint() == null) return;
        if (!contentLandingPageAvailaleEvent.getEndPoint().equals(homeTab.apiEndPoint)) return;
        // While the activity is not resumed, defer the update to its next resume and handle the
        // event again then
        if (getActivity() instanceof NMobFragmentActivity && !((NMobFragmentActivity) getActivity()).isResumed()) {
            ((NMobFragmentActivity) getActivity()).runOnResume(new Runnable() {
                @Override
                public void run() {
                    onContentLandingPageAvailable(contentLandingPageAvailaleEvent);
                }
            });
            return;
        }
        loadingHolder.hideLoadingAndError();
        // Kept in a field for the banner fallback below.
        this.headersDto = contentLandingPageAvailaleEvent.getContentLandingPageDTO().getHeadersDto();
        ArrayList<BaseHeader> blogListBaseHeaders = AppUtils.getHeadersList(contentLandingPageAvailaleEvent.getContentLandingPageDTO().getHeadersDto());

        //implements header and footer view logic
        HomeActivity homeActivity = null;
        // Ad views take the header and footer slots first; banners replace only slots whose ad
        // view is null. With both ads missing, banner 0 becomes the header and banner 1, if
        // present, the footer; with one missing, banner 0 fills that slot.
        if (getActivity() instanceof HomeActivity) {
            homeActivity = (HomeActivity) getActivity();

            // Banner headers are reported as impressions even when ads fill both slots.
            if (headersDto.getBannerHeaders() != null)
                homeActivity.addHeaderImpressions(new ArrayList<>(headersDto.getBannerHeaders()));
            adapter.setHeaderView(wrapInLayout(homeActivity.getNewsAfterFirstAdView()));
            adapter.setFooterView(wrapInLayout(homeActivity.getNewsBottomAdView()));
            if (headersDto != null && AppCollectionUtils.isNotEmpty(headersDto.getBannerHeaders())
                    && (homeActivity.getNewsAfterFirstAdView() == null || homeActivity.getNewsBottomAdView() == null)) {
                if (homeActivity.getNewsAfterFirstAdView() == null && homeActivity.getNewsBottomAdView() == null) {
                    adapter.setHeaderView(createBannerView(headersDto.getBannerHeaders().get(0)));
                    if (headersDto.getBannerHeaders().size() >= 2)
                        adapter.setFooterView(createBannerView(headersDto.getBannerHeaders().get(1)));
                } else if (homeActivity.getNewsAfterFirstAdView() == null) {
                    adapter.setHeaderView(createBannerView(headersDto.getBannerHeaders().get(0)));
                } else if (homeActivity.getNewsBottomAdView() == null) {
                    adapter.setFooterView(createBannerView(headersDto.getBannerHeaders().get(0)));
                }
            }
        }

        // Rebuilds from scratch: each content header with items is followed by its non-null items,
        // each stamped with the header's title; other header types and headers without items are
        // left out.
        items.clear();
        try {
            for (BaseHeader baseHeader : blogListBaseHeaders) {
                if (baseHeader instanceof ContentHeader) {
                    List<ContentHeaderItem> headerItems = ((ContentHeader) baseHeader).getHeaderItems();

                    if (AppCollectionUtils.isNotEmpty(headerItems)) {
                        items.add(baseHeader);

                        for (ContentHeaderItem contentHeaderItem : headerItems) {
                            if (contentHeaderItem != null) {
                                contentHeaderItem.setHeaderTitle(baseHeader.getHeaderTitle());
                                items.add(contentHeaderItem);
                            }
                        }

                        // Passes the index of the section's last row to the divider decoration.
                        // For example, a header with two items fills positions 0 to 2 and passes
                        // 2; a following header with one item fills 3 and 4 and passes 4.
                        itemDecoration.excludePosition(items.size() - 1);
                    }
                }
            }
        } catch (IllegalStateException e) {
            // An IllegalStateException stops the rebuild, but the rows added so far are still
            // shown by the refresh below.
            e.printStackTrace();
        }

        adapter.notifyDataSetChanged();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered from onCreate to onDestroy, so an event may arrive before the view exists.
        AppBus.getInstance().register(this);
        if (getArguments() != null && getArguments().containsKey(tabArgKey)) {
            homeTab = getArguments().getParcelable(tabArgKey);
        }
        // The adapter exists before the view so onCreateView can attach it; its section name is
        // News inside HomeActivity and otherwise comes from the host activity.
        adapter = new ContentRecyclerAdapter(getActivity(), items);
        adapter.setSectionName(getActivity() instanceof HomeActivity ? "News" : AppUtils.getGaEventCategory(getActivity()));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.fragment_generic_headers, container, false);
        ButterKnife.inject(this, view);

        loadingHolder = new LoadingBarAndErrorHolder(contentRecyclerView, view);
        loadingHolder.setEmptyMessage("Sorry No Post Found");

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        contentRecyclerView.setLayoutManager(layoutManager);

        Drawable feedDividerDrawable = getResources().getDrawable(R.drawable.product_qna_divider);
        // Divider decoration with a divider after the last item and 60 dp of extra bottom space.
        itemDecoration = new FeedDividerDecoration(feedDividerDrawable);
        itemDecoration.setDividerEnabled(true);
        itemDecoration.setLastItemDividerEnabled(true);
        itemDecoration.setBottomExtra((int) ScoreUtils.dpToPx(60.0f, getActivity()));

        contentRecyclerView.addItemDecoration(itemDecoration);

        contentRecyclerView.setAdapter(adapter);
        // Each new view starts a fresh fetch.
        fetchLandingPage();

        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        AppBus.getInstance().unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
