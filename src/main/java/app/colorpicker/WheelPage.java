/*
 * Builds the wheel tab: a ColorWheelView with optional value, saturation and opacity bars taken
 * from the layout. It shows the initial color as the old center and the working color as the
 * current one. Wheel changes go straight to the ColorListener given at construction. setColor
 * pushes a color in from outside and needs createView to have run first.
 */
package app.colorpicker;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.onegravity.colorpicker.ColorWheelView;
import com.onegravity.colorpicker.OpacityBar;
import com.onegravity.colorpicker.SaturationBar;
import com.onegravity.colorpicker.ValueBar;

public class WheelPage {

  private ColorWheelView wheelView;

  private final int initialColor;
  private int color;
  private final boolean showOpacity;

  private ColorListener colorListener;

  WheelPage(int initialColor, int color, boolean showOpacity, ColorListener colorListener) {
    this.initialColor = initialColor;
    this.color = color;
    this.showOpacity = showOpacity;
    this.colorListener = colorListener;
  }

  @SuppressLint("InflateParams")
  View createView(Context context) {
    View rootView = LayoutInflater.from(context).inflate(ImageStore.dialog_color_wheel, null);

    wheelView = (ColorWheelView)rootView.findViewById(ViewIds.picker);

    ValueBar valueBar = (ValueBar)rootView.findViewById(ViewIds.valuebar);
    // Each bar is optional. One missing from the layout is skipped rather than attached.
    if (valueBar != null) {
      wheelView.addValueBar(valueBar);
    }

    SaturationBar saturationBar = (SaturationBar)rootView.findViewById(ViewIds.saturationbar);
    if (saturationBar != null) {
      wheelView.addSaturationBar(saturationBar);
    }

    OpacityBar opacityBar = (OpacityBar)rootView.findViewById(ViewIds.opacitybar);
    if (opacityBar != null) {
      // Without opacity the bar is neither attached to the wheel nor shown, so alpha is not edited
      // through it.
      if (showOpacity) {
        wheelView.addOpacityBar(opacityBar);
      }
      opacityBar.setVisibility(showOpacity ? View.VISIBLE : View.GONE);
    }

    wheelView.setOldCenterColor(initialColor);
    wheelView.setColor(color);
    // The wheel reports to the listener passed in, which ColorPickerDialog sets to the dialog
    // itself.
    wheelView.setOnColorChangedListener(colorListener);

    return rootView;
  }

  void resume(Context context) {
  }

  /**
   * Called when the wheel tab is selected, so the wheel shows edits made on the exact page.
   */
  void setColor(Context context, int color) {
    wheelView.setColor(color);
  }

}
