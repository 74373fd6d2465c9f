/*
 * Holds the criteria of one catalog search and turns them into query parameters and a results URL.
 * Brands, term filters and range filters are kept twice. The selected sets are edited by the
 * addSelected/removeSelected/setSelected methods and read by toNameValuePairs. The list forms are
 * edited by addTermFilter, addRangeFilter, setPriceRange and their removes, and are written to a
 * Parcel. syncListsFromSelected copies sets into lists, syncSelectedFromLists rebuilds sets from
 * lists, and hasUnsyncedChanges reports whether the two differ.
 */
package app.catalog.filter;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.calberen.model.network.BasicNameValuePair;
import com.calberen.model.network.NameValuePair;
import com.calberen.response.catalog.browse.filter.range.BrowseNodeRangeFilter;
import com.calberen.response.catalog.browse.filter.term.BrowseNodeTermFilter;
import com.calberen.utils.ParcelableHelper;
import com.calberen.utils.StringUtils;
import com.calberen.utils.Utils;
import com.calberen.utils.app.HashMapUtils;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Instances of this class represent search criterias for catalog searches.
 * Used for preserving the fields applied in a search call
 */
public class SearchFilter implements Parcelable, Cloneable {

    /**
     * Sent as q only when searchEnabled is true and the text is non-empty; it is not written to
     * the Parcel.
     */
    public String searchText;

    /**
     * Searches can be specified using only categoryId (w/o any text query string),
     * using only a text query string (w/o any categoryId ?) or a combination of
     * both. This field represents if the text query string search is intended or
     * not
     */
    public boolean searchEnabled;

    /**
     * Always sent as catId, even when 0.
     */
    @JsonProperty("category_id")
    public int categoryId;
    @JsonProperty("category_name")
    public String categoryName;
    /**
     * Zero-based page; buildUrl turns it into an offset of pageIndex * 10, so page 2 starts at
     * item 20.
     */
    public int pageIndex = 0;

    /**
     * When null, toNameValuePairs sends srtBy=ga_views and ignores sortType.
     */
    @JsonProperty("sortBy")
    public String sortBy;
    @JsonProperty("sortType")
    public String sortType;

    /**
     * The key under which setPriceRange stores the price range in rangeFilters; it starts null and
     * is not parcelled.
     */
    @JsonProperty("price_field_internal_value")
    public String priceFieldValue;

    /**
     * A set of brand ids that the user currently has selected before hitting a
     * search.
     */
    @JsonProperty("selected_brand_ids")
    public HashSet<Long> selectedBrandIds = new HashSet<Long>();

    /**
     * A map of {fieldId --> [Term filter]} data that the user currently has
     * selected before hitting a search.
     */
    @JsonProperty("selected_term_filters")
    public HashMap<String, HashSet<ParcelItem>> selectedTermFilters = new HashMap<String, HashSet<ParcelItem>>();

    /**
     * A map of {fieldId --> [Range filter]} data that the user currently has
     * selected before hitting a search.
     */
    @JsonProperty("selected_range_filters")
    public HashMap<String, HashSet<RangeValue>> selectedRangeFilters = new HashMap<String, HashSet<RangeValue>>(10);

    /**
     * The brand ids in the list form that is written to the Parcel.
     */
    @SuppressWarnings("unchecked")
    @JsonProperty("brand_ids")
    public ArrayList<Long> brandIds = new ArrayList<Long>();

    /**
     * A map of {fieldId --> [Term filter]} data in the list form that is
     * written to the Parcel.
     */
    @JsonProperty("tr_fl")
    public HashMap<String, List<ParcelItem>> termFilters = new HashMap<String, List<ParcelItem>>();

    /**
     * A map of {fieldId --> [Range filter]} data in the list form that is
     * written to the Parcel.
     */
    @SuppressWarnings("unchecked")
    @JsonProperty("rng_fl")
    public HashMap<String, List<RangeValue>> rangeFilters = new HashMap<String, List<RangeValue>>(10);

