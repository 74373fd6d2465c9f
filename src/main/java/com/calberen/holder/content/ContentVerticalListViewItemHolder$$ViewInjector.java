package com.calberen.holder.content;

import android.widget.ImageView;

import butterknife.ButterKnife;

import com.calberen.R;

// The holder has no fields to bind, so injection and reset always fail.
public class ContentVerticalListViewItemHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.calberen.holder.content.ContentVerticalListViewItemHolder target, Object source) {
    // The required-view lookup still runs, so a layout without iv_content_item fails here first.
    ImageView view = (ImageView) finder.findRequiredView(source, R.id.iv_content_item, "field 'imageView'");
    // throw null raises a NullPointerException.
    throw null;
  }

  public static void reset(com.calberen.holder.content.ContentVerticalListViewItemHolder target) {
    throw null;
  }
}
