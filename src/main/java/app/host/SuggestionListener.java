/*
 * Callback receiving a suggestion key when one is selected or changed.
 */
package app.host;

public interface SuggestionListener {
    public void onSuggestionSelected(String key);
    public void onSuggestionChanged(String key);
}
