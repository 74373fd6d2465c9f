/*
 * Shows the values of one catalog filter, picked by the "item_id" argument, and keeps their
 * checked state in step with the host's selection model. onCreate picks the data source. That is
 * either an activity implementing SearchFilterView, or a FilterListActivity whose finder is a
 * FilterHost. usesActivityHost records the choice, and every later method branches on it.
 * onCreateView recomputes the parent selection flags and then builds either a sectioned
 * ExpandableListView or a flat ListView for brands, categories or a BrowseNodeFilterGroup. While
 * the fragment is started it is registered on AppBus, and selection events update the host's
 * SearchFilter, recompute parent flags and refresh whichever adapter listView holds.
 */
package app.filter;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import com.calberen.R;
import com.calberen.activity.base.NMobFragmentActivity;
import com.calberen.activity.finder.filter.FilterListActivity;
import com.calberen.event.AppBus;
import com.calberen.event.catalog.FilterSelectedEvent;
import com.calberen.event.search.SearchFilterSelectedEvent;
import com.calberen.response.catalog.browse.AbstractBrowseNodeFilterValue;
import com.calberen.response.catalog.browse.filter.BrowseNodeFilterGroup;
import com.calberen.response.catalog.browse.filter.brand.BrowseNodeBrand;
import com.calberen.response.catalog.browse.filter.range.BrowseNodeRangeFilter;
import com.calberen.response.catalog.browse.filter.term.BrowseNodeTermFilter;
import com.calberen.utils.NMobThreadPool;
import com.calberen.utils.StringUtils;
import com.calberen.utils.catalog.CatalogUtils;

import app.filter.adapter.BrandFilterAdapter;
import app.filter.adapter.FilterValueAdapter;
import app.filter.list.BrowseFilterAdapter;
import app.catalog.filter.FilterCategory;
import app.catalog.filter.FilterItem;
import app.catalog.filter.ParcelItem;
import app.catalog.filter.RangeValue;
import app.catalog.filter.SearchFilter;
import app.host.SearchFilterView;
import app.task.FilterLoadTask;
import finder.FilterHost;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import app.event.bus.Subscribe;

/**
 * A fragment showing the values of a single filter, chosen by the "item_id" argument.
 */
public class FilterDetailFragment extends Fragment {

	/**
	 * True when the hosting activity is a SearchFilterView; then searchFilterView supplies brands,
	 * filters and the SearchFilter, otherwise filterHost does. It is set only in onCreate.
	 */
	private boolean usesActivityHost = false;

    /**
     * Key of the filter this fragment is presenting.
     */
    private String itemId;

	/**
	 * Assigned only when usesActivityHost is true; it stays null otherwise.
	 */
	private SearchFilterView searchFilterView;

	/**
	 * Holds the list built by onCreateView (an ExpandableListView is also a ListView), so
	 * notifyAdapterChanged can refresh it after a selection event; it stays null while
	 * onCreateView has returned null.
	 */
	private ListView listView;
	/**
	 * Finder taken from a FilterListActivity; null when the activity is a SearchFilterView or
	 * neither type, which is why the filterHost paths test it.
	 */
	private FilterHost filterHost;

	/**
	 * Removes both the row divider and the default expand arrow.
	 */
	private void clearDividers(ExpandableListView mListView) {
		mListView.setDivider(null);
		mListView.setGroupIndicator(null);
	}

	/**
	 * Only the size of the list matters: groups 0 to size-1 are expanded, so three group names
	 * give expandGroup(0), expandGroup(1) and expandGroup(2).
	 */
	private void expandListGroups(ExpandableListView expandableListView, List<String> genericGroups) {
		for (int i = 1; i <= genericGroups.size(); i++) {
			expandableListView.expandGroup(i - 1);
		}
	}

