/*
 * Holds the width tables that the EAN and UPC writers read, each entry listing module widths. The
 * static block fills L_AND_G_PATTERNS once, when the class loads, so a digit's G pattern sits at
 * its digit plus 10.
 */
package barcode.writer;

/**
 * Module widths of the EAN / UPC symbols, shared by the EAN and UPC writers.
 */
final class EanPatterns {

  private EanPatterns() {
  }

  /** Start and end guard: bar, space, bar. */
  static final int[] START_GUARD = {1, 1, 1};

  /** Middle guard of EAN-8, EAN-13 and UPC-A. */
  static final int[] MIDDLE_GUARD = {1, 1, 1, 1, 1};

  /** End guard of UPC-E. */
  static final int[] UPCE_END_GUARD = {1, 1, 1, 1, 1, 1};

  /** The "L" (odd parity) patterns of the digits 0-9, each 7 modules wide. */
  static final int[][] L_PATTERNS = {
      {3, 2, 1, 1}, // 0
      {2, 2, 2, 1}, // 1
      {2, 1, 2, 2}, // 2
      {1, 4, 1, 1}, // 3
      {1, 1, 3, 2}, // 4
      {1, 2, 3, 1}, // 5
      {1, 1, 1, 4}, // 6
      {1, 3, 1, 2}, // 7
      {1, 2, 1, 3}, // 8
      {3, 1, 1, 2}  // 9
  };

  /** The "L" patterns (entries 0-9) followed by the "G" (even parity) patterns (entries 10-19). */
  static final int[][] L_AND_G_PATTERNS = new int[20][];

  static {
    // Copies references, so entries 0 to 9 are the same arrays as L_PATTERNS. All these arrays are
    // mutable and shared by every writer.
    System.arraycopy(L_PATTERNS, 0, L_AND_G_PATTERNS, 0, 10);
    // A G pattern is its L pattern read backwards.
    for (int i = 10; i < 20; i++) {
      int[] widths = L_PATTERNS[i - 10];
      int[] reversedWidths = new int[widths.length];
      for (int j = 0; j < widths.length; j++) {
        // For example, digit 0, {3, 2, 1, 1}, becomes {1, 1, 2, 3} at entry 10.
        reversedWidths[j] = widths[widths.length - j - 1];
      }
      L_AND_G_PATTERNS[i] = reversedWidths;
    }
  }

}
