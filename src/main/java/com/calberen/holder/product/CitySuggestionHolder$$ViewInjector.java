/*
 * Looks up the city suggestion TextView by id and stores it on the holder; reset drops that
 * reference so the view can be released.
 */
package com.calberen.holder.product;

import android.widget.TextView;

import butterknife.ButterKnife;

import com.calberen.R;

public class CitySuggestionHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final CitySuggestionHolder target, Object source) {
    target.textView = (TextView) finder.findRequiredView(source, R.id.tv_city_suggestion, "field 'textView'");
  }

  public static void reset(CitySuggestionHolder target) {
    target.textView = null;
  }
}
