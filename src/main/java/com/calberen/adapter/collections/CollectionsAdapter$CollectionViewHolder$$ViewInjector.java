/*
 * Binds the collection tile holder. inject finds the image and text views by id and stores them on
 * the holder, and reset clears both fields. findRequiredView rejects a missing id, so the
 * collections item layout must contain both views.
 */
package com.calberen.adapter.collections;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.calberen.R;

public class CollectionsAdapter$CollectionViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.calberen.adapter.collections.CollectionsAdapter.CollectionViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.collection_item_img, "field 'collectionImg'");
    target.collectionImg = (ImageView) view;
    view = finder.findRequiredView(source, R.id.collection_item_text, "field 'collectionText'");
    target.collectionText = (TextView) view;
  }

  public static void reset(com.calberen.adapter.collections.CollectionsAdapter.CollectionViewHolder target) {
    target.collectionImg = null;
    target.collectionText = null;
  }
}
