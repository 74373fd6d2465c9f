/*
 * Runs once the rename dialog appears and gives its positive button a SaveNameClickListener,
 * replacing the default handler so the dialog stays open until a valid name is saved.
 */
package com.calberen.holder.favourites;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.Button;
import android.widget.EditText;

class NameDialogShowListener implements DialogInterface.OnShowListener{
    final AlertDialog dialog;
    final EditText nameInput;
    final EditNameClickListener editListener;

    NameDialogShowListener(EditNameClickListener editListener, AlertDialog dialog, EditText nameInput){
        this.editListener=editListener;
        this.dialog=dialog;
        this.nameInput=nameInput;
    }

    @Override
    public void onShow(DialogInterface dialogInterface) {
        // getButton needs the dialog to be showing, which is why this happens in onShow.
        Button b = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
        b.setOnClickListener(new SaveNameClickListener(this,dialogInterface));
    }
}
