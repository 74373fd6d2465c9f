/*
 * Wraps one city suggestion row: the constructor injects its TextView, and bind makes that view
 * visible and shows the city's name.
 */
package com.calberen.holder.product;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.calberen.R;
import com.calberen.response.offline.City;

public class CitySuggestionHolder {

    @InjectView(R.id.tv_city_suggestion) TextView textView;

    public CitySuggestionHolder(View view) {
        ButterKnife.inject(this, view);
    }

    public void bind(Context context, City city){

        // The view is made visible on every bind, whatever state it was in before.
        textView.setVisibility(View.VISIBLE);
        textView.setText(city.name);
    }

}
