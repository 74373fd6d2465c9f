/*
 * Sets the tick icon and label fields of a SortByItemHolder from the given source by id, failing
 * if either id is missing. reset clears both fields to null.
 */
package com.calberen.holder.finder;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.calberen.R;

public class SortByItemHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.calberen.holder.finder.SortByItemHolder target, Object source) {
        target.sortByIv = (ImageView) finder.findRequiredView(source, R.id.sortByIv, "field 'sortByIv'");
        target.sortByTv = (TextView) finder.findRequiredView(source, R.id.sortByTv, "field 'sortByTv'");
  }

  public static void reset(com.calberen.holder.finder.SortByItemHolder target) {
        target.sortByIv = null;
        target.sortByTv = null;
  }
}
