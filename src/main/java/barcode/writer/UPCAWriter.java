package barcode.writer;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import app.barcode.Writer;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.oned.EAN13Writer;

import java.util.Map;

/**
 * This object renders a UPC-A code as a bit matrix.
 *
 * This class includes logic to convert between UPC-A and EAN-13 and utilizes {@link EAN13Writer}
 * for the low-level encoding of UPC-A values.
 */
public final class UPCAWriter implements Writer {

    private final EAN13Writer ean13Writer = new EAN13Writer();

    private static String toEan13(String contents) {
        int length = contents.length();
        if (length == 11) {
            // No check digit present, calculate it and add to the barcode
            int sum = 0;
            // Even i (odd positions) weigh 3. For 03600029145 the sum is 3·14 + 16 = 58, so the
            // check digit is (1000 - 58) % 10 = 2.
            for (int i = 0; i < 11; i++) {
                int digit = contents.charAt(i) - '0';
                sum += (i % 2 == 0) ? digit * 3 : digit;
            }
            // 1000 exceeds any possible sum, which keeps the remainder non-negative.
            contents += (1000 - sum) % 10;
        } else if (length != 12) {
            throw new IllegalArgumentException(
                    "Requested contents should be 11 or 12 digits long, but got " + contents.length());
        }
        // A leading 0 turns the 12-digit UPC-A value into the equivalent EAN-13.
        return '0' + contents;
    }

    @Override
    public BitMatrix encode(String contents,
                            BarcodeFormat format,
                            int width,
                            int height,
                            Map<EncodeHintType,?> hints) {

        if (format != BarcodeFormat.UPC_A) {
            throw new IllegalArgumentException("Can only encode UPC-A, but got " + format);
        }

        return ean13Writer.encode(toEan13(contents), BarcodeFormat.EAN_13, width, height, hints);
    }
}
