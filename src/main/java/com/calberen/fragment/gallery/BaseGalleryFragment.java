/*
 * Base for the gallery fragments. It keeps the index of the item on show and the host activity's
 * GalleryCallback. On each resume it asks that callback for a title or an action bar, depending on
 * whether the fragment is an all-album view that has a gallery node, and then hides the image
 * counter.
 */
package com.calberen.fragment.gallery;

import android.app.Activity;

import callbacks.GalleryCallback;

import base.BaseFragment;

public class BaseGalleryFragment extends BaseFragment {
	protected int currentPosition = 0;
	protected GalleryCallback listener = null;

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// A host that does not implement GalleryCallback leaves listener null.
		if (activity instanceof GalleryCallback) {
			listener = (GalleryCallback) activity;
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		if (this instanceof ProductGalleryAllAlbumFragment
				&& !((ProductGalleryAllAlbumFragment) this).hasGalleryNode()
				&& listener != null) {
			listener.showTitleText();
		} else if (this instanceof ProductGalleryAllAlbumFragment
				&& ((ProductGalleryAllAlbumFragment) this).hasGalleryNode()) {
			if (listener != null) {
				listener.showActionBar(true);
			} else {
				listener.showSpinnerTitle();
			}
		} else {
			listener.showSpinnerTitle();
		}
		listener.hideImageCounter();
	}

	public void setCurrentPosition(int currentPosition) {
		this.currentPosition = currentPosition;
	}

}
