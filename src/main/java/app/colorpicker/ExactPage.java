/*
 * Edits a color as separate text fields for alpha, red, green and blue, next to a wheel view that
 * previews the old and new color. Every edit is parsed from all four fields, and a valid result
 * updates the preview and goes to the listener. fillFields writes a color back into the fields.
 * createView must run before the other methods, because it binds the views they use.
 */
package app.colorpicker;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.onegravity.colorpicker.ColorWheelView;

public class ExactPage {

  private EditText editA;
  private EditText editR;
  private EditText editG;
  private EditText editB;

  private final int initialColor;
  private int color;
  private final boolean showOpacity;

  private ColorWheelView wheelView;

  private ColorListener colorListener;

  /**
   * True only while fillFields sets text, so the watcher ignores those programmatic changes
   * instead of reparsing and re-reporting them.
   */
  private boolean updating;

  private TextWatcher textWatcher = new TextWatcher() {
    @Override
    public void afterTextChanged(Editable s) {
      if (updating) {
        return;
      }
      // The hidden alpha field is parsed too, with showOpacity passed along. Input that does not
      // parse, such as a field emptied mid-edit, throws NumberFormatException and is dropped. The
      // preview and the listener then stay at the last valid color.
      try {
        int color = ColorPickerUtils.parseColor(
            editA.getText().toString(),
            editR.getText().toString(),
            editG.getText().toString(),
            editB.getText().toString(),
            showOpacity);

        wheelView.setNewCenterColor(color);
        if (colorListener != null) {
          colorListener.onColorChanged(color);
        }
      } catch (NumberFormatException e) {
        // ignore
      }
    }

    @Override
    public void beforeTextChanged(
        CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(
        CharSequence s, int start, int before, int count) {
    }
  };

  ExactPage(int initialColor, int color, boolean showOpacity, ColorListener colorListener) {
    this.initialColor = initialColor;
    this.color = color;
    this.showOpacity = showOpacity;
    this.colorListener = colorListener;
  }

  private void fillFields(int color) {
    updating = true;
    // Indices 0 to 3 feed the alpha, red, green and blue fields in that order.
    String[] colorValues = ColorPickerUtils.toChannelStrings(color);
    editA.setText(colorValues[0]);
    editR.setText(colorValues[1]);
    editG.setText(colorValues[2]);
    editB.setText(colorValues[3]);
    updating = false;
  }

  void showColor(Context context, int color) {
    this.color = color;
    fillFields(color);
    wheelView.setOldCenterColor(initialColor);
    wheelView.setNewCenterColor(this.color);
    InputMethodManager imm = (InputMethodManager)context.getSystemService(Context.INPUT_METHOD_SERVICE);
    // Opens the keyboard on the red field, which is visible whether or not alpha is shown.
    imm.showSoftInput(editR, 0);
  }

  @SuppressLint("InflateParams")
  View createView(Context context) {
    View rootView = LayoutInflater.from(context).inflate(ImageStore.dialog_color_exact, null);

    editA = (EditText)rootView.findViewById(ViewIds.exactA);
    editR = (EditText)rootView.findViewById(ViewIds.exactR);
    editG = (EditText)rootView.findViewById(ViewIds.exactG);
    editB = (EditText)rootView.findViewById(ViewIds.exactB);

    InputFilter[] filterArray = new InputFilter[1];
    // One filter array is shared by all four fields, which caps each at two characters.
    filterArray[0] = new InputFilter.LengthFilter(2);

    editA.setFilters(filterArray);
    editR.setFilters(filterArray);
    editG.setFilters(filterArray);
    editB.setFilters(filterArray);

    // Without opacity the alpha field is hidden, but it still holds a value and is still parsed.
    editA.setVisibility(showOpacity ? View.VISIBLE : View.GONE);

    // The fields start from initialColor, while the preview's new center below uses color.
    // showColor later refills the fields from the current color.
    fillFields(initialColor);

    editA.addTextChangedListener(textWatcher);
    editR.addTextChangedListener(textWatcher);
    editG.addTextChangedListener(textWatcher);
    editB.addTextChangedListener(textWatcher);

    wheelView = (ColorWheelView)rootView.findViewById(ViewIds.picker_exact);

    wheelView.setOldCenterColor(initialColor);
    wheelView.setNewCenterColor(color);

    return rootView;
  }

  void hideKeyboard(Context context) {
    InputMethodManager imm = (InputMethodManager)context.getSystemService(Context.INPUT_METHOD_SERVICE);
    // editA's window token identifies the dialog window even when the field is hidden, because a
    // gone view stays attached.
    imm.hideSoftInputFromWindow(editA.getWindowToken(), 0);
  }

}
