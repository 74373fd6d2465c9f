/*
 * Only two methods do any work: processAdView detaches a view from its parent, and
 * convertToAdExchangeId cuts an ad path down to its last segment. The others return their input or
 * do nothing, and none keeps state between calls.
 */
package com.calberen.utils.adslots;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

/**
 * The app's side of its ad slots. Ads come from an outside ad service that is not part of this
 * build, so no ad view is ever made here: a slot keeps the view it already has (null for a slot
 * that never had one), and screens leave out the slots that have no view.
 */
public class AdUtils {

    /**
     * The view for the slot adId: the slot's current view, since no ad service is present to
     * make one.
     */
    public static View getAdById(Context context, String adId, View currentAdView) {
        return currentAdView;
    }

    /**
     * Asks for fresh ad content in the slot's view. There is no ad service to ask, so the view
     * (or null) stays as it is.
     */
    public static void reloadAd(Context context, View adView, String adId) {
    }

    /**
     * Readies an ad view to be put into a list row: it is taken out of the parent it was added
     * to before, since a view can only have one parent. Null stays null.
     */
    public static View processAdView(View adView) {
        // The view must be detached first: ViewGroup.addView throws IllegalStateException for a
        // child that already has a parent, so without this moving the view to a new row would
        // crash.
        if (adView != null && adView.getParent() instanceof ViewGroup) {
            ((ViewGroup) adView.getParent()).removeView(adView);
        }
        return adView;
    }

    /**
     * The ad unit's name without its network, e.g. "/NETWORK_CODE/app-home-first" gives
     * "app-home-first".
     */
    public static String convertToAdExchangeId(String adPath) {
        if (adPath == null) {
            return null;
        }
        // A path with no slash comes back whole, and one ending in "/" gives an empty string, e.g.
        // "/a/b/" gives "".
        int lastSlash = adPath.lastIndexOf('/');
        return lastSlash >= 0 ? adPath.substring(lastSlash + 1) : adPath;
    }

    /**
     * The ad unit path used with the ad exchange, which is the slot's own ad unit path.
     */
    public static String getAdExchangeUnitIdForAdId(String adPath) {
        return adPath;
    }
}
