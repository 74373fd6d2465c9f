/*
 * Stand-in for the Android-RTEditor library's RTToolbar (library not served here): a row of
 * bold, italic and underline buttons and an image button ("Insert image"). Once registered with
 * an RTManager, a tap formats the selection of the editor being edited, or lets the user pick a
 * picture to insert there.
 */
package com.onegravity.rteditor;

import android.content.Context;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

public class RTToolbar extends LinearLayout {

    private RTManager manager;

    public RTToolbar(Context context) {
        this(context, null);
    }

    public RTToolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        addEffectButton("B", Typeface.BOLD, RTManager.EFFECT_BOLD);
        addEffectButton("I", Typeface.ITALIC, RTManager.EFFECT_ITALIC);
        addEffectButton("U", Typeface.NORMAL, RTManager.EFFECT_UNDERLINE);
        addImageButton();
    }

    private void addImageButton() {
        Button button = new Button(getContext());
        button.setText("Img");
        button.setContentDescription("Insert image");
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (manager != null) {
                    manager.pickImage();
                }
            }
        });
        addView(button, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
    }

    private void addEffectButton(String label, int style, final int effect) {
        Button button = new Button(getContext());
        SpannableString text = new SpannableString(label);
        if (effect == RTManager.EFFECT_UNDERLINE) {
            text.setSpan(new UnderlineSpan(), 0, label.length(), 0);
        }
        button.setText(text);
        button.setTypeface(null, style);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (manager != null) {
                    manager.applyEffect(effect);
                }
            }
        });
        addView(button, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
    }

    void setManager(RTManager manager) {
        this.manager = manager;
    }
}
