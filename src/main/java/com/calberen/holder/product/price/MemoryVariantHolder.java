/*
 * Shows one memory option as a chip. bind writes the variant's label and sets both the font weight
 * and the row's selected state from the variant's own selected flag.
 */
package com.calberen.holder.product.price;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calberen.R;
import com.calberen.response.page.detail.variants.VariantsInfo;
import com.calberen.utils.FontUtils;

/**
 * One memory variant chip: the variant's label, marked selected for the variant being shown. The
 * adapter sets the click.
 */
public class MemoryVariantHolder extends RecyclerView.ViewHolder {

    private final TextView variantName;

    public MemoryVariantHolder(View itemView) {
        super(itemView);
        // No font is set here, because bind chooses one on every call depending on the selection.
        variantName = (TextView) itemView.findViewById(R.id.memory_variant_name);
    }

    public void bind(Context context, VariantsInfo variant) {
        if (variant == null) {
            return;
        }
        // VariantsInfo gives its label through toString, as the prices screen reads it.
        variantName.setText(variant.toString());
        // The selected chip uses the medium weight and the others the regular one; the font and
        // the selected state are both reset on every bind, so a reused chip never keeps its old
        // look.
        variantName.setTypeface(variant.isSelected() ? FontUtils.getRobotoMediumFont() : FontUtils.getRobotoRegularFont());
        itemView.setSelected(variant.isSelected());
    }
}
