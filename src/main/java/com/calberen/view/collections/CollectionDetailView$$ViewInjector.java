/*
 * Binds CollectionDetailView's card, filter spinner and product grid fields to views found by id
 * in an inflated layout, and clears them again on reset.
 */
package com.calberen.view.collections;

import android.view.View;
import android.widget.Spinner;

import androidx.cardview.widget.CardView;

import butterknife.ButterKnife;

import com.calberen.R;
import com.calberen.view.CustomExpandableGridList;

// Generated code from Butter Knife. Do not modify!
public class CollectionDetailView$$ViewInjector {
  /**
   * Each lookup is required, so a layout missing any of the three ids fails here with the quoted
   * field description instead of leaving a null field.
   */
  public static void inject(ButterKnife.Finder finder, CollectionDetailView target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.spinner_card, "field 'spinnerCard'");
    target.spinnerCard = (CardView) view;
    view = finder.findRequiredView(source, R.id.collection_filter_spinner, "field 'collectionSpinner'");
    target.collectionSpinner = (Spinner) view;
    view = finder.findRequiredView(source, R.id.products_grid, "field 'productsGrid'");
    target.productsGrid = (CustomExpandableGridList) view;
  }

  public static void reset(CollectionDetailView target) {
    target.spinnerCard = null;
    target.collectionSpinner = null;
    target.productsGrid = null;
  }
}