    public SearchFilter() {
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them, so a change on one side must be
     * mirrored on the other.
     */
    public SearchFilter(Parcel in) {

        this.categoryId = in.readInt();
        this.categoryName = in.readString();

        this.pageIndex = in.readInt();

        this.sortBy = in.readString();
        this.sortType = in.readString();

        this.brandIds = in.readArrayList(Long.class.getClassLoader());
        this.termFilters = ParcelableHelper.readFiltersMapEntryToParcel(in);
        this.rangeFilters = ParcelableHelper.readRangeFiltersMapEntryToParcel(in);
        this.topFilters = in.readArrayList(String.class.getClassLoader());

        // Only the list forms come through the Parcel; without this step the selected sets would
        // stay empty and no brands, term or range filters would be sent.
        this.syncSelectedFromLists();
    }


    public void setPriceFieldValue(String priceFieldValue) {
        this.priceFieldValue = priceFieldValue;
    }

    /**
     * Writes only the list form, so refreshSelectedState must run before toNameValuePairs or
     * buildUrl for the range to be sent. If either bound is null, the filter is returned
     * unchanged.
     */
    public SearchFilter setPriceRange(Double selectedPriceRangeStart, Double selectedPriceRangeEnd) {

        if (selectedPriceRangeStart == null || selectedPriceRangeEnd == null)
            return this;

        String priceFieldValue = this.priceFieldValue;

        if (this.rangeFilters == null) {
            this.rangeFilters = new HashMap<String, List<RangeValue>>();
        }

        List<RangeValue> priceRangeFilter = this.rangeFilters.get(priceFieldValue);

        // With no list or an empty one, a single new range is stored, e.g. (100.0, 500.0) gives
        // RangeValue("100.0", "500.0") via Double.toString. With exactly one range, that range is
        // overwritten in place, and with two or more nothing changes.
        if (priceRangeFilter == null || priceRangeFilter.size() == 0) {
            //set the selected price range
            priceRangeFilter = new ArrayList();
            this.rangeFilters.put(priceFieldValue, priceRangeFilter);
            priceRangeFilter.add(new RangeValue(selectedPriceRangeStart.toString(), selectedPriceRangeEnd.toString()));
        } else if (priceRangeFilter.size() == 1) {
            // This is the same instance a previous sync put into the selected set, so that set
            // sees the new bounds too.
            RangeValue priceRangeValue = priceRangeFilter.get(0);
            priceRangeValue.maxValue = selectedPriceRangeEnd.toString();
            priceRangeValue.minValue = selectedPriceRangeStart.toString();
        }

        return this;
    }

    /**
     * Reads only the selected sets, topFilters and the scalar fields, so list edits not yet synced
     * are not sent. catId is added unconditionally. Every value is raw except q, which is already
     * URL-encoded.
     */
    public List<NameValuePair> toNameValuePairs() {

        List<NameValuePair> params = new ArrayList<NameValuePair>();

        //add the normal term search field
        if (this.searchEnabled && StringUtils.isNotEmpty(this.searchText)) {
            // The text is URL-encoded here, with spaces as %20, and buildUrl appends this value
            // without further encoding.
            params.add(new BasicNameValuePair("q", Uri.encode(this.searchText)));
        }

        //currently we expect a category to be selected in all cases
        params.add(new BasicNameValuePair("catId", Integer.valueOf(this.categoryId).toString()));

        //add the brand ids
        if (this.selectedBrandIds != null && this.selectedBrandIds.size() > 0) {
            // Each brand is followed by "~", including the last: {5, 9} gives "5~9~", in HashSet
            // iteration order.
            Set<Long> brands = new HashSet<>();
            brands.addAll(this.selectedBrandIds);

            StringBuilder b = new StringBuilder();
            for (Long brand : brands) {
                b.append(brand.toString());
                b.append("~");
            }
            params.add(new BasicNameValuePair("brands", b.toString()));
        }

        //add top filter fields
        if (this.topFilters != null && this.topFilters.size() > 0) {
            // Copying into a set drops repeated entries of the list, so ["a","a","b"] yields
            // "a~b~" in some order.
            Set<String> topFilters = new HashSet<>();
            topFilters.addAll(this.topFilters);

            StringBuilder b = new StringBuilder();
            for (String topFilter : topFilters) {
                b.append(topFilter);
                b.append("~");
            }
            params.add(new BasicNameValuePair("topFl", b.toString()));
        }

        //term data for the filter
        if (this.selectedTermFilters != null && this.selectedTermFilters.size() > 0) {

            // Each field becomes key:names; e.g. color holding red and blue gives
            // "color:red,blue;". A field whose set is empty still gives "color:;".
            StringBuilder b = new StringBuilder();
            for (Map.Entry<String, HashSet<ParcelItem>> term : this.selectedTermFilters.entrySet()) {

                HashSet<ParcelItem> filterItem = term.getValue();
                // Only item names are kept, so two items with the same name appear once.
                HashSet<String> stringTermFilterList = new HashSet<>();
                for (ParcelItem item : filterItem) {
                    stringTermFilterList.add(item.name);
                }

                b.append(term.getKey() + ":" + StringUtils.join(stringTermFilterList, ","));
                b.append(";");
            }
            params.add(new BasicNameValuePair("fl", b.toString()));
        }

        //range data for the filter
        //the ranges of a field are joined as min-max and separated with ","

        //filter1:1000-5000,6000-9000;filter2:1000-4000;

        if (this.selectedRangeFilters != null && this.selectedRangeFilters.size() > 0) {

            // A field price holding (100.0,500.0) and (600.0,900.0) gives
            // "price:100.0-500.0,600.0-900.0;", with ranges in set order.
            StringBuilder b = new StringBuilder();

            for (Map.Entry<String, HashSet<RangeValue>> rangeFilter : this.selectedRangeFilters.entrySet()) {

                StringBuilder filterFieldString = new StringBuilder();
                filterFieldString.append(rangeFilter.getKey() + ":");

                HashSet<RangeValue> rangeValues = rangeFilter.getValue();
                int i = 0;
                for (RangeValue rangeValue : rangeValues) {

                    // i counts the ranges already emitted, so a comma follows every range but the
                    // last; a one-range set gets no comma.
                    if (i != rangeValues.size() - 1) {
                        filterFieldString.append(StringUtils.join(rangeValue.toList(), "-")).append(",");
                    } else {
                        filterFieldString.append(StringUtils.join(rangeValue.toList(), "-"));
                    }
                    i++;
                }
                b.append(filterFieldString.toString()).append(";");
            }

            params.add(new BasicNameValuePair("rngFl", b.toString()));
        }

        // srtType is sent only together with an explicit sortBy.
        if (this.sortBy != null) {
            params.add(new BasicNameValuePair("srtBy", this.sortBy));

            if (this.sortType != null) {
                params.add(new BasicNameValuePair("srtType", this.sortType));
            }
        } else {
            params.add(new BasicNameValuePair("srtBy", "ga_views"));
        }

        return params;
    }

    /**
     * Starts with "?z=1" so every parameter can be added with a leading "&". q is copied as is,
     * since toNameValuePairs already encoded it. All other values go through URLEncoder, so "5~9~"
     * becomes "5%7E9%7E", and ":" and ";" become %3A and %3B.
     */
    public String buildUrl() {

        StringBuilder b = new StringBuilder();
        b.append("/app/catalog/results");
        b.append("?z=1");

        List<NameValuePair> params = toNameValuePairs();
        if (params != null && params.size() > 0) {
            for (NameValuePair param : params) {
                //the search text is encoded already
                if (param.getName().equals("q")) {
                    b.append("&");
                    b.append(param.getName());
                    b.append("=");
                    b.append(param.getValue());
                    continue;
                }
                b.append("&");
                b.append(param.getName());
                b.append("=");
                b.append(URLEncoder.encode(param.getValue()));
            }
        }

        // pageIndex 3 gives offset 30 with a page size of 10, both handed to
        // Utils.appendPageParamsToEndPoint.
        int offset = this.pageIndex != 0 ? this.pageIndex * 10 : 0;
        return Utils.appendPageParamsToEndPoint(b.toString(), offset, 10);
    }

    /**
     * Probes with a new ParcelItem carrying only the filter value as name, so a match depends on
     * how ParcelItem's equals and hashCode treat its other fields. A null filter gives false.
     */
    public boolean containsTermFilter(BrowseNodeTermFilter termFilter) {

        if (termFilter != null) {
            ParcelItem item = new ParcelItem();
            item.name = termFilter.value;
            return getSelectedTermFilters(termFilter.fieldName).contains(item);
        }

        return false;
    }

    /**
     * Normalises both bounds through Double, so 100 becomes "100.0". The lookup then uses
     * RangeValue's tolerant equality, so a stored "100.01" still matches. A null filter gives
     * false.
     */
    public boolean containsRangeFilter(BrowseNodeRangeFilter rangeFilter) {

        if (rangeFilter != null) {
            RangeValue item = new RangeValue();

            item.minValue = Double.valueOf(rangeFilter.minValue).toString();
            item.maxValue = Double.valueOf(rangeFilter.maxValue).toString();

            return getSelectedRangeFilters(rangeFilter.fieldName).contains(item);
        }

        return false;
    }

    /**
     * Returns a new set, empty when the id has no entry, so callers never get null and changes to
     * the result never reach this filter; the elements themselves are shared.
     */
    public HashSet<RangeValue> getSelectedRangeFilters(String rangeId) {
        HashSet<RangeValue> elements = new HashSet<RangeValue>();

        HashSet<RangeValue> selectedTermRangeElements = this.selectedRangeFilters.get(rangeId);
        if (selectedTermRangeElements != null && selectedTermRangeElements.size() > 0) {
            elements.addAll(selectedTermRangeElements);
        }

        return elements;
    }

    /**
     * Same contract as getSelectedRangeFilters, for term items.
     */
    public HashSet<ParcelItem> getSelectedTermFilters(String rangeId) {
        HashSet<ParcelItem> elements = new HashSet<ParcelItem>();

        HashSet<ParcelItem> selectedTermRangeElements = this.selectedTermFilters.get(rangeId);
        if (selectedTermRangeElements != null && selectedTermRangeElements.size() > 0) {
            elements.addAll(selectedTermRangeElements);
        }

        return elements;
    }

    /**
     * This method copies the selected brands, term filters and range filters
     * back into their list forms.
     */
    public SearchFilter syncListsFromSelected() {

        // Each list map is replaced by a new one, so list entries whose key is no longer selected
        // are dropped, and list order follows set iteration. Call this before writeToParcel if
        // selections changed. topFilters is left untouched.
        this.brandIds = new ArrayList<Long>();
        this.brandIds.addAll(this.selectedBrandIds);

        //copy the term filters back
        this.termFilters = new HashMap<String, List<ParcelItem>>();
        for (Map.Entry<String, HashSet<ParcelItem>> termFilter : this.selectedTermFilters.entrySet()) {
            List<ParcelItem> items = new ArrayList<ParcelItem>();
            items.addAll(termFilter.getValue());
            this.termFilters.put(termFilter.getKey(), items);
        }

        //copy the range filters back
        this.rangeFilters = new HashMap<String, List<RangeValue>>();
        for (Map.Entry<String, HashSet<RangeValue>> rangeFilter : this.selectedRangeFilters.entrySet()) {
            List<RangeValue> items = new ArrayList<RangeValue>();
            items.addAll(rangeFilter.getValue());
            this.rangeFilters.put(rangeFilter.getKey(), items);
        }

        return this;
    }

    /**
     * Returns this so the call can be chained, e.g. after setPriceRange.
     */
    public SearchFilter refreshSelectedState() {
        //rebuild the selected sets from the lists
        this.syncSelectedFromLists();
        return this;
    }

    /**
     * This method rebuilds the selected brands, term filters and range filters
     * from their list forms so that the entries can be directly used for
     * searches.
     */
    public void syncSelectedFromLists() {

        // The sets are rebuilt from scratch, so selections missing from the lists are discarded.
        // Duplicates in a list collapse, and of two ranges within 0.02 of each other only the
        // first one added is kept.
        this.selectedBrandIds = new HashSet<Long>();
        this.selectedBrandIds.addAll(this.brandIds);

        this.selectedTermFilters = new HashMap<String, HashSet<ParcelItem>>();

        for (Map.Entry<String, List<ParcelItem>> termFilter : this.termFilters.entrySet()) {
            HashSet<ParcelItem> items = new HashSet<ParcelItem>();
            items.addAll(termFilter.getValue());
            this.selectedTermFilters.put(termFilter.getKey(), items);
        }

        this.selectedRangeFilters = new HashMap<String, HashSet<RangeValue>>();

        for (Map.Entry<String, List<RangeValue>> rangeFilter : this.rangeFilters.entrySet()) {
            HashSet<RangeValue> items = new HashSet<RangeValue>();
            items.addAll(rangeFilter.getValue());
            this.selectedRangeFilters.put(rangeFilter.getKey(), items);
        }
    }

    /**
     * Returns true on the first difference between a list form and its selected set: brand sets,
     * key sets of the term or range maps, or the set under any key. List order and duplicates are
     * ignored. An empty list left by removeTermFilter under a key the selected map has dropped
     * counts as a difference.
     */
    public boolean hasUnsyncedChanges() {

        Set<Long> selectedBrandIds = new HashSet<>();
        selectedBrandIds.addAll(this.brandIds);

        if (!this.selectedBrandIds.equals(selectedBrandIds)) {
            return true;
        }

        if (!this.termFilters.keySet().equals(this.selectedTermFilters.keySet())) {
            return true;
        }

        for (Map.Entry<String, List<ParcelItem>> termFilter : this.termFilters.entrySet()) {
            HashSet<ParcelItem> selectedSet = this.selectedTermFilters.get(termFilter.getKey());

            HashSet<ParcelItem> filterSet = new HashSet<>();
            filterSet.addAll(termFilter.getValue());

            if (!selectedSet.equals(filterSet)) {
                return true;
            }

        }

        if (!this.rangeFilters.keySet().equals(this.selectedRangeFilters.keySet())) {
            return true;
        }

        for (Map.Entry<String, List<RangeValue>> rangeFilter : this.rangeFilters.entrySet()) {
            HashSet<RangeValue> selectedSet = this.selectedRangeFilters.get(rangeFilter.getKey());

            HashSet<RangeValue> filterSet = new HashSet<>();
            filterSet.addAll(rangeFilter.getValue());

            // Range sets compare with RangeValue's tolerant equals, so bounds that differ by at
            // most 0.02 still count as in sync.
            if (!selectedSet.equals(filterSet)) {
                return true;
            }

        }

        return false;
    }

    /**
     * Sent as topFl and compared by isEquivalentTo as an ordered list; unlike brands and filters
     * it has no separate selected form.
     */
    @JsonProperty("top_filters")
    public ArrayList<String> topFilters = new ArrayList<String>();

    /**
     * Compares the category, the selected sets and topFilters, and ignores search text, sorting,
     * page, price field and the list forms. Because topFilters is compared as a list, the same
     * entries in another order are not equivalent. other must not be null.
     */
    public boolean isEquivalentTo(SearchFilter other) {

        boolean equivalent = (this.categoryId == other.categoryId);
        equivalent = equivalent && this.selectedBrandIds.equals(other.selectedBrandIds);
        equivalent = equivalent && this.selectedTermFilters.equals(other.selectedTermFilters);
        equivalent = equivalent && this.selectedRangeFilters.equals(other.selectedRangeFilters);
        equivalent = equivalent && this.topFilters.equals(other.topFilters);
        return equivalent;
    }

    public boolean isBrandSelected(Long brandId){
        return this.selectedBrandIds.contains(brandId);
    }

    /**
     * Brand edits change only selectedBrandIds; brandIds catches up through syncListsFromSelected.
     */
    public void addSelectedBrand(Long brandId) {
        this.selectedBrandIds.add(brandId);
    }

    public void removeSelectedBrand(Long brandId) {
        this.selectedBrandIds.remove(brandId);
    }

    public void setSelectedBrand(Long brandId, boolean add) {
        if (add)
            addSelectedBrand(brandId);
        else
            removeSelectedBrand(brandId);
    }

    /**
     * Edits the list form only; an item already present by ParcelItem equals is not added twice.
     */
    public void addTermFilter(String id, ParcelItem parcelItem) {

        List<ParcelItem> list = this.termFilters.get(id);

        if (list == null) {
            list = new ArrayList<>();
            this.termFilters.put(id, list);
        }

        if (!list.contains(parcelItem)) {
            list.add(parcelItem);
        }
    }

    /**
     * Edits the selected set only, creating a set for a new id.
     */
    public void addSelectedTermFilter(String id, ParcelItem parcelItem) {
        HashSet<ParcelItem> list = this.selectedTermFilters.get(id);

        if (list == null) {
            list = new HashSet<>();
            this.selectedTermFilters.put(id, list);
        }
        list.add(parcelItem);
    }

    public void setSelectedTermFilter(String id, ParcelItem parcelItem, boolean add) {
        if (add)
            addSelectedTermFilter(id, parcelItem);
        else
            removeSelectedTermFilter(id, parcelItem);
    }

    /**
     * Once its set is empty the key is removed, so toNameValuePairs emits no "id:;" entry for it.
     */
    public void removeSelectedTermFilter(String id, ParcelItem parcelItem) {
        HashSet<ParcelItem> list = this.selectedTermFilters.get(id);

        if (list != null) {
            list.remove(parcelItem);

            if (list.size() == 0) {
                this.selectedTermFilters.remove(id);
            }
        }
    }

    /**
     * When the last item goes, an empty list stays under the id, unlike removeSelectedTermFilter.
     */
    public void removeTermFilter(String id, ParcelItem parcelItem) {
        List<ParcelItem> list = this.termFilters.get(id);

        if (list != null) {
            list.remove(parcelItem);
        }
    }

    /**
     * contains uses RangeValue's tolerant equals, so a range within 0.02 of a stored one on both
     * bounds is not added.
     */
    public void addRangeFilter(String id, RangeValue rangeValue) {
        List<RangeValue> list = this.rangeFilters.get(id);

        if (list == null) {
            list = new ArrayList<>();
            this.rangeFilters.put(id, list);
        }

        if (!list.contains(rangeValue)) {
            list.add(rangeValue);
        }
    }

    /**
     * List.remove drops only the first stored range that equals the argument within 0.02.
     */
    public void removeRangeFilter(String id, RangeValue parcelItem) {
        List<RangeValue> list = this.rangeFilters.get(id);

        if (list != null) {
            list.remove(parcelItem);
        }
    }

    /**
     * HashSet.add also applies the tolerant equals, so a near-duplicate of a stored range is
     * ignored.
     */
    public void addSelectedRangeFilter(String id, RangeValue parcelItem) {
        HashSet<RangeValue> list = this.selectedRangeFilters.get(id);

        if (list == null) {
            list = new HashSet<>();
            this.selectedRangeFilters.put(id, list);
        }

        list.add(parcelItem);
    }

    public void setSelectedRangeFilter(String id, RangeValue parcelItem, boolean add) {
        if (add)
            addSelectedRangeFilter(id, parcelItem);
        else
            removeSelectedRangeFilter(id, parcelItem);
    }

    public void removeSelectedRangeFilter(String id, RangeValue parcelItem) {
        HashSet<RangeValue> list = this.selectedRangeFilters.get(id);

        if (list != null) {
            // The set is walked with equals instead of calling remove(), so every match within
            // 0.02 is removed, not only the first.
            Iterator<RangeValue> iter = list.iterator();
            while (iter.hasNext()) {
                RangeValue e = iter.next();
                if (e.equals(parcelItem)) {
                    iter.remove();
                }
            }

            // An emptied key is dropped, as in removeSelectedTermFilter.
            if (list.size() == 0) {
                this.selectedRangeFilters.remove(id);
            }
        }
    }

    /**
     * super.clone copies the scalars but shares every collection, so each collection is replaced
     * by a copy. The HashSet and ArrayList clone copies are shallow, so their elements stay shared
     * with the original.
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
        try {
            SearchFilter clone = (SearchFilter) super.clone();

            clone.selectedBrandIds = (HashSet<Long>) this.selectedBrandIds.clone();
            clone.selectedTermFilters = HashMapUtils.copyMapOfHashSet(this.selectedTermFilters);
            clone.selectedRangeFilters = HashMapUtils.copyMapOfHashSet(this.selectedRangeFilters);
            clone.topFilters = (ArrayList<String>) this.topFilters.clone();

            clone.brandIds = (ArrayList<Long>) this.brandIds.clone();
            clone.termFilters = HashMapUtils.copyMapOfList(this.termFilters);
            clone.rangeFilters = HashMapUtils.copyMapOfList(this.rangeFilters);

            return clone;
        } catch (CloneNotSupportedException e) {
            // This cannot happen while the class implements Cloneable. Callers catch it, as the
            // throws clause declares.
            throw sneakyThrow(e);
        }
    }

    /**
     * Rethrows a checked exception without declaring it.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Builds through the Parcel constructor, which also rebuilds the selected sets.
     */
    public static final Parcelable.Creator CREATOR = new Parcelable.Creator<SearchFilter>() {
        public SearchFilter createFromParcel(Parcel in) {
            return new SearchFilter(in);
        }

        public SearchFilter[] newArray(int size) {
            return new SearchFilter[size];
        }
    };


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // Writes the list forms, not the selected sets, in the order the Parcel constructor reads
        // them. searchText, searchEnabled and priceFieldValue are not written.
        out.writeInt(this.categoryId);
        out.writeString(this.categoryName);

        out.writeInt(this.pageIndex);

        out.writeString(this.sortBy);
        out.writeString(this.sortType);

        out.writeList(this.brandIds);
        ParcelableHelper.writeFiltersMapEntryToParcel(out, this.termFilters,flags);
        ParcelableHelper.writeRangeFiltersMapEntryToParcel(out, this.rangeFilters,flags);
        out.writeList(this.topFilters);
    }

}
