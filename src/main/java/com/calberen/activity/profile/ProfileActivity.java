/*
 * Switches the profile_frame container among four screens: details, edit profile, change password
 * and delete account. onCreate picks the first screen from tabParam and defaults to details for an
 * empty or unknown value. The details fragment then calls back through its Listener methods to
 * swap in the other screens. Each swap uses replace without a back stack entry, so onBackPressed
 * decides by itself whether back returns to details or closes the activity.
 */
package com.calberen.activity.profile;

import android.os.Bundle;

import com.calberen.R;
import com.calberen.activity.base.NMobFragmentActivity;
import com.calberen.fragment.profile.ChangePasswordFragment;
import com.calberen.fragment.profile.EditProfileFragment;
import com.calberen.fragment.profile.ProfileDetailsFragment;
import com.calberen.fragment.profile.UserAccountDeletionFragment;
import com.calberen.utils.StringUtils;
import com.calberen.utils.auth.AuthenticationUtils;

public class ProfileActivity extends NMobFragmentActivity implements ProfileDetailsFragment.Listener {
    private void showChangePasswordFragment() {
        getSupportFragmentManager().beginTransaction().replace(R.id.profile_frame,
                ChangePasswordFragment.newInstance()).commit();
    }

    private void showDeleteProfileFragment() {
        getSupportFragmentManager().beginTransaction().replace(R.id.profile_frame,
                UserAccountDeletionFragment.newInstance()).commit();
    }

    private void showEditProfileFragment() {
        getSupportFragmentManager().beginTransaction().replace(R.id.profile_frame,
                EditProfileFragment.newInstance()).commit();
    }

    private void showProfileDetailsFragment() {
        getSupportFragmentManager().beginTransaction().replace(R.id.profile_frame,
                ProfileDetailsFragment.newInstance()).commit();
    }

    @Override
    public void onBackPressed() {
        // Back returns to details only when a non-details screen is showing and the activity was
        // not opened directly on a sub-screen. With tabParam "edit_profile", back from the edit
        // screen closes the activity; with tabParam null or "profile_details", back from edit
        // shows details again.
        if (getSupportFragmentManager().findFragmentById(R.id.profile_frame) != null && !(getSupportFragmentManager().findFragmentById(R.id.profile_frame) instanceof ProfileDetailsFragment)
                && (tabParam == null || (!tabParam.equals("edit_profile") && !tabParam.equals("change_password") && !tabParam.equals("delete_profile")))) {
            showProfileDetailsFragment();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The emptiness check comes first because a switch on a null String throws a
        // NullPointerException.
        if (StringUtils.isNotEmpty(tabParam)) {
            switch (tabParam) {
                case "profile_details":
                    showProfileDetailsFragment();
                    break;
                case "edit_profile":
                    showEditProfileFragment();
                    break;
                case "change_password":
                    showChangePasswordFragment();
                    break;
                case "delete_profile":
                    showDeleteProfileFragment();
                    break;
                default:
                    showProfileDetailsFragment();
                    break;
            }
        } else{
            showProfileDetailsFragment();
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_profile;
    }

    @Override
    protected int getTitleResId() {
        return R.string.app_name;
    }

    /**
     * Listener callbacks from ProfileDetailsFragment; each one replaces the current screen with
     * the requested one.
     */
    @Override
    public void onEditProfileClicked() {
        showEditProfileFragment();
    }

    @Override
    public void onChangePasswordClicked() {
        showChangePasswordFragment();
    }

    @Override
    public void onDeleteProfileClicked() {
        showDeleteProfileFragment();
    }

    /**
     * Logs out first, then leaves through onBackPressed. From a sub-screen this goes back to
     * details rather than closing the activity. When the activity is not resumed, the back action
     * is handed to runOnResume instead of running immediately.
     */
    @Override
    public void onLogoutClicked() {
        // Logout runs before either back path, so the session is cleared even when the back step
        // is deferred until resume.
        AuthenticationUtils.getInstance().logout();
        if (!isResumed()) {
            runOnResume(new Runnable() {
                @Override
                public void run() {
                    onBackPressed();
                }
            });
        } else {
            onBackPressed();
        }
    }
}
