/*
 * Binds BaseAlertActivity's list view for ButterKnife. inject runs the parent injector first, then
 * looks up the required lv_favourites view and casts it to RecyclerView. reset clears the parent's
 * bindings and then nulls that field.
 */
package com.calberen.activity.alert;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.calberen.R;
import com.calberen.activity.base.NMobFragmentActivity$$ViewInjector;

public class BaseAlertActivity$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final BaseAlertActivity target, Object source) {
        NMobFragmentActivity$$ViewInjector.inject(finder, target, source);
        View view;
        view = finder.findRequiredView(source, R.id.lv_favourites, "field 'lvFavourites'");
        target.lvFavourites = (RecyclerView) view;
    }

    public static void reset(BaseAlertActivity target) {
        NMobFragmentActivity$$ViewInjector.reset(target);
        target.lvFavourites = null;
    }
}
