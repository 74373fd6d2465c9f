package barcode.writer;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import app.barcode.Writer;
import com.google.zxing.common.BitMatrix;

import java.util.Map;

public abstract class OneDimensionalWriter implements Writer {

    /**
     * Appends the given pattern to the target array starting at pos.
     *
     * @param target encoded bitmatrix
     * @param pos position to start encoding at in {@code target}
     * @param pattern lengths of blocks to encode
     * @param startColor starting color - false for white, true for black
     * @return the number of elements added to target.
     */
    protected static int appendPattern(boolean[] target, int pos, int[] pattern, boolean startColor) {
        boolean color = startColor;
        int numAdded = 0;
        // pos advances only locally, so callers must add the returned count to their own position.
        // target must have room, or ArrayIndexOutOfBoundsException is thrown.
        for (int len : pattern) {
            for (int j = 0; j < len; j++) {
                target[pos++] = color;
            }
            numAdded += len;
            color = !color; // flip color after each segment
        }
        return numAdded;
    }

    /**
     * sidesMargin is the total quiet zone for both sides, and centring splits it.
     */
    private static BitMatrix renderMatrix(boolean[] matrix, int width, int height, int sidesMargin) {
        int inputWidth = matrix.length;
        int fullWidth = inputWidth + sidesMargin;
        int outputWidth = Math.max(width, fullWidth);
        // A height of 0 still yields one row.
        int outputHeight = Math.max(1, height);

        // With 67 cells and margin 3, fullWidth is 70. A width of 200 gives multiple 2 and
        // leftPadding (200 - 134) / 2 = 33. A width below fullWidth is raised to it, so multiple
        // is at least 1.
        int multiple = outputWidth / fullWidth;
        int leftPadding = (outputWidth - (inputWidth * multiple)) / 2;

        BitMatrix output = new BitMatrix(outputWidth, outputHeight);
        for (int inputX = 0, outputX = leftPadding; inputX < inputWidth; inputX++, outputX += multiple) {
            if (matrix[inputX]) {
                output.setRegion(outputX, 0, multiple, outputHeight);
            }
        }
        return output;
    }

    public abstract boolean[] encodeContents(String contents);

    @Override
    public BitMatrix encode(String contents,
                            BarcodeFormat format,
                            int width,
                            int height,
                            Map<EncodeHintType,?> hints) {
        if (contents.isEmpty()) {
            throw new IllegalArgumentException("Found empty contents");
        }

        if (width < 0 || height < 0) {
            throw new IllegalArgumentException("Negative size is not allowed. Input: "
                    + width + 'x' + height);
        }

        int sidesMargin = getDefaultMargin();
        // A MARGIN hint overrides the default. Its toString must parse as an int, or
        // NumberFormatException is thrown.
        if (hints != null && hints.containsKey(EncodeHintType.MARGIN)) {
            sidesMargin = Integer.parseInt(hints.get(EncodeHintType.MARGIN).toString());
        }

        boolean[] code = encodeContents(contents);
        return renderMatrix(code, width, height, sidesMargin);
    }

    public int getDefaultMargin() {
        // Use a default minimum of 10
        return 10;
    }

}
