/*
 * Builds one finder tab: a price range slider, an optional row of toggleable feature filters and
 * optional banners, all driven by a FinderTab passed in the fragment arguments. Every slider move
 * and filter toggle edits the single catalogRequest, which launchFinderSearch sends to the results
 * activity, while selectedFilters keeps a name-to-on/off record used only for analytics. onCreate
 * must have read the tab from the arguments before onCreateView, which dereferences it throughout.
 * onCreateView also stores a default filter for the category in SessionStore.
 */
package com.calberen.fragment.finder;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;
import butterknife.Optional;

import app.analytics.AnalyticsHelper;
import app.analytics.AnalyticsTracker;

import com.calberen.R;
import com.calberen.activity.finder.results.FinderResultsActivity;
import com.calberen.holder.slider.BannerItemHolder;
import com.calberen.response.page.finder.tab.FinderFeatureFilter;
import com.calberen.response.page.finder.tab.FinderFeatureFilterWithHeading;
import com.calberen.response.page.finder.tab.FinderTab;
import com.calberen.response.page.header.item.BannerHeaderItem;
import com.calberen.ui.CheckableLinearLayout;
import com.calberen.utils.ActivityUtils;
import com.calberen.utils.AppCollectionUtils;
import com.calberen.utils.FontUtils;
import com.calberen.utils.NMobThreadPool;
import com.calberen.utils.StringUtils;
import com.calberen.utils.app.AppUtils;

import app.catalog.filter.ParcelItem;
import app.catalog.filter.RangeValue;
import app.catalog.filter.SearchFilter;

import java.util.HashMap;
import java.util.Map;

import ui.widget.RangeSeekBar;
import ui.widget.ViewSelectionListener;

import base.BaseFragment;

import session.SessionStore;

import search.request.RequestSource;

import task.async.ImageLoadTask;

public class FinderTabFragment extends BaseFragment {

    /**
     * Bundle key under which newInstance stores the tab and onCreate reads it back.
     */
    private static String tabArgKey = "finder.tab";

    @InjectView(R.id.finder_category_title)
    TextView finderCategoryTitleTv;

    @InjectView(R.id.budgetTextView)
    TextView priceLabelTv;

    @InjectView(R.id.finderMinPriceView)
    TextView minPriceView;

    @InjectView(R.id.finderMaxPriceView)
    TextView maxPriceView;

    @InjectView(R.id.finderPriceSeparator)
    TextView separator;

    @InjectView(R.id.finderSearchButton)
    Button searchButton;

    @InjectView(R.id.finderDynaCont)
    LinearLayout finderDynaCont;

    @InjectView(R.id.finderBannerContainer)
    LinearLayout finderBannerContainer;

    private FinderTab tab;

    /**
     * Accumulates category, price range and term or range filters across user interaction; it is
     * the object put into the search intent.
     */
    private SearchFilter catalogRequest = new SearchFilter();

    /**
     * Values are 1 for selected and 0 for deselected; deselected entries stay in the map with 0
     * rather than being removed.
     */
    private Map<String, Integer> selectedFilters = new HashMap<String, Integer>();

    public static FinderTabFragment newInstance(FinderTab finderTab) {
        FinderTabFragment finderTabFragment = new FinderTabFragment();
        Bundle arguments = new Bundle();
        // Passing the tab as a parcelable argument lets it survive fragment recreation, unlike a
        // plain field.
        arguments.putParcelable(tabArgKey, finderTab);
        finderTabFragment.setArguments(arguments);
        return finderTabFragment;
    }

    private void addBannerItems(LayoutInflater inflater, ViewGroup container){
        // With no banner items the container is hidden so it takes no space.
        if(tab == null || tab.bannerHeader == null || tab.bannerHeader.getHeaderItems() == null || tab.bannerHeader.getHeaderItems().size() <= 0){
            finderBannerContainer.setVisibility(View.GONE);
            return;
        }
        finderBannerContainer.setVisibility(View.VISIBLE);
        for(BannerHeaderItem headerItem : tab.bannerHeader.getHeaderItems()){
            if(headerItem == null) continue;
            // The container is passed only for layout parameters; the view is attached manually to
            // the banner container below.
            View inflatedItem = inflater.inflate(R.layout.image_banner_item, container, false);
            BannerItemHolder holder = new BannerItemHolder(inflatedItem, getActivity());
            holder.setCategoryLabel(tab.categoryLabel);
            holder.bind(headerItem);
            finderBannerContainer.addView(inflatedItem);
        }
    }

