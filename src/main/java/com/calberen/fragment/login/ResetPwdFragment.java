/*
 * Lets the user request a password reset by email. An optional username from the arguments
 * prefills the field. Tapping reset checks that the text is a valid email address, then runs
 * ForgotPasswordTask on the thread pool. The result arrives as a PasswordResetEvent on the bus.
 * The handler logs analytics, toasts the first message and, on a non-exception response, goes
 * back. The bus registration lasts from onCreate to onDestroy.
 */
package com.calberen.fragment.login;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import app.analytics.AnalyticsHelper;
import app.analytics.AnalyticsTracker;

import com.calberen.R;
import com.calberen.event.AppBus;
import com.calberen.event.login.PasswordResetEvent;
import com.calberen.utils.FontUtils;
import com.calberen.utils.NMobThreadPool;
import com.calberen.utils.StringUtils;
import com.calberen.utils.app.AppUtils;

import java.util.HashMap;
import java.util.Map;

import com.calberen.activity.base.BaseActivity;

import base.BaseFragment;

import app.event.bus.Subscribe;

import listener.ActionListener;

import app.login.tasks.ForgotPasswordTask;

public class ResetPwdFragment extends BaseFragment {
	@InjectView(R.id.user_name)
	EditText userNameEdittext;
	
	@InjectView(R.id.reset_pwd_btn)
	Button resetPwdBtn;
	
	@InjectView(R.id.title)
	TextView title;
	
	@InjectView(R.id.msg)
	TextView msg;
	
	@InjectView(R.id.cancel_btn)
	TextView cancelBtn;

    String username;
	
	/**
	 * Set once a non-exception response is handled. After that, the reset button does nothing.
	 */
	boolean resetRequested = false;
	
	ActionListener host = null;
	
	public static ResetPwdFragment newInstance(String username){
		ResetPwdFragment resetPwdFragment = new ResetPwdFragment();
		Bundle args = new Bundle();
		args.putString("username", username);
		resetPwdFragment.setArguments(args);
		return resetPwdFragment;
	}
	
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// Set only when the host activity implements ActionListener; otherwise it stays null.
		if(activity instanceof ActionListener)
			host = (ActionListener) activity;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Paired with unregister in onDestroy.
		AppBus.getInstance().register(this);
		if(getArguments() != null && getArguments().containsKey("username")){
			username = getArguments().getString("username");
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		View view = inflater.inflate(R.layout.forgot_pwd_dialog_fragment, container, false);
		ButterKnife.inject(this, view);
		// Prefills only a non-empty username; otherwise the field keeps its layout default.
		if(StringUtils.isNotEmpty(username)){
			userNameEdittext.setText(username);
		}
		userNameEdittext.setTypeface(FontUtils.getRobotoMediumFont());
		title.setTypeface(FontUtils.getRobotoLightFont());
		msg.setTypeface(FontUtils.getRobotoRegularFont());
		resetPwdBtn.setTypeface(FontUtils.getRobotoMediumFont());
		cancelBtn.setTypeface(FontUtils.getRobotoRegularFont());

		return view;
	}
	@Override
	public void onDestroy() {
		super.onDestroy();
		AppBus.getInstance().unregister(this);
	}
	@Subscribe
	public void onPasswordReset(PasswordResetEvent event){
		// Analytics run before the visibility check, so every response is logged even when no UI
		// update follows. Each call has its own try block, so a failure in one does not stop the
		// other or the handling below.
		try {
			AnalyticsHelper.sendEvent("loginscreen", "resetpwd", null, 1L);
		} catch (Exception e) {
		}
		try {
			Map<String, Object> eventInfoMap = new HashMap<String, Object>();
			eventInfoMap.put("action", "resetpwd");
			AnalyticsTracker.track2("loginscreen", eventInfoMap);
		} catch (Exception e) {}
		// When the fragment is not added or not visible, the response leaves resetRequested and
		// the screen unchanged.
		if(!isAdded() || !isVisible())
			return;
		// Set only for a non-exception response, so the user can retry after an error.
		resetRequested = event != null && event.getResetPwdResponse() != null && !event.getResetPwdResponse().isException();
		if(event != null && event.getResetPwdResponse() != null){
			// Only the first message is shown, even when the response carries several.
			if(event.getResetPwdResponse().getMessages() != null && event.getResetPwdResponse().getMessages().size() > 0)
			{
				Toast.makeText(getActivity(), event.getResetPwdResponse().getMessages().get(0), Toast.LENGTH_LONG).show();
			}
			if(!event.getResetPwdResponse().isException()){
				// Leaves the screen only on success; after an error the user stays on the form to
				// retry.
				getActivity().onBackPressed();
			}
		}
	}
	
	@OnClick(R.id.reset_pwd_btn)
	public void onResetPwdClicked(){
		// An empty field and a malformed address both produce the same invalid_email_id toast.
		if(!resetRequested){
			if(userNameEdittext.getText() != null && StringUtils.isNotEmpty(userNameEdittext.getText().toString())){
				if(AppUtils.isValidEmailAddress(userNameEdittext.getText().toString())){
					// Casts the host to BaseActivity, so this fragment must live in a BaseActivity
					// or the click throws.
					new ForgotPasswordTask((BaseActivity) getActivity(), userNameEdittext.getText().toString()).executeOnExecutor(NMobThreadPool.NMOB_THREAD_POOL_EXECUTOR);
				}
				else{
					Toast.makeText(getActivity(), R.string.invalid_email_id, Toast.LENGTH_SHORT).show();
				}
				
			}else{
				Toast.makeText(getActivity(), R.string.invalid_email_id, Toast.LENGTH_SHORT).show();
			}
				
		}
		
		
	}
	@OnClick(R.id.back_btn)
	public void onBackBtnClicked(){
		// Back and cancel both simply delegate to the activity's back handling.
		getActivity().onBackPressed();
	}
	@OnClick(R.id.cancel_btn)
	public void onCancelled(){
		getActivity().onBackPressed();
	}

}
