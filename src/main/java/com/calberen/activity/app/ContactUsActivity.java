/*
 * Everything is set up once in onCreate from the server variables held at that moment. The click
 * listener keeps the address it read, so a later change of the server variables doesn't reach an
 * open screen. Only the screen with an address is tracked, because the missing-address branch
 * returns before trackScreen.
 */
package com.calberen.activity.app;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.calberen.R;
import com.calberen.activity.base.NMobFragmentActivity;
import com.calberen.response.ServerVariableResponse;
import com.calberen.utils.FontUtils;
import com.calberen.utils.ServerVariableUtils;
import com.calberen.utils.StringUtils;

/**
 * Contact screen (type 11): shows the app's contact address from the server variables and opens a
 * mail app addressed to it. Without an address the write button is hidden.
 */
public class ContactUsActivity extends NMobFragmentActivity {

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_contact_us;
    }

    @Override
    protected int getTitleResId() {
        return R.string.contact_us;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView emailText = (TextView) findViewById(R.id.tv_contact_us_email);
        Button writeButton = (Button) findViewById(R.id.b_contact_us_write);
        emailText.setTypeface(FontUtils.getRobotoRegularFont());
        writeButton.setTypeface(FontUtils.getRobotoMediumFont());

        // The response is null until server variables have been loaded; that case is treated like
        // a missing address.
        ServerVariableResponse serverVariables = ServerVariableUtils.serverVariableResponse;
        final String email = serverVariables != null ? serverVariables.reportErrorEmailId : null;
        if (StringUtils.isEmpty(email)) {
            emailText.setText(R.string.contact_us_no_email);
            writeButton.setVisibility(View.GONE);
            return;
        }
        emailText.setText(email);
        writeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ACTION_SENDTO with a mailto address offers only mail apps; EXTRA_EMAIL also
                // fills the recipient for apps that read it from the extras.
                Intent sendEmail = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + email));
                sendEmail.putExtra(Intent.EXTRA_EMAIL, new String[] {email});
                // With no app for mailto the tap does nothing, rather than startActivity throwing
                // ActivityNotFoundException.
                if (sendEmail.resolveActivity(getPackageManager()) != null) {
                    startActivity(sendEmail);
                }
            }
        });
        trackScreen("Contact us");
    }
}
