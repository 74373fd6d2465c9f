package barcode.writer;

import app.barcode.a_2;
import app.barcode.c_2;
import app.barcode.g_2;
import app.bitarray.b_2;

import java.util.Map;

/**
 * This object renders a UPC-A code as a bit matrix.
 *
 * This class includes logic to convert between UPC-A and EAN-13 and utilizes {@link Ean13Writer}
 * for the low-level encoding of UPC-A values.
 */
public final class UPCAWriter implements g_2 {

    private final Ean13Writer ean13Writer = new Ean13Writer();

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
    public b_2 a(String contents,
                            a_2 format,
                            int width,
                            int height,
                            Map<c_2,?> hints) {

        if (format != a_2.UPC_A) {
            throw new IllegalArgumentException("Can only encode UPC-A, but got " + format);
        }

        return ean13Writer.a(toEan13(contents), a_2.EAN_13, width, height, hints);
    }
}
