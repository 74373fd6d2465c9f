/*
 * A FrameLayout subclass that adds only the two standard constructors, one for code and one for
 * XML inflation; all layout and drawing is FrameLayout's.
 */
package com.calberen.view.trigger;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * The callout view that the chat bubble service adds to the window manager beside the bubble for
 * a smart trigger, and removes again when it hides the callout.
 */
public class SmartTriggerCalloutDialog extends FrameLayout {

    public SmartTriggerCalloutDialog(Context context) {
        super(context);
    }

    public SmartTriggerCalloutDialog(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
