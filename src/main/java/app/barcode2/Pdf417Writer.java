/*
 * Encodes a string as a PDF417 BitMatrix using ZXing's PDF417 encoder. encode checks the format
 * and copies hints into a new encoder and into local settings. encodeLowLevel then generates the
 * barcode and turns it to match the requested width and height. It scales the module grid by a
 * whole-number factor, and toBitMatrix copies the result into a matrix with a quiet-zone margin.
 * Each call builds its own encoder, so calls share no state.
 */
package app.barcode2;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import app.barcode.Writer;

import com.google.zxing.common.BitMatrix;

import com.google.zxing.WriterException;
import com.google.zxing.pdf417.encoder.Compaction;
import com.google.zxing.pdf417.encoder.Dimensions;
import com.google.zxing.pdf417.encoder.PDF417;

import java.nio.charset.Charset;
import java.util.Map;

public final class Pdf417Writer implements Writer {

    private static BitMatrix encodeLowLevel(PDF417 encoder, String msg, int errorCorrectionLevel, int width, int height,
                                      int margin) throws WriterException {
        encoder.generateBarcodeLogic(msg, errorCorrectionLevel);

        // This first matrix, with modules one pixel wide and rows four pixels tall, is used to
        // measure the barcode's shape and pick a scale.
        byte[][] scaledMatrix = encoder.getBarcodeMatrix().getScaledMatrix(1, 4);

        boolean rotated = false;
        // XOR rotates only when the target box and the barcode differ in orientation. For example,
        // with width 400, height 100 and a matrix 30 wide by 60 tall, the test is false ^ true, so
        // the barcode is rotated to lie landscape.
        if (height > width ^ (scaledMatrix[0].length < scaledMatrix.length)) {
            scaledMatrix = rotateArray(scaledMatrix);
            rotated = true;
        }

        // Integer division takes the whole scale that fits on each axis. For example, 400 / 120
        // columns gives 3. If the box is smaller than the barcode, the result is 0 and the size-1
        // matrix is kept unscaled.
        int scaleX = width / scaledMatrix[0].length;
        int scaleY = height / scaledMatrix.length;

        int scale;
        if (scaleX < scaleY) {
            scale = scaleX;
        } else {
            scale = scaleY;
        }

        if (scale > 1) {
            // The encoder's matrix is never rotated, so a larger rescaled copy must be rotated
            // again to keep the orientation chosen above.
            scaledMatrix = encoder.getBarcodeMatrix().getScaledMatrix(scale, scale * 4);
            if (rotated) {
                scaledMatrix = rotateArray(scaledMatrix);
            }
        }

        return toBitMatrix(scaledMatrix, margin);
    }

    private static BitMatrix toBitMatrix(byte[][] input2D, int margin) {
        // Width and height each add the margin on both sides, and everything outside the copied
        // modules stays clear.
        BitMatrix output = new BitMatrix(input2D[0].length + 2 * margin, input2D.length + 2 * margin);
        output.clear();
        // Input rows are written in reverse order, so input row 0 lands just inside the margin
        // before output.getHeight().
        for (int y = 0, yOutput = output.getHeight() - margin - 1; y < input2D.length; y++, yOutput--) {
            for (int x = 0; x < input2D[0].length; x++) {
                if (input2D[y][x] == 1) {
                    output.set(x + margin, yOutput);
                }
            }
        }
        return output;
    }

    /**
     * Rotates 90 degrees clockwise: input cell (ii, jj) moves to (jj, rows-1-ii). For a 2x3 input,
     * row 0 becomes the last column of the 3x2 result.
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
    public BitMatrix encode(String contents, BarcodeFormat format, int width, int height, Map<EncodeHintType, ?> hints) throws WriterException {
        // Any other format is rejected before any encoding work is done.
        if (format != BarcodeFormat.PDF_417) {
            throw new IllegalArgumentException("Can only encode PDF_417, but got " + format);
        }
        PDF417 encoder = new PDF417();
        // These defaults are used when hints are null or leave out the matching keys.
        int errorCorrectionLevel = 2;
        int margin = 30; //default quiet zone

        // Hint values are read through toString. A key that is present with a null value throws
        // NullPointerException. Non-numeric text, unknown charset names or unknown compaction
        // names throw. PDF417_DIMENSIONS must be a Dimensions.
        if (hints != null) {
            if (hints.containsKey(EncodeHintType.PDF417_COMPACT)) {
                encoder.setCompact(Boolean.valueOf(hints.get(EncodeHintType.PDF417_COMPACT).toString()));
            }
            if (hints.containsKey(EncodeHintType.PDF417_COMPACTION)) {
                encoder.setCompaction(Compaction.valueOf(hints.get(EncodeHintType.PDF417_COMPACTION).toString()));
            }
            if (hints.containsKey(EncodeHintType.PDF417_DIMENSIONS)) {
                Dimensions dimensions = (Dimensions) hints.get(EncodeHintType.PDF417_DIMENSIONS);
                encoder.setDimensions(dimensions.getMaxCols(), dimensions.getMinCols(), dimensions.getMaxRows(), dimensions
                        .getMinRows());
            }
            if (hints.containsKey(EncodeHintType.MARGIN)) {
                margin = Integer.parseInt(hints.get(EncodeHintType.MARGIN).toString());
            }
            if (hints.containsKey(EncodeHintType.ERROR_CORRECTION)) {
                errorCorrectionLevel = Integer.parseInt(hints.get(EncodeHintType.ERROR_CORRECTION).toString());
            }
            if (hints.containsKey(EncodeHintType.CHARACTER_SET)) {
                encoder.setEncoding(Charset.forName(hints.get(EncodeHintType.CHARACTER_SET).toString()));
            }
        }

        return encodeLowLevel(encoder, contents, errorCorrectionLevel, width, height, margin);
    }
}