	/**
	 * Same as expandListGroups but sized by a Set; callers pass the LinkedHashSet that was also
	 * copied into the adapter's group list, so the counts match.
	 */
	private void expandSetGroups(ExpandableListView expandableListView, Set<String> genericGroups) {
		for (int i = 1; i <= genericGroups.size(); i++) {
			expandableListView.expandGroup(i - 1);
		}
	}

	// Marks each parent brand as selected when every brand of its section is selected.
	private void updateBrandSelection(List<BrowseNodeBrand> brandList) {
		// One pass splits the input: a brand whose parentFilterId is "parent" is a child and goes
		// into its section's bucket, while a brand whose own filterId is "parent" is that
		// section's parent entry. Null or empty input changes nothing.
		if (brandList != null && brandList.size() > 0) {
			Map<String, ArrayList<BrowseNodeBrand>> nodeBrandMap = new HashMap<>();
			ArrayList<BrowseNodeBrand> parentBrands = new ArrayList<>();
			for (BrowseNodeBrand brand : brandList) {
				if ("parent".equals(brand.parentFilterId)) {
					ArrayList<BrowseNodeBrand> listValues = nodeBrandMap.get(brand.sectionName);
					if (listValues == null) {
						listValues = new ArrayList<>();
						nodeBrandMap.put(brand.sectionName, listValues);
					}
					listValues.add(brand);
				} else {
					if ("parent".equals(brand.filterId)) {
						parentBrands.add(brand);
					}
				}

			}
			for (BrowseNodeBrand pBrand : parentBrands) {
				ArrayList<BrowseNodeBrand> brandValueList = nodeBrandMap.get(pBrand.sectionName);
				SearchFilter filterGroup = null;
				// The SearchFilter is fetched for each parent from whichever host onCreate chose.
				if(usesActivityHost) {
					filterGroup = searchFilterView.getFilterGroup();
				}else {
					if(filterHost!=null)
						filterGroup = filterHost.getSearchFilter();
				}

				// A parent whose section has no children keeps its current selected flag.
				if (brandValueList != null && brandValueList.size() > 0) {
					// atleast one item
					// if all selected of the list calculate selection
					boolean areAllSelected = filterGroup.isBrandSelected(brandValueList.get(0).brandId);
					// The result starts from the first child's state and drops to false at the
					// first child that differs. It is therefore true only when every child is
					// selected: true, true, false gives false, and all false stays false.
					for (BrowseNodeBrand filterValue : brandValueList) {
						if (filterGroup.isBrandSelected(filterValue.brandId) != areAllSelected) {
							areAllSelected = false;
							break;
						}
					}
					// The flag is written onto the brand object the host returned, and the adapter
					// shows it on its next redraw.
					pBrand.selected = areAllSelected;
				}
			}
		}
	}

