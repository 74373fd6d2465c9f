/*
 * Runs the sign-in screen: email/password login, Google and Facebook sign-in, a forgot-password
 * hand-off and a switch to sign-up, then reacts to login and sign-up results posted on the app
 * event bus. Every sign-in path ends in a LoginTask, and its result returns through
 * onSignInResultAvailable. On success that handler stores the customer in shared preferences,
 * posts UserSignedInEvent, uploads local alerts and pops the screen. A failed social login is
 * retried once as a SignUpTask, guarded by socialAuthRetried, and a failed social sign-up falls
 * back to LoginTask. The Google client and the Facebook callback manager are built in onCreate and
 * must exist before setupViews and onActivityResult use them.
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

import app.login.tasks.AlertsLoginTask;
import app.login.tasks.LoginTask;
import app.login.tasks.SignUpTask;

import app.event.bus.Produce;

import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;

import listener.ActionListener;

import favourites.FavouriteApi;
import alert.PriceAlertManager;

/**
 * Fields marked InjectView are filled by SignInFragment$$ViewInjector in onCreateView and stay
 * null before that, so setupViews and every click handler depend on that order.
 */
public class SignInFragment extends BaseFragment implements GoogleApiClient.OnConnectionFailedListener, GoogleApiClient.ConnectionCallbacks {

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

    /**
     * Built in onCreate, connected in onStart and disconnected in onStop; googleSignInListener
     * takes the sign-in intent from it.
     */
    private GoogleApiClient googleApiClient = null;

    /**
     * Receives the activity results that onActivityResult forwards for Facebook login; it must be
     * created before setupViews registers the Facebook callback on it.
     */
    private CallbackManager callbackManager = null;

    /**
     * Allows only one SignUpTask fallback per social attempt: submitSocialAuth clears it and the
     * login-failure branch sets it. Example: Google login fails with the flag false, so the flag
     * becomes true and sign-up runs. If a later login fails again, the flag is already true and
     * the user gets an error toast instead.
     */
    private boolean socialAuthRetried = false;


    /**
     * Non-null only when the host activity implements ActionListener; otherwise forgot-password
     * and the sign-up switch do nothing beyond analytics.
     */
    ActionListener authListener = null;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        if (activity instanceof ActionListener) {
            this.authListener = (ActionListener) activity;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Registering here and unregistering in onDestroy keeps result events arriving for the
        // fragment's whole life, even while its view is destroyed, which is why the handlers check
        // getActivity() before touching the UI.
        AppBus.getInstance().register(this);

        // Requests profile, email and one extra scope; the returned account supplies the id, name,
        // email and photo that handleGoogleSignIn copies into a User.
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestProfile()
                .requestEmail()
                .requestScopes(new Scope("https://www.googleapis.com/auth/plus.me"))
                .build();

        googleApiClient = new GoogleApiClient.Builder(getActivity())
                .addApi(Auth.GOOGLE_SIGN_IN_API, gso)
                .build();

        callbackManager = CallbackManager.Factory.create();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View rootView = inflater.inflate(R.layout.sign_in_fragment, container, false);

        // Must run before setupViews, which dereferences every injected view.
        ButterKnife.inject(this, rootView);

        setupViews();

        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        AppBus.getInstance().unregister(this);
    }

    @OnClick(R.id.forgot_pwd_btn)
    public void onForgotPwdClicked() {
        // Each analytics call sits in its own empty catch, so a reporting failure never blocks the
        // click; the same pattern recurs throughout the class.
        try {
            AnalyticsHelper.sendEvent("loginscreen", "forgotpwd", null, 1L);
        } catch (Exception e) {
        }
        try {
            Map<String, Object> ecommerceData = new HashMap<>();
            ecommerceData.put("action", "forgotpwd");
            ecommerceData.put("label", null);
            AnalyticsTracker.track2("loginscreen", ecommerceData);
        } catch (Exception e) {
        }

        // Hands the typed text, possibly empty, to the host so the next screen can use it; it
        // stays null only if the field returns no text at all.
        String userEmail = null;
        if (userName.getText() != null) {
            userEmail = userName.getText().toString();
        }
        if (authListener != null) {
            authListener.onItemChosen(userEmail);
        }
    }

