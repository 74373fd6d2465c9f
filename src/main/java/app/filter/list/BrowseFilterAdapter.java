/*
 * List adapter that shows either brands or generic filter values, with the mode fixed by the
 * constructor used. brandMode decides which list backs count, item lookup and row binding. Each
 * row is bound through FilterGroupDetailItemHolder, using highlighted for search mode and
 * showCounts for compact mode. The setters affect only rows drawn after they are called.
 */
package app.filter.list;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.calberen.R;
import com.calberen.activity.finder.filter.holder.FilterGroupDetailItemHolder;
import com.calberen.response.catalog.browse.AbstractBrowseNodeFilterValue;
import com.calberen.response.catalog.browse.filter.brand.BrowseNodeBrand;
import com.calberen.response.catalog.browse.filter.range.BrowseNodeRangeFilter;
import com.calberen.response.catalog.browse.filter.term.BrowseNodeTermFilter;

import java.util.ArrayList;

public class BrowseFilterAdapter extends BaseAdapter {

	private Context context;
	/**
	 * True only for the brand constructor; then brands is the data list and filterValues stays
	 * null, and the reverse in value mode.
	 */
	private boolean brandMode;
	private ArrayList<BrowseNodeBrand> brands;
	private ArrayList<AbstractBrowseNodeFilterValue> filterValues;
	private boolean showCounts = false;
	private boolean highlighted;


	public void setHighlighted(boolean highlighted) {
		this.highlighted = highlighted;
	}

	public void setShowCounts(boolean showCount)
	{
		this.showCounts = showCount;
	}

	public BrowseFilterAdapter(Context context, ArrayList<BrowseNodeBrand> brands)
	{
		this.context = context;
		this.brands = brands;
		this.brandMode = true;
	}

	public BrowseFilterAdapter(Context context, int type,ArrayList<AbstractBrowseNodeFilterValue> filterValues)
	{
		this.context = context;
		this.filterValues = filterValues;
		this.brandMode = false;
	}

	@Override
	public int getCount() {
		// A null list reports zero rows, so getItem and getView are never called for it.
		if (brandMode)
			return brands != null ? brands.size() : 0;
		else
			return filterValues != null ? filterValues.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		if (brandMode)
			return this.brands.get(position);
		else
			return this.filterValues.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Row ids are just positions, so they change when the list is reordered.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// The recycled view is ignored and a new row is inflated on every call.
		convertView = inflater.inflate(R.layout.fragment_item_detail, parent, false);

		if (brandMode)
		{
			BrowseNodeBrand brand = (BrowseNodeBrand) getItem(position);
			FilterGroupDetailItemHolder holder = new FilterGroupDetailItemHolder(convertView, context);
			holder.setSearchMode(highlighted);
			holder.setCompact(showCounts);
			holder.bindBrand(brand);
		}
		else
		{
			AbstractBrowseNodeFilterValue item = (AbstractBrowseNodeFilterValue) getItem(position);
			// Values that are neither range nor term filters get the inflated row with nothing
			// bound to it.
			if (item instanceof BrowseNodeRangeFilter)
			{
				BrowseNodeRangeFilter value = (BrowseNodeRangeFilter) item;
				FilterGroupDetailItemHolder holder = new FilterGroupDetailItemHolder(convertView, context);
				holder.setSearchMode(highlighted);
				holder.setCompact(showCounts);
				holder.bindRange(value);
			}
			else if (item instanceof  BrowseNodeTermFilter)
			{
				BrowseNodeTermFilter value = (BrowseNodeTermFilter) item;
				FilterGroupDetailItemHolder holder = new FilterGroupDetailItemHolder(convertView, context);
				holder.setSearchMode(highlighted);
				holder.setCompact(showCounts);
				holder.bindTerm(value);
			}
		}

		return convertView;
	}
}
