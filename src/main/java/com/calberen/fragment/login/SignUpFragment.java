/*
 * Shows a sign-up screen where a user registers by email and password, by Google or by Facebook,
 * and handles the server's answer when it arrives on the app bus. The email button starts a
 * SignUpTask directly. The social buttons start an outside sign-in whose result returns through
 * onActivityResult: request code 1 goes to Google, and any other code goes to the Facebook
 * CallbackManager, which then fetches the profile through a Graph request. Both social paths build
 * a User and start a SignUpTask. On success the handlers save the customer in shared preferences,
 * refresh the session, post UserSignedInEvent, upload favourites and alerts, and close the screen.
 * A failed social sign-up is retried once as a login, and a failed social login once as a sign-up,
 * guarded by socialRetryDone.
 */
package com.calberen.fragment.login;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import app.analytics.AnalyticsHelper;
import app.analytics.AnalyticsTracker;

import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Scope;
import com.calberen.NmobApplication;
import com.calberen.R;
import com.calberen.activity.base.NMobFragmentActivity;
import com.calberen.event.AppBus;
import com.calberen.event.login.LogInResultAvailableEvent;
import com.calberen.event.login.SignUpResultAvailableEvent;
import com.calberen.event.login.UserSignedInEvent;
import com.calberen.model.login.User;
import com.calberen.response.favourites.PriceAlertProduct;
import com.calberen.response.login.AlertsData;
import com.calberen.response.login.FavoriteAlert;
import com.calberen.response.login.GenericAlert;
import com.calberen.utils.FontUtils;
import com.calberen.utils.NMobThreadPool;
import com.calberen.utils.SharedPrefUtil;
import com.calberen.utils.app.AppUtils;
import com.calberen.utils.auth.AuthenticationUtils;

import services.ServiceLocator;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import base.BaseFragment;

import org.json.JSONObject;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;

import app.event.bus.Subscribe;

import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;

import app.login.tasks.AlertsLoginTask;
import app.login.tasks.LoginTask;
import app.login.tasks.SignUpTask;
import listener.ActionListener;
import alert.PriceAlertManager;
import favourites.FavouriteApi;

