/*
 * Builds a collection page from a CollectionDetailDto: a filter spinner over the DTO's collection
 * filters and a two-column grid of its products. The constructor inflates the layout, binds the
 * injected views and fills both parts in one pass, and getView returns the result for the caller
 * to attach. Choosing a different filter is passed to the listener set through setFilterListener
 * and logged to analytics, while tapping a product opens its detail screen. The Context must be an
 * Activity, and a NMobFragmentActivity for the transition path, because it is cast to both.
 */
package com.calberen.view.collections;

import header.ProductSliderAdapter;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import androidx.cardview.widget.CardView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import app.analytics.AnalyticsHelper;
import app.analytics.AnalyticsTracker;

import com.calberen.R;
import com.calberen.activity.base.NMobFragmentActivity;
import com.calberen.holder.home.ProductSliderViewItemHolder;
import com.calberen.response.page.collections.detail.CollectionDetailDto;
import com.calberen.response.page.collections.detail.filters.CollectionFilter;
import com.calberen.response.page.detail.comp.CampaignSpecProductDetail;
import com.calberen.response.page.detail.comp.OverviewSpecProductDetail;
import com.calberen.response.page.header.item.ProductHeaderItem;
import com.calberen.utils.ActivityUtils;
import com.calberen.utils.app.AppUtils;
import com.calberen.view.CustomExpandableGridList;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class CollectionDetailView {

    @InjectView(R.id.spinner_card)
    CardView spinnerCard;

    @InjectView(R.id.collection_filter_spinner)
    Spinner collectionSpinner;

    @InjectView(R.id.products_grid)
    CustomExpandableGridList productsGrid;

    private View rootView = null;

    private LayoutInflater inflater = null;

    private CollectionDetailDto detailDto = null;

    private OnFilterSelectedListener filterListener = null;

    public interface OnFilterSelectedListener {

        public void onFilterSelected(String value);
    }

    /**
     * Starts true so that the first onItemSelected call, which the Spinner makes for its initial
     * selection rather than for a user choice, is not forwarded.
     */
    boolean suppressSelection = true;

    private Context context;

    public CollectionDetailView(Context context, ViewGroup root, CollectionDetailDto collectionDetailDto) {
        inflater = LayoutInflater.from(context);
        this.context = context;
        this.detailDto = collectionDetailDto;
        setupViews(root);
    }

    private void setupViews(final ViewGroup root) {

        // With no inflater or DTO nothing is inflated, so getView returns null and the injected
        // fields stay null.
        if (inflater != null && detailDto != null) {
            rootView = inflater.inflate(R.layout.collection_detail_view, root, false);
            ButterKnife.inject(this, rootView);

            // The spinner only appears when there are at least two filters to choose between; with
            // none or one, the card and the spinner are hidden.
            if (detailDto.getCollectionFilters() != null && detailDto.getCollectionFilters().size() > 1) {

                // Sorts the DTO's own list in place by ascending display order, so orders 3, 1, 2
                // become 1, 2, 3; the adapter is backed by this same list, so spinner positions
                // index it directly in the listener below.
                Collections.sort(detailDto.getCollectionFilters(), new Comparator<CollectionFilter>() {
                    @Override
                    public int compare(CollectionFilter lhs, CollectionFilter rhs) {
                        return lhs.getDisplayOrder() - rhs.getDisplayOrder();
                    }
                });

                ArrayAdapter<CollectionFilter> spinnerAdapter = new ArrayAdapter<CollectionFilter>(context, R.layout.collection_spinner_item, detailDto.getCollectionFilters());
                spinnerAdapter.setDropDownViewResource(R.layout.collection_dropdown_item);
                // The drop-down spans the root's measured width less one medium margin on each
                // side, so 1080 px minus 2 × 16 px gives 1048 px.
                collectionSpinner.setDropDownWidth(root.getMeasuredWidth() - context.getResources().getDimensionPixelSize(R.dimen.medium_margin) * 2);
                collectionSpinner.setAdapter(spinnerAdapter);

                // Preselects the first filter marked selected; if none is marked, the spinner
                // stays at position 0.
                for (int i = 0; i < detailDto.getCollectionFilters().size(); i++) {
                    if (detailDto.getCollectionFilters().get(i).isSelected()) {
                        collectionSpinner.setSelection(i);
                        break;
                    }
                }
                collectionSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                        // the first callback is skipped; only later selections are passed on
                        if (suppressSelection) {
                            suppressSelection = false;
                        } else {
                            // The listener field is read when the callback fires, so a listener
                            // set after construction still receives later choices; without one,
                            // nothing is forwarded or logged.
                            if (filterListener != null) {
                                filterListener.onFilterSelected(detailDto.getCollectionFilters().get(position).getInternalValue());
                                AnalyticsHelper.sendEvent(AppUtils.getGaEventCategory((Activity) context), "dropdown", detailDto.getCollectionFilters().get(position).getDisplayName(), 1l);
                                AnalyticsTracker.trackAction(AppUtils.getGaEventCategory((Activity) context), "dropdown", detailDto.getCollectionFilters().get(position).getDisplayName());

                            }
                        }
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {

                    }
                });
            } else {
                spinnerCard.setVisibility(View.GONE);
                collectionSpinner.setVisibility(View.GONE);
            }

            // An empty or null product list leaves the grid unconfigured and without a click
            // listener.
            if (detailDto.getProductList() != null && detailDto.getProductList().size() > 0) {

                ArrayList<ProductHeaderItem> productSliderItems = new ArrayList<ProductHeaderItem>(detailDto.getProductList().size());
                for (CampaignSpecProductDetail detail : detailDto.getProductList()) {
                    if (detail != null) {
                        productSliderItems.add(new ProductHeaderItem(detail));
                    }
                }

                productsGrid.removeAllViews();
                productsGrid.setStyle(CustomExpandableGridList.GridStyle.GRID);
                productsGrid.setNumColumns(2);
                productsGrid.setNumDefaultRows(-1);

                // Resolves the theme's selectableItemBackground attribute to a drawable resource
                // id so that each grid item shows the theme's touch feedback.
                TypedValue outValue = new TypedValue();
                context.getTheme().resolveAttribute(android.R.attr.selectableItemBackground, outValue, true);
                productsGrid.setItemBackgroundResId(outValue.resourceId);

                ProductSliderAdapter adapter = new ProductSliderAdapter(context, R.layout.grid_item_mobile, productSliderItems);
                productsGrid.setAdapter(adapter);

                productsGrid.setOnItemClickListener(new CustomExpandableGridList.OnItemClickListener() {
                    @Override
                    public void onItemClick(int position, Object clickedObj) {
                        // The clicked position counts only the non-null entries of the DTO's
                        // product list, and each entry must be an OverviewSpecProductDetail for the cast.
                        final CampaignSpecProductDetail clickedDetail = nonNullProductAt(position);
                        // The header built from the cast entry supplies the detail endpoint used
                        // to open the product page.
                        ProductHeaderItem header = new ProductHeaderItem((OverviewSpecProductDetail) clickedDetail);
                        View transitionView = productsGrid.getItemView(position);

                        Bundle sharedOptions = null;

                        // Shared-element transitions exist only from Lollipop on; below that the
                        // bundle stays null and the activity opens without one.
                        if (AppUtils.isLolipopAndAbove()) {
                            sharedOptions = new ProductSliderViewItemHolder(transitionView)
                                    .buildSharedElementBundle((NMobFragmentActivity) context, new OverviewSpecProductDetail(header));
                        }

                        ActivityUtils.loadActivityByTypeWithAnimation(3, header.getDetailApiEndPoint(), null, null, context, sharedOptions);
                        AnalyticsHelper.sendEvent(AppUtils.getGaEventCategory((Activity) context), "productvisit", AnalyticsHelper.buildOverviewKey((OverviewSpecProductDetail) clickedDetail), 1l);
                        AnalyticsTracker.trackAction(AppUtils.getGaEventCategory((Activity) context), "productvisit", AnalyticsHelper.buildOverviewKey((OverviewSpecProductDetail) clickedDetail));
                    }
                });

            }
        }
    }

    /**
     * Maps a grid position back to a DTO entry by counting only non-null products. For [A, null,
     * B] and position 1, A decrements position to 0, the null entry is skipped without
     * decrementing, and B matches 0 and is returned. A position past the last non-null entry
     * returns null.
     */
    private CampaignSpecProductDetail nonNullProductAt(int position) {
        for (CampaignSpecProductDetail detail : detailDto.getProductList()) {
            if (detail != null && position-- == 0) {
                return detail;
            }
        }
        return null;
    }

    /**
     * Does nothing when setup was skipped and the grid was never injected.
     */
    public void releaseGrid() {
        if (productsGrid != null) {
            productsGrid.release();
        }
    }

    public View getView() {
        return rootView;
    }

    public void setFilterListener(OnFilterSelectedListener filterListener) {
        this.filterListener = filterListener;
    }
}
