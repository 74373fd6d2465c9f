/*
 * Renders one filter row (a brand, range, term or category) as a checkbox with optional info text
 * and an optional grid of sub-filters, and turns check changes into selection state and bus
 * events. The constructor binds the views and takes the selection source from the context: either
 * a SearchFilterView or the finder of a FilterListActivity. setSearchMode picks which of the two
 * the bind methods read, so it must match the context before any bind call. Each bind presets the
 * checkbox from the current SearchFilter. It then installs a listener that updates that
 * SearchFilter or the item's own selected flag and posts an event. For expandable or
 * update-on-selection items, the listener also takes a per-context lock and starts a
 * FilterLoadTask.
 */
package com.calberen.activity.finder.filter.holder;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.calberen.R;
import com.calberen.activity.base.NMobFragmentActivity;
import com.calberen.activity.finder.filter.FilterListActivity;
import com.calberen.event.AppBus;
import com.calberen.event.catalog.FilterSelectedEvent;
import com.calberen.event.search.CategoryFilterSelectedEvent;
import com.calberen.event.search.SearchFilterSelectedEvent;
import com.calberen.response.catalog.browse.AbstractBrowseNodeFilterValue;
import com.calberen.response.catalog.browse.filter.brand.BrowseNodeBrand;
import com.calberen.response.catalog.browse.filter.range.BrowseNodeRangeFilter;
import com.calberen.response.catalog.browse.filter.term.BrowseNodeTermFilter;
import com.calberen.utils.FontUtils;
import com.calberen.utils.NMobThreadPool;
import com.calberen.utils.StringUtils;
import com.calberen.utils.app.AppUtils;
import com.calberen.view.CustomExpandableGridList;

import app.catalog.filter.FilterCategory;
import app.catalog.filter.FilterItem;
import app.catalog.filter.ParcelItem;
import app.catalog.filter.RangeValue;
import app.catalog.filter.SearchFilter;
import app.filter.list.BrowseFilterAdapter;
import finder.FilterHost;
import app.host.SearchFilterView;
import app.task.FilterLoadTask;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.concurrent.locks.ReentrantLock;

public class FilterGroupDetailItemHolder {

        @InjectView(R.id.item_detail)
        CheckBox filterCheckboxItem;
        @InjectView(R.id.item_info)
        TextView filterInfo;
        @InjectView(R.id.fragment_sub_items)
        CustomExpandableGridList subItemsList;
        @InjectView(R.id.rl_drawer_item_plus)
        RelativeLayout expandIconContainer;
        @InjectView(R.id.tv_drawer_item_plus)
        TextView expandIcon;
        /**
         * When true, every range or term check change takes the lock-and-reload path, even for
         * items with no sub-items and no updateOnSelection.
         */
        boolean locked=false;
        /**
         * Decides, in every bind method, whether searchView or filterHost supplies the
         * SearchFilter. It also decides whether a SearchFilterSelectedEvent carrying the query
         * text or a plain FilterSelectedEvent is posted.
         */
        boolean searchMode=false;
        /**
         * Read by setCountText for text size and name colour, so it has to be set before the bind
         * call it should affect.
         */
        boolean compact=false;
        Context context;
        SearchFilterView searchView;
        FilterHost filterHost;
        /**
         * Views are bound first because the typeface calls right after need them. At most one of
         * searchView and filterHost is set; a context of neither type leaves both null.
         */
        public FilterGroupDetailItemHolder(View initView,Context context){
        ButterKnife.inject(this,initView);
        filterCheckboxItem.setTypeface(FontUtils.getRobotoRegularFont());
        expandIcon.setTypeface(FontUtils.getRobotoRegularFont());
        this.context=context;
            if(context instanceof SearchFilterView)
            searchView=(SearchFilterView)context;
            else if(context instanceof FilterListActivity)
                filterHost=((FilterListActivity)context).getFinder();

    }

