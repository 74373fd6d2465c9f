/*
 * A LinearLayout that, when it holds exactly two TextViews and the first wraps to two or more
 * lines, forces the second to a fixed line count and measures again. The first reading of the
 * second view's max lines is cached and reused on later passes.
 */
package com.calberen.view.headers.card;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

public class CardInfoCustomView extends LinearLayout {
    private Integer secondOriginalMaxLines;

    public CardInfoCustomView(Context context, AttributeSet set) {
        super(context, set);
    }

    @Override
    protected void onMeasure(int i, int i2) {
        super.onMeasure(i, i2);
        if(getChildCount() == 2 && getChildAt(0) instanceof TextView && getChildAt(1) instanceof TextView) {
            TextView firstTextView = (TextView) getChildAt(0);
            TextView secondTextView = (TextView) getChildAt(1);
            if(firstTextView.getLineCount() >= 2) {
                if(secondOriginalMaxLines == null) {
                    // setLines also changes max lines, so the value is read once before the first
                    // change; later passes compare against that original, not against the 0 or 1
                    // set here.
                    secondOriginalMaxLines = secondTextView.getMaxLines();
                }
                // An original max of 1 gives setLines(0), any other original gives 1. Measuring
                // again applies the new height.
                secondTextView.setLines(secondOriginalMaxLines == 1 ? 0 : 1);
                super.onMeasure(i, i2);
            }


        }
    }
}
