/*
 * Binds and clears the eleven views of a saved-search card for SearchesListItemHolder. inject
 * looks up each id in the source view and casts it to the field's type, and reset sets all of them
 * back to null.
 */
package com.calberen.holder.favourites;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.ButterKnife;

import com.calberen.R;

public class SearchesListItemHolder$$ViewInjector {
	/**
	 * Every lookup is required, so the card layout must contain all eleven ids, and the first
	 * missing one fails before the remaining fields are assigned.
	 */
	public static void inject(ButterKnife.Finder finder, final SearchesListItemHolder target, Object source) {
		View view;
		view = finder.findRequiredView(source, R.id.searches_item_detail_container, "field 'searchesItemDetailContainer'");
		target.searchesItemDetailContainer = (LinearLayout) view;
		view = finder.findRequiredView(source, R.id.menu_detail_container, "field 'menuDetailCotainer'");
		target.menuDetailCotainer = (RelativeLayout) view;
		view = finder.findRequiredView(source, R.id.searches_item_name, "field 'searchesItemName'");
		target.searchesItemName = (TextView) view;
		// The overflow icon id is bound to the menuBtn field, whose taps open the card's edit and
		// delete menu.
		view = finder.findRequiredView(source, R.id.menu_overflow, "field 'menuBtn'");
		target.menuBtn = (ImageView) view;
		view = finder.findRequiredView(source, R.id.searches_item_icon, "field 'searchesItemIcon'");
		target.searchesItemIcon = (ImageView) view;
		view = finder.findRequiredView(source, R.id.searches_filters_container, "field 'searchesFiltersContainer'");
		target.searchesFiltersContainer = (LinearLayout) view;
		view = finder.findRequiredView(source, R.id.more_filters_count_container, "field 'moreFiltersCountContainer'");
		target.moreFiltersCountContainer = (LinearLayout) view;
		view = finder.findRequiredView(source, R.id.more_filters_count, "field 'moreFiltersCount'");
		target.moreFiltersCount = (TextView) view;
		view = finder.findRequiredView(source, R.id.menu_edit_search, "field 'menuEdit'");
		target.menuEdit = (TextView) view;
		view = finder.findRequiredView(source, R.id.menu_delete_search, "field 'menuDelete'");
		target.menuDelete = (TextView) view;
		// The root card is cast to the AndroidX CardView, so the layout's top_level_parent must be
		// that type.
		view = finder.findRequiredView(source, R.id.top_level_parent, "field 'topLevelParent'");
		target.topLevelParent = (CardView) view;
	}

	/**
	 * Sets the same eleven fields that inject assigns back to null.
	 */
	public static void reset(SearchesListItemHolder target) {
		target.searchesItemDetailContainer = null;
		target.menuDetailCotainer = null;
		target.searchesItemName = null;
		target.menuBtn = null;
		target.searchesItemIcon = null;
		target.searchesFiltersContainer = null;
		target.moreFiltersCountContainer = null;
		target.moreFiltersCount = null;
		target.menuEdit = null;
		target.menuDelete = null;
		target.topLevelParent = null;
	}
}