    private void sendFilterAnalytics() {
        try {
            Map<String, Object> iProps = new HashMap<>();

            // Exceptions anywhere here, including a null tab, are swallowed so analytics never
            // blocks the search.
            iProps.put("categoryName", tab.categoryLabel);

            // Uses the displayed labels, so a maximum at the top of the slider is sent with its
            // "+" suffix.
            iProps.put("priceRange", minPriceView.getText() + "-" + maxPriceView.getText());

            StringBuilder filterLabel = new StringBuilder();

            // Only entries set to 1 are added, each with a leading comma: "A"=1, "B"=0, "C"=1
            // gives ", A, C" in the map's iteration order.
            for (String key : selectedFilters.keySet()) {
                if (selectedFilters.get(key) != null && selectedFilters.get(key) == 1) {
                    filterLabel.append(", " + key);
                }
            }

            iProps.put("osPlatform", filterLabel.toString());

            AnalyticsTracker.track2(AppUtils.getGaEventCategory(getActivity()), iProps);
        } catch (Exception e){
            //ignore
        }
    }

    @OnClick(R.id.finderSearchButton)
    @Optional
    public void launchFinderSearch(){

        try{
            AnalyticsHelper.sendEvent(AppUtils.getGaEventCategory(getActivity()), StringUtils.formatSpecialChars(tab.finderLabel).toString(), "Search " + tab.categoryLabel, 1L);
        } catch (Exception e){
            //ignore
        }

        SharedPreferences sharedPreference = PreferenceManager.getDefaultSharedPreferences(getActivity());
        SharedPreferences.Editor editor = sharedPreference.edit();
        // Both stored positions are reset to -1 before opening results, so the next screen starts
        // with nothing selected.
        editor.putInt("item_click_position", -1);
        editor.putInt("topFlSelItem", -1);
        editor.apply();

        // Runs before the intent is built, so the analytics reflect the same selections that are
        // sent with the request.
        sendFilterAnalytics();

        Intent intent = new Intent(getActivity(), FinderResultsActivity.class);
        // Sends the accumulated request itself, including every price and filter change made so
        // far.
        intent.putExtra("catalogServeReq", catalogRequest);
        intent.putExtra("catNameScreenView", tab.categoryLabel);
        intent.putExtra("OriginType", RequestSource.REQ_FROM_FINDER);
        ActivityUtils.startActivity(intent, getActivity());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Without arguments tab stays null, and onCreateView would then fail when it reads the
        // slider settings.
        if(getArguments() == null) return;

        tab = getArguments().getParcelable(tabArgKey);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.finder_tab_layout, container, false);
        ButterKnife.inject(this, rootView);

        // The slider runs from minPrice to maxDisplayPrice; maxPrice is used only for the request
        // when the thumb sits at the top.
        final Integer minPrice = tab.priceSlider.minPrice;
        final Integer maxPrice = tab.priceSlider.maxPrice;
        final Integer maxDisplayPrice = tab.priceSlider.maxDisplayPrice;
        final Integer step = tab.priceSlider.step;

        maxPriceView.setTypeface(FontUtils.getRobotoRegularFont());
        priceLabelTv.setTypeface(FontUtils.getRobotoBoldFont());
        minPriceView.setTypeface(FontUtils.getRobotoRegularFont());
        finderCategoryTitleTv.setTypeface(FontUtils.getRobotoBoldFont());
        separator.setTypeface(FontUtils.getRobotoRegularFont());

        minPriceView.setText(StringUtils.displayNumberInRupeesOnly(minPrice.toString()));
        // The "+" marks the top of the displayed range, meaning anything above it.
        maxPriceView.setText(StringUtils.displayNumberInRupeesOnly(maxDisplayPrice.toString()) + "+");

