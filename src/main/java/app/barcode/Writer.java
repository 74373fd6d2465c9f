/*
 * Narrows ZXing's writer interface so that an implementation supplies only the call with hints,
 * and the call without hints forwards to it.
 */
package app.barcode;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;

import java.util.Map;

/**
 * The app's barcode writers. It is the served ZXing {@link com.google.zxing.Writer}, so
 * {@link MultiFormatWriter} hands out the app's writers and ZXing's own ones alike; a writer only
 * implements the call with hints.
 */
public interface Writer extends com.google.zxing.Writer {

  @Override
  BitMatrix encode(String contents, BarcodeFormat format, int width, int height,
                   Map<EncodeHintType,?> hints) throws WriterException;

  /**
   * Encodes without hints.
   */
  @Override
  default BitMatrix encode(String contents, BarcodeFormat format, int width, int height)
      throws WriterException {
    // Passes null for the hints, so every implementation must accept a null hints map.
    return encode(contents, format, width, height, null);
  }

}