	// Marks each parent filter value as selected when every value of its section is selected.
	private void updateFilterSelection(List<AbstractBrowseNodeFilterValue> filtersListFromGroup) {
		// Same parent/child split as updateBrandSelection, applied to the group's flattened term
		// and range values.
		if (filtersListFromGroup != null && filtersListFromGroup.size() > 0) {
			Map<String, ArrayList<AbstractBrowseNodeFilterValue>> nodeFilterMap = new HashMap<>();
			ArrayList<AbstractBrowseNodeFilterValue> parentFilterVal = new ArrayList<>();
			for (AbstractBrowseNodeFilterValue filterVal : filtersListFromGroup) {
				if ("parent".equals(filterVal.parentFilterId)) {
					ArrayList<AbstractBrowseNodeFilterValue> listValues = nodeFilterMap.get(filterVal.sectionName);
					if (listValues == null) {
						listValues = new ArrayList<>();
						nodeFilterMap.put(filterVal.sectionName, listValues);
					}
					listValues.add(filterVal);
				} else {
					if ("parent".equals(filterVal.filterId)) {
						parentFilterVal.add(filterVal);
					}
				}

			}
			for (AbstractBrowseNodeFilterValue pFVal : parentFilterVal) {
				ArrayList<AbstractBrowseNodeFilterValue> filterValueList = nodeFilterMap.get(pFVal.sectionName);
				SearchFilter filterGroup = null;
				if(usesActivityHost) {
					filterGroup = searchFilterView.getFilterGroup();
				}else {
					if(filterHost!=null)
						filterGroup = filterHost.getSearchFilter();
				}
				if (filterValueList != null && filterValueList.size() > 0) {
					// Only BrowseNodeTermFilter and BrowseNodeRangeFilter values are checked
					// against the SearchFilter; if the first child is another type, the start
					// state is false.
					boolean areAllSelected=false;
					if(filterValueList.get(0) instanceof BrowseNodeTermFilter) {
						areAllSelected = filterGroup.containsTermFilter((BrowseNodeTermFilter)filterValueList.get(0));
					}else if(filterValueList.get(0) instanceof BrowseNodeRangeFilter) {
						areAllSelected = filterGroup.containsRangeFilter((BrowseNodeRangeFilter)filterValueList.get(0));
					}
					// A child of any other type is skipped, so it neither confirms nor breaks the
					// all-selected result.
					for (AbstractBrowseNodeFilterValue filterValue : filterValueList) {
						if(filterValue instanceof BrowseNodeTermFilter) {
							if (filterGroup.containsTermFilter((BrowseNodeTermFilter)filterValue) != areAllSelected) {
								areAllSelected = false;
								break;
							}
						}else if(filterValue instanceof BrowseNodeRangeFilter) {
							if (filterGroup.containsRangeFilter((BrowseNodeRangeFilter)filterValue) != areAllSelected) {
								areAllSelected = false;
								break;
							}
						}
					}
					pFVal.selected =areAllSelected;
				}
			}
		}

	}

