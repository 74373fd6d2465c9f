/*
 * Lets the signed-in user delete their account after typing their username a second time to
 * confirm it. onCreate registers the fragment with the app bus and reads the current user.
 * onCreateView inflates the layout, binds the views, sets fonts and pre-fills the username field.
 * The delete button checks the confirmation and, when it matches, runs ProfileDeleteTask on the
 * shared pool. The outcome returns as a ProfileDeletedEvent on the bus to onProfileDeleted, which
 * may show a message, log out and go back. Bus registration lasts from onCreate to onDestroy, so
 * it spans view recreation.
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
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import app.analytics.AnalyticsHelper;
import app.analytics.AnalyticsTracker;

import app.event.bus.Subscribe;

import app.profile.ProfileDeleteTask;

import com.calberen.NmobApplication;
import com.calberen.R;
import com.calberen.activity.base.BaseActivity;
import com.calberen.event.AppBus;
import com.calberen.event.profile.ProfileDeletedEvent;
import com.calberen.model.login.User;
import com.calberen.utils.FontUtils;
import com.calberen.utils.NMobThreadPool;
import com.calberen.utils.StringUtils;
import com.calberen.utils.auth.AuthenticationUtils;

import base.BaseFragment;

public class UserAccountDeletionFragment extends BaseFragment {

    @InjectView(R.id.account_del_title_text)
    TextView titleText;

    @InjectView(R.id.account_del_username)
    EditText userName;

    @InjectView(R.id.account_del_username_confirm)
    EditText confirmUsername;

    @InjectView(R.id.del_account_btn)
    Button delAccountBtn;

    /**
     * Read once in onCreate and may be null, in which case the username field starts empty.
     */
    User currentUser;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with unregister in onDestroy; without it onProfileDeleted never receives the
        // task's result.
        AppBus.getInstance().register(this);
        currentUser = NmobApplication.getCurrentUser();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.fragment_delete_account, container, false);

        // Must precede applyTypefaces and populateUserName, which both dereference the bound
        // fields.
        ButterKnife.inject(this, view);

        applyTypefaces();

        populateUserName();

        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        AppBus.getInstance().unregister(this);
    }

    private void applyTypefaces() {
        titleText.setTypeface(FontUtils.getRobotoLightFont());
        userName.setTypeface(FontUtils.getRobotoRegularFont());
        confirmUsername.setTypeface(FontUtils.getRobotoRegularFont());
        delAccountBtn.setTypeface(FontUtils.getRobotoMediumFont());
    }

    private void populateUserName() {
        if (currentUser != null) {
            // The field is filled with the email id, so that value is what the user must retype.
            userName.setText(currentUser.getEmailId());
        }
    }

    @OnClick(R.id.del_account_btn)
    public void onDeleteAccountBtnClicked() {
        if (StringUtils.isNotEmpty(userName.getText().toString())) {
            if (!confirmUsername.getText().toString().trim().equals(userName.getText().toString())) {
                confirmUsername.setError("Please confirm the username");
            } else {
                ProfileDeleteTask deleteTask = new ProfileDeleteTask((BaseActivity) getActivity(),
                        userName.getText().toString().trim());
                // The task runs off the main thread; its result reaches this fragment only through
                // onProfileDeleted.
                deleteTask.executeOnExecutor(NMobThreadPool.NMOB_THREAD_POOL_EXECUTOR);
                hideKeyboard();
            }
        } else {
            userName.setError("Please provide valid username");
        }    

        // Runs on every press, including failed validation. Exceptions are swallowed so that
        // analytics cannot break the click.
        try {
            AnalyticsHelper.sendEvent("deleteprofile", "deleteuseraccountbtn", null, 1L);
            AnalyticsTracker.trackAction("deleteprofile", "deleteuseraccountbtn", null);
        } catch (Exception e) {
        }
    }
    private void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        // HIDE_NOT_ALWAYS leaves up a keyboard that was shown with SHOW_FORCED.
        imm.hideSoftInputFromWindow(userName.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);

    }

    @OnClick(R.id.account_del_nav_icon)
    public void onNavUpClicked() {
        // The keyboard is hidden first, while the fragment is still attached; going back may
        // detach it.
        if (getActivity() != null) {
            hideKeyboard();
            getActivity().onBackPressed();
        }
    }


    @Subscribe
    public void onProfileDeleted(ProfileDeletedEvent event) {
        if (event != null) {
            if (event.getProfileDeletedResponse() != null) {
                if (event.getProfileDeletedResponse().getMessages() != null
                        && event.getProfileDeletedResponse().getMessages().size() > 0) {
                    // Shows only the first message. Logout happens only when at least one message
                    // is present.
                    Toast.makeText(getActivity(), event.getProfileDeletedResponse()
                            .getMessages().get(0), Toast.LENGTH_SHORT).show();
                    AuthenticationUtils.getInstance().logout();
                }
                // Checked independently of the messages: a response that carries messages and
                // flags an exception logs the user out but leaves this screen open.
                if (!event.getProfileDeletedResponse().isException()) {
                    onNavUpClicked();
                }
            }
        }
    }

    /**
     * Takes no arguments, because the user is read from the application in onCreate.
     */
    public static UserAccountDeletionFragment newInstance() {
        return new UserAccountDeletionFragment();
    }
    
    /**
     * Tapping the confirmation field only records analytics.
     */
    @OnClick(R.id.account_del_username_confirm)
    public void onEnterNameClick() {
        try {
            AnalyticsHelper.sendEvent("deleteprofile", "deleteuseraccountconfirmtext", null, 1L);
            AnalyticsTracker.trackAction("deleteprofile", "deleteuseraccountconfirmtext", null);
        } catch (Exception e) {
        }
    }


}
