/*
 * Lets the user pick a location from typed-city suggestions, from recent picks or from a device
 * fix, and hands it back to the caller with RESULT_OK. onCreate creates the recent-search store,
 * binds two adapters to the localitySuggestions and recentCities lists, and attaches a text
 * watcher to the search box. Suggestions arrive through the event-bus subscriber, which refills
 * its list in place. Picking a suggestion returns it and records it as a recent search, while
 * picking a recent entry only returns it. updateViewVisibility switches the screen between
 * suggestions, recent searches and a no-data message.
 */
package com.calberen.activity.offlineStore;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.InjectView;
import butterknife.OnClick;
import butterknife.Optional;

import app.event.bus.Subscribe;

import com.calberen.R;
import com.calberen.activity.base.NMobFragmentActivity;
import com.calberen.event.offline.DealerSubCitySearchSuggestionAvailableEvent;
import com.calberen.fragment.product.offline.LocationFinder;
import com.calberen.response.offline.City;
import com.calberen.utils.app.AppUtils;

import recentsearch.RecentSearchStore;

import locationpicker.LocationSearchWatcher;

import store.CityListAdapter;
import store.CitySuggestionAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Allow a user to pick Location for searching offline stores.
 */
public class LocationPickerActivity extends NMobFragmentActivity {

	@InjectView(R.id.lv_pick_location)
	ListView lvLocalitySuggestions;
	
	@InjectView(R.id.listViewRecentSearch)
	ListView listViewRecentSearch;

	@InjectView(R.id.txtRecentSearch)
	TextView txtRecentSearch;

	@InjectView(R.id.txtNoData)
	TextView txtNoData;
	
    @InjectView(R.id.ac_pick_location)
    AutoCompleteTextView autoCompleteTextView;

	LocationSearchWatcher textWatcher;

	CitySuggestionAdapter localityAdapter;
	CityListAdapter recentSearchAdapter;
	/**
	 * Each list is passed to its adapter in onCreate and is afterwards only cleared and refilled,
	 * never reassigned, so the adapter keeps seeing the same object.
	 */
	ArrayList<City> localitySuggestions = new ArrayList<City>();
	ArrayList<City> recentCities= new ArrayList<City>();

	
	RecentSearchStore recentSearchStore;

    /**
     * Save the selected suggestion as a recent search in the local store.
     * @param position
     */
    private void saveRecentSearch(int position){

        // Normally already set by onCreate; it is created here only if it is still null.
        if(recentSearchStore ==null){
            recentSearchStore = new RecentSearchStore(this);
        }
        // The position indexes localitySuggestions, the list behind lvLocalitySuggestions. The
        // arguments are name, longitude, latitude and the current timestamp, in that order.
        recentSearchStore.addSearch(localitySuggestions.get(position).name, localitySuggestions.get(position).longitude,
                localitySuggestions.get(position).latitude, AppUtils.getCurrentTimeStamp());
    }

    /**
     * Load recent search and display them in the list view.
     */
    private void loadRecentSearches(){
        // recentCities is replaced only when the store has at least one entry, so an empty store
        // leaves whatever the list already held.
        if(recentSearchStore!=null && recentSearchStore.getRecentSearches()!=null
                && recentSearchStore.getRecentSearches().size()>0) {
            try {
                List<City> recentSearches = recentSearchStore.getRecentSearches();
                if (recentSearches != null) {
                    recentCities.clear();
                    recentCities.addAll(recentSearches);
                    recentSearchAdapter.notifyDataSetChanged();
                }
            } catch (Exception e) {
                // A failure while reading is printed and swallowed, leaving recentCities
                // unchanged.
                e.printStackTrace();
            }
        }
    }

	
	/**
	 * Returns the picked location to the calling activity and finishes.
	 * @param lat
	 * @param lon
	 * @param city
	 */
	private void returnLocationResult(Double lat, Double lon, String city){
		// The city is null when the location came from a device fix. The coordinates travel as
		// Double extras.
		Intent returnIntent = new Intent();
		returnIntent.putExtra("location.city", city);
	 	returnIntent.putExtra("location.latitude", lat);
		returnIntent.putExtra("location.longitude", lon);
		setResult(RESULT_OK, returnIntent);
		finish();
	}

