/*
 * Finds the header container by id in the source view and assigns it to the card header fragment's
 * field, failing with the field name if it is absent; reset clears the field.
 */
package com.calberen.fragment.card;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.calberen.R;

public class CardHeaderFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final CardHeaderFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.generic_header_container, "field 'genericHeaderContainer'");
    target.genericHeaderContainer = (LinearLayout) view;
  }

  public static void reset(CardHeaderFragment target) {
    target.genericHeaderContainer = null;
  }
}
