/*
 * Opens a rename dialog for a saved search when its edit menu item is tapped. onClick builds a
 * padded layout holding a text field prefilled with the current filter name and shows it in an
 * AlertDialog. It hands the positive button to NameDialogShowListener, which attaches
 * SaveNameClickListener to do the actual rename. The holder, context and filter are kept in fields
 * so those later listeners can reach them through this object. Two analytics events are sent after
 * the dialog is shown.
 */
package com.calberen.holder.favourites;

import android.app.AlertDialog;
import android.content.Context;
import android.content.res.Resources;
import android.util.TypedValue;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import app.analytics.AnalyticsHelper;
import app.analytics.AnalyticsTracker;

import com.calberen.R;
import com.calberen.model.catalog.SavedFilter;

import java.util.HashMap;
import java.util.Map;

class EditNameClickListener implements View.OnClickListener{

    final Context context;
    final SavedFilter filter;
    final SearchesListItemHolder holder;

    EditNameClickListener(SearchesListItemHolder holder, Context context, SavedFilter filter){
            this.holder=holder;
            this.context=context;
            this.filter=filter;
        }

    @Override
    public void onClick(View v) {
        final LinearLayout dialogLayout = new LinearLayout(context);
        final EditText dialogInput = new EditText(context);

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
        );

        dialogInput.setLayoutParams(params);

        dialogInput.setText(filter.getFilterName());
        // Places the cursor after the last character so typing appends to the existing name.
        dialogInput.setSelection(filter.getFilterName().length());

        dialogLayout.addView(dialogInput);

        Resources r = context.getResources();
        // Converts dp to pixels for the screen density; at density 2.0 the 280 dp width becomes
        // 560 px and each 24 dp padding becomes 48 px.
        int px_max_width = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 280, r.getDisplayMetrics());
        int px_padding_h = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24, r.getDisplayMetrics());
        int px_padding_v = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24, r.getDisplayMetrics());

        dialogLayout.setPadding(px_padding_h, px_padding_v, px_padding_h, px_padding_v);

        dialogLayout.setMinimumWidth(px_max_width);

        // The positive button gets no listener here because its handler is attached after the
        // dialog shows, so a rejected name does not close the dialog.
        AlertDialog dialog = new AlertDialog.Builder(context, R.style.Theme_AppCompat_Light_Dialog)
                .setTitle("Change Search Name")
                .setView(dialogLayout)
                .setNegativeButton(android.R.string.no, new DismissClickListener(this))
                .setPositiveButton(android.R.string.yes, null).create();


        // The show listener must be set before show(), because the dialog's buttons can only be
        // fetched once it is showing.
        dialog.setOnShowListener(new NameDialogShowListener(this, dialog, dialogInput));
        dialog.show();

        try {
            AnalyticsHelper.sendEvent("savesearch", "editname", filter.getFilterData().categoryName, 1L);
        } catch (Exception e) {
            // Analytics failures are ignored
        }

        try {
            Map<String, Object> eventPropertiesMap = new HashMap<String, Object>();
            eventPropertiesMap.put("action", "editname");
            eventPropertiesMap.put("label", filter.getFilterData().categoryName);
            AnalyticsTracker.track2("savesearch", eventPropertiesMap);
        } catch (Exception e) {
            // Analytics failures are ignored
        }

    }
}
