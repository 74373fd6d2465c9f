/*
 * Footer row for a price list. It either invites the user to see all prices or says the product is
 * not available in store, and one flag picks both the text and the color.
 */
package com.calberen.holder.compare;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.calberen.R;
import com.calberen.utils.FontUtils;

public class ComparePriceSeeAllHolder extends RecyclerView.ViewHolder {

    @InjectView(R.id.see_all_tv)
    TextView seeAllTv;

    public ComparePriceSeeAllHolder(View itemView) {
        super(itemView);
        ButterKnife.inject(this, itemView);
        seeAllTv.setTypeface(FontUtils.getRobotoRegularFont());
    }

    /**
     * The listener is set in both states, so the caller decides what a tap does when the product
     * is unavailable.
     */
    public void bindSeeAllState(Context context,boolean isAvailable,
                                View.OnClickListener onClickListener){
        seeAllTv.setText(isAvailable?R.string.see_all_prices: R.string.not_available_in_store);
        seeAllTv.setTextColor(context.getResources().getColor(isAvailable?R.color.cta_primary_color:R.color.medium_grey));
        seeAllTv.setOnClickListener(onClickListener);
    }
}
