package app.qrcode;

/**
 * The four error correction levels of a QR code, each with its two-bit value.
 */
public enum ErrorCorrectionLevel {

  /**
   * Bit values are not in strength order (L is 1, M is 0, Q is 3, H is 2), so levelsByBits lists
   * M, L, H, Q.
   */
  L(0x01),
  M(0x00),
  Q(0x03),
  H(0x02);

  // Indexed by the levels' bit values
  private static final ErrorCorrectionLevel[] levelsByBits = new ErrorCorrectionLevel[] {M, L, H, Q};

  private final int bits;

  private ErrorCorrectionLevel(int bits) {
    this.bits = bits;
  }

  public int getBits() {
    return bits;
  }
}
