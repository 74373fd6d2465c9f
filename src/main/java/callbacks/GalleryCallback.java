/*
 * Lets a gallery fragment drive the screen that hosts it: open an album by node or by id and page,
 * switch the title between spinner and text, show or hide the action bar, and set or hide the
 * image counter.
 */
package callbacks;

import com.calberen.response.gallery.GalleryNode;

/**
 * What the gallery fragments ask of the gallery screen that hosts them: which album to open, the
 * action bar, the title and the image counter.
 */
public interface GalleryCallback {

    void showAlbum(GalleryNode galleryNode);

    /**
     * Opens the album of galleryId at the given page.
     */
    void selectGalleryNode(int galleryId, int page);

    void showSpinnerTitle();

    void showTitleText();

    void hideActionBar();

    void hideActionBarImmediately();

    void showActionBar(boolean hardReset);

    void updateImageCounter(int position, int count);

    void hideImageCounter();
}
