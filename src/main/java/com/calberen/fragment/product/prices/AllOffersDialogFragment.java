/*
 * Shows a list of offer strings as a numbered dialog without a title. The list is handed in
 * through newInstance or setOffers before the view exists. onCreateView then injects the views,
 * clears the container and adds one text row per non-empty offer, with its number in bold and
 * links in the text made clickable. The cancel button dismisses the dialog.
 */
package com.calberen.fragment.product.prices;

import android.app.DialogFragment;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.StyleSpan;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.calberen.R;
import com.calberen.utils.StringUtils;

import java.util.ArrayList;

public class AllOffersDialogFragment extends DialogFragment {
    ArrayList<String> offers = null;
    @InjectView(R.id.all_offers_container)
    LinearLayout allOffersContainer;

    /**
     * The list is kept by reference and read only in onCreateView, so changes made to it after the
     * view is built are not shown.
     */
    public static AllOffersDialogFragment newInstance(ArrayList<String> offers) {
        AllOffersDialogFragment fragment = new AllOffersDialogFragment();
        fragment.setOffers(offers);
        return fragment;
    }

    @OnClick(R.id.cancel_btn)
    public void onCancelButtonClicked() {
        // Dismisses only while attached and shown, so a late click after the dialog has left the
        // screen does nothing.
        if (isAdded() && isVisible())
            dismiss();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE, getTheme());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        View view = inflater.inflate(R.layout.all_offers_dialog_layout, container, false);

        ButterKnife.inject(this, view);

        // With a null or empty list the inflated layout is returned unchanged.
        if (offers != null && offers.size() > 0) {
            allOffersContainer.removeAllViews();

            // Numbers come from list position, so a skipped null or empty entry leaves a gap:
            // entries a, empty, b show as 1 and 3.
            for (int i = 0; i < offers.size(); i++) {
                String offer = offers.get(i);

                if (offer != null && !offer.isEmpty()) {
                    int spanLength = 2;
                    TextView offer_tv = new TextView(getActivity());
                    offer_tv.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                    offer_tv.setTextColor(getResources().getColor(R.color.dark_grey_text));
                    offer_tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                    SpannableString offer_string = new SpannableString(StringUtils.formatSpecialChars((i + 1) + ". " + offer));
                    offer_tv.setMovementMethod(LinkMovementMethod.getInstance());
                    offer_tv.setLinkTextColor(getResources().getColor(R.color.cta_primary_color));

                    // bold the leading offer number (one or two digits)
                    StyleSpan bold = new StyleSpan(Typeface.BOLD);
                    // Span length is the digit count of the number: i = 6 gives offer 7 with
                    // length 1, and i = 11 gives offer 12 with length 2.
                    if ((i + 1) < 10) {
                        spanLength = 1;
                    }
                    offer_string.setSpan(bold, 0, spanLength, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                    offer_tv.setText(offer_string);
                    allOffersContainer.addView(offer_tv);
                }

            }

        }


        return view;
    }

    public void setOffers(ArrayList<String> offers) {
        this.offers = offers;
    }

}
