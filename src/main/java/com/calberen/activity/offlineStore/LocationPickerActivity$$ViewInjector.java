/*
 * Binds the location picker's views into the activity's fields and clears them again. inject first
 * runs the parent screen's binding, then looks up five required views by id and casts each to its
 * field's widget type. The nearby-stores row is optional and gets a debounced click listener only
 * if the layout has it. reset undoes the parent's binding, then nulls the same five fields.
 */
package com.calberen.activity.offlineStore;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.calberen.R;
import com.calberen.activity.base.NMobFragmentActivity$$ViewInjector;

public class LocationPickerActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final LocationPickerActivity target, Object source) {
    // Parent-class views are bound by the parent's own injector, so this class handles only the
    // fields LocationPickerActivity declares.
    NMobFragmentActivity$$ViewInjector.inject(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.lv_pick_location, "field 'lvLocalitySuggestions'");
    target.lvLocalitySuggestions = (ListView) view;
    view = finder.findRequiredView(source, R.id.listViewRecentSearch, "field 'listViewRecentSearch'");
    target.listViewRecentSearch = (ListView) view;
    view = finder.findRequiredView(source, R.id.txtRecentSearch, "field 'txtRecentSearch'");
    target.txtRecentSearch = (TextView) view;
    view = finder.findRequiredView(source, R.id.txtNoData, "field 'txtNoData'");
    target.txtNoData = (TextView) view;
    view = finder.findRequiredView(source, R.id.ac_pick_location, "field 'autoCompleteTextView'");
    target.autoCompleteTextView = (AutoCompleteTextView) view;
    // findOptionalView gives null when the layout lacks this id, so the click hookup is skipped
    // instead of failing; this matches @Optional on the handler.
    view = finder.findOptionalView(source, R.id.llShowStoresNearby);
    if (view != null) {
      view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override public void doClick(View v) {
            target.ButtonSearchNearMeClicked();
          }
        });
    }
  }

  public static void reset(LocationPickerActivity target) {
    NMobFragmentActivity$$ViewInjector.reset(target);
    target.lvLocalitySuggestions = null;
    target.listViewRecentSearch = null;
    target.txtRecentSearch = null;
    target.txtNoData = null;
    target.autoCompleteTextView = null;
  }
}
