/*
 * Stand-in for the Android-RTEditor library's RTEditText (library not served here): an EditText
 * whose text may carry bold, italic and underline spans and pictures (set through an RTToolbar)
 * and that gives its text back as plain text or as HTML (a picture as <img src="its file path">).
 */
package com.onegravity.rteditor;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ImageSpan;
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

    /**
     * Puts the picture stored at the path in at the cursor, replacing the selection; it shows
     * scaled to the editor's width at most (a grey box when it cannot be decoded).
     */
    void insertImage(String path) {
        Drawable picture = Drawable.createFromPath(path);
        if (picture == null || picture.getIntrinsicWidth() <= 0 || picture.getIntrinsicHeight() <= 0) {
            picture = new ColorDrawable(Color.LTGRAY);
            picture.setBounds(0, 0, 200, 200);
        } else {
            int room = getWidth() - getPaddingLeft() - getPaddingRight();
            float scale = room > 0 ? Math.min(1f, (float) room / picture.getIntrinsicWidth()) : 1f;
            picture.setBounds(0, 0, Math.round(picture.getIntrinsicWidth() * scale),
                    Math.round(picture.getIntrinsicHeight() * scale));
        }
        SpannableString image = new SpannableString("\uFFFC");
        image.setSpan(new ImageSpan(picture, path), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        Editable text = getText();
        int start = Math.max(0, Math.min(getSelectionStart(), getSelectionEnd()));
        int end = Math.max(0, Math.max(getSelectionStart(), getSelectionEnd()));
        text.replace(start, end, image);
    }

    public String getText(RTFormat format) {
        if (format == RTFormat.HTML) {
            return Html.toHtml(getText());
        }
        return getText().toString();
    }
}
