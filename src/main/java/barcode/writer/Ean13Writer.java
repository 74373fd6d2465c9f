package barcode.writer;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.common.BitMatrix;

import java.util.Map;

/**
 * This object renders an EAN13 code as a bit matrix.
 */
public final class Ean13Writer extends GuardedWriter {

  @Override
  public BitMatrix encode(String contents, BarcodeFormat format, int width, int height, Map<EncodeHintType,?> hints) {
    if (format != BarcodeFormat.EAN_13) {
      throw new IllegalArgumentException("Can only encode EAN_13, but got " + format);
    }
    return super.encode(contents, format, width, height, hints);
  }

  @Override
  public boolean[] encodeContents(String contents) {
    int length = contents.length();
    if (length != 13) {
      throw new IllegalArgumentException("Requested contents should be 13 digits long, but got " + length);
    }
    // The first digit is not drawn: it picks the L/G parity of the six left-hand digits.
    int firstDigit = Integer.parseInt(contents.substring(0, 1));
    int parities = EanPatterns.FIRST_DIGIT_ENCODINGS[firstDigit];
    // 95 cells: 3 start guard + 6×7 left digits + 5 middle guard + 6×7 right digits + 3 end guard.
    boolean[] code = new boolean[95];
    int pos = 0;

    pos += OneDimensionalWriter.appendPattern(code, pos, EanPatterns.START_GUARD, true);

    for (int i = 1; i <= 6; i++) {
      int digit = Integer.parseInt(contents.substring(i, i + 1));
      if ((parities >> (6 - i) & 1) == 1) {
        digit += 10;
      }
      pos += OneDimensionalWriter.appendPattern(code, pos, EanPatterns.L_AND_G_PATTERNS[digit], false);
    }

    pos += OneDimensionalWriter.appendPattern(code, pos, EanPatterns.MIDDLE_GUARD, false);

    for (int i = 7; i <= 12; i++) {
      int digit = Integer.parseInt(contents.substring(i, i + 1));
      pos += OneDimensionalWriter.appendPattern(code, pos, EanPatterns.L_PATTERNS[digit], true);
    }
    OneDimensionalWriter.appendPattern(code, pos, EanPatterns.START_GUARD, true);

    return code;
  }

}
