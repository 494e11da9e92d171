/*
 * Drives Auth0 sign-in and sign-out and publishes session state to the UI through LiveData.
 * loginInAuth0 opens the browser login and stores the three tokens in shared preferences, then
 * calls profileAuth0. profileAuth0 fetches the user profile, stores its picture, id and JSON, and
 * only then posts "yes" to mLoginSuccessful. logoutAuth0 empties the same six preference keys,
 * which isLogged, isLoginIn, getUrlProfile and getUserData read back, so the key names must match
 * across these methods. mAccount is built from string resources: loginInAuth0 always rebuilds it,
 * while the other two build it only when it is still null.
 */
package com.zalnenor.clarin365.model;

import android.content.Context;
import android.util.Log;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.zalnenor.clarin365.R;
import com.zalnenor.clarin365.helpers.SharedPreferencesHelper;
import com.auth0.android.Auth0;
import com.auth0.android.authentication.AuthenticationAPIClient;
import com.auth0.android.authentication.AuthenticationException;
import com.auth0.android.callback.Callback;
import com.auth0.android.provider.WebAuthProvider;
import com.auth0.android.result.Credentials;
import com.auth0.android.result.UserProfile;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

public class MainViewModel extends ViewModel {

    /**
     * Menu label for the session action. It is "Cerrar sesión" after a login or when a token is
     * stored, and "Iniciar sesión" after a logout or when the stored token is empty.
     */
    private final MutableLiveData<String> mNameOptionSession;
    private final MutableLiveData<String> mUrlPicture;
    /**
     * Receives "yes" only after the profile has been fetched and stored, and "no" when the browser
     * login fails; a failed profile fetch posts nothing here.
     */
    private final MutableLiveData<String> mLoginSuccessful;
    private final MutableLiveData<String> mIsWebViewShowing;
    private final MutableLiveData<Integer> mShowNotificationBadge;
    private final MutableLiveData<Boolean> mIsLocationEnabled;

    /**
     * Auth0 account shared by login, profile lookup and logout; it stays null until one of them
     * builds it from the client id and domain resources.
     */
    private Auth0 mAccount;

    public MainViewModel() {
        mNameOptionSession = new MutableLiveData<>();
        mUrlPicture = new MutableLiveData<>();
        mLoginSuccessful = new MutableLiveData<>();
        mIsWebViewShowing = new MutableLiveData<>();
        mShowNotificationBadge = new MutableLiveData<>();
        mIsLocationEnabled = new MutableLiveData<>();
    }

    /**
     * These setters use setValue, which LiveData allows only on the main thread; calling them from
     * another thread throws.
     */
    public void setOptionSession(String optionSession) {
        mNameOptionSession.setValue(optionSession);
    }

    public LiveData<String> getOptionSession() {
        return mNameOptionSession;
    }

    public void setUrlPicture(String urlPicture) {
        mUrlPicture.setValue(urlPicture);
    }

    public LiveData<String> getUrlPicture() {
        return mUrlPicture;
    }

    public void setLoginSuccessful(String loginSuccessful) {
        mLoginSuccessful.setValue(loginSuccessful);
    }

    public LiveData<String> getLoginSuccessful() {
        return mLoginSuccessful;
    }

    public LiveData<String> getIsWebViewShowing() {
        return mIsWebViewShowing;
    }

    public void setIsWebViewShowing(String isWebViewShowing) {
        this.mIsWebViewShowing.setValue(isWebViewShowing);
    }

    /**
     * Returns the mutable holder itself, so callers can set the badge count directly without going
     * through setShowNotificationBadge.
     */
    public MutableLiveData<Integer> getShowNotificationBadge() {
        return mShowNotificationBadge;
    }

    /**
     * Also returns the mutable holder, so callers can set the location flag directly.
     */
    public MutableLiveData<Boolean> isLocationEnabled() {
        return mIsLocationEnabled;
    }