    @OnClick(R.id.back_btn)
    public void onBackBtnClicked() {
        getActivity().onBackPressed();
    }

    @Override
    public void onStart() {
        super.onStart();
        // The client is null only if onCreate has not run; connecting here pairs with the
        // disconnect in onStop.
        if (googleApiClient != null) {
            googleApiClient.connect();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // The disconnect happens only if a connection was actually made, so a stop after a failed
        // connect does nothing.
        if (googleApiClient != null && googleApiClient.isConnected()) {
            googleApiClient.disconnect();
        }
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
     * Request code 1 is the code googleSignInListener passes to startActivityForResult, so that
     * result goes to Google parsing. Every other code is forwarded to the Facebook callback
     * manager, which dispatches its own login result.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1) {
            GoogleSignInResult result = Auth.GoogleSignInApi.getSignInResultFromIntent(data);
            handleGoogleSignIn(result);
        } else {
            callbackManager.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Runs a Graph "me" request with the login's access token and builds a facebook User from the
     * JSON reply. A null reply does nothing. A missing id, name or email makes getString throw,
     * which shows a toast only while the fragment is attached.
     */
    private void handleFacebookLogin(LoginResult loginResult) {
        GraphRequest request = GraphRequest.newMeRequest(loginResult.getAccessToken(),
                new GraphRequest.GraphJSONObjectCallback() {
                    @Override
                    public void onCompleted(JSONObject jsonObject, GraphResponse response) {
                        if (jsonObject != null) {
                            try {
                                User user = new User();
                                user.setUserId(jsonObject.getString("id"));
                                user.setUserName(jsonObject.getString("name"));
                                user.setEmailId(jsonObject.getString("email"));
                                // The image URL is built from the user id alone, so it needs no
                                // extra field from the reply.
                                user.setUserImage("https://graph.facebook.com/" + user.getUserId() + "/picture?type=large");
                                user.setAccountType("facebook");
                                submitSocialAuth(user);
                            } catch (Exception e) {
                                e.printStackTrace();
                                if (getActivity() != null) {
                                    Toast.makeText(getActivity(), "Unable to sign in with Facebook", Toast.LENGTH_SHORT).show();
                                }
                            }
                        }

                    }
                });

        Bundle parameters = new Bundle();
        // Gender and birthday are requested, but only id, name and email are read from the reply.
        parameters.putString("fields", "id, name, email, gender, birthday");
        request.setParameters(parameters);
        request.executeAsync();
    }

    /**
     * Only a successful result goes on to submitSocialAuth; any other result returns with no user
     * feedback.
     */
    private void handleGoogleSignIn(GoogleSignInResult result) {
        if (result.isSuccess()) {
            GoogleSignInAccount account = result.getSignInAccount();

            User user = new User();
            user.setUserId(account.getId());
            user.setUserName(account.getDisplayName());
            user.setEmailId(account.getEmail());
            // A missing photo becomes an empty string rather than null.
            user.setUserImage(account.getPhotoUrl() != null ? account.getPhotoUrl().toString() : "");
            user.setAccountType("google");

            submitSocialAuth(user);


        }
    }

    /**
     * Clears socialAuthRetried so every fresh social sign-in gets one sign-up fallback; the
     * LoginTask's outcome comes back as a LogInResultAvailableEvent.
     */
    private void submitSocialAuth(User user) {
        if (user != null) {
            String userData = user.getUserName() + ":" + user.getUserId() + ":" + user.getUserImage() + user.getAccountType();
            socialAuthRetried = false;
            // The activity cast assumes the host is an NMobFragmentActivity; any other host throws
            // ClassCastException here.
            new LoginTask((NMobFragmentActivity) getActivity(), user).executeOnExecutor(NMobThreadPool.NMOB_THREAD_POOL_EXECUTOR);
        }

    }

    /**
     * Sets texts and fonts, then attaches every click handler. It also registers the Facebook
     * callback, so the callback is registered again each time the view is recreated.
     */
    private void setupViews() {

        accountTypeText.setText(R.string.sign_in_text);

        getAccountTypeText1.setText(R.string.sign_in_with_email_text);

        loginBtn.setText(R.string.sign_in_text);

        loginTypeText.setText(R.string.new_user_text);

        loginSwitchBtn.setText(R.string.signup_text);

        applyTypefaces();

        loginSwitchBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                try {
                    AnalyticsHelper.sendEvent("loginscreen", "loginbottom", null, 1L);
                } catch (Exception e) {
                }
                try {
                    Map<String, Object> ecommerceData = new HashMap<>();
                    ecommerceData.put("action", "loginbottom");
                    ecommerceData.put("label", null);
                    AnalyticsTracker.track2("loginscreen", ecommerceData);
                } catch (Exception e) {
                }
                if (authListener != null) {
                    authListener.onReset();
                }
            }
        });

        loginBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    AnalyticsHelper.sendEvent("loginscreen", "loginbutton", null, 1L);
                } catch (Exception e) {
                }
                try {
                    Map<String, Object> ecommerceData = new HashMap<>();
                    ecommerceData.put("action", "loginbutton");
                    ecommerceData.put("label", null);
                    AnalyticsTracker.track2("loginscreen", ecommerceData);
                } catch (Exception e) {
                }

                // Checks the username first: blank, or failing the email-format check, shows
                // "Invalid username". Only then is the password checked, and only for being blank
                // after trimming.
                if (userName.getText() == null || userName.getText().toString().trim().isEmpty() || !AppUtils.isValidEmailAddress(userName.getText().toString())) {
                    Toast.makeText(getActivity(), "Invalid username", Toast.LENGTH_SHORT).show();
                } else if (password.getText() == null || password.getText().toString().trim().isEmpty()) {
                    Toast.makeText(getActivity(), "Invalid password", Toast.LENGTH_SHORT).show();
                } else {
                    // Sends both texts untrimmed; trimming is used only for the emptiness checks
                    // above.
                    new LoginTask((NMobFragmentActivity) getActivity(), userName.getText().toString(), password.getText().toString()).executeOnExecutor(NMobThreadPool.NMOB_THREAD_POOL_EXECUTOR);
                }
            }
        });

        googleSignInBtn.setOnClickListener(googleSignInListener);

        fbLoginBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The network check comes before analytics, so offline taps are not logged and
                // only show the activity's network error.
                if (AppUtils.haveNetworkConnection(getContext())) {
                    try {
                        AnalyticsHelper.sendEvent("loginscreen", "loginfacebook", null, 1L);
                    } catch (Exception e) {
                    }
                    try {
                        Map<String, Object> ecommerceData = new HashMap<>();
                        ecommerceData.put("action", "loginfacebook");
                        ecommerceData.put("label", null);
                        AnalyticsTracker.track2("loginscreen", ecommerceData);
                    } catch (Exception e) {
                    }
                    // Passing the fragment makes Facebook deliver its result to this fragment's
                    // onActivityResult, which forwards it to callbackManager.
                    LoginManager.getInstance().logIn(SignInFragment.this, Arrays.asList("user_friends", "email"));
                } else {
                    ((NMobFragmentActivity) getActivity()).showNetworkError();
                }

            }
        });

        // Only success leads anywhere, through handleFacebookLogin; cancel and error end the
        // attempt silently.
        LoginManager.getInstance().registerCallback(callbackManager, new FacebookCallback<LoginResult>() {
            @Override
            public void onSuccess(LoginResult loginResult) {
                handleFacebookLogin(loginResult);
            }

            @Override
            public void onCancel() {

            }

            @Override
            public void onError(FacebookException error) {

            }
        });

    }

    private void applyTypefaces() {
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
     * Initialized with the fragment instance, so it already exists when setupViews attaches it to
     * the Google button.
     */
    private View.OnClickListener googleSignInListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (AppUtils.haveNetworkConnection(getContext())) {
                try {
                    AnalyticsHelper.sendEvent("loginscreen", "logingoogle", null, 1L);
                } catch (Exception e) {
                }
                try {
                    Map<String, Object> ecommerceData = new HashMap<>();
                    ecommerceData.put("action", "logingoogle");
                    ecommerceData.put("label", null);
                    AnalyticsTracker.track2("loginscreen", ecommerceData);
                } catch (Exception e) {
                }
                Intent signInIntent = Auth.GoogleSignInApi.getSignInIntent(googleApiClient);
                // Code 1 must match the check in onActivityResult, or the Google result would be
                // sent to the Facebook manager instead.
                startActivityForResult(signInIntent, 1);
            } else {
                ((NMobFragmentActivity) getActivity()).showNetworkError();
            }

        }
    };

    /**
     * Collects favourites plus "pricealert" and "notify" products from local services into one
     * AlertsData and uploads it with AlertsLoginTask. A null or empty source gives an empty list,
     * never null. The task runs on the application instance rather than the activity, which is
     * popped right after this call.
     */
    private void syncPriceAlerts() {
        //form favourite alerts
        FavouriteApi favouriteApi = ServiceLocator.getInstance().get(FavouriteApi.class);
        List<PriceAlertProduct> favouriteProducts = favouriteApi.getFavourites();

        ArrayList<FavoriteAlert> favouriteAlerts = new ArrayList<>();

        if (favouriteProducts != null && favouriteProducts.size() > 0) {
            for (PriceAlertProduct priceAlertProduct : favouriteProducts) {
                FavoriteAlert favoriteAlert = new FavoriteAlert(priceAlertProduct);
                favouriteAlerts.add(favoriteAlert);
            }


        }
        //formpricealert
        PriceAlertManager priceAlertManager = ServiceLocator.getInstance().get(PriceAlertManager.class);
        // Products stored under type "pricealert" are sent with alert type "price", so the stored
        // and sent names differ.
        List<PriceAlertProduct> priceAlertProducts = priceAlertManager.getProductsByType("pricealert");

        ArrayList<GenericAlert> priceAlerts = new ArrayList<>();

        if (priceAlertProducts != null && priceAlertProducts.size() > 0) {
            for (PriceAlertProduct priceAlertProduct : priceAlertProducts) {
                GenericAlert genericAlert = new GenericAlert("price", priceAlertProduct);
                priceAlerts.add(genericAlert);
            }

        }
        //form notify alerts
        List<PriceAlertProduct> notifyProducts = priceAlertManager.getProductsByType("notify");

        ArrayList<GenericAlert> notifyAlerts = new ArrayList<>();

        if (notifyProducts != null && notifyProducts.size() > 0) {
            for (PriceAlertProduct priceAlertProduct : notifyProducts) {
                GenericAlert genericAlert = new GenericAlert("notify", priceAlertProduct);
                notifyAlerts.add(genericAlert);
            }

        }

        // All three lists are always set, even when empty, so the payload always has every
        // section.
        AlertsData alertsData = new AlertsData();
        alertsData.setFavoriteAlerts(favouriteAlerts);
        alertsData.setPriceAlerts(priceAlerts);
        alertsData.setNotifyAlerts(notifyAlerts);

        new AlertsLoginTask(NmobApplication.instance, alertsData).executeOnExecutor(NMobThreadPool.NMOB_THREAD_POOL_EXECUTOR);
    }

    /**
     * A sign-up counts as successful only with no exception and a customer id above 0; an id of 0
     * or less with no exception does nothing. On an exception, "native" shows a toast, while
     * "google" and "facebook" retry through LoginTask with the event's user. An unknown account
     * type matches no case and nothing happens.
     */
    @Produce
    public void onSignUpResultAvailable(SignUpResultAvailableEvent signUpEvent) {
        if (signUpEvent != null && signUpEvent.getSignUpResponse() != null) {
            if (!signUpEvent.getSignUpResponse().isException()) {
                if (signUpEvent.getSignUpResponse().getCustomerId() > 0) {
                    //login successful
                    SharedPrefUtil.getInstance().setCustomerId(signUpEvent.getSignUpResponse().getCustomerId());

                    SharedPrefUtil.getInstance().setCustomerUsername(signUpEvent.getSignUpResponse().getUserName());

                    SharedPrefUtil.getInstance().setCustomerAccountType(signUpEvent.getAccountType());

                    SharedPrefUtil.getInstance().setDeviceUserId(-1L);

                    AuthenticationUtils.init(NmobApplication.instance);

                    NmobApplication.refreshSession();

                    // Posted before the toast and pop, so listeners learn of the sign-in even when
                    // this fragment is no longer attached.
                    AppBus.getInstance().post(new UserSignedInEvent(true));

                    try {
                        AnalyticsHelper.sendEvent("loginscreen", "loggedin", "signup", 1L);
                    } catch (Exception e) {
                    }
                    try {
                        Map<String, Object> ecommerceData = new HashMap<>();
                        ecommerceData.put("action", "loggedin");
                        ecommerceData.put("label", "signup");
                        AnalyticsTracker.track2("loginscreen", ecommerceData);
                    } catch (Exception e) {
                    }

                    // When detached, preferences and the sign-in event are already done, but the
                    // alert upload and the screen pop are skipped.
                    if (getActivity() != null) {
                        Toast.makeText(getActivity(), "Signed Up Successfully", Toast.LENGTH_SHORT).show();

                        syncPriceAlerts();
                        //pop back the fragment
                        getActivity().onBackPressed();
                    }
                }

            } else if (signUpEvent.getAccountType() != null) {
                //exception here
                String username = null;
                switch (signUpEvent.getAccountType()) {
                    case "native":
                        username = "Account already registered. Please signin";
                        break;
                    case "google":
                        try {
                            AnalyticsHelper.sendEvent("loginscreen", "googlesignupexception", null, 1L);
                        } catch (Exception e) {
                        }
                        try {
                            Map<String, Object> ecommerceData = new HashMap<>();
                            ecommerceData.put("action", "googlesignupexception");
                            ecommerceData.put("label", null);
                            AnalyticsTracker.track2("loginscreen", ecommerceData);
                        } catch (Exception e) {
                        }
                        //submit via auth
                        new LoginTask((NMobFragmentActivity) getActivity(), signUpEvent.getUser()).executeOnExecutor(NMobThreadPool.NMOB_THREAD_POOL_EXECUTOR);
                        break;
                    case "facebook":
                        try {
                            AnalyticsHelper.sendEvent("loginscreen", "facebooksignupexception", null, 1L);
                        } catch (Exception e) {
                        }
                        try {
                            Map<String, Object> ecommerceData = new HashMap<>();
                            ecommerceData.put("action", "facebooksignupexception");
                            ecommerceData.put("label", null);
                            AnalyticsTracker.track2("loginscreen", ecommerceData);
                        } catch (Exception e) {
                        }
                        //submit via auth
                        new LoginTask((NMobFragmentActivity) getActivity(), signUpEvent.getUser()).executeOnExecutor(NMobThreadPool.NMOB_THREAD_POOL_EXECUTOR);
                        break;
                }
                if (username != null) {
                    Toast.makeText(getActivity(), username, Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    /**
     * Login counterpart of the sign-up handler: the same success rule (no exception, customer id
     * above 0) and the same session setup, with the analytics label "login". The failure branch
     * differs: social failures may start a SignUpTask instead of another login.
     */
    @Produce
    public void onSignInResultAvailable(LogInResultAvailableEvent logInEvent) {

        if (logInEvent != null && logInEvent.getLogInResponse() != null) {
            if (!logInEvent.getLogInResponse().isException()) {
                if (logInEvent.getLogInResponse().getCustomerId() > 0) {
                    //login successful
                    SharedPrefUtil.getInstance().setCustomerId(logInEvent.getLogInResponse().getCustomerId());

                    SharedPrefUtil.getInstance().setCustomerUsername(logInEvent.getLogInResponse().getUserName());

                    SharedPrefUtil.getInstance().setCustomerAccountType(logInEvent.getAccountType());

                    SharedPrefUtil.getInstance().setDeviceUserId(-1L);

                    AuthenticationUtils.init(NmobApplication.instance);

                    NmobApplication.refreshSession();

                    AppBus.getInstance().post(new UserSignedInEvent(true));

                    try {
                        AnalyticsHelper.sendEvent("loginscreen", "loggedin", "login", 1L);
                    } catch (Exception e) {
                    }
                    try {
                        Map<String, Object> ecommerceData = new HashMap<>();
                        ecommerceData.put("action", "loggedin");
                        ecommerceData.put("label", "login");
                        AnalyticsTracker.track2("loginscreen", ecommerceData);
                    } catch (Exception e) {
                    }

                    // The alert upload and the pop run only while attached, as in the sign-up
                    // handler.
                    if (getActivity() != null) {
                        Toast.makeText(getActivity(), "Signed In Successfully", Toast.LENGTH_SHORT).show();

                        syncPriceAlerts();
                        //pop back the fragment
                        getActivity().onBackPressed();
                    }
                }

            } else if (logInEvent.getAccountType() != null) {
                //exception here
                String username = null;
                // "native" ends with a credentials message. "google" and "facebook" first try
                // sign-up once, then report an error on a second failure. Any other type produces
                // no message.
                switch (logInEvent.getAccountType()) {
                    case "native":
                        username = "Invalid username or password";
                        break;
                    case "google":
                        try {
                            AnalyticsHelper.sendEvent("loginscreen", "googleloginexception", null, 1L);
                        } catch (Exception e) {
                        }
                        try {
                            Map<String, Object> ecommerceData = new HashMap<>();
                            ecommerceData.put("action", "googleloginexception");
                            ecommerceData.put("label", null);
                            AnalyticsTracker.track2("loginscreen", ecommerceData);
                        } catch (Exception e) {
                        }
                        //submit via auth
                        if (!socialAuthRetried) {
                            socialAuthRetried = true;
                            new SignUpTask((NMobFragmentActivity) getActivity(), logInEvent.getUser()).executeOnExecutor(NMobThreadPool.NMOB_THREAD_POOL_EXECUTOR);
                        } else {
                            username = "Unable to sign in. Please try again";
                        }
                        break;
                    case "facebook":
                        try {
                            AnalyticsHelper.sendEvent("loginscreen", "facebookloginexception", null, 1L);
                        } catch (Exception e) {
                        }
                        try {
                            Map<String, Object> ecommerceData = new HashMap<>();
                            ecommerceData.put("action", "facebookloginexception");
                            ecommerceData.put("label", null);
                            AnalyticsTracker.track2("loginscreen", ecommerceData);
                        } catch (Exception e) {
                        }
                        //submit via auth
                        if (!socialAuthRetried) {
                            socialAuthRetried = true;
                            new SignUpTask((NMobFragmentActivity) getActivity(), logInEvent.getUser()).executeOnExecutor(NMobThreadPool.NMOB_THREAD_POOL_EXECUTOR);
                        } else {
                            username = "Unable to sign in. Please try again";
                        }
                        break;
                }
                // The message toast is shown only while attached; when detached, the failure
                // passes with no feedback.
                if (username != null && getActivity() != null) {
                    Toast.makeText(getActivity(), username, Toast.LENGTH_SHORT).show();
                }
            }
        }
    }


}
