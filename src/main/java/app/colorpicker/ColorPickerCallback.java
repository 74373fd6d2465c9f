/*
 * Implemented by whoever opens the color picker.
 */
package app.colorpicker;

/**
 * The caller's side of ColorPickerDialog: gets each color change and, when the dialog closes, the
 * final call.
 */
public interface ColorPickerCallback {

    void onColorChanged(int color);

    void onFinished();

}