public class SignUpFragment extends BaseFragment implements GoogleApiClient.OnConnectionFailedListener,
		GoogleApiClient.ConnectionCallbacks {

	@InjectView(R.id.account_type_text)
	TextView accountTypeText;

	@InjectView(R.id.account_type_text1)
	TextView getAccountTypeText1;

	@InjectView(R.id.user_name)
	EditText userName;

	@InjectView(R.id.password)
	EditText password;

	@InjectView(R.id.google_sign_in_btn)
	Button googleSignInBtn;

	@InjectView(R.id.fb_login_btn)
	Button fbLoginBtn;

	@InjectView(R.id.forgot_pwd_btn)
	TextView forgotPwdBtn;

	@InjectView(R.id.login_btn)
	Button loginBtn;

	@InjectView(R.id.login_type_text)
	TextView loginTypeText;

	@InjectView(R.id.login_type_switch_btn)
	TextView loginSwitchBtn;

	@InjectView(R.id.user_display_name_container)
	LinearLayout displayNameContainer;

	@InjectView(R.id.user_display_name)
	EditText displayNameEdittext;

	/**
	 * Built in onCreate. onStart and onStop check for null before connecting or disconnecting.
	 */
	private GoogleApiClient googleApiClient = null;

	/**
	 * Created in onCreate, which runs before initViews registers it with LoginManager.
	 * onActivityResult passes it every result whose request code is not 1.
	 */
	private CallbackManager callbackManager = null;

	/**
	 * Set in onAttach only when the host activity implements ActionListener. If it stays null, a
	 * tap on loginSwitchBtn only logs analytics.
	 */
	ActionListener switchListener = null;

	// Set once a failed social sign-up or login has been retried the other way, so the pair
	// cannot keep retrying each other.
	private boolean socialRetryDone = false;

	/**
	 * Checks the network first; offline, the host activity shows its network error and no sign-in
	 * starts. Each analytics call has its own empty catch, so an analytics failure cannot stop the
	 * sign-in intent.
	 */
	private View.OnClickListener googleSignInClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			if(AppUtils.haveNetworkConnection(SignUpFragment.this.getContext())) {
				try {
					AnalyticsHelper.sendEvent("loginscreen", "signupgoogle", null, 1L);
				} catch (Exception e) {}
				try {
					Map<String,Object> data = new HashMap<String, Object>();
					data.put("action", "signupgoogle");
					data.put("label", null);
					AnalyticsTracker.track2("loginscreen", data);
				} catch (Exception e) {}
				Intent signInIntent = Auth.GoogleSignInApi.getSignInIntent(googleApiClient);
				// Request code 1 must match the Google branch in onActivityResult. Any other code
				// would be handed to the Facebook CallbackManager.
				startActivityForResult(signInIntent, 1);
			} else {
				((NMobFragmentActivity) getActivity()).showNetworkError();
			}
		}
	};

	/**
	 * Asks the Graph "me" endpoint for the profile asynchronously with the login's access token.
	 * The callback reads only id, name and email. If the response object is null, nothing happens
	 * and no message is shown.
	 */
	private void requestFacebookProfile(LoginResult result) {
		GraphRequest request = GraphRequest.newMeRequest(result.getAccessToken(),
				new GraphRequest.GraphJSONObjectCallback() {
					@Override
					public void onCompleted(JSONObject object, GraphResponse response) {
						if (object != null) {
							try {
								User enduUser = new User();


								// getString throws JSONException when a field is absent, for
								// example when email was not granted. This drops to the catch
								// below and shows a toast instead of signing in.
								enduUser.setUserId(object.getString("id"));

								enduUser.setUserName(object.getString("name"));

								enduUser.setEmailId(object.getString("email"));

								String image = "https://graph.facebook.com/" + enduUser.getUserId() + "/picture?type=large";
								enduUser.setUserImage(image);

								enduUser.setAccountType("facebook");

								signInWithUser(enduUser);

							} catch(Exception e) {
								e.printStackTrace();
								// The callback runs after the request completes, when the fragment
								// may already be detached, so the toast is shown only while an
								// activity is present.
								if (getActivity() != null) {
									Toast.makeText(getActivity(), "Unable to sign in with Facebook", Toast.LENGTH_SHORT).show();
								}
							}
						}
					}
				});
		Bundle parameters = new Bundle();
		parameters.putString("fields", "id, name, email, gender, birthday");
		request.setParameters(parameters);
		request.executeAsync();
	}

	/**
	 * A failed or cancelled Google sign-in is ignored with no message. A missing photo URL is
	 * stored as an empty string rather than null.
	 */
	private void handleGoogleSignInResult(GoogleSignInResult result) {
		if (result.isSuccess()) {
			// Signed in successfully
			GoogleSignInAccount acct = result.getSignInAccount();
			User enduUser = new User();
			enduUser.setUserId(acct.getId());
			enduUser.setUserName(acct.getDisplayName());
			enduUser.setEmailId(acct.getEmail());
			enduUser.setUserImage(acct.getPhotoUrl() != null ? acct.getPhotoUrl().toString() : "");
			enduUser.setAccountType("google");
			signInWithUser(enduUser);
		}
	}

	/**
	 * Entry point for both social paths. A null user does nothing.
	 */
	private void signInWithUser(User user) {
		if(user!=null) {
			new StringBuilder().append(user.getUserName()).append(":").append(user.getUserId()).append(":")
					.append(user.getUserImage()).append(user.getAccountType());
			// Cleared for each new social attempt so that attempt gets its own single retry in the
			// result handlers.
			socialRetryDone = false;
			// The result comes back on the bus as a SignUpResultAvailableEvent, handled by
			// onSignUpResultAvailable.
			new SignUpTask((NMobFragmentActivity) getActivity(), user)
                    .executeOnExecutor(NMobThreadPool.NMOB_THREAD_POOL_EXECUTOR);
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Registered here and unregistered in onDestroy, so task results are still received while
		// the view is being recreated between those two calls.
		AppBus.getInstance().register(this);
		// Configure sign-in to request the user's ID, email address, and basic
		// profile. ID and basic profile are included in DEFAULT_SIGN_IN.
		GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
				.requestProfile()
				.requestEmail()
				.requestScopes(new Scope("https://www.googleapis.com/auth/plus.me"))
				.build();
		// Build a GoogleApiClient with access to the Google Sign-In API and the
		// options specified by gso.
		googleApiClient = new GoogleApiClient.Builder(getActivity())
				.addApi(Auth.GOOGLE_SIGN_IN_API, gso)
				.build();

		callbackManager = CallbackManager.Factory.create();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// ButterKnife.inject must run before initViews, because initViews uses every injected
		// field at once.
		super.onCreateView(inflater, container, savedInstanceState);
		View view = inflater.inflate(R.layout.sign_in_fragment, container, false);
		ButterKnife.inject(this,view);
		// initViews sets the sign-up texts and listeners on this layout.
		initViews();
		return view;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		AppBus.getInstance().unregister(this);
	}

	@Subscribe
	public void onSignUpResultAvailable(SignUpResultAvailableEvent event) {
		if (event != null && event.getSignUpResponse() != null) {
			if (!event.getSignUpResponse().isException()) {
				if (event.getSignUpResponse().getCustomerId() > 0) {
					SharedPrefUtil.getInstance().setCustomerId(event.getSignUpResponse().getCustomerId());
					SharedPrefUtil.getInstance().setCustomerUsername(event.getSignUpResponse().getUserName());
					SharedPrefUtil.getInstance().setCustomerAccountType(event.getAccountType());
					SharedPrefUtil.getInstance().setDeviceUserId(-1L);

					// Auth setup and session refresh run after the preferences are written and
					// before UserSignedInEvent is posted.
					AuthenticationUtils.init(NmobApplication.instance);
					NmobApplication.refreshSession();

					AppBus.getInstance().post(new UserSignedInEvent(true));
                    try {
                        AnalyticsHelper.sendEvent("loginscreen", "loggedin", "signup", 1L);
                    } catch (Exception e) {}
                    try {
                        Map<String,Object> data = new HashMap<String, Object>();
                        data.put("action", "loggedin");
                        data.put("label", "signup");
                        AnalyticsTracker.track2("loginscreen", data);
                    } catch (Exception e) {}
					// Preferences and the session are updated even when detached. Only the toast,
					// the alert upload and closing the screen are skipped.
					if (getActivity() != null) {
						Toast.makeText(getActivity(), "Signed Up Successfully", Toast.LENGTH_SHORT).show();
						sendAlertsToServer();
						// onBackPressed closes this screen after a successful sign-up.
						getActivity().onBackPressed();
					}
				}
			} else {
				// The account type picks the failure handling. "google" and "facebook" log
				// analytics and retry once as a login with the event's User. "native" shows a
				// toast. A null or other type does nothing.
				String accountType = event.getAccountType();
				if (accountType != null) {
					String message = null;
					switch (accountType) {
						case "google":
							try {
								AnalyticsHelper.sendEvent("loginscreen", "googlesignupexception", null, 1L);
							} catch (Exception e) {}
							try {
								Map<String, Object> data = new HashMap<String, Object>();
								data.put("action", "googlesignupexception");
								data.put("label", null);
								AnalyticsTracker.track2("loginscreen", data);
							} catch (Exception e) {}
							// Breaks the retry cycle. If a Google sign-up fails, the flag is set
							// and a LoginTask starts. If that login also fails,
							// onSignInResultAvailable finds the flag set and stops instead of
							// signing up again.
							if (!socialRetryDone) {
								socialRetryDone = true;
								new LoginTask((NMobFragmentActivity) getActivity(), event.getUser())
										.executeOnExecutor(NMobThreadPool.NMOB_THREAD_POOL_EXECUTOR);
							}
							break;
						case "facebook":
							try {
								AnalyticsHelper.sendEvent("loginscreen", "facebooksignupexception", null, 1L);
							} catch (Exception e) {}
							try {
								Map<String, Object> data = new HashMap<String, Object>();
								data.put("action", "facebooksignupexception");
								data.put("label", null);
								AnalyticsTracker.track2("loginscreen", data);
							} catch (Exception e) {}
							if (!socialRetryDone) {
								socialRetryDone = true;
								new LoginTask((NMobFragmentActivity) getActivity(), event.getUser())
										.executeOnExecutor(NMobThreadPool.NMOB_THREAD_POOL_EXECUTOR);
							}
							break;
						case "native":
							message = "Account already registered. Please signin";
							break;
					}

					if(message != null) {
						Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
					}
				}
			}
		}
	}

	/**
	 * Mirror of onSignUpResultAvailable for login results. A failed google/facebook login falls
	 * through once to a sign-up with the same User.
	 */
	@Subscribe
	public void onSignInResultAvailable(LogInResultAvailableEvent event) {
		// Same checks and storage as the sign-up handler, but with analytics label "login" and its
		// own toast.
		if (event != null && event.getLogInResponse()!=null) {
			if (!event.getLogInResponse().isException()) {
				if (event.getLogInResponse().getCustomerId() > 0) {
					SharedPrefUtil.getInstance().setCustomerId(event.getLogInResponse().getCustomerId());
					SharedPrefUtil.getInstance().setCustomerUsername(event.getLogInResponse().getUserName());
					SharedPrefUtil.getInstance().setCustomerAccountType(event.getAccountType());
					SharedPrefUtil.getInstance().setDeviceUserId(-1L);

					AuthenticationUtils.init(NmobApplication.instance);
					NmobApplication.refreshSession();

					AppBus.getInstance().post(new UserSignedInEvent(true));
                    try {
                        AnalyticsHelper.sendEvent("loginscreen", "loggedin", "login", 1L);
                    } catch (Exception e) {}
                    try {
                        Map<String,Object> data = new HashMap<String, Object>();
                        data.put("action", "loggedin");
                        data.put("label", "login");
                        AnalyticsTracker.track2("loginscreen", data);
                    } catch (Exception e) {}

					if (getActivity() != null) {
						Toast.makeText(getActivity(), "Signed In Successfully", Toast.LENGTH_SHORT).show();
						sendAlertsToServer();
						getActivity().onBackPressed();
					}
				}
			} else {
				String accountType = event.getAccountType();
				if(accountType != null) {
					String message = null;
					switch (accountType) {
						case "google":
                            try {
                                AnalyticsHelper.sendEvent("loginscreen", "googleloginexception", null, 1L);
                            } catch (Exception e) {}
                            try {
                                Map<String, Object> data = new HashMap<String, Object>();
                                data.put("action", "googleloginexception");
                                data.put("label", null);
                                AnalyticsTracker.track2("loginscreen", data);
                            } catch (Exception e) {}
							// Retries as a sign-up, only if no retry has been made yet for this
							// attempt.
							if (!socialRetryDone) {
								socialRetryDone = true;
								new SignUpTask((NMobFragmentActivity) getActivity(), event.getUser())
                                        .executeOnExecutor(NMobThreadPool.NMOB_THREAD_POOL_EXECUTOR);
							}
							break;

						case "facebook":
                            try {
                                AnalyticsHelper.sendEvent("loginscreen", "facebookloginexception", null, 1L);
                            } catch (Exception e) {}
                            try {
                                Map<String, Object> data = new HashMap<String, Object>();
                                data.put("action", "facebookloginexception");
                                data.put("label", null);
                                AnalyticsTracker.track2("loginscreen", data);
                            } catch (Exception e) {}
							if (!socialRetryDone) {
								socialRetryDone = true;
								new SignUpTask((NMobFragmentActivity) getActivity(), event.getUser())
                                        .executeOnExecutor(NMobThreadPool.NMOB_THREAD_POOL_EXECUTOR);
							}
							break;

						// For "native" the message is a wrong-credentials toast, and no retry is
						// made.
						case "native":
							message = "Invalid username or password";
							break;
					}

					// The toast is shown only while attached, since the result can arrive after
					// the user has left the screen.
					if(message != null && getActivity() != null) {
						Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
					}
				}
			}
		}
	}

	/**
	 * Connects each time the fragment starts. onStop disconnects only an already connected client.
	 */
	@Override
	public void onStart() {
		super.onStart();
		if (googleApiClient != null) {
			googleApiClient.connect();
		}
	}

	@Override
	public void onStop() {
		super.onStop();
		if (googleApiClient != null) {
			if (googleApiClient.isConnected()) {
				googleApiClient.disconnect();
			}
		}
	}

	/**
	 * Must run after injection. It hides forgot-password, shows the display-name field, relabels
	 * the texts for sign-up and installs all click and Facebook callbacks.
	 */
	private void initViews() {
		accountTypeText.setText(R.string.signup_text);
		getAccountTypeText1.setText(R.string.sign_up_with_email_text);
		loginBtn.setText(R.string.signup_text);
		loginTypeText.setText(R.string.existing_user_text);
		loginSwitchBtn.setText(R.string.sign_in_text);
		forgotPwdBtn.setVisibility(View.GONE);
		displayNameContainer.setVisibility(View.VISIBLE);

		applyFonts();

		// Calls switchListener.onDismiss when the host activity implements ActionListener, after
		// logging the tap.
		loginSwitchBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
                try {
                    AnalyticsHelper.sendEvent("loginscreen", "signupbottom", null, 1L);
                } catch (Exception e) {}
                try {
                    Map<String,Object> data = new HashMap<String, Object>();
                    data.put("action", "signupbottom");
                    data.put("label", null);
                    AnalyticsTracker.track2("loginscreen", data);
                } catch (Exception e) {}
				if(switchListener != null) {
				    switchListener.onDismiss();
                }
			}
		});

		// Checks run in order and stop at the first failure. The username must be non-blank and a
		// valid email. The password must be non-blank and at least 6 characters after trimming.
		// The display name is not checked and may be empty.
		loginBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
                try {
                    AnalyticsHelper.sendEvent("loginscreen", "signupbutton", null, 1L);
                } catch (Exception e) {}
                try {
                    Map<String,Object> data = new HashMap<String, Object>();
                    data.put("action", "signupbutton");
                    data.put("label", null);
                    AnalyticsTracker.track2("loginscreen", data);
                } catch (Exception e) {}
				if (userName.getText() == null || userName.getText().toString().trim().isEmpty() ||
						!AppUtils.isValidEmailAddress(userName.getText().toString())) {
					Toast.makeText(getActivity(), "Invalid username", Toast.LENGTH_SHORT).show();
					return;
				}
				if (password.getText() == null || password.getText().toString().trim().isEmpty()) {
					Toast.makeText(getActivity(), "Invalid password", Toast.LENGTH_SHORT).show();
					return;
				}
				// Length is measured after trimming. "  abc12  " trims to "abc12", length 5, and
				// is rejected, while "abc123" passes.
				if(password.getText().toString().trim().length() < 6) {
					Toast.makeText(getActivity(), "Password must be atleast 6 characters long", Toast.LENGTH_SHORT).show();
					return;
				}
				// Sends the untrimmed username and password text. The result returns as a
				// SignUpResultAvailableEvent, where the "native" failure path does not use
				// socialRetryDone.
				new SignUpTask((NMobFragmentActivity) getActivity(),
						userName.getText().toString(), password.getText().toString(),
						displayNameEdittext.getText().toString()).executeOnExecutor
						(NMobThreadPool.NMOB_THREAD_POOL_EXECUTOR);
			}
		});
		googleSignInBtn.setOnClickListener(googleSignInClickListener);

		// Checks the network like the Google button does, then asks Facebook for the user_friends
		// and email permissions. The login result comes back through onActivityResult and
		// callbackManager.
		fbLoginBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(AppUtils.haveNetworkConnection(SignUpFragment.this.getContext())) {
					try {
						AnalyticsHelper.sendEvent("loginscreen", "signupfacebook", null, 1L);
					} catch (Exception e) {}
					try {
						Map<String,Object> data = new HashMap<String, Object>();
						data.put("action", "signupfacebook");
						data.put("label", null);
						AnalyticsTracker.track2("loginscreen", data);
					} catch (Exception e) {}
					LoginManager.getInstance().logIn(SignUpFragment.this,
							Arrays.asList("user_friends", "email"));
				} else {
					((NMobFragmentActivity) getActivity()).showNetworkError();
				}
			}
		});

		// Cancel and error do nothing visible. Only success continues, to fetch the profile for
		// sign-up.
		LoginManager.getInstance().registerCallback(callbackManager,
				new FacebookCallback<LoginResult>() {
			@Override
			public void onCancel() {

			}

			@Override
			public void onSuccess(LoginResult result) {
				requestFacebookProfile(result);
			}

			@Override
			public void onError(FacebookException e) {

			}
		});
	}

	/**
	 * Wired by the injector's debounced listener, not by initViews.
	 */
	@OnClick(R.id.back_btn)
	public void onBackBtnClicked() {
		getActivity().onBackPressed();
	}

	@Override
	public void onConnectionFailed(ConnectionResult connectionResult) {

	}

	@Override
	public void onConnected(Bundle bundle) {

	}

	@Override
	public void onConnectionSuspended(int i) {

	}

	/**
	 * Request code 1 is the Google sign-in started by googleSignInClickListener. The result code
	 * is not checked, so a cancelled sign-in is dropped in handleGoogleSignInResult when isSuccess
	 * is false.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == 1) {
			GoogleSignInResult result = Auth.GoogleSignInApi.getSignInResultFromIntent(data);
			handleGoogleSignInResult(result);
		} else {
			callbackManager.onActivityResult(requestCode, resultCode, data);
		}
	}

	/**
	 * The host is kept as switchListener only if it implements ActionListener. Otherwise the field
	 * keeps its earlier value.
	 */
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		if(activity instanceof ActionListener) {
			switchListener = (ActionListener)activity;
		}
	}

	/**
	 * Only the views visible in sign-up get a font. forgotPwdBtn, which initViews hides, is left
	 * unchanged.
	 */
	private void applyFonts() {
		displayNameEdittext.setTypeface(FontUtils.getRobotoRegularFont());
		accountTypeText.setTypeface(FontUtils.getRobotoLightFont());
		getAccountTypeText1.setTypeface(FontUtils.getRobotoMediumFont());
		userName.setTypeface(FontUtils.getRobotoRegularFont());
		password.setTypeface(FontUtils.getRobotoRegularFont());
		loginBtn.setTypeface(FontUtils.getRobotoMediumFont());
		loginTypeText.setTypeface(FontUtils.getRobotoLightFont());
		loginSwitchBtn.setTypeface(FontUtils.getRobotoRegularFont());
		googleSignInBtn.setTypeface(FontUtils.getRobotoMediumFont());
		fbLoginBtn.setTypeface(FontUtils.getRobotoMediumFont());
	}

    /**
     * Gathers the locally stored favourites, price alerts and notify alerts and uploads them
     * together in one AlertsLoginTask after sign-in. Favourites become FavoriteAlert items. Price
     * and notify alerts become GenericAlert items tagged "price" or "notify".
     */
    private void sendAlertsToServer() {
        List<PriceAlertProduct> productList =
                ServiceLocator.getInstance().get(FavouriteApi.class).getFavourites();
        ArrayList<FavoriteAlert> faList = new ArrayList<>();

        // A null or empty source list leaves its list empty, so AlertsData always receives three
        // non-null lists.
        if(productList != null && productList.size()>0) {
            for(PriceAlertProduct product: productList) {
                faList.add(new FavoriteAlert(product));
            }
        }

        PriceAlertManager priceAlertStub = ServiceLocator.getInstance().get(PriceAlertManager.class);

        List<PriceAlertProduct> priceAlerts = priceAlertStub.getPriceAlertProducts();
        ArrayList<GenericAlert> pAlertList = new ArrayList<>();

        if(priceAlerts != null && priceAlerts.size()>0) {
            for(PriceAlertProduct alert : priceAlerts) {
                pAlertList.add(new GenericAlert("price", alert));
            }
        }

        List<PriceAlertProduct> notifyAlerts = priceAlertStub.getNotifyProducts();
        ArrayList<GenericAlert> nAlertList = new ArrayList<>();

        if(notifyAlerts != null && notifyAlerts.size()>0) {
            for(PriceAlertProduct alert : notifyAlerts) {
                nAlertList.add(new GenericAlert("notify", alert));
            }
        }

        AlertsData alertsData = new AlertsData();
        alertsData.setFavoriteAlerts(faList);
        alertsData.setPriceAlerts(pAlertList);
        alertsData.setNotifyAlerts(nAlertList);

        // Takes the application instance rather than the activity, which is closed by
        // onBackPressed right after this call.
        new AlertsLoginTask(NmobApplication.instance, alertsData)
                .executeOnExecutor(NMobThreadPool.NMOB_THREAD_POOL_EXECUTOR);
    }
}
