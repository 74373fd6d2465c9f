/*
 * Shows a paged list of content posts for one BasePageTab, fed by ContentItemsAvailableEvent
 * results from the app event bus. onCreate reads the tab and registers on the bus; onDestroy
 * unregisters. onCreateView builds the list, starts a BlogListTask for the tab's endpoint and
 * label when nothing has loaded yet, and attaches a ContentScrollListener for later pages.
 * Matching events append to contentItems, the list the adapter was built on, and then refresh the
 * adapter.
 */
package com.calberen.fragment.content;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import blog.BlogListTask;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.calberen.R;
import com.calberen.event.AppBus;
import com.calberen.event.content.ContentItemsAvailableEvent;
import com.calberen.holder.LoadingBarAndErrorHolder;
import com.calberen.response.page.content.comp.BasePageTab;
import com.calberen.response.page.header.item.ContentHeaderItem;
import com.calberen.utils.AppCollectionUtils;
import com.calberen.utils.NMobThreadPool;

import java.util.ArrayList;

import app.ui.decoration.FeedDividerDecoration;

import app.contentlist.ContentHeaderAdapter;

import contentscroll.ContentScrollListener;

import app.event.bus.Subscribe;

public class ContentFragment extends Fragment {


    @InjectView(R.id.lv_post_list)
    RecyclerView contentItemsListView;

    private ContentHeaderAdapter adapter;

    private BasePageTab tab;
    private String gaPrefix;

    /**
     * Lives as long as the fragment instance, not its view, so items loaded earlier are still here
     * when the view is recreated.
     */
    private ArrayList<ContentHeaderItem> contentItems = new ArrayList<ContentHeaderItem>();
    LoadingBarAndErrorHolder loadingHolder;

    public static ContentFragment newInstance(BasePageTab tab) {
        ContentFragment fragment = new ContentFragment();
        Bundle args = new Bundle();
        args.putParcelable("content.tab", tab);
        fragment.setArguments(args);
        return fragment;
    }

    @Subscribe
    public void onAsyncTaskResult(final ContentItemsAvailableEvent event) {
        // All tabs share one bus, so events are matched to this fragment by categoryLabel; results
        // for other tabs are dropped.
        if (tab.categoryLabel.equals(event.categoryLabel)) {
            gaPrefix = event.gaPrefix;
            // A non-empty page is appended and showLoadingRow stays true. An empty page after
            // earlier results sets it false instead. An empty first page shows the empty state.
            // Example: 10 items arrive, the list holds 10 and the flag is true; an empty page
            // follows, the list still holds 10 and the flag becomes false.
            if (AppCollectionUtils.isNotEmpty(event.contentHeaderItemList)) {
                loadingHolder.hideLoadingAndError();
                contentItems.addAll(event.contentHeaderItemList);
                adapter.showLoadingRow = true;
                adapter.setSourceName(gaPrefix);
                adapter.notifyDataSetChanged();
            } else {
                if (!AppCollectionUtils.isNotEmpty(contentItems)) {
                    loadingHolder.showEmptyState();
                } else {
                    adapter.showLoadingRow = false;
                    adapter.setSourceName(gaPrefix);
                    adapter.notifyDataSetChanged();
                }
            }

        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            tab = getArguments().getParcelable("content.tab");
        }
        AppBus.getInstance().register(this);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.content_fragment, container, false);
        ButterKnife.inject(this, view);
        loadingHolder = new LoadingBarAndErrorHolder(contentItemsListView, view);
        loadingHolder.setEmptyMessage("Sorry No Post Found");

        // Fetches only when no items are held and no error is showing. A recreated view with items
        // already loaded just hides the loading and error state.
        if (contentItems.size() == 0 && !loadingHolder.errorShown) {
            new BlogListTask(tab.apiEndPoint, tab.categoryLabel).executeOnExecutor(NMobThreadPool.NMOB_THREAD_POOL_EXECUTOR);
        } else {
            loadingHolder.hideLoadingAndError();
        }
        contentItemsListView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The adapter wraps the same contentItems list, so addAll in the event handler becomes
        // visible after notifyDataSetChanged.
        adapter = new ContentHeaderAdapter(getActivity(), contentItems, tab.categoryLabel, tab.categoryId);
        // Starts true on every view creation, even when items were already held.
        adapter.showLoadingRow = true;

        FeedDividerDecoration decoration = new FeedDividerDecoration(getResources().getDrawable(R.drawable.product_overview_divider));
        decoration.setSkipFirstItem(false);
        decoration.setDividerEnabled(true);
        contentItemsListView.addItemDecoration(decoration);

        contentItemsListView.setAdapter(adapter);
        // Built with the same endpoint and label as the initial BlogListTask, so later pages are
        // requested for this same tab.
        ContentScrollListener scrollListener = new ContentScrollListener(tab.apiEndPoint, tab.categoryLabel);
        contentItemsListView.addOnScrollListener(scrollListener);

        return view;
    }

    @Override
    public void onDestroy() {
        // Pairs with the register call in onCreate, so the handler stays subscribed for the
        // fragment's whole life, not just its view's.
        AppBus.getInstance().unregister(this);
        super.onDestroy();
    }

}
