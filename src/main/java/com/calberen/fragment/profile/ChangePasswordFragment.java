/*
 * Lets the signed-in user type a new password and send it to the server. onCreateView builds the
 * input and the save button, and a tap starts PasswordUpdateTask on the shared thread pool and
 * hides the keyboard. The reply arrives later in onPasswordUpdated. That works because the
 * fragment joins the app bus in onCreate and leaves it in onDestroy, and those two calls must stay
 * paired in those two callbacks.
 */
package com.calberen.fragment.profile;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import app.event.bus.Subscribe;

import app.profile.PasswordUpdateTask;

import com.calberen.R;
import com.calberen.activity.base.BaseActivity;
import com.calberen.event.AppBus;
import com.calberen.event.profile.PasswordUpdatedEvent;
import com.calberen.response.BaseResponseWrapper;
import com.calberen.utils.FontUtils;
import com.calberen.utils.NMobThreadPool;

import base.BaseFragment;

/**
 * Sets a new password for the signed-in account. The new password is sent by PasswordUpdateTask;
 * the result comes back as a PasswordUpdatedEvent on the app bus.
 */
public class ChangePasswordFragment extends BaseFragment {

    /**
     * Set in onCreateView and read by onSaveClicked and hideKeyboard, so both of those need the
     * view to have been created.
     */
    private EditText newPassword;
    private Button saveBtn;

    public static ChangePasswordFragment newInstance() {
        return new ChangePasswordFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered for the fragment's whole life, so the reply is received even while the
        // view is gone.
        AppBus.getInstance().register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.change_password_fragment, container, false);

        newPassword = (EditText) view.findViewById(R.id.change_password_new);
        saveBtn = (Button) view.findViewById(R.id.change_password_save_btn);
        newPassword.setTypeface(FontUtils.getRobotoRegularFont());
        saveBtn.setTypeface(FontUtils.getRobotoMediumFont());

        saveBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onSaveClicked();
            }
        });
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Paired with the register in onCreate; after this, a PasswordUpdatedEvent that arrives
        // late no longer reaches the fragment.
        AppBus.getInstance().unregister(this);
    }

    private void onSaveClicked() {
        // The text is sent exactly as typed, with no trimming, so spaces at either end are part of
        // the password, and an empty field is sent as an empty string.
        String password = newPassword.getText().toString();
        // The cast requires the host to be a BaseActivity; any other host throws
        // ClassCastException here.
        new PasswordUpdateTask((BaseActivity) getActivity(), password).executeOnExecutor(NMobThreadPool.NMOB_THREAD_POOL_EXECUTOR);
        // The keyboard is hidden as soon as the task starts, without waiting for the reply.
        hideKeyboard();
    }

    private void hideKeyboard() {
        // getActivity is null once the fragment has left its activity, and then there is no window
        // to hide the keyboard from.
        if (getActivity() != null) {
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            // HIDE_NOT_ALWAYS does not close a keyboard that was forced open.
            imm.hideSoftInputFromWindow(newPassword.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * A changed password takes the screen back; a refused one shows the server's first message.
     */
    @Subscribe
    public void onPasswordUpdated(PasswordUpdatedEvent event) {
        // An event with no response, or one that arrives after the fragment has left its activity,
        // is dropped, because both the toast and the back press need the activity.
        if (event == null || event.getPasswordUpdatedResponse() == null || getActivity() == null) {
            return;
        }
        BaseResponseWrapper response = event.getPasswordUpdatedResponse();
        if (!response.isException()) {
            Toast.makeText(getActivity(), response.getFirstMessage(getString(R.string.password_updated_text)), Toast.LENGTH_SHORT).show();
            // onBackPressed lets the host leave this screen, the same way the user pressing back
            // would.
            getActivity().onBackPressed();
        } else {
            Toast.makeText(getActivity(), response.getFirstMessage(getString(R.string.password_update_failed_text)), Toast.LENGTH_SHORT).show();
        }
    }
}
