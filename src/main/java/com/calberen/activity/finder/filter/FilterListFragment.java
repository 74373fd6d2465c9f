/*
 * Lists filter groups in a single-choice ListView and reports taps to the owning activity.
 * onAttach picks the item source. A SearchFilterView activity supplies the values and enables the
 * adapter. Otherwise a FilterListActivity's FilterHost supplies them, and the activity must
 * implement FilterCallbacks. The last tapped position is kept in default SharedPreferences and,
 * after any saved instance position, decides which row is activated and announced when the view is
 * created again.
 */
package com.calberen.activity.finder.filter;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.ListView;

import androidx.fragment.app.ListFragment;

import app.catalog.filter.FilterItem;
import app.filter.list.FilterListAdapter;
import app.host.SearchFilterView;

import com.calberen.R;

import java.util.LinkedList;
import java.util.List;

import finder.FilterHost;

public class FilterListFragment extends ListFragment {

	FilterListAdapter adapter;
	
	public interface FilterCallbacks {
		void onFilterItemClicked(String itemId);
		void onFilterItemSelected(String itemId);
	}

	// Used while detached so no callback reaches a gone activity.
	private static FilterCallbacks NO_OP_CALLBACKS = new FilterCallbacks() {
		@Override public void onFilterItemClicked(String itemId) {}
		@Override public void onFilterItemSelected(String itemId) {}
	};
	
	private FilterCallbacks callbacks = NO_OP_CALLBACKS;
	private SearchFilterView host;
	private FilterHost finder;
	/**
	 * True under a SearchFilterView; callbacks then stay as set by setCallbacks, or as the no-op
	 * default.
	 */
	private boolean hasHost = false;
	private int activatedPosition = ListView.INVALID_POSITION;
	
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// SearchFilterView is checked first, so an activity that is both never has finder set.
		if (activity instanceof SearchFilterView) {
			hasHost = true;
			host = (SearchFilterView)getActivity();
		} else if (activity instanceof FilterListActivity) {
			finder = ((FilterListActivity)activity).getFinder();
		}
		
		if (!hasHost) {
			if (!(activity instanceof FilterCallbacks)) {
				throw new IllegalStateException("Activity must implement fragment's callbacks.");
			}
			callbacks = (FilterCallbacks) activity;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		List<FilterItem> list = hasHost ? host.getFilterValues()
				: null != finder ? finder.getFilterItems() : null;
		adapter = new FilterListAdapter(getActivity(), R.layout.finder_filter_list_item,
				list ==null ? new LinkedList<FilterItem>() : list);
		// The adapter is enabled only under a SearchFilterView host.
		adapter.setEnabled(hasHost);
		setListAdapter(adapter);
	}

	private void setActivatedPosition(final int position) {
		// INVALID_POSITION unchecks the previously activated row; a real position is checked and
		// scrolled to.
		if (position == ListView.INVALID_POSITION) {
			adapter.setSelectedPosition(position);
			getListView().setItemChecked(activatedPosition, false);
		} else {

			adapter.setSelectedPosition(position);
			getListView().setItemChecked(position, true);
			// Scrolling is posted to run after the list has laid out its rows.
			getListView().post(new Runnable(){
				@Override
				public void run() {
					getListView().smoothScrollToPosition(position);
				}
			});

		}

		activatedPosition = position;
	}

	@Override
	public void onListItemClick(ListView listView, View view, int position,
			long id) {
		super.onListItemClick(listView, view, position, id);
		String pos = position + "";

		SharedPreferences settings = PreferenceManager
				.getDefaultSharedPreferences(getActivity());

		// The tapped position is saved so onViewCreated can activate that row again the next time
		// the list is shown; apply writes in the background.
		SharedPreferences.Editor editor = settings.edit();

		if (hasHost) {
			editor.putInt("item_click_position", position);
		} else {
			editor.putInt("item_click_position", position);
		}
		editor.apply();
		adapter.setSelectedPosition(position);
		adapter.notifyDataSetChanged();

		List<FilterItem> lisLinkedList = hasHost ? host.getFilterValues() : null != finder ? finder.getFilterItems() : null;
		// Callbacks fire only for a position inside the current list. The click comes first, which
		// may start a reload, then the selection, which shows the detail pane.
		if(lisLinkedList.size() > position){
			callbacks.onFilterItemClicked(lisLinkedList.get(position).getId());
			callbacks.onFilterItemSelected(lisLinkedList.get(position).getId());
		}
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		getListView().setVerticalScrollBarEnabled(false);
		getListView().setDivider(null);
		setSingleChoiceMode(true);
		SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(getActivity());

		boolean acceptsClicks = hasHost;
		int prevclickPosition = settings.getInt("item_click_position", ListView.INVALID_POSITION);
		List<FilterItem> list = hasHost ? host.getFilterValues() : null != finder ? finder.getFilterItems() : null;
		
		// The saved instance position wins, then a stored click still in range, then row 0. Only
		// the last two announce a selection; for example, a stored 5 with 4 items falls through to
		// row 0.
		if (savedInstanceState != null && savedInstanceState.containsKey("activated_position")) {
			int index = savedInstanceState.getInt("activated_position");
			setActivatedPosition(index);
		} else if (prevclickPosition != ListView.INVALID_POSITION && null != list &&list.size() > prevclickPosition) {
			setActivatedPosition(prevclickPosition);
			callbacks.onFilterItemSelected(list.get(prevclickPosition).getId());
		} else if (list!=null && list.size() > 0){
			setActivatedPosition(0);
			callbacks.onFilterItemSelected(list.get(0).getId());
		}
	}
	
	@Override
	public void onDetach() {
		super.onDetach();
		callbacks = NO_OP_CALLBACKS;
	}


	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Nothing is saved for INVALID_POSITION, so recreation falls back to the stored click or
		// to the first row.
		if (activatedPosition != ListView.INVALID_POSITION) {
			outState.putInt("activated_position", activatedPosition);
		}
	}
	
	public void setSingleChoiceMode(boolean on) {		
		getListView().setChoiceMode(ListView.CHOICE_MODE_SINGLE);
	}

	public void setCallbacks(FilterCallbacks callbacks) {
		this.callbacks = callbacks;
	}
}
