/*
 * Picks a new writer for the requested BarcodeFormat and hands it the same contents, size and
 * hints. Most writers come from ZXing, while the EAN-8, UPC-A, UPC-E and Data Matrix writers come
 * from the app's own packages. No state is kept between calls, so one instance can serve any
 * number of encodes.
 */
package app.barcode;

import java.util.Map;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;

import com.google.zxing.aztec.AztecWriter;
import com.google.zxing.common.BitMatrix;
import datamatrix.DataMatrixWriter;
import com.google.zxing.oned.CodaBarWriter;
import com.google.zxing.oned.Code128Writer;
import com.google.zxing.oned.Code39Writer;
import com.google.zxing.oned.Code93Writer;
import com.google.zxing.oned.EAN13Writer;
import barcode.writer.EAN8Writer;
import com.google.zxing.oned.ITFWriter;
import barcode.writer.UPCAWriter;
import barcode.writer.UPCEWriter;
import com.google.zxing.pdf417.PDF417Writer;
import com.google.zxing.qrcode.QRCodeWriter;

/**
 * This is a factory class which finds the appropriate Writer subclass for the BarcodeFormat
 * requested and encodes the barcode with the supplied contents.
 */
public final class MultiFormatWriter implements Writer {

  /**
   * The hints map is keyed by ZXing's EncodeHintType, because a single-type import shadows the
   * enum of the same name in this package.
   */
  @Override
  public BitMatrix encode(String contents,
                        BarcodeFormat format,
                        int width, int height,
                        Map<EncodeHintType,?> hints) throws WriterException {

    com.google.zxing.Writer writer;
    switch (format) {
      case EAN_8:
        writer = new EAN8Writer();
        break;
      case UPC_E:
        writer = new UPCEWriter();
        break;
      case EAN_13:
        writer = new EAN13Writer();
        break;
      case UPC_A:
        writer = new UPCAWriter();
        break;
      case QR_CODE:
        writer = new QRCodeWriter();
        break;
      case CODE_39:
        writer = new Code39Writer();
        break;
      case CODE_93:
        writer = new Code93Writer();
        break;
      case CODE_128:
        writer = new Code128Writer();
        break;
      case ITF:
        writer = new ITFWriter();
        break;
      case PDF_417:
        writer = new PDF417Writer();
        break;
      case CODABAR:
        writer = new CodaBarWriter();
        break;
      case DATA_MATRIX:
        writer = new DataMatrixWriter();
        break;
      case AZTEC:
        writer = new AztecWriter();
        break;
      // Formats outside the thirteen cases, such as MAXICODE or RSS_14, fail here before any
      // encoding; a null format already fails at the switch with NullPointerException.
      default:
        throw new IllegalArgumentException("No encoder available for format " + format);
    }
    // WriterException and any argument checks come from the chosen writer and reach the caller
    // unchanged.
    return writer.encode(contents, format, width, height, hints);
  }
}
