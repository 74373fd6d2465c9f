/*
 * Binds the four views of FavouriteProductsFragment from an inflated layout to its package-private
 * fields, and clears them again. inject must run before the fragment touches any of these fields,
 * and reset leaves all four null.
 */
package com.calberen.fragment.favourites;

import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.calberen.R;

public class FavouriteProductsFragment$$ViewInjector
{
    /**
     * Each lookup is required, so a layout missing one of these ids fails here with the quoted
     * field name rather than leaving a null field behind.
     */
    public static void inject(ButterKnife.Finder finder, final FavouriteProductsFragment target, Object source)
    {
        target.lvFavourites = (RecyclerView) finder.findRequiredView(source, R.id.lv_favourites, "field 'lvFavourites'");

        target.relativeLayoutZeroFavourite = (LinearLayout) finder.findRequiredView(source, R.id.rl_zero_favourite, "field 'relativeLayoutZeroFavourite'");

        target.tvCount = (TextView) finder.findRequiredView(source, R.id.tv_favourite_count, "field 'tvCount'");

        target.bHome = (Button) finder.findRequiredView(source, R.id.b_favourite_go_home, "field 'bHome'");
    }

    public static void reset(FavouriteProductsFragment target)
    {
        target.lvFavourites = null;
        target.relativeLayoutZeroFavourite = null;
        target.tvCount = null;
        target.bHome = null;
    }
}