        catalogRequest.categoryId = tab.finderCategoryId;
        catalogRequest.categoryName = tab.categoryLabel;
        // Seeds the request with the tab's price field before any slider movement sets an actual
        // range.
        catalogRequest.setPriceFieldValue(tab.priceSlider.internalValue);

        searchButton.setText("Search " + tab.categoryLabel);

        if(StringUtils.isNotEmpty(tab.finderLabel)){
            finderCategoryTitleTv.setText(StringUtils.formatSpecialChars(tab.finderLabel));
        }

        SearchFilter filter = new SearchFilter();
        filter.categoryId = tab.finderCategoryId;
        filter.categoryName = tab.categoryLabel;
        // Stores a filter holding only the category, under a key per category id, separate from
        // catalogRequest.
        SessionStore.getInstance().put("default_finder_filters:" + filter.categoryId, filter);

        // Built with the activity's base context, with step setting the increments between its
        // ends.
        RangeSeekBar<Integer> rangeSeekBar = new RangeSeekBar<Integer>(minPrice, maxDisplayPrice, step,
                getActivity().getBaseContext());
        rangeSeekBar.setOnRangeSeekBarChangeListener(new RangeSeekBar.OnRangeSeekBarChangeListener<Integer>() {
            @Override
            public void onRangeSeekBarValuesChanged(RangeSeekBar<?> bar, Integer minValue, Integer maxValue) {
                if (minValue == null || maxValue == null) return;
                minPriceView.setText(StringUtils.displayNumberInRupeesOnly(minValue.toString()));
                // At the top of the slider the real maximum price is used for the request
                Integer _maxValue = (maxPrice != null && maxValue.equals(maxDisplayPrice))? maxPrice : maxValue;
                catalogRequest.setPriceRange(Double.valueOf(minValue), Double.valueOf(_maxValue));
                if (maxValue.equals(maxDisplayPrice)){
                    maxPriceView.setText(StringUtils.displayNumberInRupeesOnly(String.valueOf(maxDisplayPrice)) + "+");
                } else {
                    maxPriceView.setText(StringUtils.displayNumberInRupeesOnly(maxValue.toString()));
                }
            }
        });

        LinearLayout.LayoutParams rangeSeekBarParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        finderDynaCont.addView(rangeSeekBar, rangeSeekBarParams);

