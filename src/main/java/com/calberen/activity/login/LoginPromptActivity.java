/*
 * Chooses the prompt text shown above the forms and then swaps the form in the container as the
 * forms report back through the ActionListener callbacks. onDismiss puts the sign-in form back,
 * onReset swaps in the sign-up form, and onItemChosen stacks the reset form on top so that Back
 * returns to the form beneath it.
 */
package com.calberen.activity.login;

import android.os.Bundle;
import android.widget.TextView;

import com.calberen.R;
import com.calberen.activity.base.NMobFragmentActivity;
import com.calberen.fragment.login.ResetPwdFragment;
import com.calberen.fragment.login.SignInFragment;
import com.calberen.fragment.login.SignUpFragment;
import com.calberen.utils.SharedPrefUtil;
import com.calberen.utils.StringUtils;

import listener.ActionListener;

/**
 * The sign-in screen opened by an action that needs an account (type 108). It tells why, with the
 * server's prompt text (the forced one when the extra "isForcedLogin" is set), and hosts the
 * same sign-in, sign-up and reset forms as LoginActivity. The sign-in forms close it on success,
 * and DeferredRunner then replays the action.
 */
public class LoginPromptActivity extends NMobFragmentActivity implements ActionListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The extra defaults to false, so an intent without it shows the ordinary prompt text.
        boolean forced = getIntent().getBooleanExtra("isForcedLogin", false);
        String text = forced ? SharedPrefUtil.getInstance().getForcedLoginPromptBrowsingText()
                : SharedPrefUtil.getInstance().getLoginPromptBrowsingText();
        TextView promptText = (TextView) findViewById(R.id.login_prompt_text);
        // A null or empty saved text falls back to the bundled default string, so the label is
        // never left blank.
        promptText.setText(StringUtils.isNotEmpty(text) ? text : getString(R.string.login_prompt_default_text));
        // Reuses the callback to put the sign-in form into the container as the first form shown.
        onDismiss();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_login_prompt;
    }

    @Override
    protected int getTitleResId() {
        return R.string.app_name;
    }

    @Override
    protected boolean isSearchEnabled() {
        return false;
    }

    @Override
    public void onDismiss() {
        // Replace, not add, keeps a single form in the container, and with no back stack entry
        // Back leaves the screen instead of returning to the previous form.
        getSupportFragmentManager().beginTransaction().replace(R.id.container, new SignInFragment()).commit();
    }

    @Override
    public void onItemChosen(String arg) {
        // Added over the current form and put on the back stack, so Back pops the reset form and
        // shows the form beneath it again; arg is passed to the reset form unchanged.
        getSupportFragmentManager().beginTransaction()
                .add(R.id.container, ResetPwdFragment.newInstance(arg)).addToBackStack(null)
                .commit();
    }

    @Override
    public void onReset() {
        // Like onDismiss, this replaces the form without a back stack entry.
        getSupportFragmentManager().beginTransaction().replace(R.id.container, new SignUpFragment()).commit();
    }
}
