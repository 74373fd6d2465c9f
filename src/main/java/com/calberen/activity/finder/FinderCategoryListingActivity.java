/*
 * Shows the finder categories as cards of tappable items. onCreate wires the search bar and starts
 * a listing task for endPoint, which defaults to a fixed path when empty. The result returns on
 * the app bus. The handler accepts only events for the same endPoint with a non-empty item list.
 * It sorts those items by display order and passes them to renderCategoryCards. That method builds
 * titled group cards and rows of four items, recursing into each item's subcategory list. Tapping
 * an item records analytics and opens the activity that item describes.
 */
package com.calberen.activity.finder;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.InjectView;

import app.analytics.AnalyticsHelper;
import app.analytics.AnalyticsTracker;
import app.task.FinderCategoryListingTask;

import com.calberen.R;
import com.calberen.activity.base.NMobFragmentActivity;
import com.calberen.event.AppBus;
import com.calberen.event.finder.FinderCategoryListingAvailableEvent;
import com.calberen.response.page.header.item.FinderHeaderItem;
import com.calberen.utils.ActivityUtils;
import com.calberen.utils.AppCollectionUtils;
import com.calberen.utils.FontUtils;
import com.calberen.utils.NMobThreadPool;
import com.calberen.utils.StringUtils;
import com.calberen.utils.app.AppUtils;
import com.calberen.utils.image.PicassoUtils;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import app.event.bus.Subscribe;

public class FinderCategoryListingActivity extends NMobFragmentActivity {
    @InjectView(R.id.container)
    LinearLayout container;

    @InjectView(R.id.search_action_bar)
    CardView searchView;

    @InjectView(R.id.dummy_searchbar)
    LinearLayout dummySearcBar;

