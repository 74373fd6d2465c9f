/*
 * Callbacks for a chooser: dismissal, a chosen string value, or reset.
 */
package listener;

public interface ActionListener {
    void onDismiss();
    void onItemChosen(String selectedValue);
    void onReset();

}
