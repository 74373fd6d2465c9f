package app.emoji.text;

import android.text.Editable;
import android.text.Selection;
import android.text.Spannable;
import android.text.TextWatcher;
import android.widget.EditText;

import androidx.emoji2.text.EmojiCompat;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;

/**
 * TextWatcher that runs emoji processing on the text of an {@link EditText}
 * as it changes.
 */
final class EmojiTextWatcher implements TextWatcher {

    private final EditText editText;

    /**
     * Enabled state, if disabled no processing will happen
     */
    private boolean enabled;

    private final boolean forceEnabled;

    /**
     * maximum number of emojis allowed. defaults to {@link Integer#MAX_VALUE}
     */
    private int maxEmojiCount = Integer.MAX_VALUE;

    /**
     * defaults to 0.
     */
    private int minEmojiCount = 0;

    /**
     * Callback that {@link #onTextChanged(CharSequence, int, int, int)} registers
     * when the text can't be processed yet
     */
    private EmojiCompat.InitCallback initCallback;

    /**
     * @param editText {@link EditText} which this TextWatcher is attached to
     */
    EmojiTextWatcher(final EditText editText, final boolean forceEnabled) {
        this.editText = editText;
        this.forceEnabled = forceEnabled;
        enabled = true;
    }

    /**
     * Created once and reused, so the callback registered in onTextChanged is the same object
     * setEnabled later unregisters.
     */
    private EmojiCompat.InitCallback getInitCallback() {
        if (initCallback == null) {
            initCallback = new WeakEditTextSpanify(editText);
        }
        return initCallback;
    }

    // Reprocesses the whole text and restores the selection once the load state is LOAD_STATE_SUCCEEDED.
    static void updateEmojiText(EditText editText, int loadState) {
        if(loadState==EmojiCompat.LOAD_STATE_SUCCEEDED) {
            if(editText!=null) {
                // Detached views are left untouched.
                if(editText.isAttachedToWindow()) {
                    Editable editable = editText.getEditableText();
                    // Selection is read before the whole editable is processed and restored
                    // afterwards.
                    int selectionStart = Selection.getSelectionStart(editable);
                    int selectionEnd = Selection.getSelectionEnd(editable);
                    EmojiCompat.get().process(editable);
                    SelectionUtils.updateSelection(editable, selectionStart, selectionEnd);
                }

            }
        }
    }
    /**
     * @param enabled enable or disable processing of text changes, default state is
     *                {@code true}
     */
    public void setEnabled(final boolean enabled) {
        if (this.enabled != enabled) { // something has changed, do work
            // The previous callback is unregistered, but the field is kept, so a later
            // registration reuses the same object.
            if (initCallback != null) {
                // remove spanify logic from previous iteration
                EmojiCompat.get().unregisterInitCallback(initCallback);
            }

            // set new state
            this.enabled = enabled;

            // enabling, reprocess the current text
            if (enabled) {
                updateEmojiText(editText, EmojiCompat.get().getLoadState());
            }
        }
    }



    @Override
    public void onTextChanged(CharSequence sequence, int start, int before, int count) {
        // Only changes that don't shrink the text (before <= count) are handled. Deletions,
        // layout-editor previews and non-Spannable text are ignored.
        if (!editText.isInEditMode() && !isDisabled() && before <= count
                && sequence instanceof Spannable) {
            // LOAD_STATE_SUCCEEDED processes only the changed range, e.g. 3 characters inserted at 5 gives
            // 5..8. LOAD_STATE_LOADING and LOAD_STATE_DEFAULT register a callback, and any other state does nothing.
            final int loadState = EmojiCompat.get().getLoadState();
            switch (loadState) {
            default:
                return;
            case EmojiCompat.LOAD_STATE_SUCCEEDED:
                final Spannable spannable = (Spannable) sequence;
                EmojiCompat.get().process(spannable, start, start + count,
                        maxEmojiCount, minEmojiCount);
                return;
            // The registered callback later calls updateEmojiText with LOAD_STATE_SUCCEEDED on the whole text.
            case EmojiCompat.LOAD_STATE_LOADING:
            case EmojiCompat.LOAD_STATE_DEFAULT:
                EmojiCompat.get().registerInitCallback(getInitCallback());
            }
        }
    }

    private boolean isDisabled() {
        // forceEnabled overrides only the EmojiCompat.isConfigured() check; setEnabled(false) always disables.
        return !enabled || (!forceEnabled && !EmojiCompat.isConfigured());
    }

    @Override
    public void afterTextChanged(final Editable editable) {
        // not used
    }

    @Override
    public void beforeTextChanged(final CharSequence sequence, final int start,
            final int before, final int count) {
        // not used
    }

    /**
     * Holds the EditText weakly so a registered callback does not keep the view alive. Once the
     * view is collected, get() returns null and updateEmojiText does nothing.
     */
    private static class WeakEditTextSpanify extends EmojiCompat.InitCallback {
        private final Reference<EditText> editTextRef;

        WeakEditTextSpanify(EditText editText) {
            this.editTextRef = new WeakReference(editText);
        }

        @Override
        public void onInitialized() {
            super.onInitialized();
            EmojiTextWatcher.updateEmojiText(this.editTextRef.get(), EmojiCompat.LOAD_STATE_SUCCEEDED);
        }
    }
}