    /**
     * groupLevel is true only at the top call; there a new card is inflated whenever itemCount is
     * 0, and items go into that card's grid. With groupLevel false the given container itself
     * receives the rows.
     */
    private void renderCategoryCards(ViewGroup containerViewGroup, List<FinderHeaderItem> headerItems, boolean groupLevel) {
        // A null container or an empty list renders nothing.
        if (containerViewGroup == null || !AppCollectionUtils.isNotEmpty(headerItems)) {
            return;
        }
        LayoutInflater layoutInflater = LayoutInflater.from(FinderCategoryListingActivity.this);
        // rowLayout is the current row of up to four items; linearLayout is the grid the rows go
        // into.
        LinearLayout rowLayout = null;
        LinearLayout linearLayout = null;
        if (!groupLevel) {
            linearLayout = (LinearLayout) containerViewGroup;
        }
        int itemCount = 0;
        for (final FinderHeaderItem headerItem : headerItems) {
            if (headerItem == null) {
                continue;
            }
            // An item with subcategories restarts the count, so the leaf that follows it at group
            // level opens a new card and a new row.
            if (AppCollectionUtils.isNotEmpty(headerItem.getSubCategoryList())) {
                itemCount = 0;
            }
            // Trace for A (with subcategories), B, C, D, E, F: A gets a titled card and its
            // subcategories render inside it. B finds itemCount 0, so it gets a new untitled card.
            // B through E fill that card's first row, and F opens a second row.
            if (itemCount == 0 && groupLevel) {
                View categoryLevel1View = layoutInflater.inflate(R.layout.category_list_card_layout, containerViewGroup, false);
                TextView title = (TextView) categoryLevel1View.findViewById(R.id.finder_group_title);
                title.setTypeface(FontUtils.getRobotoMediumFont());
                title.setText(headerItem.getHeaderItemTitle());
                linearLayout = (LinearLayout) categoryLevel1View.findViewById(R.id.sub_category_grid);
                // Cards opened for leaf items keep their grid but hide the title.
                if (AppCollectionUtils.isEmpty(headerItem.getSubCategoryList())) {
                    title.setVisibility(View.GONE);
                }
                containerViewGroup.addView(categoryLevel1View);
            }
            // The recursive call passes groupLevel false, so deeper subcategory lists also fill
            // this grid directly rather than opening cards of their own.
            if (linearLayout != null && AppCollectionUtils.isNotEmpty(headerItem.getSubCategoryList())) {
                renderCategoryCards(linearLayout, headerItem.getSubCategoryList(), false);
            } else {
                // Items are laid out in rows of four
                if (itemCount % 4 == 0 && linearLayout != null) {
                    rowLayout = new LinearLayout(FinderCategoryListingActivity.this);
                    rowLayout.setGravity(Gravity.CENTER_HORIZONTAL);
                    rowLayout.setOrientation(LinearLayout.HORIZONTAL);
                    rowLayout.setDividerDrawable(getResources().getDrawable(R.drawable.category_listing_vertical_divider));
                    rowLayout.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
                    rowLayout.setWeightSum(4);
                    linearLayout.addView(rowLayout);
                }
                if (rowLayout != null) {
                    View categoryLevel2View = layoutInflater.inflate(R.layout.category_listing_item_layout, rowLayout, false);
                    TextView itemName = (TextView) categoryLevel2View.findViewById(R.id.item_name);
                    ImageView itemImage = (ImageView) categoryLevel2View.findViewById(R.id.item_img);
                    itemName.setTypeface(FontUtils.getRobotoRegularFont());
                    itemName.setText(headerItem.getHeaderItemTitle());
                    // The material image URL is used when non-empty; otherwise the plain category
                    // image is used.
                    PicassoUtils.getInstance().loadImage(itemImage, StringUtils.isNotEmpty(headerItem.getFinderCategoryImageMaterial())? headerItem.getFinderCategoryImageMaterial(): headerItem.getFinderCategoryImage());
                    rowLayout.addView(categoryLevel2View);

                    categoryLevel2View.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Analytics failures are swallowed, so the navigation below still
                            // runs.
                            try {
                                AnalyticsHelper.sendEvent(AppUtils.getGaEventCategory(FinderCategoryListingActivity.this),
                                        "category_clicked" ,
                                        headerItem.getHeaderItemTitle(),1);
                                AnalyticsTracker.trackAction(AppUtils.getGaEventCategory(FinderCategoryListingActivity.this),
                                        "category_clicked" ,
                                        headerItem.getHeaderItemTitle());
                            }catch (Exception e)  {
                            }
                            ActivityUtils.loadActivityByTypeWithAnimation(headerItem.getActivityType(), headerItem.getDetailApiEndPoint(), headerItem.getTabParam(),
                                    headerItem.getExtraParam(), null, FinderCategoryListingActivity.this);
                        }
                    });
                    // Only items actually added to a row advance the count.
                    itemCount++;
                }
            }
        }
    }

    private void loadCategoryListing() {
        // The default is written back to endPoint, so the later event comparison uses it too.
        if (StringUtils.isEmpty(endPoint)) {
            endPoint = "/app/categories";
        }
        new FinderCategoryListingTask(this, endPoint).executeOnExecutor(NMobThreadPool.NMOB_THREAD_POOL_EXECUTOR);
    }

    @Subscribe
    public void onCategoryListingAvailable(FinderCategoryListingAvailableEvent finderCategoryListingAvailableEvent) {
        if (finderCategoryListingAvailableEvent != null && finderCategoryListingAvailableEvent.getEndPoint() != null &&
                finderCategoryListingAvailableEvent.getEndPoint().equals(endPoint) && finderCategoryListingAvailableEvent.getFinderCategoryListingResponse() != null &&
                AppCollectionUtils.isNotEmpty(finderCategoryListingAvailableEvent.getFinderCategoryListingResponse().getFinderHeaderItems())) {
            // Clearing first keeps a second matching event from appending a duplicate listing.
            container.removeAllViews();
            // Sorts the response's own list in place by ascending display order, with nulls last;
            // comparing null with an item gives 1 - 0 = 1, placing the null after it.
            Collections.sort(finderCategoryListingAvailableEvent.getFinderCategoryListingResponse().getFinderHeaderItems(), new Comparator<FinderHeaderItem>() {
                @Override
                public int compare(FinderHeaderItem finderHeaderItem, FinderHeaderItem finderHeaderItem2) {

                    if (finderHeaderItem == null || finderHeaderItem2 == null) {
                        return (finderHeaderItem == null ? 1 : 0) - (finderHeaderItem2 == null ? 1 : 0);
                    }
                    return finderHeaderItem.getDisplayOrder() - finderHeaderItem2.getDisplayOrder();
                }
            });
            renderCategoryCards(container, finderCategoryListingAvailableEvent.getFinderCategoryListingResponse().getFinderHeaderItems(), true);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The search bar click opens activity type 43 and then records analytics, ignoring
        // analytics failures.
        searchView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ActivityUtils.loadActivityByTypeWithAnimation(43,
                        null,
                        null, FinderCategoryListingActivity.this);
                try {
                    AnalyticsHelper.sendEvent(AppUtils.getGaEventCategory(FinderCategoryListingActivity.this) ,
                            "Action Bar:Search", null , 1l);
                    AnalyticsTracker.trackAction(AppUtils.getGaEventCategory(FinderCategoryListingActivity.this) ,
                            "Action Bar:Search", null);
                }catch (Exception e) {}
            }
        });
        loadCategoryListing();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        AppBus.getInstance().unregister(this);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_category_listing;
    }

    @Override
    protected int getTitleResId() {
        return R.string.categories;
    }
}