    public void setIsLocationEnabled(boolean locationEnabled) {
        this.mIsLocationEnabled.setValue(locationEnabled);
    }

    public void setShowNotificationBadge(Integer showNotificationBadge) {
        mShowNotificationBadge.setValue(showNotificationBadge);
    }

    /**
     * Starts the hosted login in a browser. Success and failure arrive later through the callback,
     * so this method returns before any session state changes.
     */
    public void loginInAuth0(Context context) {
        String com_auth0_client_id = context.getResources().getString(R.string.com_auth0_client_id);
        String com_auth0_domain = context.getResources().getString(R.string.com_auth0_domain);
        // Rebuilt on every call, replacing any account that logoutAuth0 or profileAuth0 made
        // earlier.
        mAccount = new Auth0(com_auth0_client_id, com_auth0_domain);
        Log.e("CLIENT_ID : ", com_auth0_client_id);
        Log.e("DOMAIN : ", com_auth0_domain);

        // prompt=select_account is the OpenID Connect parameter that asks the provider to let the
        // user pick an account instead of silently reusing an existing session.
        final Map<String, String> parameters = new HashMap<>();
        parameters.put("prompt","select_account");

        // offline_access in the scope is the OpenID Connect request for a refresh token, which is
        // stored below. The scheme set here matches the one logoutAuth0 uses for its return URL.
        WebAuthProvider.login(mAccount)
                .withAudience("https://news-app.example")
                .withScope("openid profile email offline_access use:link-user-bp")
                .withScheme("demoapp")
                .withParameters(parameters)
                .start(context, new Callback<Credentials, AuthenticationException>() {
                    @Override
                    public void onSuccess(Credentials credentials) {
                        // Tokens are stored before the profile request, and the menu label flips
                        // right after that request starts. The menu can therefore read "Cerrar
                        // sesión" while mLoginSuccessful is still unset.
                        SharedPreferencesHelper sharedPreferencesHelper = new SharedPreferencesHelper(context);
                        sharedPreferencesHelper.applyValue("key_token",credentials.getAccessToken());
                        sharedPreferencesHelper.applyValue("key_refresh_token",credentials.getRefreshToken());
                        sharedPreferencesHelper.applyValue("key_idtoken",credentials.getIdToken());
                        profileAuth0(credentials.getAccessToken(),context);
                        setOptionSession("Cerrar sesión");
                    }

                    @Override
                    public void onFailure(AuthenticationException exception) {
                        Log.i("loginInAuth0-onFailure", exception.toString());
                        // Stored tokens are left as they were, so a failed login does not clear an
                        // earlier session.
                        setLoginSuccessful("no");
                    }
                });
    }

    /**
     * Calls the userinfo endpoint with the fresh access token instead of reading it back from
     * preferences. On failure it only logs, so the tokens stay stored: isLogged then returns true
     * while mLoginSuccessful never becomes "yes" and no picture or profile is saved.
     */
    private void profileAuth0(String accessToken, Context context) {
        Gson gson = new Gson();
        if (mAccount == null) {
            String com_auth0_client_id = context.getResources().getString(R.string.com_auth0_client_id);
            String com_auth0_domain = context.getResources().getString(R.string.com_auth0_domain);
            mAccount = new Auth0(com_auth0_client_id, com_auth0_domain);
            Log.e("CLIENT_ID : ", com_auth0_client_id);
            Log.e("DOMAIN : ", com_auth0_domain);
        }
        AuthenticationAPIClient authenticationAPIClient = new AuthenticationAPIClient(mAccount);
        authenticationAPIClient.userInfo(accessToken)
                .start(new Callback<UserProfile, AuthenticationException>() {

                    @Override
                    public void onSuccess(UserProfile userProfile) {
                        SharedPreferencesHelper sharedPreferencesHelper = new SharedPreferencesHelper(context);
                        sharedPreferencesHelper.applyValue("key_profile_picture",userProfile.getPictureURL());
                        sharedPreferencesHelper.applyValue("key_id",userProfile.getId());
                        // The whole profile is saved as JSON so that getUserData can rebuild it
                        // with Gson into the same UserProfile class.
                        sharedPreferencesHelper.applyValue("key_profile",gson.toJson(userProfile));
                        setUrlPicture(userProfile.getPictureURL());
                        setLoginSuccessful("yes");
                    }

                    @Override
                    public void onFailure(AuthenticationException e) {
                        Log.i("profileAuth0-onFailure", e.toString());
                    }

                });


    }

