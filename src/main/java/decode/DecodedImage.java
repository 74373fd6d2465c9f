/*
 * Wraps the decoded Bitmap so a pipeline can return it as one result value.
 */
package decode;

import android.graphics.Bitmap;

/**
 * The image a pipeline decoded from a source.
 */
public class DecodedImage {

    private final Bitmap bitmap;

    public DecodedImage(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }
}
