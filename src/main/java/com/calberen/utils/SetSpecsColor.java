/*
 * Gives callers without a Context the badge colour by passing the application-wide
 * NmobApplication.appContext and the score to ScoreUtils.getScoreColor.
 */
package com.calberen.utils;

import com.calberen.NmobApplication;

import ui.widget.ScoreUtils;

/**
 * Background colour for a spec score badge.
 */
public class SetSpecsColor {

    /**
     * The colour of the score's rating band (ScoreUtils.getScoreColor); 0, fully transparent, for
     * a score outside 1..100.
     */
    public static int getBackRoundColorForSpecScore(int specScore) {
        return ScoreUtils.getScoreColor(NmobApplication.appContext, specScore);
    }
}