	/**
	 * Calls notifyDataSetChanged on whatever listView.getAdapter() returns when it is a
	 * BaseAdapter or BaseExpandableListAdapter; before any list exists nothing happens.
	 */
	private void notifyAdapterChanged() {
		if (listView != null) {
			if (listView.getAdapter() instanceof BaseAdapter) {
				((BaseAdapter) listView.getAdapter()).notifyDataSetChanged();
			} else if (listView.getAdapter() instanceof BaseExpandableListAdapter) {
				((BaseExpandableListAdapter) listView.getAdapter()).notifyDataSetChanged();
			}
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// The SearchFilterView check comes first, so an activity that matches both types takes the
		// activity-host path; an activity matching neither leaves both host fields null.
		if(getActivity() instanceof SearchFilterView) {
			usesActivityHost = true;
			searchFilterView = (SearchFilterView) getActivity();
		}else if(getActivity() instanceof FilterListActivity) {
			filterHost = ((FilterListActivity)getActivity()).getFinder();
		}

		// Without this argument itemId stays null and onCreateView returns null, so no view is
		// shown.
		if (getArguments() != null && getArguments().containsKey("item_id")) {
			itemId = getArguments().getString("item_id");

			System.out.println("FRa key " + itemId);
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState) {

		// itemId selects one of three builds: "brand", "category_filter", or any other key looked
		// up in the host's selected-filter map.
		if(itemId!=null) {
			if ("brand".equals(itemId)) {

				// When the chosen host has no brand list, no view is created.
				if((usesActivityHost==false && (filterHost==null || filterHost.getBrands() == null)) || (usesActivityHost && searchFilterView.getBrands() == null)) {
					return null;
				}
				// The LinkedHashSet keeps section names in first-seen order, which becomes the
				// group order; genericItems maps each name to its brands.
				Set<String> genericGroups = new LinkedHashSet<>();
				HashMap<String, ArrayList<BrowseNodeBrand>> genericItems = new HashMap<>();
				ArrayList<BrowseNodeBrand> browseNodeBrands = null;
				View view=null;
				if(usesActivityHost)
					browseNodeBrands = searchFilterView.getBrands();
				else {
					browseNodeBrands = filterHost.getBrands();
				}
				// Parent flags are recomputed before the adapter is built, so the first draw
				// already shows them.
				updateBrandSelection(browseNodeBrands);
				for (BrowseNodeBrand brand : browseNodeBrands) {
					String secName = brand.sectionName;
					// A brand with a null section adds no group. It is filed under a null key only
					// once a named section has been seen; before that it is left out of
					// genericItems.
					if (secName != null && !genericGroups.contains(secName)) {
						genericGroups.add(secName);
					}
					if (genericGroups.size() > 0) {
						ArrayList<BrowseNodeBrand> list = genericItems.get(secName);
						if (list == null) {
							list = new ArrayList<>();
							genericItems.put(secName, list);
						}
						list.add(brand);
					}
				}
				List<String> genericGroupList = new ArrayList<>();
				genericGroupList.addAll(genericGroups);
				// When no brand has a section name, the flat BrowseFilterAdapter is given a copy
				// of the whole brand list instead.
				if (genericGroupList.size() > 0) {
					view = inflater.inflate(R.layout.fragment_expandable_filter_detail, container, false);
					ExpandableListView mListView = (ExpandableListView) view.findViewById(R.id.filterItemDetailExpandableListView);
					BrandFilterAdapter filterListAdapter = new BrandFilterAdapter(getActivity(), genericGroupList, genericItems);
					// Highlighting follows the host type, since usesActivityHost is passed
					// straight through.
					filterListAdapter.setHighlighted(usesActivityHost);
					clearDividers(mListView);
					listView = mListView;
					mListView.setAdapter(filterListAdapter);
					mListView.setGroupIndicator(null);
					expandSetGroups(mListView, genericGroups);
				} else {
					view = inflater.inflate(R.layout.fragment_filter_detail_list, container, false);
					ListView mListView = (ListView) view.findViewById(R.id.filterItemDetailListView);
					mListView.setDivider(null);
					listView = mListView;
					ArrayList<BrowseNodeBrand> arrayList = new ArrayList<>();
					arrayList.addAll(browseNodeBrands);
					BrowseFilterAdapter adapter = new BrowseFilterAdapter(getActivity(), arrayList);
					adapter.setHighlighted(usesActivityHost);
					mListView.setAdapter(adapter);
				}
				return view;

			} else if ("category_filter".equals(itemId)) {
				// Categories always form a single expandable group titled "Categories", read from
				// searchFilterView.
				ExpandableListView  mListView=null;
				View view = inflater.inflate(R.layout.fragment_expandable_filter_detail, container, false);
				mListView = (ExpandableListView) view.findViewById(R.id.filterItemDetailExpandableListView);
				clearDividers(mListView);
				listView = mListView;
				List<String> catGroups = new ArrayList<>();
				// The copy lets the synthetic entry be inserted at index 0 without changing the
				// host's list.
				ArrayList<FilterCategory> catList = new ArrayList<>(searchFilterView.getFilterItems());
				// Example: category counts 4, 7 and 2 give fCount 13.
				int fCount = 0;
				for (FilterCategory filter : catList) {
					fCount += filter.getCount();
				}
				// Extra "All" entry on top, carrying the total count
				FilterCategory allCat = new FilterCategory();
				allCat.setCategoryId(-1);
				allCat.setCategoryName("All");
				allCat.setCount(fCount);
				catList.add(0, allCat);
				catGroups.add("Categories");
				FilterValueAdapter filterListAdapter = new FilterValueAdapter(getActivity(), catGroups, catList);
				filterListAdapter.setHighlighted(usesActivityHost);
				mListView.setAdapter(filterListAdapter);
				mListView.setGroupIndicator(null);
				expandListGroups(mListView, catGroups);
				return view;
			} else {
				// Any other itemId is a key into the host's selected-filter map. Only a
				// BrowseNodeFilterGroup entry yields a view; any other value falls through to
				// return null.
				Map<String, FilterItem> selectedFilters = null;
				BrowseNodeFilterGroup filterGroup = null;
				FilterItem filterAtt = null;

				if(usesActivityHost) {
					selectedFilters = searchFilterView.getSelectedFilters();
					filterAtt = selectedFilters.get(itemId);
				}else {
					if(filterHost ==null){
						return null;
					}
					selectedFilters = filterHost.getSelectedFilters();
					filterAtt = selectedFilters.get(itemId);
				}

				if (filterAtt instanceof BrowseNodeFilterGroup) {
					filterGroup = (BrowseNodeFilterGroup) filterAtt;
					// Values are flattened and their parent flags recomputed, then sorted
					// ascending by displayOrder. Collections.sort is stable, so values with equal
					// orders keep their flattened order.
					ArrayList<AbstractBrowseNodeFilterValue> filtersListFromGroup = CatalogUtils.getFiltersListFromGroup(filterGroup);
					updateFilterSelection(filtersListFromGroup);
					Collections.sort(filtersListFromGroup, new Comparator<AbstractBrowseNodeFilterValue>() {
						@Override
						public int compare(AbstractBrowseNodeFilterValue lhs, AbstractBrowseNodeFilterValue rhs) {
							return Integer.valueOf(lhs.displayOrder).compareTo(rhs.displayOrder);
						}
					});
					// A sectioned group gets one expandable group per section name, in the order
					// the sorted values first show them.
					if (filterGroup.isSectioned()) {
						ExpandableListView  mListView=null;
						View view = inflater.inflate(R.layout.fragment_expandable_filter_detail, container, false);
						mListView = (ExpandableListView) view.findViewById(R.id.filterItemDetailExpandableListView);
						clearDividers(mListView);
						listView = mListView;
						Set<String> genericGroups = new LinkedHashSet<>();
						HashMap<String, ArrayList<AbstractBrowseNodeFilterValue>> genericItems = new HashMap<>();
						for (AbstractBrowseNodeFilterValue filterValue : filtersListFromGroup) {
							String secName = filterValue.sectionName;
							// Unlike the brand path, a null section name here becomes a group of
							// its own, since both LinkedHashSet and HashMap accept null.
							if (!genericGroups.contains(secName)) {
								genericGroups.add(secName);
							}
							ArrayList<AbstractBrowseNodeFilterValue> list = genericItems.get(secName);
							if (list == null) {
								list = new ArrayList<>();
								genericItems.put(secName, list);
							}
							list.add(filterValue);

						}
						List<String> genericGroupList = new ArrayList<>();
						genericGroupList.addAll(genericGroups);
						FilterValueAdapter filterListAdapter = new FilterValueAdapter(getActivity(), genericGroupList, genericItems);
						filterListAdapter.setHighlighted(usesActivityHost);
						mListView.setAdapter(filterListAdapter);
						mListView.setGroupIndicator(null);
						expandSetGroups(mListView, genericGroups);
						return  view;

					} else {
						View view = inflater.inflate(R.layout.fragment_filter_detail_list, container, false);
						ListView mListView = (ListView) view.findViewById(R.id.filterItemDetailListView);
						mListView.setDivider(null);
						listView = mListView;
						// The flat list shows the sorted values with the fragment_item_detail row
						// layout.
						BrowseFilterAdapter adapter = new BrowseFilterAdapter(getActivity(), R.layout.fragment_item_detail, filtersListFromGroup);
						adapter.setHighlighted(usesActivityHost);
						mListView.setAdapter(adapter);
						return view;
					}
				}
			}
		}
		// Reached when itemId is null or its entry is not a BrowseNodeFilterGroup.
		return null;
    }

	@Subscribe
	public void onSpecialFilterSelectedEvent(FilterSelectedEvent filterSelectedEvent) {
		// An event is handled in one of three ways. A child toggle (non-empty parent filter id)
		// recomputes parent flags. A parent toggle (filter id "parent") writes the new state to
		// every child in the same section. Any other event is ignored.
		if(filterSelectedEvent!=null && itemId!=null) {
			if (StringUtils.isNotEmpty(filterSelectedEvent.getParentFilterId())) {
				if (this.itemId.equals("brand")) {

					if(usesActivityHost)
						updateBrandSelection(searchFilterView.getBrands());
					else {
						if(filterHost!=null) {
							updateBrandSelection(filterHost.getBrands());
						}
					}
					notifyAdapterChanged();
				} else {
					// Proceeds only when the chosen host has an entry for itemId.
					if((!usesActivityHost && filterHost!=null && filterHost.getSelectedFilters().get(itemId) !=null) || (usesActivityHost && searchFilterView.getSelectedFilters().get(itemId) != null)) {
						FilterItem filterAtt = null;
						if(usesActivityHost)
							filterAtt = searchFilterView.getSelectedFilters().get(itemId);
						else
							filterAtt = filterHost.getSelectedFilters().get(itemId);
						if (filterAtt instanceof BrowseNodeFilterGroup) {
							BrowseNodeFilterGroup filterGroup = (BrowseNodeFilterGroup) filterAtt;
							ArrayList<AbstractBrowseNodeFilterValue> filtersListFromGroup = CatalogUtils.getFiltersListFromGroup(filterGroup);
							// An empty flattened list leaves the adapter untouched.
							if (filtersListFromGroup.size() > 0) {
								updateFilterSelection(filtersListFromGroup);
								notifyAdapterChanged();
							}
						}
					}
				}
			}else if(filterSelectedEvent.getFilterId()!=null && filterSelectedEvent.getFilterId().equals("parent")){
				// A parent entry was toggled: apply it to every value of the same section
				if (this.itemId.equals("brand")) {

					ArrayList<BrowseNodeBrand> allBrands = null;
					if(usesActivityHost){
						allBrands = searchFilterView.getBrands();
					}else{
						if(filterHost!=null) {
							allBrands = filterHost.getBrands();
						}
					}
					for (BrowseNodeBrand brand : allBrands) {
						// Sections match by reference first, so a null event section matches
						// brands with a null section; otherwise equals is used. Brands of other
						// sections are left as they are.
						if (filterSelectedEvent.getFilterId().equals(brand.parentFilterId) && (brand.sectionName == filterSelectedEvent.getSecName() || (filterSelectedEvent.getSecName() != null  && filterSelectedEvent.getSecName().equals(brand.sectionName) ))) {
							if(usesActivityHost)
								searchFilterView.getFilterGroup().setSelectedBrand(brand.brandId, filterSelectedEvent.isChecked());
							else
								filterHost.getSearchFilter().setSelectedBrand(brand.brandId, filterSelectedEvent.isChecked());
						}
					}
					// Only the list is refreshed; parent flags are not recomputed on this path.
					notifyAdapterChanged();
				} else {
					if((!usesActivityHost && filterHost!=null && filterHost.getSelectedFilters().get(itemId) !=null) || (usesActivityHost && searchFilterView.getSelectedFilters().get(itemId) != null)) {
						FilterItem filterAtt = null;
						if(usesActivityHost)
							filterAtt = searchFilterView.getSelectedFilters().get(itemId);
						else
							filterAtt = filterHost.getSelectedFilters().get(itemId);
						if (filterAtt instanceof BrowseNodeFilterGroup) {
							BrowseNodeFilterGroup filterGroup = (BrowseNodeFilterGroup) filterAtt;
							ArrayList<AbstractBrowseNodeFilterValue> filtersListFromGroup = CatalogUtils.getFiltersListFromGroup(filterGroup);
							if (filtersListFromGroup.size() > 0) {
								for (AbstractBrowseNodeFilterValue filterVal : filtersListFromGroup) {
									// The same section matching as for brands decides which
									// children take the event's checked state.
									if (filterSelectedEvent.getFilterId().equals(filterVal.parentFilterId) && (filterVal.sectionName == filterSelectedEvent.getSecName() || (filterSelectedEvent.getSecName() != null && filterSelectedEvent.getSecName().equals(filterVal.sectionName)))) {
										if (filterVal instanceof BrowseNodeTermFilter) {
											BrowseNodeTermFilter filter = (BrowseNodeTermFilter) filterVal;
											// A term value is recorded as a ParcelItem carrying
											// only its value text, keyed by the filter's field
											// name.
											ParcelItem att = new ParcelItem();
											att.name = filter.value;
											if(usesActivityHost)
												searchFilterView.getFilterGroup().setSelectedTermFilter(filter.fieldName, att, filterSelectedEvent.isChecked());
											else
												filterHost.getSearchFilter().setSelectedTermFilter(filter.fieldName, att, filterSelectedEvent.isChecked());
										} else {
											if (filterVal instanceof BrowseNodeRangeFilter) {
												BrowseNodeRangeFilter filter = (BrowseNodeRangeFilter) filterVal;
												RangeValue range = new RangeValue();
												// Bounds are stored as Double strings, so a bound of
												// 100 becomes "100.0".
												range.minValue = Double.valueOf(filter.minValue).toString();
												range.maxValue = Double.valueOf(filter.maxValue).toString();
												if(usesActivityHost)
													searchFilterView.getFilterGroup().setSelectedRangeFilter(filter.fieldName, range, filterSelectedEvent.isChecked());
												else
													filterHost.getSearchFilter().setSelectedRangeFilter(filter.fieldName, range, filterSelectedEvent.isChecked());
											}
										}
									}
								}
								notifyAdapterChanged();
								// For sectioned groups a FilterLoadTask runs on the shared thread
								// pool. The activity path passes the URL built from the current
								// SearchFilter, the first filter value's id and the query text.
								// The finder path passes only the first filter item's id. Both
								// read element 0 of their list.
								if (filterGroup.isSectioned()) {
									if (usesActivityHost) {
										String businessUrl = searchFilterView.getFilterGroup().buildUrl();
										new FilterLoadTask(businessUrl, searchFilterView.getFilterValues().get(0).getId(), searchFilterView.getQueryText(), (NMobFragmentActivity) getActivity())
												.executeOnExecutor(NMobThreadPool.NMOB_THREAD_POOL_EXECUTOR);
									} else {
										if(filterHost!=null)
											new FilterLoadTask(filterHost.getFilterItems().get(0).getId(), (NMobFragmentActivity) getActivity())
													.executeOnExecutor(NMobThreadPool.NMOB_THREAD_POOL_EXECUTOR);
									}
								}
							}
						}
					}
				}
			}
		}
	}

	@Subscribe
	public void onSpecialSearchFilterSelectedEvent(SearchFilterSelectedEvent filterSelectedEvent) {
		// A search event is acted on only when its search string equals the activity's current
		// query text. It then goes through the same handling as a FilterSelectedEvent, since it is
		// passed to that handler.
		String queryText = searchFilterView.getQueryText();
		String searchString = filterSelectedEvent.getSearchString();
		if(queryText !=null && queryText.equals(searchString)) {
			onSpecialFilterSelectedEvent(filterSelectedEvent);
		}
	}
	
	@Override
	public void onStart() {
		super.onStart();
		// Registration lasts from onStart to onStop, so events posted while the fragment is
		// stopped are not handled here, and its list is not refreshed for them.
		AppBus.getInstance().register(this);
	}
	
	@Override
	public void onStop() {
		super.onStop();
		AppBus.getInstance().unregister(this);
	}
}
