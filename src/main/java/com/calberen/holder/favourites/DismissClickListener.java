/*
 * Negative-button handler for the rename dialog: clicking it only dismisses the dialog and leaves
 * the saved filter's name unchanged.
 */
package com.calberen.holder.favourites;

import android.content.DialogInterface;

class DismissClickListener implements DialogInterface.OnClickListener  {
    final EditNameClickListener editListener;

    DismissClickListener(EditNameClickListener editListener){
        this.editListener=editListener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
