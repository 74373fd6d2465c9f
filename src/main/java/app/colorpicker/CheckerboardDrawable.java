/*
 * Paints a white and light grey checkerboard into a bitmap sized to the drawable's bounds whenever
 * the bounds change. draw then only copies that bitmap into the bounds. The cell size scales with
 * screen density, and the drawable reports itself as opaque.
 */
package app.colorpicker;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

public class CheckerboardDrawable extends Drawable {

  private int cellSize = 10;

  private Paint bitmapPaint = new Paint();

  private int rows;
  private int columns;

  private Bitmap patternBitmap;
  private Paint lightPaint = new Paint();
  private Paint darkPaint = new Paint();

  public CheckerboardDrawable(Context context) {
    super();
    // Five density-independent pixels per cell, so at density 2.0 a cell is 10 px.
    cellSize = (int) (ColorPickerUtils.getDensity(context) * 5.0F);
    lightPaint.setColor(Color.WHITE);
    darkPaint.setColor(0xFFCBCBCB);
  }

  private void buildPattern() {
    // Empty bounds build nothing and leave any earlier bitmap in place.
    if (getBounds().width() <= 0 || getBounds().height() <= 0) {
      return;
    }

    patternBitmap = ColorPickerUtils.createBitmap(getBounds().width(), getBounds().height());
    // If bitmap creation fails, the field stays null and draw paints nothing.
    if (patternBitmap == null) {
      return;
    }

    Canvas canvas = new Canvas(patternBitmap);

    Rect r = new Rect();
    // each row starts with the opposite color of the previous one
    boolean lightRow = true;
    // Both loops run to rows and columns inclusive, one cell past the count, so a partial cell at
    // the right or bottom edge is still painted. Cells beyond the bitmap are clipped.
    for (int row = 0; row <= rows; row++) {
      boolean light = lightRow;
      for (int col = 0; col <= columns; col++) {
        r.top = row * cellSize;
        r.left = col * cellSize;
        r.bottom = r.top + cellSize;
        r.right = r.left + cellSize;
        canvas.drawRect(r, light ? lightPaint : darkPaint);
        light = !light;
      }
      lightRow = !lightRow;
    }
  }

  @Override
  public void draw(Canvas canvas) {
    if (patternBitmap != null) {
      canvas.drawBitmap(patternBitmap, null, getBounds(), bitmapPaint);
    }
  }

  @Override
  public void setAlpha(int alpha) {
  }

  @Override
  public void setColorFilter(ColorFilter cf) {
  }

  @Override
  public int getOpacity() {
    return PixelFormat.OPAQUE;
  }

  @Override
  protected void onBoundsChange(Rect bounds) {
    super.onBoundsChange(bounds);

    // This is an integer division. A width of 105 with 10 px cells gives 10 columns, and the
    // inclusive loop in buildPattern then draws 11, which covers the remaining 5 px.
    columns = (int)Math.ceil(bounds.width() / cellSize);
    rows = (int)Math.ceil(bounds.height() / cellSize);

    buildPattern();
  }
}
