/*
 * Pairs a dialog id with a callback so the matching dialog can take the callback.
 */
package app.colorpicker;

/**
 * Hands the caller's callback to the ColorPickerDialog whose id {@link ColorPickerDialog#show()}
 * returned.
 */
public class ColorPickedEvent {

    /**
     * The id the target dialog's show call returned.
     */
    private final int dialogId;
    private final ColorPickerCallback callback;

    public ColorPickedEvent(int dialogId, ColorPickerCallback callback) {
        this.dialogId = dialogId;
        this.callback = callback;
    }

    public int getDialogId() {
        return dialogId;
    }

    public ColorPickerCallback getCallback() {
        return callback;
    }

}
