/*
 * Shows the store prices for the product held in the session, with color and memory variant
 * pickers, a price alert control and a sort choice. onCreate reads the price list, product detail
 * and variant lists from the session store and registers on the app bus. onCreateView binds views,
 * picks the alert and sort views out of the ProductDetailActivity footer, then renders and wires
 * everything. The sortOptions list is shared state: its selected flag decides how priceList is
 * ordered each time it is rendered again. A color click starts a variant price load, and a
 * matching VariantPricesAvailableEvent replaces the list.
 */
package com.calberen.fragment.product.prices;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;
import butterknife.Optional;

import app.analytics.AnalyticsHelper;
import app.analytics.AnalyticsTracker;

import com.calberen.R;
import com.calberen.activity.base.NMobFragmentActivity;
import com.calberen.activity.product.ProductDetailActivity;
import com.calberen.event.AppBus;
import com.calberen.event.alert.AlertAddedEvent;
import com.calberen.event.product.variants.VariantPricesAvailableEvent;
import com.calberen.holder.product.ProductPriceItemHolder;
import com.calberen.response.page.detail.DetailPageResponse;
import com.calberen.response.page.detail.color.ColorVariant;
import com.calberen.response.page.detail.comp.OverviewSpecProductDetail;
import com.calberen.response.page.detail.price.ProductStorePriceInfo;
import com.calberen.response.page.detail.variants.VariantsInfo;
import com.calberen.utils.ActivityUtils;
import com.calberen.utils.FontUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import app.ui.decoration.FeedDividerDecoration;
import app.adapter2.PriceVariantAdapter;
import app.event.bus.Produce;
import overview.PriceAlertController;
import sort.SortOption;
import session.SessionStore;
import variantprices.VariantPricesTask;

import base.BaseFragment;

/**
 * Receives the user's choice from PricesSortFragment through onSortSelected; sortByClicked sets
 * this fragment as the dialog's target.
 */
public class PricesFragment extends BaseFragment implements PricesSortFragment.OnSortSelectedListener {
    @InjectView(R.id.tv_product_prices_heading)
    TextView tvHeading;
    @InjectView(R.id.ll_product_variants)
    LinearLayout llProductVariants;

    @InjectView(R.id.ll_product_color_variants_container)
    LinearLayout llColorVariantsContainer;

    @InjectView(R.id.color_variants_title_tv)
    TextView colorVariantsTitleTv;

    @InjectView(R.id.ll_product_memory_variants_container)
    LinearLayout llMemoryVariantsContainer;

    @InjectView(R.id.memory_variants_title_tv)
    TextView memoryVariantsTitleTv;

    @InjectView(R.id.ll_prices_container)
    LinearLayout llPricesContainer;

    @InjectView(R.id.tv_product_variants_heading)
    TextView tvVariantsHeading;

    @InjectView(R.id.variant_colors_selector)
    RecyclerView colorSelector;

    @InjectView(R.id.memory_variant_selector)
    RecyclerView memorySelector;

    /**
     * The footer views below belong to the activity, so they are held weakly and stay null when
     * the host is not a ProductDetailActivity; setupPriceAlert and setupSortBy check them before
     * use.
     */
    WeakReference<RelativeLayout> priceAlertContainer;

    WeakReference<LinearLayout> headerView;

    WeakReference<TextView> alertTitleTv;

    WeakReference<ImageView> priceDropAlertIcon;

    @InjectView(R.id.scrollView)
    NestedScrollView scrollView;

    WeakReference<RelativeLayout> sortByContainer;

    WeakReference<TextView> sortByTypeTv;

    /**
     * Sorted in place by applySort and replaced by onVariantsAvailableEvent; every render reads
     * this field.
     */
    private List<ProductStorePriceInfo> priceList;
    private List<VariantsInfo> productVariants;
    private List<ColorVariant> colorVariants;
    /**
     * Position in colorVariants that is highlighted and whose colorCode is passed to each price
     * row; starts at the first color.
     */
    private int selectedColorIndex = 0;
    /**
     * Recomputed in setupMemoryVariants from the variant flagged as selected.
     */
    private int selectedMemoryIndex = 0;

    OverviewSpecProductDetail overviewDetail;

