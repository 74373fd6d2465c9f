/*
 * Binds the author screen's views: inject runs the base activity injector, then looks up the
 * required feeds_view and author_layout views and casts them to the field types; reset clears the
 * base fields and then both of these.
 */
package com.calberen.activity.feeds;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.calberen.R;
import com.calberen.activity.base.NMobFragmentActivity$$ViewInjector;

public class AuthorActivity$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final AuthorActivity target, Object source) {
        // Base bindings come first, so inherited fields are set before this class's own.
        NMobFragmentActivity$$ViewInjector.inject(finder, target, source);
        View view;
        view = finder.findRequiredView(source, R.id.feeds_view, "field 'feedsRecyclerView'");
        target.feedsRecyclerView = (RecyclerView) view;
        view = finder.findRequiredView(source, R.id.author_layout, "field 'authorLayout'");
        target.authorLayout = (LinearLayout) view;
    }

    public static void reset(AuthorActivity target) {
        NMobFragmentActivity$$ViewInjector.reset(target);
        target.feedsRecyclerView = null;
        target.authorLayout = null;
    }
}
