package com.calberen.activity.login;

import android.content.Intent;
import android.os.Bundle;

import app.analytics.AnalyticsHelper;
import app.analytics.AnalyticsTracker;
import com.calberen.NmobApplication;
import com.calberen.R;
import com.calberen.activity.base.NMobFragmentActivity;
import com.calberen.fragment.login.ResetPwdFragment;
import com.calberen.fragment.login.SignInFragment;
import com.calberen.fragment.login.SignUpFragment;
import com.calberen.utils.StringUtils;
import com.calberen.utils.anim.NineOneAnimationUtils;
import com.calberen.utils.app.AppUtils;
import listener.ActionListener;

import java.util.HashMap;
import java.util.Map;

public class LoginActivity extends NMobFragmentActivity implements ActionListener {

	// By default we will be putting sign in as the start screen
	private int mode = 1;

	/**
	 * This function checks the tab param and shows the specific fragment
	 * accordingly. If the tab param is unset, it falls back to the one set in
	 * NmobApplication; if that is unset too, the current mode is kept.
	 * Tab param values: 0 - SignUp fragment ; any other value - SignIn fragment
	 */
	private void loadModeFromExtras() {

		if (!StringUtils.isNotEmpty(this.tabParam)) {
			this.tabParam = NmobApplication.loginTabParam;
		}
		if (StringUtils.isNotEmpty(this.tabParam)) {
			// tabParam must be a decimal integer; Integer.parseInt throws NumberFormatException on
			// anything else.
			this.mode = Integer.parseInt(this.tabParam);
		}
		showModeFragment();
	}

	/**
	 * Function shows the mode specific fragment
	 * 
	 */
	private void showModeFragment() {
		if (this.mode == 0) {
			onReset();
		} else {
			onDismiss();
		}
	}

	@Override
	public void onBackPressed() {
		// A customer id above zero means the user is already logged in, so back simply closes this
		// screen.
		if(AppUtils.getCustomerId() > 0){
			finish();
			NineOneAnimationUtils.backActivityAnimation(this);
		}else {
			if (this.getSupportFragmentManager().getBackStackEntryCount() > 0) {
				this.getSupportFragmentManager().popBackStack();
			} else {
				// Mode 0 corresponds to SignUpFragment and any other mode to SignInFragment, so
				// back first returns to the screen chosen by mode when the user has switched away
				// from it; only when they match does back leave the activity.
				if (this.mode != (this.getSupportFragmentManager().findFragmentById(R.id.container) instanceof SignUpFragment ? 0 : 1)) {
					showModeFragment();
				} else {
					super.onBackPressed();
				}
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Analytics failures are swallowed so they never stop the login screen from loading.
		try {
			AnalyticsHelper.sendEvent("loginscreen", "screenloaded",
					null, 1L);
		}catch (Exception e){

		}
		try {
			Map<String, Object> extras = new HashMap<>();
			extras.put("action", "screenloaded");
			extras.put("label",null);
			AnalyticsTracker.track2("loginscreen", extras);

		} catch (Exception e) {
		}
		loadModeFromExtras();
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Re-applies the mode when an existing instance receives a new intent.
		loadModeFromExtras();
	}

	@Override
	protected int getLayoutResId() {
		return R.layout.activity_login;
	}

	@Override
	protected int getTitleResId() {
		return R.string.app_name;
	}

	@Override
	public void onDismiss() {
		this.getSupportFragmentManager().beginTransaction().replace(R.id.container, new SignInFragment()).commit();
	}

	@Override
	public void onItemChosen(String arg) {
		this.getSupportFragmentManager().beginTransaction()
				.add(R.id.container, ResetPwdFragment.newInstance(arg)).addToBackStack(null)
				.commit();
	}

	@Override
	public void onReset() {
		this.getSupportFragmentManager().beginTransaction().replace(R.id.container, new SignUpFragment()).commit();
	}
}
