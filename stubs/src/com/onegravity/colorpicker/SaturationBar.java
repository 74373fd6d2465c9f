/*
 * Stand-in for the colour picker's SaturationBar from the Android-RTEditor library (library not
 * served here): sets the saturation of the wheel's colour, from grey to full colour.
 */
package com.onegravity.colorpicker;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;

public class SaturationBar extends ColorBar {

    public SaturationBar(Context context) {
        this(context, null);
    }

    public SaturationBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    float position() {
        return wheel.saturation;
    }

    @Override
    void setPosition(float position) {
        wheel.saturation = position;
    }

    @Override
    int colorAt(float position) {
        return Color.HSVToColor(new float[]{wheel.hue, position, wheel.value});
    }
}
