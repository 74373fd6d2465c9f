/*
 * Stand-in for the Android-RTEditor library's RTManager (library not served here): joins the
 * registered toolbars to the registered editors. A toolbar tap turns the chosen effect on or off
 * over the selection of the editor that last had focus, or inserts a picture there: the host's
 * image picker opens, and the picked picture is copied into the editor's storage and put into the
 * text as an image (given back as <img src="file path"> in HTML). The editors keep their own text
 * across a restart of the activity, so there is no state of its own to save.
 */
package com.onegravity.rteditor;

import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.result.ActivityResultCallback;

import com.onegravity.rteditor.api.RTApi;

import java.util.ArrayList;
import java.util.List;

public class RTManager {

    static final int EFFECT_BOLD = 0;
    static final int EFFECT_ITALIC = 1;
    static final int EFFECT_UNDERLINE = 2;

    private final RTApi rtApi;
    private final List<RTEditText> editors = new ArrayList<RTEditText>();
    private final List<RTToolbar> toolbars = new ArrayList<RTToolbar>();
    private RTEditText activeEditor;

    /**
     * savedInstanceState is ignored in this stub, unlike the library's RTManager, whose
     * constructor reads back what its onSaveInstanceState stored, such as the active editor and
     * the toolbar visibility.
     */
    public RTManager(RTApi rtApi, Bundle savedInstanceState) {
        this.rtApi = rtApi;
    }

    public void registerToolbar(ViewGroup toolbarContainer, RTToolbar toolbar) {
        toolbars.add(toolbar);
        toolbar.setManager(this);
    }

    /**
     * The first editor registered is the active one until another gains focus.
     */
    public void registerEditor(final RTEditText editor, boolean useRichTextEditing) {
        editors.add(editor);
        editor.setUsesRichTextEditing(useRichTextEditing);
        if (activeEditor == null) {
            activeEditor = editor;
        }
        editor.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if (hasFocus) {
                    activeEditor = editor;
                }
            }
        });
    }

    /**
     * The body is empty in this stub, so nothing goes into outState; the library's RTManager
     * writes its state here.
     */
    public void onSaveInstanceState(Bundle outState) {
    }

    /**
     * Lets go of the editors and toolbars, whether or not the activity comes back.
     */
    public void onDestroy(boolean isFinishing) {
        rtApi.release();
        for (RTToolbar toolbar : toolbars) {
            toolbar.setManager(null);
        }
        for (RTEditText editor : editors) {
            editor.setOnFocusChangeListener(null);
        }
        toolbars.clear();
        editors.clear();
        activeEditor = null;
    }

    /**
     * Where the selection already carries the effect, the spans giving it are removed; else the
     * effect is added over the selection. An empty selection or a plain-text editor is left alone.
     */
    void applyEffect(int effect) {
        RTEditText editor = activeEditor;
        if (editor == null || !editor.usesRichTextEditing()) {
            return;
        }
        int start = Math.min(editor.getSelectionStart(), editor.getSelectionEnd());
        int end = Math.max(editor.getSelectionStart(), editor.getSelectionEnd());
        if (start < 0 || start == end) {
            return;
        }
        Editable text = editor.getText();
        boolean removed = false;
        for (Object span : text.getSpans(start, end, Object.class)) {
            if (gives(span, effect) && (text.getSpanFlags(span) & Spanned.SPAN_COMPOSING) == 0) {
                text.removeSpan(span);
                removed = true;
            }
        }
        if (!removed) {
            Object span = effect == EFFECT_UNDERLINE ? new UnderlineSpan()
                    : new StyleSpan(effect == EFFECT_BOLD ? Typeface.BOLD : Typeface.ITALIC);
            text.setSpan(span, start, end, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        }
    }

    /**
     * Opens the host's image picker for the active editor; the picked picture goes in at its
     * cursor, replacing the selection. A plain-text editor takes no pictures.
     */
    void pickImage() {
        final RTEditText editor = activeEditor;
        if (editor == null || !editor.usesRichTextEditing()) {
            return;
        }
        rtApi.pickImage(new ActivityResultCallback<Uri>() {
            @Override
            public void onActivityResult(Uri picked) {
                String path = picked == null ? null : rtApi.createImage(picked);
                if (path != null && editors.contains(editor)) {
                    editor.insertImage(path);
                }
            }
        });
    }

    private static boolean gives(Object span, int effect) {
        if (effect == EFFECT_UNDERLINE) {
            return span instanceof UnderlineSpan;
        }
        int style = effect == EFFECT_BOLD ? Typeface.BOLD : Typeface.ITALIC;
        return span instanceof StyleSpan && ((StyleSpan) span).getStyle() == style;
    }
}
