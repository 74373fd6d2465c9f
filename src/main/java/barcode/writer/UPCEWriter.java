package barcode.writer;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.common.BitMatrix;

import java.util.Map;

/**
 * This object renders a UPC-E code as a bit matrix.
 */
public final class UPCEWriter extends GuardedWriter {

    @Override
    public BitMatrix encode(String contents, BarcodeFormat format, int width, int height, Map<EncodeHintType,?> hints) {
        if (format != BarcodeFormat.UPC_E) {
            throw new IllegalArgumentException("Can only encode UPC_E, but got " + format);
        }
        return super.encode(contents, format, width, height, hints);
    }

    @Override
    public boolean[] encodeContents(String contents) {
        if (contents.length() != 8) {
            throw new IllegalArgumentException("Requested contents should be 8 digits long, but got " + contents.length());
        }

        int checkDigit = Integer.parseInt(contents.substring(7, 8));
        // The check digit picks the parity mask for the six data digits; number system 1 inverts it.
        int parities = UpcEParityTable.PARITIES[checkDigit];
        if (contents.charAt(0) == '1') {
            parities ^= 0x3F;
        }
        // 51 cells: start guard, six 7-module digits, then the end guard.
        boolean[] result = new boolean[51];
        int pos = 0;

        pos += OneDimensionalWriter.appendPattern(result, pos, EanPatterns.START_GUARD, true);

        // The parity bit for each digit selects the L or G pattern set
        for (int i = 1; i <= 6; i++) {
            int digit = Integer.parseInt(contents.substring(i, i + 1));
            // Digit 1 reads bit 5, down to digit 6 reading bit 0. A set bit adds 10, moving the
            // index into entries 10 to 19 of L_AND_G_PATTERNS.
            if ((parities >> (6 - i) & 1) == 1) {
                digit += 10;
            }
            pos += OneDimensionalWriter.appendPattern(result, pos, EanPatterns.L_AND_G_PATTERNS[digit], false);
        }

        // The return is ignored because the end guard fills the remaining cells.
        OneDimensionalWriter.appendPattern(result, pos, EanPatterns.UPCE_END_GUARD, false);
        return result;
    }

}
