/*
 * Binds NothingFoundHolder's message field to the blank-list text view found by id in the source;
 * reset sets that field back to null.
 */
package com.calberen.holder;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.calberen.R;

public class NothingFoundHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final NothingFoundHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_favourite_blank, "field 'tvNothingFound'");
    target.tvNothingFound = (TextView) view;
  }

  public static void reset(NothingFoundHolder target) {
    target.tvNothingFound = null;
  }
}
