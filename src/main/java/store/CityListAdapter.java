/*
 * Renders a list of City items through CitySuggestionHolder for both the closed view and the
 * drop-down, so the widget shows the same row layout in each place.
 */
package store;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.calberen.R;
import com.calberen.holder.product.CitySuggestionHolder;
import com.calberen.response.offline.City;

import java.util.List;

public class CityListAdapter extends ArrayAdapter<City> {

    public CityListAdapter(Context context, int resourceId, List<City> items) {
        super(context, resourceId, items);
        this.context = context;
    }

    Context context;

    /**
     * Reuses convertView when given, reading the holder back from its tag. Otherwise it inflates
     * city_suggestion_item without a parent and stores a new holder in the tag, then binds the
     * city at position.
     */
    public View buildCityView(int position, View convertView, ViewGroup parent) {
        City city = getItem(position);
        CitySuggestionHolder cityHolder;
        if (convertView == null) {
            LayoutInflater vi = (LayoutInflater) this.context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = vi.inflate(R.layout.city_suggestion_item, null);
            cityHolder = new CitySuggestionHolder(convertView);
            convertView.setTag(cityHolder);
        } else {
            cityHolder = (CitySuggestionHolder) convertView.getTag();
        }
        cityHolder.bind(context, city);

        return convertView;
    }

    @Override
    public int getCount() {
        // Same count as ArrayAdapter itself, one row per city.
        return super.getCount();
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        return buildCityView(position, convertView, parent);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return buildCityView(position, convertView, parent);
    }
}
