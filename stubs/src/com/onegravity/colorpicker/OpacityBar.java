/*
 * Stand-in for the colour picker's OpacityBar from the Android-RTEditor library (library not
 * served here): sets the opacity of the wheel's colour, from transparent to opaque.
 */
package com.onegravity.colorpicker;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;

public class OpacityBar extends ColorBar {

    public OpacityBar(Context context) {
        this(context, null);
    }

    public OpacityBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    float position() {
        return wheel.alpha / 255f;
    }

    @Override
    void setPosition(float position) {
        wheel.alpha = Math.round(position * 255);
    }

    @Override
    int colorAt(float position) {
        return Color.HSVToColor(Math.round(position * 255), new float[]{wheel.hue, wheel.saturation, wheel.value});
    }
}
