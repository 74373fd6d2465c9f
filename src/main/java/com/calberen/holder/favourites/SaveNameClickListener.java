/*
 * Handles the rename dialog's save button. A blank name, or one the SavedFilterManager already
 * holds, gets a toast and keeps the dialog open. Otherwise it updates the card's title, renames
 * the stored filter from its old name, hides the card's menu and closes the dialog.
 */
package com.calberen.holder.favourites;

import android.content.DialogInterface;
import android.view.View;
import android.widget.Toast;

import com.calberen.R;

import services.ServiceLocator;
import savedfilters.SavedFilterManager;

class SaveNameClickListener implements View.OnClickListener {
    final NameDialogShowListener showListener;
    final DialogInterface dialog;

    SaveNameClickListener(NameDialogShowListener showListener, DialogInterface dialog) {
        this.showListener=showListener;
        this.dialog=dialog;
    }

    @Override
    public void onClick(View view) {
        // Whitespace-only input counts as blank, but the later duplicate check and rename use the
        // text untrimmed.
        if (showListener.nameInput.getText() != null && !showListener.nameInput.getText().toString().trim().isEmpty()) {

            SavedFilterManager savedFilterManager = ServiceLocator.getInstance().get(SavedFilterManager.class);

            if (!savedFilterManager.hasFilter(showListener.nameInput.getText().toString())) {

                showListener.editListener.holder.searchesItemName.setText(showListener.nameInput.getText());
                // The old name comes from the SavedFilter captured when the menu was bound.
                savedFilterManager.renameFilter(showListener.editListener.filter.getFilterName(), showListener.nameInput.getText().toString());

                showListener.editListener.holder.menuDetailCotainer.setVisibility(View.GONE);
                dialog.dismiss();

            } else {

                Toast.makeText(showListener.editListener.context, R.string.search_already_exist_toast_text, Toast.LENGTH_SHORT).show();

            }
        } else {
            Toast.makeText(showListener.editListener.context, R.string.invalid_name_text, Toast.LENGTH_SHORT).show();
        }
    }
}
