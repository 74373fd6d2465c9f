/*
 * Passes the caller's Context and score straight to ScoreUtils.getScoreColor, so it gives the same
 * colours as SetSpecsColor for a score.
 */
package com.calberen.utils;

import android.content.Context;

import ui.widget.ScoreUtils;

/**
 * Colour for a spec group score.
 */
public class SpecScoreUtils {

    /**
     * The colour of the score's rating band (ScoreUtils.getScoreColor); 0, fully transparent, for
     * a score outside 1..100.
     */
    public static int getBackRoundColorForSpecScore(Context context, int score) {
        return ScoreUtils.getScoreColor(context, score);
    }
}
