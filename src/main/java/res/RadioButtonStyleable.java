/*
 * Re-exports the material library's MaterialRadioButton styleable array and two attribute indexes
 * into it, for reading that widget's attributes from a TypedArray.
 */
package res;

/**
 * The material library's styleable of MaterialRadioButton and the indexes of its attributes.
 */
public class RadioButtonStyleable {

    private RadioButtonStyleable() {
    }

    /**
     * The same array object as the library's, not a copy, so the two can never differ.
     */
    public static final int[] MaterialRadioButton = com.google.android.material.R.styleable.MaterialRadioButton;

    public static final int MaterialRadioButton_buttonTint = com.google.android.material.R.styleable.MaterialRadioButton_buttonTint;

    public static final int MaterialRadioButton_useMaterialThemeColors = com.google.android.material.R.styleable.MaterialRadioButton_useMaterialThemeColors;
}
