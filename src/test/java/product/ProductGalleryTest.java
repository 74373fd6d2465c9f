/*
 * Opens the product gallery the way a user reaches it, by tapping an album tile in a product
 * page's Overview tab, and checks which gallery fragment that shows. openFromTile builds the
 * gallery from the intent the tile starts and waits for its gallery request, and fragment finds a
 * shown fragment by class so each check can wait on it. One test runs in native graphics mode so
 * that a 360 frame really ends up in an image view.
 */
package product;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.calberen.R;
import com.calberen.activity.gallery.ProductGalleryActivity;
import com.calberen.activity.product.ProductDetailActivity;
import com.calberen.fragment.gallery.Product360ViewFragment;
import com.calberen.fragment.gallery.ProductGalleryAllAlbumFragment;
import com.calberen.fragment.gallery.ProductGalleryImagesFragment;
import com.calberen.fragment.gallery.ProductGalleryVideosFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;

import java.util.List;

import harness.StandInTest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static product.ProductPageTest.openProduct;
import static product.ProductPageTest.showTab;
import static product.ProductPageTest.texts;

/** J25: the product gallery, opened from the album tiles of the product page's overview. */
public class ProductGalleryTest extends StandInTest {

    /**
     * The tile index picks what opens: tile 0 of product 101 opens its first album, tile 2 of
     * product 103 opens the list of all albums.
     */
    private ProductGalleryActivity openFromTile(String product, int tile) {
        ProductDetailActivity activity = openProduct("/page/product/details/3/" + product);
        View overview = showTab(activity, "Overview");
        LinearLayout tiles = overview.findViewById(R.id.ll_album_thumb_container);
        tiles.getChildAt(tile).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(ProductGalleryActivity.class.getName(), intent.getComponent().getClassName());
        ProductGalleryActivity gallery = Robolectric.buildActivity(ProductGalleryActivity.class, intent).setup().get();
        // The gallery counts as ready only when its request for this product was recorded and at
        // least one fragment is attached.
        waitFor("the gallery", () -> server.requests.contains("GET /product/gallery/3/" + product)
                && gallery.getSupportFragmentManager().getFragments().size() > 0);
        return gallery;
    }

    /**
     * Returns the first attached fragment of the given class, or null while none is, so waitFor
     * conditions can test for it.
     */
    private static <T extends Fragment> T fragment(ProductGalleryActivity gallery, Class<T> type) {
        for (Fragment f : gallery.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        return null;
    }

    @Test
    public void albumTileOpensThatAlbum() {
        ProductGalleryActivity gallery = openFromTile("101", 0);
        waitFor("the images", () -> fragment(gallery, ProductGalleryImagesFragment.class) != null);
        Spinner albums = gallery.findViewById(R.id.custom_title_spinner);
        // The spinner lists three albums and stays on the first, the one whose tile was tapped.
        assertEquals(3, albums.getAdapter().getCount());
        assertEquals(0, albums.getSelectedItemPosition());
    }

    /** Drawn as the start draws: there the 360 frames are decoded from their cached files. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void viewAllShowsAlbumsAndThe360View() {
        ProductGalleryActivity gallery = openFromTile("103", 2);
        waitFor("all albums", () -> fragment(gallery, ProductGalleryAllAlbumFragment.class) != null);
        assertEquals("All Albums", ((TextView) gallery.findViewById(R.id.custom_title_text)).getText().toString());
        View all = fragment(gallery, ProductGalleryAllAlbumFragment.class).getView();
        List<String> names = texts(all, R.id.album_title);
        // All three albums are listed in this order, which the child indexes below rely on: 1 is
        // the videos album, 2 the 360 album.
        assertEquals(List.of("Official images", "Videos", "360 view"), names);

        // the 360 album opens the rotating view, the videos album the video list
        ViewGroup albums = all.findViewById(R.id.albums_container);
        albums.getChildAt(2).findViewById(R.id.album_title).performClick();
        waitFor("the 360 view", () -> fragment(gallery, Product360ViewFragment.class) != null);
        // The 360 view counts as drawn once its image view holds a drawable.
        waitFor("a frame of the 360 view", () -> ((ImageView) gallery.findViewById(R.id.rotating_img_view)).getDrawable() != null);
        albums.getChildAt(1).findViewById(R.id.album_title).performClick();
        waitFor("the videos", () -> fragment(gallery, ProductGalleryVideosFragment.class) != null);
    }
}
