/*
 * Supplies autocomplete suggestions of cities. Its Filter keeps cities whose names start with the
 * typed text, ignoring case, searches a copy of the full list made at construction, and replaces
 * the adapter's contents with the matches. Rows are drawn with CitySuggestionHolder, reusing
 * recycled views through their tag.
 */
package store;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;

import com.calberen.R;
import com.calberen.holder.product.CitySuggestionHolder;
import com.calberen.response.offline.City;

import java.util.ArrayList;

/**
 * This is an ArrayAdapter that suggests cities whose names start
 * with what the user has already entered.
 */
public class CitySuggestionAdapter extends ArrayAdapter<City> {
    Context context;

    /**
     * Same list object the ArrayAdapter was built on, so clear() and add() in publishResults
     * change what getView reads here.
     */
    private ArrayList<City> cities;
    /**
     * Shallow copy of the starting list that is never changed, so each filtering pass searches
     * every city even after the shown list was narrowed.
     */
    private ArrayList<City> allCities;

    Filter filter = new Filter() {
        // Invoked in a worker thread to filter the data according to the
        // constraint.
        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            if (constraint != null) {
                ArrayList<City> filteredCities = new ArrayList<City>();

                for (City city : allCities) {
                    // Typing "sp" or "SP" keeps a city named "Springfield"; an empty constraint
                    // matches every city.
                    if (city.name.toLowerCase().startsWith(
                            constraint.toString().toLowerCase())) {
                        filteredCities.add(city);
                    }
                }
                FilterResults filterResults = new FilterResults();
                filterResults.values = filteredCities;
                filterResults.count = filteredCities.size();

                return filterResults;
            } else {
                // A null constraint yields count 0 and null values, which publishResults ignores,
                // so the current list stays.
                return new FilterResults(); // empty filter result
            }
        }

        // Invoked in the UI thread to publish the filtering results in the user
        // interface.
        @Override
        protected void publishResults(CharSequence constraint,
                FilterResults results) {
            ArrayList<City> filteredCities = (ArrayList<City>) results.values;

            // A filter with no matches leaves the previous suggestions in place rather than
            // emptying the list.
            if (results.count > 0) {
                clear();

                for (City city : filteredCities) {
                    add(city);
                }
                notifyDataSetChanged();
            }
        }

        @Override
        public String convertResultToString(Object resultValue) {
            // The text given for a chosen suggestion is the city name.
            City city = (City) resultValue;
            return city.name;
        }
    };

    public CitySuggestionAdapter(Context context, int resourceId,
            ArrayList<City> items) {
        super(context, resourceId, items);
        this.context = context;
        cities = items;
        allCities = (ArrayList<City>) items.clone();
    }



    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // position indexes the current filtered contents, the list this adapter shares with
        // cities.
        City city = cities.get(position);
        CitySuggestionHolder cityHolder;
        if (convertView == null) {
            LayoutInflater vi = (LayoutInflater) this.context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = vi.inflate(R.layout.city_suggestion_item, null);
            cityHolder = new CitySuggestionHolder(convertView);
            convertView.setTag(cityHolder);
        } else {
            cityHolder = (CitySuggestionHolder) convertView
                    .getTag();
        }
        cityHolder.bind(context, city);
        return convertView;
    }

    @Override
    public Filter getFilter() {
        return filter;
    }

}
