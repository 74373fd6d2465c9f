/*
 * Stand-in for the Android-RTEditor library's RTEditText (library not served here): an EditText
 * whose text may carry bold, italic and underline spans (set through an RTToolbar) and that gives
 * its text back as plain text or as HTML.
 */
package com.onegravity.rteditor;

import android.content.Context;
import android.text.Html;
import android.util.AttributeSet;
import android.widget.EditText;

import com.onegravity.rteditor.api.format.RTFormat;

public class RTEditText extends EditText {

    private boolean richTextEditing;

    public RTEditText(Context context) {
        super(context);
    }

    public RTEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Replaces the content: HTML when rich text editing is switched on, plain text otherwise.
     */
    public void setRichTextEditing(boolean enable, String content) {
        richTextEditing = enable;
        if (enable) {
            setText(Html.fromHtml(content == null ? "" : content));
        } else {
            setText(content);
        }
    }

    /** Whether the toolbar may format this editor's text. */
    public boolean usesRichTextEditing() {
        return richTextEditing;
    }

    void setUsesRichTextEditing(boolean richTextEditing) {
        this.richTextEditing = richTextEditing;
    }

    public String getText(RTFormat format) {
        if (format == RTFormat.HTML) {
            return Html.toHtml(getText());
        }
        return getText().toString();
    }
}