	/***
	 * Get current location and search all stores.
	 */
	LocationFinder locationFinder;
	@Optional
	@OnClick(R.id.llShowStoresNearby)
	public void ButtonSearchNearMeClicked(){
		try {
			// A request from an earlier tap that got no fix is dropped before a new one is made.
			if (locationFinder != null) {
				locationFinder.cancelLocationUpdate();
			}
			locationFinder = new LocationFinder(this);
			if (locationFinder.isLocationAvailable()) {//in the first attempt we may not have location.
				double latitude = locationFinder.getLatitude();
				double longitude = locationFinder.getLongitude();
				// When a fix is already known, it is returned at once with no city name.
				returnLocationResult(new Double(latitude), new Double(longitude),null);
			}
			else {
				// No result is returned on this path; the method ends with only a location update
				// pending.
				locationFinder.requestLocationUpdate();
			}
		}
		catch(Exception ex){
			// Any exception from creating or querying the finder shows this message and keeps the
			// picker open.
			Toast.makeText(LocationPickerActivity.this, "Unable to get your location", Toast.LENGTH_LONG).show();
		}
	}


	@Override
	protected int getLayoutResId() {
		return R.layout.location_picker;
	}

	@Override
	protected int getTitleResId() {
		return R.string.PickYourLocality;
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {

		// No items are added, so the menu is shown empty.
		return true;
	}
	
	public void updateViewVisibility(String userQuery){
		// Any typed text takes priority: only the suggestion list stays visible.
		if(userQuery!=null && userQuery.length()>0) {
			txtNoData.setVisibility(View.GONE);
			listViewRecentSearch.setVisibility(View.GONE);
			txtRecentSearch.setVisibility(View.GONE);
			lvLocalitySuggestions.setVisibility(View.VISIBLE);
		}
		// if no recent search found.
		else if (recentSearchStore.getRecentSearches().size()==0) {
			txtNoData.setVisibility(View.VISIBLE);
			listViewRecentSearch.setVisibility(View.GONE);
			txtRecentSearch.setVisibility(View.GONE);
			lvLocalitySuggestions.setVisibility(View.GONE);
		}
		// if recent search present then display it.
		else if (recentSearchStore!=null && recentSearchStore.getRecentSearches().size()>0){
			listViewRecentSearch.setVisibility(View.VISIBLE);
			txtRecentSearch.setVisibility(View.VISIBLE);
			lvLocalitySuggestions.setVisibility(View.GONE);
			txtNoData.setVisibility(View.GONE);
		}

	}


	@Subscribe
	public void onAsyncTaskResult(DealerSubCitySearchSuggestionAvailableEvent dealerSubCitySearchSuggestionAvailableEvent) {
		// An event with null or empty cities leaves the earlier suggestions in place, so the list
		// does not go blank when a query has no matches.
		if (dealerSubCitySearchSuggestionAvailableEvent != null
				&& dealerSubCitySearchSuggestionAvailableEvent.cities != null
				&& dealerSubCitySearchSuggestionAvailableEvent.cities.size() > 0) {
			localitySuggestions.clear();
			localitySuggestions.addAll(dealerSubCitySearchSuggestionAvailableEvent.cities);
			localityAdapter.notifyDataSetChanged();
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);


		// This must exist before loadRecentSearches and updateViewVisibility run at the end of
		// onCreate, since both read it.
		recentSearchStore = new RecentSearchStore(LocationPickerActivity.this);

		recentSearchAdapter = new CityListAdapter(LocationPickerActivity.this,
				R.layout.city_suggestion_item, recentCities);
		listViewRecentSearch.setAdapter(recentSearchAdapter);

		textWatcher = new LocationSearchWatcher(LocationPickerActivity.this);

		autoCompleteTextView.addTextChangedListener(textWatcher);

		localityAdapter = new CitySuggestionAdapter(LocationPickerActivity.this,
				R.layout.city_suggestion_item, localitySuggestions);
		lvLocalitySuggestions.setAdapter(localityAdapter);


		lvLocalitySuggestions.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(final AdapterView<?> parent, final View view,
									final int selectedLocationIndex, final long l) {
				// finish() does not end this method, so saveRecentSearch still runs after the
				// result is set.
				returnLocationResult(localitySuggestions.get(selectedLocationIndex).latitude,
						localitySuggestions.get(selectedLocationIndex).longitude, localitySuggestions.get(selectedLocationIndex).name);
				saveRecentSearch(selectedLocationIndex);

			}
		});

		listViewRecentSearch.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(final AdapterView<?> parent, final View view,
									final int selectedLocationIndex, final long l) {
				// Recent entries are returned without being saved again.
				returnLocationResult(recentCities.get(selectedLocationIndex).latitude,
						recentCities.get(selectedLocationIndex).longitude, recentCities.get(selectedLocationIndex).name);

			}
		});

		loadRecentSearches();

		// Passing null makes the screen start on the recent-search list, or on the no-data message
		// when the store is empty.
		updateViewVisibility(null);

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// A fresh-fix request that never got an answer is not left running.
		if (locationFinder != null) {
			locationFinder.cancelLocationUpdate();
		}
	}

}
