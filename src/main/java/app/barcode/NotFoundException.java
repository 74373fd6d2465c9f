/*
 * getNotFoundInstance returns the shared instance with the NO_TRACE stack trace, or a new
 * exception on each call when isStackTrace is set.
 */
package app.barcode;

public final class NotFoundException extends ReaderException {

  private static final NotFoundException INSTANCE = new NotFoundException();

  static {
    INSTANCE.setStackTrace(NO_TRACE);
  }

  private NotFoundException() {
    // do nothing
  }

  public static NotFoundException getNotFoundInstance() {
    return isStackTrace ? new NotFoundException() : INSTANCE;
  }

}
