/*
 * Re-exports the material library's default radio button style so code here can name it without
 * the library's R class.
 */
package res;

/**
 * Style resources of the material library that the material widgets default to.
 */
public class StyleRes {

    private StyleRes() {
    }

    public static final int Widget_MaterialComponents_CompoundButton_RadioButton = com.google.android.material.R.style.Widget_MaterialComponents_CompoundButton_RadioButton;
}
