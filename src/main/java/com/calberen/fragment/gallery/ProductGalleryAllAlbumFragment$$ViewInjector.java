/*
 * Binds the album list views of the all-albums fragment from a root view into its three fields,
 * and clears them in reset. A missing id makes findRequiredView throw, naming the field, so each
 * of the three views must exist in the inflated layout.
 */
package com.calberen.fragment.gallery;

import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.calberen.R;

public class ProductGalleryAllAlbumFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.calberen.fragment.gallery.ProductGalleryAllAlbumFragment target, Object source) {
    target.lastPhotoContainer = (android.widget.LinearLayout) finder.findRequiredView(source, R.id.last_photo_container, "field 'lastPhotoContainer'");
    target.noMoreText = (android.widget.TextView) finder.findRequiredView(source, R.id.no_more_text, "field 'noMoreText'");
    target.albumsContainer = (android.widget.LinearLayout) finder.findRequiredView(source, R.id.albums_container, "field 'albumsContainer'");
  }

  public static void reset(com.calberen.fragment.gallery.ProductGalleryAllAlbumFragment target) {
    target.lastPhotoContainer = null;
    target.noMoreText = null;
    target.albumsContainer = null;
  }
}
