/*
 * Encodes sample inputs with the app's barcode writers and checks the resulting modules against
 * the EAN-8, UPC-A, UPC-E, Data Matrix and PDF417 layouts. Linear codes are encoded at width 0 and
 * height 1 with no margin, so row 0 holds exactly one column per module. row then turns that into
 * a string of '1' and '0' that the tests slice by module offsets.
 */
package misc;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.common.BitMatrix;

import org.junit.Test;

import java.util.Map;

import app.barcode.MultiFormatWriter;
import app.barcode2.Pdf417Writer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * J37: the barcode writers. Each format is encoded from its own input and the modules are
 * checked against the format's rules.
 */
public class BarcodeTest {

    /**
     * A zero margin keeps quiet-zone modules out of the matrix, so the start guard begins at index
     * 0.
     */
    static final Map<EncodeHintType, Object> NO_MARGIN = Map.of(EncodeHintType.MARGIN, 0);

    /** Row y of the matrix as "1" (bar) and "0" (space) modules. */
    static String row(BitMatrix m, int y) {
        StringBuilder b = new StringBuilder();
        for (int x = 0; x < m.getWidth(); x++) {
            b.append(m.get(x, y) ? '1' : '0');
        }
        return b.toString();
    }

    static String linear(String contents, BarcodeFormat format) throws Exception {
        // The length checks below rely on width 0 leaving the writer at one column per module,
        // with no scaling.
        return row(new MultiFormatWriter().encode(contents, format, 0, 1, NO_MARGIN), 0);
    }

    /** Every EAN/UPC digit is 7 modules of two bars and two spaces. */
    static void assertDigits(String modules, boolean startsWithSpace) {
        assertEquals(0, modules.length() % 7);
        for (int i = 0; i < modules.length(); i += 7) {
            String digit = modules.substring(i, i + 7);
            // Collapsing each run of equal characters leaves one character per bar or space, so a
            // valid digit collapses to length 4. For example, "0001011" becomes "0101".
            assertEquals(digit, 4, digit.replaceAll("(.)\\1*", "$1").length());
            // Left-half digits must begin with a space and right-half digits with a bar, as the
            // callers pass.
            assertEquals(digit, startsWithSpace ? '0' : '1', digit.charAt(0));
        }
    }

    @Test
    public void ean8HasItsGuardsAndSevenModuleDigits() throws Exception {
        String m = linear("96385074", BarcodeFormat.EAN_8);

        // 3 guard modules, plus 4 digits × 7, plus a 5-module centre guard, plus 4 × 7, plus 3
        // gives 67.
        assertEquals(67, m.length());
        assertEquals("101", m.substring(0, 3));
        assertEquals("01010", m.substring(31, 36));
        assertEquals("101", m.substring(64));
        // 9, 6, 3, 8 in the left set; 5, 0, 7, 4 in the right set.
        assertEquals("0001011" + "0101111" + "0111101" + "0110111", m.substring(3, 31));
        assertEquals("1001110" + "1110010" + "1000100" + "1011100", m.substring(36, 64));
    }

    @Test
    public void upcAAddsItsCheckDigitAndHasTwelveDigits() throws Exception {
        String m = linear("03600029145", BarcodeFormat.UPC_A);

        // 3 + 6 × 7 + 5 + 6 × 7 + 3 = 95. The centre guard therefore starts at 3 + 42 = 45.
        assertEquals(95, m.length());
        assertEquals("101", m.substring(0, 3));
        assertEquals("01010", m.substring(45, 50));
        assertEquals("101", m.substring(92));
        assertDigits(m.substring(3, 45), true);
        assertDigits(m.substring(50, 92), false);
        // The check digit of 03600029145 is 2.
        assertEquals(linear("036000291452", BarcodeFormat.UPC_A), m);
    }

    @Test
    public void upcEHasSixDigitsWhoseParityTheCheckDigitSets() throws Exception {
        String m = linear("01234565", BarcodeFormat.UPC_E);

        // UPC-E has no centre guard: 3 + 6 × 7 + a 6-module end guard = 51. The end guard starts
        // at 45.
        assertEquals(51, m.length());
        assertEquals("101", m.substring(0, 3));
        assertEquals("010101", m.substring(45));
        assertDigits(m.substring(3, 45), true);
        // Only the last digit differs, yet the modules must change, while the start guard stays
        // the same.
        String otherCheck = linear("01234566", BarcodeFormat.UPC_E);
        assertFalse(otherCheck.equals(m));
        assertEquals(m.substring(0, 3), otherCheck.substring(0, 3));
    }

    @Test
    public void dataMatrixHasItsFinderAndTimingEdges() throws Exception {
        // Width and height 0 leave the symbol at its natural size, one matrix cell per module, as
        // the 12 x 12 checks confirm.
        BitMatrix m = new MultiFormatWriter().encode("Hello", BarcodeFormat.DATA_MATRIX, 0, 0, null);

        // Five data codewords fit the 12 x 12 symbol.
        assertEquals(12, m.getWidth());
        assertEquals(12, m.getHeight());
        // The left column and bottom row are solid. The top row is dark at even x and the right
        // column is dark at odd y, so the shared corner at (11, 0) is light in both.
        for (int i = 0; i < 12; i++) {
            assertTrue("left edge", m.get(0, i));
            assertTrue("bottom edge", m.get(i, 11));
            assertEquals("top edge", i % 2 == 0, m.get(i, 0));
            assertEquals("right edge", i % 2 == 1, m.get(11, i));
        }
    }

    @Test
    public void pdf417RowsOpenWithTheStartAndCloseWithTheStopPattern() throws Exception {
        BitMatrix m = new Pdf417Writer().encode("Calberen product guide", BarcodeFormat.PDF_417, 0, 0, NO_MARGIN);

        // Each codeword row is drawn four modules high.
        assertEquals(0, m.getHeight() % 4);
        for (int y = 0; y < m.getHeight(); y++) {
            String r = row(m, y);
            // Every row, not only the first, must carry the same start and stop patterns.
            assertTrue(r.startsWith("11111111010101000"));
            assertTrue(r.endsWith("111111101000101001"));
            // Start, left indicator, data codewords, right indicator: 17 modules each, then stop.
            assertEquals(0, (r.length() - 18) % 17);
        }
    }
}
