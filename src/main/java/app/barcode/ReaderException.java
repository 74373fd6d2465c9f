/*
 * Base class for barcode read failures, which carry an empty trace unless tests are running.
 */
package app.barcode;

/**
 * The general exception class thrown when something goes wrong while reading a barcode. Subclasses
 * keep one shared instance without a stack trace unless {@link #isStackTrace} is set.
 */
public abstract class ReaderException extends Exception {

  // Stack traces are filled in only while running under the test runner.
  protected static final boolean isStackTrace = System.getProperty("surefire.test.class.path") != null;

  /**
   * An empty trace that subclasses can set in place of a real one.
   */
  protected static final StackTraceElement[] NO_TRACE = new StackTraceElement[0];

  /**
   * Package-private, so only classes in app.barcode can extend this type.
   */
  ReaderException() {
    // do nothing
  }

}
