/*
 * Encodes an eight-digit EAN-8 string into a row of bar cells. encode checks the format, and the
 * inherited encode then checks size, applies the margin and scales the row into a BitMatrix.
 */
package barcode.writer;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.common.BitMatrix;

import java.util.Map;

/**
 * This object renders an EAN8 code as a bit matrix.
 */
public final class EAN8Writer extends GuardedWriter {

  @Override
  public BitMatrix encode(String contents, BarcodeFormat format, int width, int height, Map<EncodeHintType,?> hints) {
    // Any other format is rejected here, before the parent's content and size checks run.
    if (format != BarcodeFormat.EAN_8) {
      throw new IllegalArgumentException("Can only encode EAN_8, but got " + format);
    }
    return super.encode(contents, format, width, height, hints);
  }

  @Override
  public boolean[] encodeContents(String contents) {
    int length = contents.length();
    if (length != 8) {
      throw new IllegalArgumentException("Requested contents should be 8 digits long, but got " + length);
    }
    // 67 must equal the total width of the guards and the eight digit patterns, or appendPattern
    // writes past the end of the array.
    boolean[] code = new boolean[67];
    int pos = 0;

    pos += OneDimensionalWriter.appendPattern(code, pos, EanPatterns.START_GUARD, true);

    for (int i = 0; i <= 3; i++) {
      int digit = Integer.parseInt(contents.substring(i, i+1));
      pos += OneDimensionalWriter.appendPattern(code, pos, EanPatterns.L_PATTERNS[digit], false);
    }
    pos += OneDimensionalWriter.appendPattern(code, pos, EanPatterns.MIDDLE_GUARD, false);

    for (int i = 4; i <= 7; i++) {
      int digit = Integer.parseInt(contents.substring(i, i+1));
      // The right-hand digits reuse the L patterns but start on black, which inverts each
      // pattern's colors.
      pos += OneDimensionalWriter.appendPattern(code, pos, EanPatterns.L_PATTERNS[digit], true);
    }
    OneDimensionalWriter.appendPattern(code, pos, EanPatterns.START_GUARD, true);

    return code;
  }

}
