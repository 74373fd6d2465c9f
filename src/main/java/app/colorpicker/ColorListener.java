package app.colorpicker;

/**
 * Receives color changes from the color wheel and from the exact input fields.
 */
public interface ColorListener {
	/**
	 * Called with each new color, possibly many times before the dialog closes.
	 */
	void onColorChanged(int color);

}
