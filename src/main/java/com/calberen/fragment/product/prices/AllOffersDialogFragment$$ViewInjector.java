/*
 * Binds the offers dialog's views: inject looks up the required offers container and makes the
 * cancel button call onCancelButtonClicked through a debouncing click listener, and reset nulls
 * the container so the fragment drops its view reference.
 */
package com.calberen.fragment.product.prices;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.calberen.R;

public class AllOffersDialogFragment$$ViewInjector
{
    public static void inject(ButterKnife.Finder finder, final AllOffersDialogFragment target, Object source) {
        target.allOffersContainer = (LinearLayout) finder.findRequiredView(source, R.id.all_offers_container, "field 'allOffersContainer'");
        ((View) finder.findRequiredView(source, R.id.cancel_btn, "method 'onCancelButtonClicked'")).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onCancelButtonClicked();
            }
        });
    }

    /**
     * Clears the field only; the cancel listener stays on its view.
     */
    public static void reset(AllOffersDialogFragment target) {
        target.allOffersContainer = null;
    }

}
