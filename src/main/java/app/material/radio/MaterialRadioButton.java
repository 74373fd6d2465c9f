/*
 * A radio button that can tint its button drawable with colors derived from the theme. The
 * constructor wraps the context with a default style and reads an explicit buttonTint and the
 * useMaterialThemeColors flag from attributes. When the flag is set and no tint exists,
 * onAttachedToWindow applies a four-state tint list. That list is built on first use from the
 * control-activated, on-surface and surface colors, then cached. setUseMaterialThemeColors
 * switches between that list and no tint.
 */
package app.material.radio;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.core.widget.CompoundButtonCompat;

import com.google.android.material.internal.ThemeEnforcement;

import color.ThemeColors;
import tint.TintUtils;
import theme.StyleWrapper;
import res.RadioButtonStyleable;
import res.StyleRes;
import res.ThemeAttrs;

public class MaterialRadioButton extends AppCompatRadioButton {

  /**
   * The order must match the colors array built below: enabled checked, enabled unchecked,
   * disabled checked, disabled unchecked. A negative attribute means the state must be absent, and
   * ColorStateList uses the first set that matches.
   */
  private static final int[][] checkedStateSets =
      new int[][] {
          new int[] {android.R.attr.state_enabled, android.R.attr.state_checked},
          new int[] {android.R.attr.state_enabled, -android.R.attr.state_checked},
          new int[] {-android.R.attr.state_enabled, android.R.attr.state_checked},
          new int[] {-android.R.attr.state_enabled, -android.R.attr.state_checked},
      };
  private static final int defaultStyle = StyleRes.Widget_MaterialComponents_CompoundButton_RadioButton;

  private ColorStateList themeTintList;
  private boolean useMaterialThemeColors;

  public MaterialRadioButton(Context context, AttributeSet attrs) {
    // Passes the radioButtonStyle theme attribute so the theme's style applies when the layout
    // gives none.
    this(context, attrs, ThemeAttrs.radioButtonStyle);
  }


  public MaterialRadioButton(
      Context context, AttributeSet attrs, int defStyleAttr) {
    super(StyleWrapper.wrap(context, attrs, defStyleAttr,
        defaultStyle), attrs, defStyleAttr);
    // Switches to the wrapped context that super received, so attributes resolve against the
    // default style applied there.
    context = getContext();

    TypedArray a =
        ThemeEnforcement.obtainStyledAttributes(
            context,
            attrs,
            RadioButtonStyleable.MaterialRadioButton,
            defStyleAttr,
            defaultStyle);
    // An explicit buttonTint is applied here, and onAttachedToWindow then skips the theme colors
    // because a tint list is already present.
    if (a.hasValue(RadioButtonStyleable.MaterialRadioButton_buttonTint)) {
      CompoundButtonCompat.setButtonTintList(
          this,
          TintUtils.getColorStateList(
              context, a, RadioButtonStyleable.MaterialRadioButton_buttonTint));
    }
    useMaterialThemeColors =
        a.getBoolean(RadioButtonStyleable.MaterialRadioButton_useMaterialThemeColors, false);
    // Recycling returns the TypedArray to a shared pool, so a must not be read after this line.
    a.recycle();
  }

  private ColorStateList getMaterialThemeColorsTintList() {
    // Built on first use and reused on every later call.
    if (themeTintList == null) {
      int[][] states = checkedStateSets;

      int colorPrimaryColor = ThemeColors.getColor(this, ThemeAttrs.colorControlActivated);
      int colorOnSurface = ThemeColors.getColor(this, ThemeAttrs.colorOnSurface);
      int colorSurface = ThemeColors.getColor(this, ThemeAttrs.colorSurface);

      int[] colors =
          new int[states.length];
      // Each entry layers a theme color over the surface color with the given factor. Enabled and
      // checked uses the activated color at 1, enabled and unchecked uses on-surface at 0.54, and
      // both disabled states use on-surface at 0.38.
      colors[0] = ThemeColors.layer(colorSurface, colorPrimaryColor, 1f);
      colors[1] = ThemeColors.layer(colorSurface, colorOnSurface, 0.54f);
      colors[2] = ThemeColors.layer(colorSurface, colorOnSurface, 0.38f);
      colors[3] = ThemeColors.layer(colorSurface, colorOnSurface, 0.38f);
      themeTintList = new ColorStateList(states, colors);
    }
    return themeTintList;
  }

  @Override
  protected void onAttachedToWindow() {
    super.onAttachedToWindow();
    // Checked at attach time, so a tint set in code after construction is kept; theme colors fill
    // in only when no tint list exists.
    if (useMaterialThemeColors && CompoundButtonCompat.getButtonTintList(this) == null) {
      setUseMaterialThemeColors(true);
    }
  }

  public void setUseMaterialThemeColors(boolean useMaterialThemeColors) {
    this.useMaterialThemeColors = useMaterialThemeColors;

    if (useMaterialThemeColors) {
      CompoundButtonCompat.setButtonTintList(this, getMaterialThemeColorsTintList());
    } else {
      // Null clears any tint, including one that came from the XML buttonTint.
      CompoundButtonCompat.setButtonTintList(this, null);
    }
  }
}