    private PriceAlertController priceAlertHelper;

    /**
     * Order matters: applySort flags entries by the fixed positions 0, 1 and 2. These match the
     * order in which onCreate adds relevance, low-to-high and high-to-low.
     */
    ArrayList<SortOption> sortOptions = new ArrayList<SortOption>();


    /**
     * Clears the container, sets the heading from the count of in-stock entries, then adds one row
     * per entry. For three entries with one out of stock the heading reads Available at 2 Stores.
     * With one entry it reads Store, and a null or empty list gives Available at 0 Store. Rows are
     * inflated against viewGroup but added to llPricesContainer, which is what every caller
     * passes.
     */
    private void renderPrices(LayoutInflater inflater, ViewGroup viewGroup, List<ProductStorePriceInfo> priceList) {
        if (viewGroup != null)
            viewGroup.removeAllViews();
        if (tvHeading != null) {
            int num = 0;
            if (priceList != null && priceList.size() > 0) {
                for (ProductStorePriceInfo info : priceList) {
                    if (!info.isOutOfStock())
                        num++;
                }
            }
            tvHeading.setTypeface(FontUtils.getRobotoMediumFont());
            tvHeading.setText("Available at " + num + (num > 1 ? " Stores" : " Store"));
        }
        // Without entries the container stays empty after the clear above, and the bottom view is
        // not moved.
        if (priceList != null && priceList.size() > 0  && viewGroup != null) {
            viewGroup.removeAllViews();
            for(int i = 0; i<priceList.size(); i++) {
                ProductStorePriceInfo price = priceList.get(i);
                View view = inflater.inflate(R.layout.prices_item, viewGroup, false);
                ProductPriceItemHolder holder = new ProductPriceItemHolder(getActivity(), view,overviewDetail);
                holder.setPageType("overview");
                holder.setShowDetails(true);
                // A negative selection falls back to the first color; an index past the end of
                // colorVariants leaves the row without a color code.
                int index  = selectedColorIndex;
                if(selectedColorIndex < 0){
                    index = 0;
                }
                if (colorVariants != null && colorVariants.size() > 0 && index < colorVariants.size() && colorVariants.get(index) != null) {
                    holder.setSelectedColorCode(colorVariants.get(index).colorCode);
                }
                holder.bindPriceInfo(price, i);
                llPricesContainer.addView(view);
            }
            // move the activity's bottom view below the price list
            if (getActivity() instanceof ProductDetailActivity) {
                View adView = ((ProductDetailActivity) getActivity()).getPriceBottomAdView();
                if (adView != null) {
                    // A view that has a parent can't be added to another, so the bottom view is
                    // detached first; each render therefore moves it to the end of the fresh list.
                    if (adView.getParent() != null) {
                        ((ViewGroup) adView.getParent()).removeView(adView);
                    }
                    llPricesContainer.addView(adView);
                }
            }
        }
    }

    /**
     * Unregisters any previous controller before replacing it, so only one stays registered. Runs
     * from onCreateView and again whenever the page becomes visible, and does nothing when the
     * footer views were not found.
     */
    private void setupPriceAlert(){
        if(priceAlertContainer != null) {
            if(priceAlertHelper != null){
                priceAlertHelper.unregister();
            }
            priceAlertHelper = new PriceAlertController(getActivity(), overviewDetail, priceAlertContainer.get()) {
                @Override
                public void setLabel(String alertText) {
                    // The text comes from the controller; the icon shows the set or unset drawable
                    // according to isAlertSet at that moment.
                    alertTitleTv.get().setText(alertText);
                    priceDropAlertIcon.get().setImageResource(this.isAlertSet() ? R.drawable.ic_price_alert_set : R.drawable.ic_price_alert);
                }

                @Override
                @Produce
                public void onAlertAdded(AlertAddedEvent event) {
                    super.onAlertAdded(event);
                }
            };
            priceAlertHelper.bindClickListener();
        }
    }

