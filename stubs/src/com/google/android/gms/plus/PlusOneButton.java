/*
 * Stand-in for the Google+ SDK's PlusOneButton (library not served here): a plain button. A tap
 * hands the click listener an intent that views the URL given to initialize; nothing is sent.
 */
package com.google.android.gms.plus;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;

public class PlusOneButton extends Button {

    public interface OnPlusOneClickListener {
        void onPlusOneClick(Intent intent);
    }

    private String url;
    private OnPlusOneClickListener plusOneClickListener;

    public PlusOneButton(Context context) {
        this(context, null);
    }

    public PlusOneButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (url != null && plusOneClickListener != null) {
                    plusOneClickListener.onPlusOneClick(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                }
            }
        });
    }

    public void initialize(String url, OnPlusOneClickListener listener) {
        this.url = url;
        this.plusOneClickListener = listener;
    }

    public void setOnPlusOneClickListener(OnPlusOneClickListener listener) {
        this.plusOneClickListener = listener;
    }
}
