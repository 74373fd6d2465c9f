/*
 * Binds the holder's page-name TextView by its layout id from a view or activity source, and reset
 * clears that reference again.
 */
package com.calberen.holder.list;

import android.widget.TextView;

import butterknife.ButterKnife;

import com.calberen.R;

public class PageListItemHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final PageListItemHolder target, Object source) {
    target.pageName = (TextView) finder.findRequiredView(source, R.id.tv_page_name, "field 'pageName'");
  }

  public static void reset(PageListItemHolder target) {
    target.pageName = null;
  }
}
