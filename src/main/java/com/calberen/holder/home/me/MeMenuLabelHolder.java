/*
 * Shows a section heading row in the Me menu. The constructor injects the one TextView and sets
 * Roboto medium on it, and bind copies the MenuItem's label into it.
 */
package com.calberen.holder.home.me;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.calberen.R;
import com.calberen.response.menu.MenuItem;
import com.calberen.utils.FontUtils;

public class MeMenuLabelHolder extends RecyclerView.ViewHolder {

    @InjectView(R.id.item_text_tv)
    TextView itemNameTv;

    public MeMenuLabelHolder(View itemView) {
        super(itemView);
        ButterKnife.inject(this, itemView);
        itemNameTv.setTypeface(FontUtils.getRobotoMediumFont());
    }

    public void bind(final Context context, MenuItem item) {
        if (item != null) {
            // The label is set as returned, without formatSpecialChars, and a null item leaves the
            // old text in place.
            itemNameTv.setText(item.getLabel());
        }
    }
}