    /**
     * Ends the browser session, then on success empties all six stored keys and resets the label
     * and picture. On failure it only logs: the keys and label stay as they are and callback never
     * runs.
     */
    public void logoutAuth0(Context context, Runnable callback) {
        if (mAccount == null) {
            String com_auth0_client_id = context.getResources().getString(R.string.com_auth0_client_id);
            String com_auth0_domain = context.getResources().getString(R.string.com_auth0_domain);
            mAccount = new Auth0(com_auth0_client_id, com_auth0_domain);
            Log.e("CLIENT_ID : ", com_auth0_client_id);
            Log.e("DOMAIN : ", com_auth0_domain);
        }
        WebAuthProvider.logout(mAccount)
                .withScheme("demoapp")
                .start(context, new Callback<Void, AuthenticationException>() {
                    @Override
                    public void onSuccess(Void result) {
                        SharedPreferencesHelper sharedPreferencesHelper = new SharedPreferencesHelper(context);
                        // Values are set to empty strings rather than removed, which is what the
                        // isEmpty checks in isLogged, isLoginIn and getUserData treat as logged
                        // out.
                        sharedPreferencesHelper.applyValue("key_token","");
                        sharedPreferencesHelper.applyValue("key_id","");
                        sharedPreferencesHelper.applyValue("key_refresh_token","");
                        sharedPreferencesHelper.applyValue("key_profile_picture","");
                        sharedPreferencesHelper.applyValue("key_idtoken","");
                        sharedPreferencesHelper.applyValue("key_profile","");
                        setOptionSession("Iniciar sesión");
                        setUrlPicture("");

                        // A null callback is allowed and is simply skipped.
                        if (callback != null) {
                            callback.run();
                        }
                    }

                    @Override
                    public void onFailure(AuthenticationException exception) {
                        Log.i("logoutAuth0-onFailure", exception.toString());
                    }
                });
    }

    /**
     * Counts as logged in whenever a non-empty access token is stored; the token's expiry is not
     * checked.
     */
    public boolean isLogged(Context context) {
        SharedPreferencesHelper sharedPreferencesHelper = new SharedPreferencesHelper(context);
        String token = sharedPreferencesHelper.getStringValue("key_token");
        return !token.isEmpty();
    }

    public String getUrlProfile(Context context) {
        SharedPreferencesHelper sharedPreferencesHelper = new SharedPreferencesHelper(context);
        return sharedPreferencesHelper.getStringValue("key_profile_picture");
    }

    /**
     * Sets the session label from the stored token alone, with no network call, so it can be used
     * to restore the menu state.
     */
    public void isLoginIn(Context context) {
        SharedPreferencesHelper sharedPreferencesHelper = new SharedPreferencesHelper(context);
        String token = sharedPreferencesHelper.getStringValue("key_token");
        setOptionSession(token.isEmpty() ? "Iniciar sesión" : "Cerrar sesión");
    }

    /**
     * Returns null when no profile JSON is stored, for example after logoutAuth0 has emptied
     * key_profile; otherwise it rebuilds the object saved by profileAuth0.
     */
    public UserProfile getUserData(Context context) {
        Gson gson = new Gson();
        SharedPreferencesHelper sharedPreferencesHelper = new SharedPreferencesHelper(context);
        String profile = sharedPreferencesHelper.getStringValue("key_profile", "");
        if (!profile.isEmpty()) {
            return gson.fromJson(profile, UserProfile.class);
        }
        return null;
    }
}
