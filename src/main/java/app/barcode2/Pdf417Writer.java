package app.barcode2;

import app.barcode.a_2;
import app.barcode.c_2;
import app.barcode.g_2;

import app.bitarray.b_2;

import o6.d_2;
import o6.e_2;

import java.nio.charset.Charset;
import java.util.Map;

public final class Pdf417Writer implements g_2 {

    /**
     * Picks the orientation and the largest whole scale that fits width x height, then renders
     * again at that scale before adding the margin.
     */
    private static b_2 encodeLowLevel(e_2 encoder, String msg, int errorCorrectionLevel, int width, int height,
                                      int margin) {
        encoder.e(msg, errorCorrectionLevel);

        // This first matrix, built with arguments (1, 4), is used only to choose the orientation
        // and scale below.
        byte[][] scaledMatrix = encoder.f().b(1, 4);

        boolean rotated = false;
        // The rotation happens when exactly one of the two is taller than wide: the requested box,
        // or the matrix from (1, 4).
        if (height > width ^ (scaledMatrix[0].length < scaledMatrix.length)) {
            scaledMatrix = rotateArray(scaledMatrix);
            rotated = true;
        }

        // Integer division, and the smaller factor wins. For example, a 400x300 box and a 100x50
        // matrix give 4 and 6, so the scale is 4.
        int scaleX = width / scaledMatrix[0].length;
        int scaleY = height / scaledMatrix.length;

        int scale;
        if (scaleX < scaleY) {
            scale = scaleX;
        } else {
            scale = scaleY;
        }

        // With a scale of 0 or 1, the (1, 4) matrix is kept, so the result can exceed width or
        // height.
        if (scale > 1) {
            scaledMatrix = encoder.f().b(scale, scale * 4);
            // The rescaled matrix is built fresh, so the rotation chosen above is applied again.
            if (rotated) {
                scaledMatrix = rotateArray(scaledMatrix);
            }
        }

        return toBitMatrix(scaledMatrix, margin);
    }

    private static b_2 toBitMatrix(byte[][] input2D, int margin) {
        // The margin is added on every side. The default of 30 adds 60 to each dimension.
        b_2 output = new b_2(input2D[0].length + 2 * margin, input2D.length + 2 * margin);
        output.c();
        // Input rows are written in reverse order, so input row 0 lands just inside the margin
        // before output.f().
        for (int y = 0, yOutput = output.f() - margin - 1; y < input2D.length; y++, yOutput--) {
            for (int x = 0; x < input2D[0].length; x++) {
                // Only cells equal to 1 set a bit. Any other value is left unset.
                if (input2D[y][x] == 1) {
                    output.k(x + margin, yOutput);
                }
            }
        }
        return output;
    }

    /**
     * Rotates a quarter turn clockwise. Input row ii becomes column rows-ii-1, and the result is
     * cols x rows.
     */
    private static byte[][] rotateArray(byte[][] bitarray) {
        byte[][] temp = new byte[bitarray[0].length][bitarray.length];
        for (int ii = 0; ii < bitarray.length; ii++) {
            int inverseii = bitarray.length - ii - 1;
            for (int jj = 0; jj < bitarray[0].length; jj++) {
                temp[jj][inverseii] = bitarray[ii][jj];
            }
        }
        return temp;
    }

    @Override
    public b_2 a(String contents, a_2 format, int width, int height, Map<c_2, ?> hints) {
        if (format != a_2.PDF_417) {
            throw new IllegalArgumentException("Can only encode PDF_417, but got " + format);
        }
        e_2 encoder = new e_2();
        // These defaults apply when hints is null or lacks the key.
        int errorCorrectionLevel = 2;
        int margin = 30; //default quiet zone

        // Hint values are read through toString. A key that is present with a null value throws
        // NullPointerException. Non-numeric text, unknown charset names or unknown compaction
        // names throw. PDF417_DIMENSIONS must be a d_2.
        if (hints != null) {
            if (hints.containsKey(c_2.PDF417_COMPACT)) {
                encoder.h(Boolean.valueOf(hints.get(c_2.PDF417_COMPACT).toString()));
            }
            if (hints.containsKey(c_2.PDF417_COMPACTION)) {
                encoder.i(o6.c_2.valueOf(hints.get(c_2.PDF417_COMPACTION).toString()));
            }
            if (hints.containsKey(c_2.PDF417_DIMENSIONS)) {
                d_2 dimensions = (d_2) hints.get(c_2.PDF417_DIMENSIONS);
                encoder.j(dimensions.a(), dimensions.c(), dimensions.b(), dimensions
                        .d());
            }
            if (hints.containsKey(c_2.MARGIN)) {
                margin = Integer.parseInt(hints.get(c_2.MARGIN).toString());
            }
            if (hints.containsKey(c_2.ERROR_CORRECTION)) {
                errorCorrectionLevel = Integer.parseInt(hints.get(c_2.ERROR_CORRECTION).toString());
            }
            if (hints.containsKey(c_2.CHARACTER_SET)) {
                encoder.k(Charset.forName(hints.get(c_2.CHARACTER_SET).toString()));
            }
        }

        return encodeLowLevel(encoder, contents, errorCorrectionLevel, width, height, margin);
    }
}
