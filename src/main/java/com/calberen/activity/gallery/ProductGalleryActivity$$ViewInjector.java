/*
 * Looks up each view the gallery activity needs by resource id, casts it to its widget type and
 * stores it in the matching field, then wires the navigation icon to the activity's click handler;
 * reset clears those fields again. Both methods first run the parent activity's injector, so
 * inherited views are bound and cleared together with these.
 */
package com.calberen.activity.gallery;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.calberen.R;
import com.calberen.activity.base.NMobFragmentActivity$$ViewInjector;

public class ProductGalleryActivity$$ViewInjector {
    /**
     * findRequiredView throws when the id is absent from the source, and the quoted string names
     * the field or method in that failure message, so a layout lacking any one of these ids stops
     * injection at that line.
     */
    public static void inject(ButterKnife.Finder finder, final com.calberen.activity.gallery.ProductGalleryActivity target, Object source) {
        NMobFragmentActivity$$ViewInjector.inject(finder, target, source);
        target.customActionBar = (LinearLayout)finder.findRequiredView(source, R.id.gallery_action_bar, "field 'customActionBar'");
        target.customTitleText = (TextView)finder.findRequiredView(source, R.id.custom_title_text, "field 'customTitleText'");
        target.customTitleSpinner = (Spinner)finder.findRequiredView(source, R.id.custom_title_spinner, "field 'customTitleSpinner'");
        target.albumFragmentContainer = (LinearLayout)finder.findRequiredView(source, R.id.album_fragment_container, "field 'albumFragmentContainer'");
        target.allAlbumFragmentContainer = (LinearLayout)finder.findRequiredView(source, R.id.all_album_container_fragment, "field 'allAlbumFragmentContainer'");
        target.imageCounter = (TextView)finder.findRequiredView(source, R.id.images_counter, "field 'imageCounter'");
        target.transitionImg = (ImageView)finder.findRequiredView(source, R.id.transition_view, "field 'transitionImg'");
        target.fragmentConatiner = (FrameLayout)finder.findRequiredView(source, R.id.gallery_fragment_container, "field 'fragmentConatiner'");
        View view;
        // The navigation icon is held only long enough to attach the listener; no field keeps it.
        view = finder.findRequiredView(source, R.id.custom_nav_icon, "method 'onNavBtnClick'");
        ((View)view).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View p0
            ) {
                // DebouncingOnClickListener drops clicks that follow one another too closely, so
                // rapid taps on the icon reach onNavBtnClick once.
                target.onNavBtnClick();
            }
        });
    }

    /**
     * Only the view fields are nulled; the click listener stays on the icon view, and activity
     * state such as the gallery maps is left as it is.
     */
    public static void reset(com.calberen.activity.gallery.ProductGalleryActivity target) {
        NMobFragmentActivity$$ViewInjector.reset(target);
        target.customActionBar = null;
        target.customTitleText = null;
        target.customTitleSpinner = null;
        target.albumFragmentContainer = null;
        target.allAlbumFragmentContainer = null;
        target.imageCounter = null;
        target.transitionImg = null;
        target.fragmentConatiner = null;
    }
}
