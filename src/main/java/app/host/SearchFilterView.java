/*
 * Contract a search-filter screen implements so other code can read its query, search box, brands,
 * filter categories and selected filters, set the filter group and selected count, clear filters,
 * toggle progress, and reach its container, footer and result-count views.
 */
package app.host;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.calberen.response.catalog.browse.filter.brand.BrowseNodeBrand;

import app.catalog.filter.FilterItem;
import app.catalog.filter.FilterCategory;
import app.catalog.filter.SearchFilter;

import java.util.ArrayList;
import java.util.Map;

public interface SearchFilterView {
    public EditText getSearchBox();
    public void setFilterGroup(SearchFilter group);
    public SearchFilter getFilterGroup();
    public void setSelectedCount(int count);
    public int getSelectedCount();
    public void clearFilters();
    public ArrayList<FilterCategory> getFilterItems();
    public void showProgress();
    public void hideProgress();
    public View getContainerView();
    public String getQueryText();
    public Map<String, FilterItem> getSelectedFilters();
    public ArrayList<BrowseNodeBrand> getBrands();
    public TextView getResultCountView();
    public View getFooterView();

    ArrayList<FilterItem> getFilterValues();
}