    private void setupSortBy() {
        // reapplySort orders and re-renders the list with the currently selected option and
        // updates the footer label; the container then opens the sort dialog on click.
        if(sortByContainer != null && sortByContainer.get() != null) {
            reapplySort();
            sortByContainer.get().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    sortByClicked();
                }
            });
        }

    }

    private void setupColorVariants() {

        // Without color variants the color row keeps its layout state and no picker is built.
        if(colorVariants != null && colorVariants.size() > 0) {
            llProductVariants.setVisibility(View.VISIBLE);
            llColorVariantsContainer.setVisibility(View.VISIBLE);
            colorVariantsTitleTv.setTypeface(FontUtils.getRobotoMediumFont());
            LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
            mLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
            colorSelector.setLayoutManager(mLayoutManager);
            FeedDividerDecoration decoration = new FeedDividerDecoration(getResources().getDrawable(R.drawable.variant_selector_divider));
            decoration.setSkipFirstItem(false);
            decoration.setDividerEnabled(true);
            decoration.setVertical(false);
            colorSelector.addItemDecoration(decoration);

            // The adapter starts with selectedColorIndex highlighted.
            final PriceVariantAdapter adapter = new PriceVariantAdapter(getActivity(),colorVariants, selectedColorIndex);
            colorSelector.setAdapter(adapter);
            adapter.setOnVariantClickListener(new PriceVariantAdapter.OnVariantClickListener() {
                @Override
                public void onVariantClick(int position) {
                    // A repeat click on the current color skips the analytics and the reload but
                    // still refreshes the highlight below. Analytics failures are swallowed so
                    // they can't block the reload.
                    if (selectedColorIndex != position) {
                        try {
                            String colorName = "selected_color=" + colorVariants.get(position).colorName + ":model=" + overviewDetail.getNameToDisplay() + ":pId=" + overviewDetail.getProductId() + ":cid=" + overviewDetail.categoryId;
                            AnalyticsHelper.sendEvent("details-prices", "color_clicked", colorName, 1L);
                            AnalyticsTracker.trackAction("details-prices", "color_clicked", colorName);
                        } catch (Exception exception) {

                        }
                        // Loads prices for the chosen color code; the cast requires the host to be
                        // an NMobFragmentActivity.
                        VariantPricesTask task = new VariantPricesTask((NMobFragmentActivity) getActivity(), overviewDetail.categoryId, overviewDetail.productId, null, colorVariants.get(position).colorCode);
                        task.execute();
                    }
                    selectedColorIndex = position;
                    adapter.setSelectedPosition(selectedColorIndex);
                    adapter.notifyDataSetChanged();

                }
            });
            // Scrolls so the selected color is in view.
            colorSelector.getLayoutManager().scrollToPosition(selectedColorIndex);
        }

    }

    private void setupMemoryVariants() {
        if(productVariants != null && productVariants.size() > 0) {
            PriceVariantAdapter adapter = new PriceVariantAdapter(getActivity(),productVariants);
            // index counts positions in the loop below. If no variant is flagged selected,
            // selectedMemoryIndex stays 0. For two variants with the second flagged, it becomes 1.
            int index = -1;
            selectedMemoryIndex = 0;
            LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
            mLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
            memorySelector.setLayoutManager(mLayoutManager);
            FeedDividerDecoration decoration = new FeedDividerDecoration(getResources().getDrawable(R.drawable.variant_selector_divider));
            decoration.setSkipFirstItem(false);
            decoration.setDividerEnabled(true);
            decoration.setVertical(false);
            memorySelector.addItemDecoration(decoration);
            memorySelector.setAdapter(adapter);
            adapter.setOnVariantClickListener(new PriceVariantAdapter.OnVariantClickListener() {
                @Override
                public void onVariantClick(int position) {
                    // The memory picker does not reload prices here: a click on another variant
                    // opens that variant's endpoint through ActivityUtils, and selectedMemoryIndex
                    // is left unchanged.
                    if(selectedMemoryIndex != position) {
                        try {
                            String variantName = "selected_memory=" + productVariants.get(position).toString() + ":model=" + overviewDetail.getNameToDisplay() + ":pId=" + overviewDetail.getProductId() + ":cid=" + overviewDetail.categoryId;
                            AnalyticsHelper.sendEvent("details-prices", "memory_clicked", variantName, 1L);
                            AnalyticsTracker.trackAction("details-prices", "memory_clicked", variantName);
                        } catch (Exception e) {

                        }
                        ActivityUtils.loadActivityByTypeWithAnimation(3, productVariants.get(position).getEndPoint(), "Prices", getActivity());
                    }
                }
            });
            for (VariantsInfo card : productVariants) {
                index++;
                if (card.isSelected()) {
                    selectedMemoryIndex = index;
                    break;
                }
            }
            memorySelector.getLayoutManager().scrollToPosition(selectedMemoryIndex);
            llProductVariants.setVisibility(View.VISIBLE);
            llMemoryVariantsContainer.setVisibility(View.VISIBLE);
            memoryVariantsTitleTv.setTypeface(FontUtils.getRobotoMediumFont());
        }
    }

    /**
     * Each branch flags its option by fixed position, sorts priceList in place and re-renders. A
     * sortBy matching none of the three only updates the label. Relevance sorts by displayOrder,
     * ascending.
     */
    private void applySort(SortOption sortOption) {
        if (sortOption.sortBy.equals("ga_views")) {
            sortOptions.get(0).selected = true;
            Collections.sort(priceList, new Comparator<ProductStorePriceInfo>() {
                public int compare(ProductStorePriceInfo one, ProductStorePriceInfo other) {
                    return Integer.valueOf(one.displayOrder).compareTo(Integer.valueOf(other.displayOrder));
                }
            });
            renderPrices(LayoutInflater.from(getActivity()), llPricesContainer, priceList);
        }
        if (sortOption.sortBy.equals("priceLH")) {
            sortOptions.get(1).selected = true;
            Collections.sort(priceList, new Comparator<ProductStorePriceInfo>() {
                public int compare(ProductStorePriceInfo one, ProductStorePriceInfo other) {
                    // Prices are cut to int before subtracting, so 150.7 and 150.2 compare equal
                    // and, since Collections.sort is stable, keep their previous order.
                    return (int) one.totalPrice - (int) other.totalPrice;
                }
            });
            renderPrices(LayoutInflater.from(getActivity()), llPricesContainer, priceList);
        }
        if (sortOption.sortBy.equals("priceHL")) {
            sortOptions.get(2).selected = true;
            Collections.sort(priceList, new Comparator<ProductStorePriceInfo>() {
                public int compare(ProductStorePriceInfo one, ProductStorePriceInfo other) {
                    // Same int comparison with the operands swapped, giving descending order.
                    return (int) other.totalPrice - (int) one.totalPrice;
                }
            });
            renderPrices(LayoutInflater.from(getActivity()), llPricesContainer, priceList);
        }
        // The label update runs after whichever branch matched, using the option passed in.
        if(sortByTypeTv != null){
            sortByTypeTv.get().setText(sortOption.sortLabel);
        }

    }

    @Override
    public void onSortSelected(SortOption sortOption) {

        for (SortOption sortOptionItem : sortOptions) {
            sortOptionItem.selected = false;
        }
        applySort(sortOption);
        scrollView.scrollTo(0, 0);
    }

    /**
     * Applies the first flagged option only; with none flagged, nothing is sorted or rendered.
     */
    public void reapplySort(){
        for(SortOption sortOption : sortOptions){
            if(sortOption.selected){
                applySort(sortOption);
                break;
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This registration is undone in onDestroy.
        AppBus.getInstance().register(this);
        // Relevance is flagged by default, so the first sorted render orders by displayOrder.
        sortOptions.add(new SortOption("Relevance", "ga_views", "DESC",3));
        sortOptions.add(new SortOption("Price:Low To High", "priceLH", "ASC",1));
        sortOptions.add(new SortOption("Price:High To Low", "priceHL", "DESC",2));
        sortOptions.get(0).selected = true;
        // The session entry for this activity's key must be a DetailPageResponse; the same lookup
        // is repeated for each of the four fields.
        priceList = ((DetailPageResponse) SessionStore.getInstance().get(SessionStore.getKey(getActivity()))).getProductPriceList();
        overviewDetail = ((DetailPageResponse) SessionStore.getInstance().get(SessionStore.getKey(getActivity()))).getOverviewSpecProductDetail();
        productVariants = ((DetailPageResponse) SessionStore.getInstance().get(SessionStore.getKey(getActivity()))).getProductVariants();
        colorVariants = ((DetailPageResponse) SessionStore.getInstance().get(SessionStore.getKey(getActivity()))).getColorVariants();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.prices_fragment, container, false);
        ButterKnife.inject(this, view);
        //get views for the price alert and sort section from the activity
        if(getActivity() instanceof ProductDetailActivity){
            // Under ProductDetailActivity the footer must contain all of these ids, since each
            // get() result is used at once.
            headerView = new WeakReference<LinearLayout>(((ProductDetailActivity) getActivity()).getPriceSectionFooter());
            priceAlertContainer = new WeakReference<RelativeLayout>((RelativeLayout) headerView.get().findViewById(R.id.b_product_prices_price_alert));
            sortByContainer = new WeakReference<RelativeLayout>((RelativeLayout) headerView.get().findViewById(R.id.b_product_prices_sort_by));
            alertTitleTv =  new WeakReference<TextView>((TextView) headerView.get().findViewById(R.id.alert_btn_title_tv));
            priceDropAlertIcon = new WeakReference<ImageView>((ImageView)headerView.get().findViewById(R.id.price_drop_alert_iv));
            alertTitleTv.get().setTypeface(FontUtils.getRobotoMediumFont());
            ((TextView)headerView.get().findViewById(R.id.sortBy_btn_title_tv)).setTypeface(FontUtils.getRobotoMediumFont());
            sortByTypeTv = new WeakReference<TextView>((TextView)headerView.get().findViewById(R.id.sortBy_type_text));
            sortByTypeTv.get().setTypeface(FontUtils.getRobotoRegularFont());
        }

        // The first render fills the list unsorted; setupSortBy then renders it again in the
        // selected order when the sort container exists.
        tvVariantsHeading.setTypeface(FontUtils.getRobotoMediumFont());
        renderPrices(LayoutInflater.from(getActivity()), llPricesContainer, priceList);
        setupPriceAlert();
        setupColorVariants();
        setupMemoryVariants();
        setupSortBy();

        // Analytics errors are ignored so the view is still returned.
        try {
            AnalyticsTracker.trackPreferenceEvent("Prices-view",null);

        }
        catch (Exception ex) {

        }
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the controller created in setupPriceAlert and the bus registration in
        // onCreate.
        if(priceAlertHelper != null){
            priceAlertHelper.unregister();
        }
        AppBus.getInstance().unregister(this);
    }

    @Produce
    public void onVariantsAvailableEvent(VariantPricesAvailableEvent event){
        if(event != null && event.getVariantPricesResponse() != null){
            // Accepts only responses not tied to a particular store (null, empty or Any in any
            // case) and for the category and model shown here; all others are ignored.
            if((event.getVariantPricesResponse().getStoreName() == null || event.getVariantPricesResponse().getStoreName().isEmpty() || event.getVariantPricesResponse().getStoreName().equalsIgnoreCase("Any")) && event.getVariantPricesResponse().getCategoryId() == overviewDetail.categoryId && event.getVariantPricesResponse().getModelId() == overviewDetail.productId){
                priceList = event.getVariantPricesResponse().getVariantPrices();
                // Keeps the user's chosen order for the new list and re-renders it.
                reapplySort();
            }
        }

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if(isVisibleToUser){
            // priceAlertContainer is set only in onCreateView under ProductDetailActivity, so
            // becoming visible before that does nothing.
            if(priceAlertContainer != null) {
                setupPriceAlert();
            }
        }
    }

    /**
     * Reached from the injected button if present and from the footer listener in setupSortBy. The
     * dialog gets the shared sortOptions list and this fragment as its target, with request code
     * 1.
     */
    @OnClick(R.id.b_product_prices_sort_by)
    @Optional
    public void sortByClicked() {
        PricesSortFragment fragment = PricesSortFragment.newInstance(sortOptions);
        fragment.setTargetFragment(this, 1);
        fragment.show(getFragmentManager(), "SORT_FRAGMENT");

    }

    /**
     * Takes no arguments; all data comes from the session store in onCreate.
     */
    public static PricesFragment newInstance() {
        PricesFragment fragment = new PricesFragment();
        return fragment;
    }
}
