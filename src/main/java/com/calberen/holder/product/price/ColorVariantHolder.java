/*
 * Draws one colour choice as a round swatch with the colour's name. bind builds a new oval
 * drawable each time, fills it from the variant's hex code and adds a ring in the call-to-action
 * colour when the variant is selected. The same selected state is then set on the whole row.
 */
package com.calberen.holder.product.price;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calberen.R;
import com.calberen.response.page.detail.color.ColorVariant;
import com.calberen.utils.FontUtils;

/**
 * One colour variant: a round swatch in the colour's hex code and the colour's name; the chosen
 * colour is marked selected. The adapter sets the click.
 */
public class ColorVariantHolder extends RecyclerView.ViewHolder {

    private final View colorSwatch;

    private final TextView colorName;

    public ColorVariantHolder(View itemView) {
        super(itemView);
        colorSwatch = itemView.findViewById(R.id.color_variant_swatch);
        colorName = (TextView) itemView.findViewById(R.id.color_variant_name);
        colorName.setTypeface(FontUtils.getRobotoRegularFont());
    }

    public void bind(Context context, ColorVariant variant, boolean selected) {
        if (variant == null) {
            return;
        }
        colorName.setText(variant.colorName);
        // A new drawable on every bind, so the ring from a row that was selected before is never
        // carried into an unselected one.
        GradientDrawable swatch = new GradientDrawable();
        swatch.setShape(GradientDrawable.OVAL);
        try {
            // parseColor accepts forms such as #RRGGBB or #AARRGGBB; for example, "#FF0000" gives
            // opaque red.
            swatch.setColor(Color.parseColor(variant.colorCode));
        } catch (RuntimeException e) {
            // a missing or unreadable hex code leaves the swatch clear
            swatch.setColor(Color.TRANSPARENT);
        }
        if (selected) {
            // The ring is 2dp wide: at a density of 3.0 that is Math.round(6.0), which is 6
            // pixels.
            swatch.setStroke(Math.round(2 * context.getResources().getDisplayMetrics().density),
                    context.getResources().getColor(R.color.cta_primary_color));
        }
        colorSwatch.setBackgroundDrawable(swatch);
        // The selected state is set on the whole row as well, so any state-based drawables in it
        // can follow the selection.
        itemView.setSelected(selected);
    }
}
