/*
 * Handles the "no" button of the comment delete confirmation dialog by dismissing it, so the
 * comment stays as it is.
 */
package com.calberen.holder.qna.comments;

import android.content.DialogInterface;

class CancelDeleteListener implements android.content.DialogInterface.OnClickListener {
    final DeleteClickListener parent;
    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    CancelDeleteListener(DeleteClickListener parent) {
        this.parent = parent;
    }
}
