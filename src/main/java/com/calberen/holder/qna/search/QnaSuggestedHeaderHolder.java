/*
 * Holds a static title row: the constructor only passes the view to BaseHolder, and nothing is
 * bound afterwards.
 */
package com.calberen.holder.qna.search;

import android.view.View;

import viewholder.BaseHolder;

/**
 * The fixed title row above the suggested questions, shown while nothing is typed.
 */
public class QnaSuggestedHeaderHolder extends BaseHolder {

    public QnaSuggestedHeaderHolder(View itemView) {
        super(itemView);
    }
}
