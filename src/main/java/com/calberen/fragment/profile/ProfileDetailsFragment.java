/*
 * Shows the signed-in user's profile and hands each profile action to the host. onAttach keeps the
 * host as the Listener when it implements it, and onDetach drops it, so a click reaches the host
 * only between those two calls. onCreateView finds the views, then sets the fonts, fills in the
 * user and wires the buttons, in that order because the last three steps use the fields found
 * first. Every click records an analytics event before it calls the listener.
 */
package com.calberen.fragment.profile;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import app.analytics.AnalyticsHelper;
import app.analytics.AnalyticsTracker;

import com.calberen.NmobApplication;
import com.calberen.R;
import com.calberen.model.login.User;
import com.calberen.utils.FontUtils;
import com.calberen.utils.SharedPrefUtil;
import com.calberen.utils.StringUtils;
import com.calberen.utils.image.PicassoUtils;

import base.BaseFragment;

/**
 * The profile hub: the signed-in user's picture, name and email, with the ways to edit the name,
 * change the password, delete the account and log out. The hosting activity carries out each of
 * them through Listener.
 */
public class ProfileDetailsFragment extends BaseFragment {

    /**
     * Implemented by the hosting activity; each method is called on the main thread from a
     * button's click listener.
     */
    public interface Listener {
        void onEditProfileClicked();

        void onChangePasswordClicked();

        void onDeleteProfileClicked();

        void onLogoutClicked();
    }

    /**
     * Null when the host does not implement Listener, and again after detach, which is why every
     * click checks it first.
     */
    private Listener listener = null;

    private ImageView userImg;
    private TextView userName;
    private TextView userEmail;
    private Button editProfileBtn;
    private Button changePasswordBtn;
    private Button deleteProfileBtn;
    private Button logoutBtn;

    public static ProfileDetailsFragment newInstance() {
        return new ProfileDetailsFragment();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The buttons act only when the host implements Listener.
        if (activity instanceof Listener) {
            listener = (Listener) activity;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Dropping the reference stops the fragment from calling into an activity it has already
        // left.
        listener = null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.profile_details_fragment, container, false);

        userImg = (ImageView) view.findViewById(R.id.profile_user_img);
        userName = (TextView) view.findViewById(R.id.profile_user_name);
        userEmail = (TextView) view.findViewById(R.id.profile_user_email);
        editProfileBtn = (Button) view.findViewById(R.id.profile_edit_btn);
        changePasswordBtn = (Button) view.findViewById(R.id.profile_change_password_btn);
        deleteProfileBtn = (Button) view.findViewById(R.id.profile_delete_btn);
        logoutBtn = (Button) view.findViewById(R.id.profile_logout_btn);

        // Must come after the findViewById calls above, because all three steps use those fields.
        applyTypefaces();
        bindUser();
        setupButtons();
        return view;
    }

    private void applyTypefaces() {
        userName.setTypeface(FontUtils.getRobotoMediumFont());
        userEmail.setTypeface(FontUtils.getRobotoRegularFont());
        editProfileBtn.setTypeface(FontUtils.getRobotoMediumFont());
        changePasswordBtn.setTypeface(FontUtils.getRobotoMediumFont());
        deleteProfileBtn.setTypeface(FontUtils.getRobotoMediumFont());
        logoutBtn.setTypeface(FontUtils.getRobotoMediumFont());
    }

    /**
     * Shows the current user. Without a picture the default one is shown; without a user, the
     * name and email stay empty.
     */
    private void bindUser() {
        User user = NmobApplication.getCurrentUser();
        if (user != null) {
            userName.setText(user.getUserName());
            userEmail.setText(user.getEmailId());
        }
        if (user != null && StringUtils.isNotEmpty(user.getUserImage())) {
            // The last argument, the very_small_padding dimension converted to pixels, is passed
            // to loadRoundedImage for the rounding.
            PicassoUtils.getInstance().loadRoundedImage(userImg, user.getUserImage(), getResources().getDimensionPixelSize(R.dimen.very_small_padding));
        } else {
            userImg.setImageResource(R.drawable.default_profile);
        }
        // Google and Facebook accounts have no password of their own here.
        changePasswordBtn.setVisibility("native".equals(SharedPrefUtil.getInstance().getCustomerAccountType()) ? View.VISIBLE : View.GONE);
    }

    private void setupButtons() {
        editProfileBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tracking runs before the listener check, so the click is counted even when no
                // host is listening.
                trackClick("editprofile");
                if (listener != null) {
                    listener.onEditProfileClicked();
                }
            }
        });
        changePasswordBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                trackClick("changepassword");
                if (listener != null) {
                    listener.onChangePasswordClicked();
                }
            }
        });
        deleteProfileBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                trackClick("deleteprofile");
                if (listener != null) {
                    listener.onDeleteProfileClicked();
                }
            }
        });
        logoutBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                trackClick("logout");
                if (listener != null) {
                    listener.onLogoutClicked();
                }
            }
        });
    }

    /**
     * Analytics failures are swallowed so they never stop the action.
     */
    private void trackClick(String action) {
        try {
            // Both calls get the same category and action; if the first one throws, the second is
            // skipped.
            AnalyticsHelper.sendEvent("profile", action, null, 1L);
            AnalyticsTracker.trackAction("profile", action, null);
        } catch (Exception e) {
        }
    }
}