        /**
         * Null or empty text hides the info line with GONE, so the row takes no space for it.
         */
        private void setInfoText(String text){
        if(text==null||text.isEmpty()){
            filterInfo.setVisibility(View.GONE);
        }
        else {
            filterInfo.setVisibility(View.VISIBLE);
            filterInfo.setText(text);
        }
    }
        /**
         * Three cases. With a name and count >= 0, the text becomes name plus " (count)", for
         * example "Red" and 12 give "Red (12)", with the two parts coloured separately. A negative
         * count shows the bare name. A null name hides the checkbox. The 13sp size is applied only
         * in compact mode; otherwise the size is left as it is.
         */
        private void setCountText(String name,long count){
        if(compact)
            filterCheckboxItem.setTextSize(TypedValue.COMPLEX_UNIT_SP,13);
        if(name!=null&&count>=0){
                // The name colour differs between compact and normal mode, while the count part
                // keeps one colour in both.
                filterCheckboxItem.setText(StringUtils.getColoredText(name, (compact) ? "#aa000000" : "#de000000", " (" + Long.valueOf(count).toString() + ")", "#61000000"));
                filterCheckboxItem.setVisibility(View.VISIBLE);
            }
        else if(count<0&&name!=null){
            filterCheckboxItem.setText(name);
            filterCheckboxItem.setVisibility(View.VISIBLE);
        }
        else {
            filterCheckboxItem.setVisibility(View.GONE);
        }
    }
    /**
     * A brand row is checked when the SearchFilter already holds its brandId. Failing that, a
     * "parent" brand takes its own selected flag. Brands never expand, so the expand icon stays
     * hidden.
     */
    public void bindBrand(final BrowseNodeBrand brand){
        setCountText(brand.brandName, brand.noOfProducts);
        SearchFilter tempSearchFilter=null;
        final Long brandId=brand.brandId;
        // tempSearchFilter and filterGroup receive the same object: the search view's filter group
        // in search mode, the finder's SearchFilter otherwise.
        final SearchFilter filterGroup=(tempSearchFilter=searchMode?searchView.getFilterGroup():filterHost.getSearchFilter());
        if(tempSearchFilter.isBrandSelected(brandId)){
            filterCheckboxItem.setChecked(true);
        }
        else if("parent".equals(brand.filterId)){
            filterCheckboxItem.setChecked(brand.selected);
        }
        expandIconContainer.setVisibility(View.GONE);
        // A row with zero products is disabled, greyed and drawn at half alpha. The else branch
        // restores only the alpha.
        if(brand.noOfProducts == 0){
            filterCheckboxItem.setEnabled(false);
            filterCheckboxItem.setTextColor(context.getResources().getColor(R.color.search_hint_text_color));
            filterCheckboxItem.setAlpha(0.5f);
        }
        else{
            filterCheckboxItem.setAlpha(1f);
        }

        // An ordinary brand toggles its id in the SearchFilter, and posts an event only when its
        // parentFilterId is "parent". A "parent" brand keeps the state in brand.selected instead
        // and always posts.
        filterCheckboxItem.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(!"parent".equals(brand.filterId)){
                    filterGroup.setSelectedBrand(brandId, isChecked);
                    if(StringUtils.isNotEmpty(brand.parentFilterId) && brand.parentFilterId.equals("parent")){
                        if(searchMode)
                        AppBus.getInstance().post(new SearchFilterSelectedEvent(brand.filterId,brand.parentFilterId,brand.sectionName, isChecked,searchView.getQueryText()));
                        else
                            AppBus.getInstance().post(new FilterSelectedEvent(brand.filterId,brand.parentFilterId,brand.sectionName, isChecked));
                    }
                }
                else{
                    brand.selected=isChecked;
                    if(searchMode)
                        AppBus.getInstance().post(new SearchFilterSelectedEvent(brand.filterId,brand.parentFilterId,brand.sectionName, isChecked,searchView.getQueryText()));
                    else
                        AppBus.getInstance().post(new FilterSelectedEvent(brand.filterId,brand.parentFilterId,brand.sectionName, isChecked));
                }
            }
        });
    }
    /**
     * The row's RangeValue is built from min and max as Double strings; for example, 100 and 500
     * become "100.0" and "500.0". The row counts as selected when an equal RangeValue is in the
     * selected ranges for fieldName, so the same string forms must be used wherever ranges are
     * stored.
     */
    public void bindRange(final BrowseNodeRangeFilter range){
        setCountText(range.displayName, range.noOfProducts);
        // Computed once at bind time and captured by the listener to decide whether a change needs
        // the lock and a reload.
        final boolean hasChildren=range.subItems!=null&&range.subItems.size()>0;
        final SearchFilter filterGroup=searchMode?searchView.getFilterGroup():filterHost.getSearchFilter();
        final RangeValue rangeValue=new RangeValue();
        rangeValue.minValue=Double.valueOf(range.minValue).toString();
        rangeValue.maxValue=Double.valueOf(range.maxValue).toString();
        if(filterGroup.getSelectedRangeFilters(range.fieldName).contains(rangeValue)){
            filterCheckboxItem.setChecked(true);
        } else if("parent".equals(range.filterId)){
            filterCheckboxItem.setChecked(range.selected);
        }
        if(range.noOfProducts == 0){
            filterCheckboxItem.setEnabled(false);
            filterCheckboxItem.setTextColor(context.getResources().getColor(R.color.search_hint_text_color));
            filterCheckboxItem.setAlpha(0.5f);
        }
        else{
            filterCheckboxItem.setAlpha(1f);
        }
        // The sub-item grid starts hidden and is shown only for an expandable row that is checked
        // at bind time.
        subItemsList.setVisibility(View.GONE);
        // Only ranges with products and at least one sub-item become expandable. Their grid rows
        // get the theme's selectableItemBackground, and a BrowseFilterAdapter that shows counts
        // and is highlighted in search mode.
        if(range.noOfProducts>0 && range.subItems != null && range.subItems.size() >0){
            TypedValue typedValue = new TypedValue();
            context.getTheme().resolveAttribute(android.R.attr.selectableItemBackground, typedValue, true);
            subItemsList.setItemBackgroundResId(typedValue.resourceId);
            BrowseFilterAdapter browseFilterGroupAdapter = new BrowseFilterAdapter(context, R.layout.fragment_item_detail,range.subItems);
            browseFilterGroupAdapter.setShowCounts(true);
            browseFilterGroupAdapter.setHighlighted(searchMode);
            subItemsList.setAdapter(browseFilterGroupAdapter);
            expandIconContainer.setVisibility(View.GONE);
            // Tapping the expand container toggles the checkbox, which in turn runs the
            // checked-change listener set below.
            expandIconContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    filterCheckboxItem.toggle();
                }
            });

        if(filterCheckboxItem.isChecked()){
            subItemsList.setVisibility(View.VISIBLE);

        }
            // Replaces the plain text from setCountText with the expandable form, which receives
            // the current checked state.
            filterCheckboxItem.setText(StringUtils.getExpandableFilterText(range.displayName,
                    "#de000000", " (" + Long.valueOf(range.noOfProducts).toString() + ")", "#61000000", filterCheckboxItem.isChecked()));

            }
            // Sets the range's selection in the SearchFilter, or its own selected flag for a
            // "parent" range, then posts an event as bindBrand does. The lock and reload steps
            // wrap this when the row is locked, has sub-items or updates on selection.
            filterCheckboxItem.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // While another holder sharing the same context holds the lock, reverting the
                    // checkbox keeps the UI consistent with the unchanged SearchFilter.
                    // CompoundButton does not re-notify a listener from inside its own callback,
                    // so the revert does not loop.
                    if(isLocked()||hasChildren||range.updateOnSelection){
                        // Another filter update is running: undo this change.
                        ReentrantLock lock=AppUtils.getLockByContext(context);
                        if(lock.isLocked()){
                            filterCheckboxItem.setChecked(!isChecked);
                            return;
                        }

                        // The lock is acquired before the selection changes, so any other row
                        // changed while it is held is reverted instead of applied.
                        lock.lock();
                    }
                    if(!"parent".equals(range.filterId)){
                        filterGroup.setSelectedRangeFilter(range.fieldName,rangeValue,isChecked);
                    if(StringUtils.isNotEmpty(range.parentFilterId) && range.parentFilterId.equals("parent")){
                        if(searchMode)
                        AppBus.getInstance().post(new SearchFilterSelectedEvent(range.filterId,range.parentFilterId,range.sectionName, isChecked,searchView.getQueryText()));
                        else
                            AppBus.getInstance().post(new FilterSelectedEvent(range.filterId,range.parentFilterId,range.sectionName, isChecked));
                    }
                    }
                    else{
                        range.selected=isChecked;
                        if(searchMode)
                            AppBus.getInstance().post(new SearchFilterSelectedEvent(range.filterId,range.parentFilterId,range.sectionName, isChecked,searchView.getQueryText()));
                        else
                            AppBus.getInstance().post(new FilterSelectedEvent(range.filterId,range.parentFilterId,range.sectionName, isChecked));
                    }
                    // Same condition as the guard above, so the reload runs only on the locked
                    // path. FilterLoadTask takes the id of the first filter item. In search mode
                    // it also takes the rebuilt filter URL and the query. This path needs a
                    // non-empty filter list and a context that is an NMobFragmentActivity.
                    if(isLocked()||hasChildren||range.updateOnSelection){
						ArrayList<FilterItem> filterValues=null;
                        if(searchMode)
                            filterValues=searchView.getFilterValues();
                        else if(filterHost!=null)
                            filterValues=filterHost.getFilterItems();
						if(searchMode)
                            new FilterLoadTask(searchView.getFilterGroup().buildUrl(),filterValues.get(0).getId(), searchView.getQueryText(), (NMobFragmentActivity) context).executeOnExecutor(NMobThreadPool.NMOB_THREAD_POOL_EXECUTOR);
						else
						 new FilterLoadTask(filterValues.get(0).getId(), (NMobFragmentActivity) context).executeOnExecutor(NMobThreadPool.NMOB_THREAD_POOL_EXECUTOR);
                    }
                    // Unchecking a range with sub-items clears each sub-item's selection. The keys
                    // are rebuilt the way the bind code builds them: Double strings for ranges,
                    // the value as name for terms. The text is then redrawn in its unchecked form.
                    if(range.subItems != null && range.subItems.size() >0 && !isChecked){
                        for(AbstractBrowseNodeFilterValue val:range.subItems){
                            if(val instanceof BrowseNodeRangeFilter){
                                BrowseNodeRangeFilter rangeFilter=(BrowseNodeRangeFilter)val;
                                RangeValue rangeItem=new RangeValue();
                                rangeItem.minValue=Double.valueOf(rangeFilter.minValue).toString();
                                rangeItem.maxValue=Double.valueOf(rangeFilter.maxValue).toString();
                                filterGroup.setSelectedRangeFilter(rangeFilter.fieldName,rangeItem,false);
                            }
                            else if(val instanceof BrowseNodeTermFilter){
                                BrowseNodeTermFilter termFilter=(BrowseNodeTermFilter)val;
                                ParcelItem item=new ParcelItem();
                                item.name=termFilter.value;
                                filterGroup.setSelectedTermFilter(termFilter.fieldName,item,false);
                            }
                        }
                        filterCheckboxItem.setText(StringUtils.getExpandableFilterText(range.displayName,
                                "#de000000", " (" + Long.valueOf(range.noOfProducts).toString() + ")", "#61000000", isChecked));
                    }
                }
                
            });
            // Done last so the info line reflects the range's info regardless of which branch ran
            // above.
            setInfoText(range.info);
        }
    /**
     * Follows bindRange, except that selection is keyed by a ParcelItem whose name is term.value,
     * and sub-items are sorted and shown in one unpadded column.
     */
    public void bindTerm(final BrowseNodeTermFilter term){
        setCountText(term.displayName, term.noOfProducts);
        expandIconContainer.setVisibility(View.GONE);
        final boolean hasChildren=term.subItems!=null&&term.subItems.size()>0;
        final SearchFilter filterGroup=searchMode?searchView.getFilterGroup():filterHost.getSearchFilter();
        final ParcelItem parcelItem=new ParcelItem();
        parcelItem.name=term.value;

        if(filterGroup.getSelectedTermFilters(term.fieldName).contains(parcelItem)){
            filterCheckboxItem.setChecked(true);
        } else if("parent".equals(term.filterId)){
            filterCheckboxItem.setChecked(term.selected);
        }

        if(term.noOfProducts == 0){
            filterCheckboxItem.setEnabled(false);
            filterCheckboxItem.setTextColor(context.getResources().getColor(R.color.search_hint_text_color));
            filterCheckboxItem.setAlpha(0.5f);
        }
        else{
            filterCheckboxItem.setAlpha(1f);
        }
        // Applied to every term row, expandable or not, so a reused view does not keep an earlier
        // grid layout.
        subItemsList.setNumColumns(1);
        subItemsList.setItemPadding(R.dimen.none);
        subItemsList.setVisibility(View.GONE);
        if(term.noOfProducts>0 &&term.subItems != null && term.subItems.size() >0){
            // Sorts term.subItems in place by ascending displayOrder; for example, orders 3, 1, 2
            // become 1, 2, 3. The adapter and any later reader of the list see that order.
            Collections.sort(term.subItems, new Comparator<AbstractBrowseNodeFilterValue>() {
                @Override
                public int compare(AbstractBrowseNodeFilterValue lhs, AbstractBrowseNodeFilterValue rhs) {
                    return (lhs.displayOrder -rhs.displayOrder);
                }
            });
            TypedValue typedValue = new TypedValue();
            context.getTheme().resolveAttribute(android.R.attr.selectableItemBackground, typedValue, true);
            subItemsList.setItemBackgroundResId(typedValue.resourceId);
            BrowseFilterAdapter browseFilterGroupAdapter = new BrowseFilterAdapter(context, R.layout.fragment_item_detail,term.subItems);
            browseFilterGroupAdapter.setShowCounts(true);
            browseFilterGroupAdapter.setHighlighted(searchMode);
            subItemsList.setAdapter(browseFilterGroupAdapter);
            // Default rows equal the sub-item count, so the grid shows one row per sub-item in its
            // single column.
            subItemsList.setNumDefaultRows(term.subItems.size());
            expandIconContainer.setVisibility(View.GONE);

            expandIconContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                  filterCheckboxItem.toggle();
                }
            });
            if(filterCheckboxItem.isChecked()){
                subItemsList.setVisibility(View.VISIBLE);
            }
            filterCheckboxItem.setText(StringUtils.getExpandableFilterText(term.displayName,
                    "#de000000", " (" + Long.valueOf(term.noOfProducts).toString() + ")", "#61000000", filterCheckboxItem.isChecked()));

        }
        // Mirrors the range listener: revert if the per-context lock is held, apply the term
        // selection or parent flag, post the event, reload on the locked path, and clear
        // sub-selections on uncheck.
        filterCheckboxItem.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Here the filter items are read before the lock check, and read again before the
                // reload below.
                if(isLocked()||hasChildren||term.updateOnSelection){
                    ArrayList<FilterItem> filterValues=null;
                    if(searchMode)
                        filterValues=searchView.getFilterValues();
                    else if(filterHost!=null)
                        filterValues=filterHost.getFilterItems();
                    // Another filter update is running: undo this change.
                    ReentrantLock lock=AppUtils.getLockByContext(context);
                    if(lock.isLocked()){
                        filterCheckboxItem.setChecked(!isChecked);
                        return;
                    }

                    lock.lock();
                }
                if(!"parent".equals(term.filterId)){
                    filterGroup.setSelectedTermFilter(term.fieldName, parcelItem, isChecked);
                    if(StringUtils.isNotEmpty(term.parentFilterId) && term.parentFilterId.equals("parent")){
                        if(searchMode)
                        AppBus.getInstance().post(new SearchFilterSelectedEvent(term.filterId,term.parentFilterId,term.sectionName, isChecked,searchView.getQueryText()));
                        else
                            AppBus.getInstance().post(new FilterSelectedEvent(term.filterId,term.parentFilterId,term.sectionName, isChecked));
                    }
                }
                else{
                    term.selected=isChecked;
                    if(searchMode)
                        AppBus.getInstance().post(new SearchFilterSelectedEvent(term.filterId,term.parentFilterId,term.sectionName, isChecked,searchView.getQueryText()));
                    else
                        AppBus.getInstance().post(new FilterSelectedEvent(term.filterId,term.parentFilterId,term.sectionName, isChecked));
                }
                // The reload uses the first filter item's id, so the list must be non-empty, and
                // the context must be an NMobFragmentActivity.
                if(isLocked()||hasChildren||term.updateOnSelection){
					ArrayList<FilterItem> filterValues=null;
                    if(searchMode)
                        filterValues=searchView.getFilterValues();
                    else if(filterHost!=null)
                        filterValues=filterHost.getFilterItems();
						if(searchMode)
                            new FilterLoadTask(searchView.getFilterGroup().buildUrl(),filterValues.get(0).getId(), searchView.getQueryText(), (NMobFragmentActivity) context).executeOnExecutor(NMobThreadPool.NMOB_THREAD_POOL_EXECUTOR);
						else
						 new FilterLoadTask(filterValues.get(0).getId(), (NMobFragmentActivity) context).executeOnExecutor(NMobThreadPool.NMOB_THREAD_POOL_EXECUTOR);
                }
                // Clears every sub-item's range or term selection using the same key forms as at
                // bind, then redraws the collapsed text.
                if(term.subItems != null && term.subItems.size() >0 && !isChecked){
                    for(AbstractBrowseNodeFilterValue val:term.subItems){
                        if(val instanceof BrowseNodeRangeFilter){
                            BrowseNodeRangeFilter rangeFilter=(BrowseNodeRangeFilter)val;
                            RangeValue rangeItem=new RangeValue();
                            rangeItem.minValue=Double.valueOf(rangeFilter.minValue).toString();
                            rangeItem.maxValue=Double.valueOf(rangeFilter.maxValue).toString();
                            filterGroup.setSelectedRangeFilter(rangeFilter.fieldName,rangeItem,false);
                        }
                        else if(val instanceof BrowseNodeTermFilter){
                            BrowseNodeTermFilter termFilter=(BrowseNodeTermFilter)val;
                            ParcelItem item=new ParcelItem();
                            item.name=termFilter.value;
                            filterGroup.setSelectedTermFilter(termFilter.fieldName,item,false);
                        }
                    }
                    filterCheckboxItem.setText(StringUtils.getExpandableFilterText(term.displayName,
                            "#de000000", " (" + Long.valueOf(term.noOfProducts).toString() + ")", "#61000000", isChecked));
                }
            }
        });
        // Shows the term's info line, or hides it when the info is null or empty.
        setInfoText(term.info);
    }
    /**
     * A category row is checked and drawn bold only when the SearchFilter's categoryId equals this
     * category's id. Any check change posts a CategoryFilterSelectedEvent with the search view's
     * query text, so this listener needs a SearchFilterView context.
     */
    public void bindCategory(final FilterCategory category){
        setCountText(category.getCategoryName(), category.getCount());
        expandIconContainer.setVisibility(View.GONE);
        SearchFilter filterGroup=searchMode?searchView.getFilterGroup():filterHost.getSearchFilter();
        filterCheckboxItem.setChecked(filterGroup.categoryId==category.getCategoryId());

        // The bold typeface marks the selected category; every other category is reset to regular,
        // so reused views don't stay bold.
        filterCheckboxItem.setTypeface((filterGroup.categoryId==category.getCategoryId())?FontUtils.getRobotoBoldFont():FontUtils.getRobotoRegularFont());
        if(category.getCount() == 0){
            filterCheckboxItem.setEnabled(false);
            filterCheckboxItem.setTextColor(context.getResources().getColor(R.color.search_hint_text_color));
            filterCheckboxItem.setAlpha(0.5f);
        }
        else{
            filterCheckboxItem.setAlpha(1f);
        }
        // Places the radio_btn drawable on the right of the checkbox, so category rows read as a
        // single-choice list.
        filterCheckboxItem.setCompoundDrawablesWithIntrinsicBounds(null,null,context.getResources().getDrawable(R.drawable.radio_btn),null);
        subItemsList.setNumColumns(1);
        subItemsList.setItemPadding(R.dimen.none);
        subItemsList.setVisibility(View.GONE);
        filterCheckboxItem.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // isChecked is ignored: the event carries only the query text and the category.
                AppBus.getInstance().post(new CategoryFilterSelectedEvent(searchView.getQueryText(), category));
            }
        });
    }

    /**
     * Read inside the range and term listeners at the moment of each change, not at bind time.
     */
    public boolean isLocked() {
        return locked;
    }

    /**
     * A new value takes effect on the next check change, because listeners call isLocked() each
     * time they run.
     */
    public void setLocked(boolean locked) {
        this.locked = locked;
    }

    /**
     * Affects only text set later through setCountText, so call it before binding.
     */
    public void setCompact(boolean compact){
        this.compact=compact;
    }

    /**
     * Must be true only when the holder was built with a SearchFilterView context, since search
     * mode reads searchView without a null check.
     */
    public void setSearchMode(boolean searchMode){
        this.searchMode=searchMode;
    }


}
