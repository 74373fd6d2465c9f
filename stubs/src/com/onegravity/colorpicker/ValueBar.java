/*
 * Stand-in for the colour picker's ValueBar from the Android-RTEditor library (library not served
 * here): sets the brightness of the wheel's colour, from black to full brightness.
 */
package com.onegravity.colorpicker;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;

public class ValueBar extends ColorBar {

    public ValueBar(Context context) {
        this(context, null);
    }

    public ValueBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    float position() {
        return wheel.value;
    }

    @Override
    void setPosition(float position) {
        wheel.value = position;
    }

    @Override
    int colorAt(float position) {
        return Color.HSVToColor(new float[]{wheel.hue, wheel.saturation, position});
    }
}
