/*
 * Indexed by check digit. Data digit i, counting from 0 to 5, corresponds to bit 5 minus i of the
 * chosen mask.
 */
package barcode.writer;

/**
 * UPC-E parity masks of the six data digits, one per check digit (number system 0). Bit 5 belongs
 * to the first data digit; a set bit selects the G pattern.
 */
final class UpcEParityTable {

  private UpcEParityTable() {
  }

  static final int[] PARITIES = {
      0x38, 0x34, 0x32, 0x31, 0x2C, 0x26, 0x23, 0x2A, 0x29, 0x25
  };

}
