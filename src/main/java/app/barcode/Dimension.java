/*
 * Holds an integer width and height compared by value; the no-argument constructor leaves both 0.
 */
package app.barcode;

public final class Dimension {

  private int width;
  private int height;

  public Dimension() {
  }

  public Dimension(int width, int height) {
    this.width = width;
    this.height = height;
  }

  @Override
  public boolean equals(Object o) {
    if (o instanceof Dimension) {
      Dimension d = (Dimension) o;
      return width == d.width && height == d.height;
    }
    return false;
  }

  public int getHeight() {
    return height;
  }

  public int getWidth() {
    return width;
  }

  @Override
  public int hashCode() {
    // Width 2, height 5 hashes to 2*32713+5 = 65431, and toString gives 2x5.
    return width * 32713 + height;
  }

  @Override
  public String toString() {
    return width + "x" + height;
  }

}