        if (tab.getFinderFeatureFilterWithHeading() != null && tab.getFinderFeatureFilterWithHeading().getFilters() != null) {

            final FinderFeatureFilterWithHeading finderFeatureFilterWithHeading = tab.getFinderFeatureFilterWithHeading();
            LinearLayout boolFilCont = (LinearLayout) inflater.inflate(R.layout.finder_filter_row, container, false);
            TextView filTitleTv = (TextView) boolFilCont.findViewById(R.id.finderFilterTowTitle);
            filTitleTv.setTypeface(FontUtils.getRobotoBoldFont());

            if (finderFeatureFilterWithHeading.getFiltersLabel() != null) {
                filTitleTv.setText(finderFeatureFilterWithHeading.getFiltersLabel());
            } else {
                // INVISIBLE keeps the title's space, so the buttons stay aligned when there is no
                // label.
                filTitleTv.setVisibility(View.INVISIBLE);
            }

            if (tab != null && AppCollectionUtils.isNotEmpty(finderFeatureFilterWithHeading.filters)) {

                final FinderFeatureFilter singleFeatureFilter = finderFeatureFilterWithHeading.filters.get(0);

                // The whole filter row is built only when the first filter has a field, but each
                // button then uses its own filter's field.
                if (singleFeatureFilter != null && singleFeatureFilter.esField != null) {

                    final LinearLayout filterBtnCont = (LinearLayout) boolFilCont.findViewById(R.id.finderFilterBtnCont);

                    for (final FinderFeatureFilter filterItem : finderFeatureFilterWithHeading.filters) {
                        final String field = filterItem.esField;

                        final CheckableLinearLayout textImageCont = (CheckableLinearLayout) inflater.inflate(
                                R.layout.finder_filter_btn, filterBtnCont, false);
                        final ImageView imageView = (ImageView) textImageCont.findViewById(R.id.finderFilterImageView);
                        TextView textView = (TextView) textImageCont.findViewById(R.id.finderFilterImageText);

                        textView.setTypeface(FontUtils.getRobotoRegularFont());

                        textView.setText(filterItem.displayValue);

                        // Every button starts with its disabled icon; selecting and deselecting
                        // swap between the enabled and disabled icons.
                        ImageLoadTask imageLoadTask = new ImageLoadTask(getActivity(), imageView, filterItem.disabledIconUrl);
                        imageLoadTask.executeOnExecutor(NMobThreadPool.NMOB_THREAD_POOL_EXECUTOR);

                        filterBtnCont.addView(textImageCont);

                        // Term filters add or remove a value named by internalValue; the other
                        // branch adds or removes a minimum and maximum range.
                        if (filterItem.isTermFilter) {
                            textImageCont.setOnCheckedChangeListener(new ViewSelectionListener() {
                                @Override
                                public void onSelectionChanged(View view, boolean selected) {
                                    // A fresh item with the same name is built on each toggle, so
                                    // removal relies on matching by name in the request.
                                    ParcelItem parcelItem = new ParcelItem();
                                    parcelItem.name = filterItem.internalValue;
                                    if (selected) {
                                        try {
                                            AnalyticsHelper.sendEvent("finder:" + tab.categoryLabel, filterItem.displayValue, null, 1L);
                                        } catch (Exception e) {
                                            //ignore
                                        }
                                        ImageLoadTask imageLoadTask = new ImageLoadTask(getActivity(), imageView, filterItem.enabledIconUrl);
                                        imageLoadTask.executeOnExecutor(NMobThreadPool.NMOB_THREAD_POOL_EXECUTOR);

                                        catalogRequest.addTermFilter(field, parcelItem);
                                        // Term filters are recorded under their internal value,
                                        // while range filters below use the display value.
                                        selectedFilters.put(parcelItem.name, 1);
                                    } else {

                                        ImageLoadTask imageLoadTask = new ImageLoadTask(getActivity(), imageView, filterItem.disabledIconUrl);
                                        imageLoadTask.executeOnExecutor(NMobThreadPool.NMOB_THREAD_POOL_EXECUTOR);

                                        catalogRequest.removeTermFilter(field, parcelItem);
                                        selectedFilters.put(parcelItem.name, 0);
                                    }
                                }
                            });
                        } else {
                            // Range filters send filterItem's minValue and maxValue under this
                            // filter's own field.
                            textImageCont.setOnCheckedChangeListener(new ViewSelectionListener() {
                                @Override
                                public void onSelectionChanged(View view, boolean selected) {
                                    RangeValue rangeValue = new RangeValue();
                                    rangeValue.minValue = filterItem.minValue;
                                    rangeValue.maxValue = filterItem.maxValue;
                                    if (selected) {
                                        try{
                                            AnalyticsHelper.sendEvent("finder:" + tab.categoryLabel, filterItem.displayValue, null, 1L);
                                        } catch (Exception e){
                                            //ignore
                                        }
                                        ImageLoadTask imageLoadTask = new ImageLoadTask(getActivity(), imageView, filterItem.enabledIconUrl);
                                        imageLoadTask.executeOnExecutor(NMobThreadPool.NMOB_THREAD_POOL_EXECUTOR);
                                        catalogRequest.addRangeFilter(field, rangeValue);
                                        selectedFilters.put(filterItem.displayValue, 1);
                                    } else {

                                        ImageLoadTask imageLoadTask = new ImageLoadTask(getActivity(), imageView, filterItem.disabledIconUrl);
                                        imageLoadTask.executeOnExecutor(NMobThreadPool.NMOB_THREAD_POOL_EXECUTOR);

                                        catalogRequest.removeRangeFilter(field, rangeValue);
                                        selectedFilters.put(filterItem.displayValue, 0);
                                    }
                                }
                            });
                        }
                    }
                    // Added after the slider, so the filter row appears below it in the dynamic
                    // container.
                    finderDynaCont.addView(boolFilCont);
                }
            }
        }
        // Banners go into their own container, added last after the slider and filter rows are
        // built.
        addBannerItems(inflater, container);
        return rootView;
    }
}
