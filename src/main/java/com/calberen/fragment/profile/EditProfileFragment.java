/*
 * Lets the signed-in user change their display name. onCreateView fills the field with the stored
 * name and wires the save button, and a tap starts ProfileUpdateTask on the shared thread pool and
 * hides the keyboard. The reply comes back in onProfileUpdated, which the fragment receives
 * because it registers on the app bus in onCreate and unregisters in onDestroy. The two bus calls
 * must stay paired in those callbacks.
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

import app.profile.ProfileUpdateTask;

import com.calberen.NmobApplication;
import com.calberen.R;
import com.calberen.activity.base.BaseActivity;
import com.calberen.event.AppBus;
import com.calberen.event.profile.ProfileUpdatedEvent;
import com.calberen.model.login.User;
import com.calberen.response.BaseResponseWrapper;
import com.calberen.utils.FontUtils;
import com.calberen.utils.NMobThreadPool;

import base.BaseFragment;

/**
 * Edits the signed-in user's display name. The name is saved on the server by ProfileUpdateTask,
 * and the result comes back as a ProfileUpdatedEvent on the app bus.
 */
public class EditProfileFragment extends BaseFragment {

    private EditText displayName;
    private Button saveBtn;

    public static EditProfileFragment newInstance() {
        return new EditProfileFragment();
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
        View view = inflater.inflate(R.layout.edit_profile_fragment, container, false);

        displayName = (EditText) view.findViewById(R.id.edit_profile_name);
        saveBtn = (Button) view.findViewById(R.id.edit_profile_save_btn);
        displayName.setTypeface(FontUtils.getRobotoRegularFont());
        saveBtn.setTypeface(FontUtils.getRobotoMediumFont());

        // The field starts with the stored user name; when no user is signed in it stays empty.
        User user = NmobApplication.getCurrentUser();
        if (user != null) {
            displayName.setText(user.getUserName());
        }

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
        // Paired with the register in onCreate, so a ProfileUpdatedEvent posted after destruction
        // is not delivered here.
        AppBus.getInstance().unregister(this);
    }

    /**
     * The name is sent trimmed.
     */
    private void onSaveClicked() {
        // A name made only of spaces becomes an empty string, and it is still sent.
        String name = displayName.getText().toString().trim();
        // The cast requires the host to be a BaseActivity; any other host throws
        // ClassCastException here.
        new ProfileUpdateTask((BaseActivity) getActivity(), name).executeOnExecutor(NMobThreadPool.NMOB_THREAD_POOL_EXECUTOR);
        hideKeyboard();
    }

    private void hideKeyboard() {
        if (getActivity() != null) {
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            // HIDE_NOT_ALWAYS does not close a keyboard that was forced open.
            imm.hideSoftInputFromWindow(displayName.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * A saved name is kept for the next start too, and the screen goes back. A refused one shows
     * the server's first message.
     */
    @Subscribe
    public void onProfileUpdated(ProfileUpdatedEvent event) {
        // A reply with no response, or one that arrives after the fragment has left its activity,
        // is ignored, because saving, the toast and the back press all happen only with the
        // activity present.
        if (event == null || event.getProfileResponse() == null || getActivity() == null) {
            return;
        }
        BaseResponseWrapper response = event.getProfileResponse();
        if (!response.isException()) {
            NmobApplication.saveUser(NmobApplication.getCurrentUser());
            Toast.makeText(getActivity(), response.getFirstMessage(getString(R.string.profile_updated_text)), Toast.LENGTH_SHORT).show();
            // Runs after the user has been saved and the toast shown, so leaving the screen cannot
            // cut either of them short.
            getActivity().onBackPressed();
        } else {
            Toast.makeText(getActivity(), response.getFirstMessage(getString(R.string.profile_update_failed_text)), Toast.LENGTH_SHORT).show();
        }
    }
}
