/*
 * Sets only the text colour when the code is drawn, parsing it once into a constant. Size, font
 * and other styling are left to the surrounding spans.
 */
package textspans;

import android.graphics.Color;
import android.text.TextPaint;
import android.text.style.CharacterStyle;

/**
 * Marks the coupon code after the "Apply Coupon: " label: the code takes the dark text colour that
 * displayCouponCodeText gives it, over the grey colour of the label span.
 */
public class CouponCodeSpan extends CharacterStyle {

    private static final int CODE_COLOR = Color.parseColor("#535353");

    @Override
    public void updateDrawState(TextPaint paint) {
        paint.setColor(CODE_COLOR);
    }
}
