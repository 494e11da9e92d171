/*
 * Base activity for the app's screens: loads the remote Config from the Realtime Database once per
 * process, keeps it in ConfigurationManager and the preferences, then calls the subclass's
 * onConfigurationLoaded and checks the minimum app version. It swaps the app bar between a home
 * toolbar and a section toolbar following Metadata, and rebuilds the options menu to match. It
 * also renews Auth0 tokens, posts the FCM token and shows the shared network error dialog.
 * Subclasses must set mAppBarLayout before updateAppBar has any effect.
 */
package com.zalnenor.clarin365.activities;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsControllerCompat;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import com.zalnenor.clarin365.R;
import com.zalnenor.clarin365.databinding.ToolbarMainBinding;
import com.zalnenor.clarin365.databinding.ToolbarSectionBinding;
import com.zalnenor.clarin365.fragments.ErrorDialogFragment;
import com.zalnenor.clarin365.helpers.AnalyticsHelper;
import com.zalnenor.clarin365.helpers.FCMHelper;
import com.zalnenor.clarin365.helpers.SharedPreferencesHelper;
import com.zalnenor.clarin365.helpers.StatusHelper;
import com.zalnenor.clarin365.model.MainViewModel;
import com.zalnenor.clarin365.model.Metadata;
import com.zalnenor.clarin365.model.Status;
import com.zalnenor.clarin365.model.firebase.Config;
import com.zalnenor.clarin365.rest.presenters.StatusPresenter;
import com.zalnenor.clarin365.rest.services.FcmService;
import com.zalnenor.clarin365.rest.services.StatusService;
import com.zalnenor.clarin365.utils.ConfigurationManager;
import com.zalnenor.clarin365.utils.Constants;
import com.zalnenor.clarin365.utils.Utils;
import com.auth0.android.Auth0;
import com.auth0.android.authentication.AuthenticationAPIClient;
import com.auth0.android.authentication.AuthenticationException;
import com.auth0.android.callback.Callback;
import com.auth0.android.result.Credentials;
import com.auth0.android.result.UserProfile;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.gson.Gson;

import java.util.HashSet;

/**
 * Shared base of MainActivity and WebViewActivity: remote configuration, app bar, user status,
 * Auth0 token renewal and Firebase Messaging setup.
 */
public abstract class BaseActivity extends AppCompatActivity {

    private static final String TAG = "BaseActivity";
    /**
     * Compared against Config.min_android_version in checkMinVersion.
     */
    private static final String APP_VERSION = "6.4";

    protected ViewBinding mViewBinding;
    protected AppBarLayout mAppBarLayout;
    protected MaterialToolbar mAppBar;
    protected SharedPreferencesHelper mSharedPreferencesHelper;

    /**
     * Current section for getMetadata and analytics; setting it does not touch the toolbar, which
     * follows mAppBarMetadata.
     */
    private Metadata mMetadata;
    private Metadata mAppBarMetadata;
    /**
     * Set before the database request and cleared in both callbacks, so a second initFirebase call
     * while one is pending does nothing.
     */
    private boolean mIsLoadingConfiguration = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mSharedPreferencesHelper = new SharedPreferencesHelper(this);
    }

    /**
     * Runs after the subclass onCreate, so its views are bound: without a configuration it is
     * requested, otherwise the subclass is told at once that it is there.
     */
    @Override
    protected void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // A subclass that finished itself in onCreate gets no configuration request.
        if (isFinishing()) return;
        if (getFirebaseConfig() == null) {
            initFirebase();
        } else {
            onConfigurationLoaded();
        }
    }

    /**
     * Called once the remote configuration is in ConfigurationManager.
     */
    public abstract void onConfigurationLoaded();

    protected void initBinding(ViewBinding viewBinding) {
        mViewBinding = viewBinding;
        setContentView(viewBinding.getRoot());
    }

    public Config getFirebaseConfig() {
        return ConfigurationManager.getInstance().config;
    }

    /**
     * Reads the remote configuration from the Realtime Database. Only one request runs at a time.
     */
    public void initFirebase() {
        if (mIsLoadingConfiguration) return;

        // Offline, the dialog is shown without setting the loading flag, so a later retry can
        // start a request.
        if (!Utils.isOnline(this)) {
            showNetworkErrorDialog();
            return;
        }

        mIsLoadingConfiguration = true;

        FirebaseDatabase.getInstance(getString(R.string.firebase_database_url)).getReference()
                .addListenerForSingleValueEvent(new ValueEventListener() {
                    @Override
                    public void onDataChange(@NonNull DataSnapshot snapshot) {
                        mIsLoadingConfiguration = false;
                        Config config = snapshot.getValue(Config.class);
                        // An empty database node yields null and is handled like a network
                        // failure.
                        if (config == null) {
                            Log.e(TAG, "initFirebase: empty configuration");
                            showNetworkErrorDialog();
                            return;
                        }
                        // Stored before the lifecycle check, so later screens find it and their
                        // onPostCreate skips the request.
                        ConfigurationManager.getInstance().config = config;
                        storeConfiguration(config);
                        // The answer may come after this screen is gone: the configuration stays.
                        if (isFinishing() || isDestroyed()) return;
                        onConfigurationLoaded();
                        // Runs after onConfigurationLoaded, so the update dialog opens over the
                        // screen the subclass has set up.
                        checkMinVersion(config);
                    }

                    @Override
                    public void onCancelled(@NonNull DatabaseError error) {
                        mIsLoadingConfiguration = false;
                        Log.e(TAG, "initFirebase: " + error.getMessage());
                        showNetworkErrorDialog();
                    }
                });
    }

    /**
     * Keeps what StatusHelper and URLHelper read back from the preferences.
     */
    private void storeConfiguration(Config config) {
        // Gson turns a null elements list into the text null, which is what gets stored.
        mSharedPreferencesHelper.applyValue(Constants.KEY_FIREBASE_ELEMENTS, new Gson().toJson(config.elements));
        // With no whitelist in the configuration, the set stored before stays in place.
        if (config.domains_whitelist != null) {
            mSharedPreferencesHelper.setDomainsWhiteList(new HashSet<>(config.domains_whitelist));
        }
    }

    /**
     * An app version below min_android_version gets the forced update screen.
     */
    private void checkMinVersion(Config config) {
        if (config.min_android_version == null || config.min_android_version.isEmpty()) return;
        try {
            // The dot is escaped because split takes a regex; "6.4" becomes [6, 4].
            int[] currentVersion = Utils.parseStringArray(APP_VERSION.split("\\."));
            int[] minVersion = Utils.parseStringArray(config.min_android_version.trim().split("\\."));
            // A false result from Utils.compareVersionArrays means this build is below the
            // minimum, and the update screen is shown.
            if (!Utils.compareVersionArrays(currentVersion, minVersion, 0)) {
                showUpdateScreen(config);
            }
        } catch (NumberFormatException exception) {
            Log.e(TAG, "checkMinVersion: " + exception.getMessage());
        }
    }

    private void showUpdateScreen(Config config) {
        // Inflated with no parent, so the layout's root size is ignored; the window is sized below
        // instead.
        View updateView = getLayoutInflater().inflate(R.layout.activity_update_app, null);
        TextView message = updateView.findViewById(R.id.textoActualizarApp);
        message.setText(config.min_version_force_update_message);
        updateView.findViewById(R.id.botonActualizarApp).setOnClickListener(view ->
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(config.store_android_url))));

        // Not cancelable: the store button is the only way on.
        AlertDialog dialog = new AlertDialog.Builder(this)
                .setView(updateView)
                .setCancelable(false)
                .create();
        dialog.show();
        // The size is set after show(), when the dialog has its window laid out, so MATCH_PARENT
        // fills the screen.
        if (dialog.getWindow() != null) {
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
    }

    public void showNetworkErrorDialog() {
        // Showing after onSaveInstanceState would throw, and an existing dialog with the same tag
        // stops duplicates. showNow commits at once, so back-to-back calls already see the first
        // dialog.
        if (getSupportFragmentManager().isStateSaved()
                || getSupportFragmentManager().findFragmentByTag(ErrorDialogFragment.TAG) != null) return;

        ErrorDialogFragment
                .newInstance(R.drawable.ic_baseline_signal_wifi_off_big,
                        getString(R.string.error_internet_title),
                        getString(R.string.error_internet_subtitle),
                        getString(R.string.error_internet_reintentar),
                        null
                ).showNow(getSupportFragmentManager(), ErrorDialogFragment.TAG);
    }

    private String getDefaultTitle() {
        // Before the configuration arrives, the title falls back to the app name.
        return getFirebaseConfig() != null ? getFirebaseConfig().default_title : getString(R.string.app_name);
    }

    public Metadata getDefaultMetadata() {
        return new Metadata(Constants.AppSections.HOME, getDefaultTitle(), false);
    }

    public Metadata getMetadata() {
        return mMetadata != null ? mMetadata : getDefaultMetadata();
    }

    public void setMetadata(Metadata metadata) {
        mMetadata = metadata;
        // Every change of section is logged to analytics, including repeats of the same one.
        AnalyticsHelper.log(this, metadata);
    }

    public void setHomeToolbar() {
        updateAppBar(getDefaultMetadata());
    }

    /**
     * Home and Main get toolbar_main with its menu; any other header gets toolbar_section with a
     * back arrow and its title (and the detail menu on Detail). The toolbar is the support action
     * bar, so its items reach onOptionsItemSelected.
     */
    public void updateAppBar(Metadata metadata) {
        // Before the subclass sets mAppBarLayout this does nothing, and mAppBarMetadata keeps its
        // old value.
        if (mAppBarLayout == null) return;

        boolean isHome = metadata.isHome() || metadata.isMain();
        // With no previous metadata this is false, so the first home call still builds a toolbar
        // because mAppBar is null.
        boolean wasHome = mAppBarMetadata != null && (mAppBarMetadata.isHome() || mAppBarMetadata.isMain());
        mAppBarMetadata = metadata;

        // The toolbar is rebuilt only on the first call or when switching kind. For example, Home
        // to Main keeps toolbar_main, and Main to Detail swaps in toolbar_section. Within one
        // kind, only the title changes.
        if (mAppBar == null || isHome != wasHome) {
            mAppBarLayout.removeAllViews();
            if (isHome) {
                ToolbarMainBinding toolbarBinding = ToolbarMainBinding.inflate(getLayoutInflater(), mAppBarLayout, false);
                mAppBarLayout.addView(toolbarBinding.getRoot());
                mAppBar = toolbarBinding.toolbar;
            } else {
                ToolbarSectionBinding toolbarBinding = ToolbarSectionBinding.inflate(getLayoutInflater(), mAppBarLayout, false);
                mAppBarLayout.addView(toolbarBinding.getRoot());
                mAppBar = toolbarBinding.toolbar;
            }
            // Each new toolbar has to become the support action bar again, or menu and title calls
            // would go to the removed one.
            setSupportActionBar(mAppBar);
        }

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayShowTitleEnabled(!isHome);
            if (!isHome) actionBar.setTitle(metadata.getTitle());
        }

        // The navigation icon comes with each layout; the section toolbar's arrow goes back.
        if (!isHome) {
            mAppBar.setNavigationOnClickListener(view -> onBackPressed());
        }

        // Triggers onCreateOptionsMenu, which reads mAppBarMetadata; it was set above, so the menu
        // matches this call.
        invalidateOptionsMenu();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Before any updateAppBar call, the default menu handling applies.
        if (mAppBarMetadata == null) return super.onCreateOptionsMenu(menu);

        if (mAppBarMetadata.isHome() || mAppBarMetadata.isMain()) {
            getMenuInflater().inflate(R.menu.menu_toolbar_home, menu);
            // Inflating resets the profile item to its resource icon, so the picture is loaded
            // again on each home menu build.
            loadImageProfile();
        } else if (mAppBarMetadata.isDetail()) {
            getMenuInflater().inflate(R.menu.menu_toolbar_detail, menu);
        }
        // A section header that is not Detail still returns true, with an empty menu.
        return true;
    }

    /**
     * Light bars with the toolbar colour on the status bar (light theme only).
     */
    public void setupToolbarColors() {
        // Wrapped in runOnUiThread so callers on background threads can use it.
        runOnUiThread(() -> {
            if (!Utils.isDarkTheme(this)) {
                getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.toolbar_home));
                WindowInsetsControllerCompat windowInsetsController =
                        WindowCompat.getInsetsController(getWindow(), getWindow().getDecorView());
                windowInsetsController.setAppearanceLightStatusBars(true);
                windowInsetsController.setAppearanceLightNavigationBars(true);
            }
        });
    }

    /**
     * Puts the stored profile picture on the home toolbar's profile item.
     */
    public void loadImageProfile() {
        String urlPicture = mSharedPreferencesHelper.getUrlProfileImage();
        // No stored picture, or a context Glide should not use, leaves the menu's own icon.
        if (mAppBar == null || urlPicture.isEmpty() || !Utils.isValidContextForGlide(this)) return;

        // Toolbar icon size: 24dp.
        int size = Math.round(24 * getResources().getDisplayMetrics().density);
        Glide.with(this)
                .asDrawable()
                .load(urlPicture)
                .circleCrop()
                .into(new CustomTarget<Drawable>(size, size) {
                    @Override
                    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                        // The item is looked up when the image arrives; if the menu was rebuilt as
                        // a section menu in the meantime, it is absent and skipped.
                        MenuItem profile = mAppBar.getMenu().findItem(R.id.profile);
                        if (profile != null) profile.setIcon(resource);
                    }

                    // Nothing to release: the icon keeps the last drawable set.
                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {

                    }
                });
    }

    public void checkStatus(StatusPresenter presenter) {
        // The result goes to the presenter passed in, not to this activity.
        new StatusService(this, StatusHelper.getId(this), presenter).startGet();
    }

    public void updateUserStatus(Status status) {
        mSharedPreferencesHelper.setUserStatus(status.getStatus());
    }

    /**
     * Renews the stored access token with the refresh token while a user is signed in.
     */
    public void refreshAuth0Token() {
        String refreshToken = mSharedPreferencesHelper.getStringValue(Constants.KEY_AUTH0_REFRESH_TOKEN);
        // Nothing is requested unless both an access token and a refresh token are stored.
        if (mSharedPreferencesHelper.getAccessToken().isEmpty() || refreshToken.isEmpty()) return;

        Auth0 account = new Auth0(getString(R.string.com_auth0_client_id), getString(R.string.com_auth0_domain));
        new AuthenticationAPIClient(account).renewAuth(refreshToken)
                .start(new Callback<Credentials, AuthenticationException>() {
                    @Override
                    public void onSuccess(Credentials credentials) {
                        mSharedPreferencesHelper.applyValue(Constants.KEY_AUTH0_TOKEN, credentials.getAccessToken());
                        mSharedPreferencesHelper.applyValue(Constants.KEY_AUTH0_IDTOKEN, credentials.getIdToken());
                        // The server may rotate the refresh token.
                        if (credentials.getRefreshToken() != null) {
                            mSharedPreferencesHelper.applyValue(Constants.KEY_AUTH0_REFRESH_TOKEN, credentials.getRefreshToken());
                        }
                    }

                    @Override
                    public void onFailure(AuthenticationException exception) {
                        Log.e(TAG, "refreshAuth0Token: " + exception.getMessage());
                    }
                });
    }

    /**
     * Creates the notification channel and asks for the notification permission (request code 1,
     * answered by the subclass).
     */
    public void initFirebaseMessaging() {
        new FCMHelper(this).createNotificationChannel(
                getString(R.string.default_notification_channel_id),
                getString(R.string.default_notification_channel_name),
                getString(R.string.default_notification_channel_description));

        // Only from API 33 (TIRAMISU) is POST_NOTIFICATIONS a runtime permission; below that, the
        // channel alone is enough.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU &&
                ContextCompat.checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.POST_NOTIFICATIONS}, Constants.NOTIFICATION_REQUEST_CODE);
        }
    }

    /**
     * Posts the signed-in user's FCM token to the backend.
     */
    public void initFirebaseMessagingFcm() {
        // ViewModelProvider(this) hands back the same MainViewModel for this activity on each
        // call.
        MainViewModel mainViewModel = new ViewModelProvider(this).get(MainViewModel.class);
        if (!mainViewModel.isLogged(this)) return;

        final UserProfile user = mainViewModel.getUserData(this);
        // All four profile fields are required for the post; if any is missing, nothing is sent.
        if (user == null || user.getId() == null || user.getEmail() == null || user.getName() == null) return;

        FirebaseMessaging.getInstance().getToken().addOnCompleteListener(task -> {
            // A failed token fetch is only logged; there is no retry here.
            if (!task.isSuccessful()) {
                Log.w(TAG, "Fetching FCM registration token failed", task.getException());
                return;
            }
            new FcmService(this).startPost(user.getId(), user.getEmail(), user.getName(),
                    task.getResult(), mSharedPreferencesHelper.getAccessToken());
        });
    }

    public void onLoginAttempt(String loginSuccessful) {
        // Constants.SUCCESS.equals also treats a null argument as failure.
        if (Constants.SUCCESS.equals(loginSuccessful)) {
            refreshMain();
        }
    }

    /**
     * Restarts the app on a fresh MainActivity (online only).
     */
    public void refreshMain() {
        if (Utils.isOnline(this)) {
            Intent intent = new Intent(this, MainActivity.class);
            // CLEAR_TASK with NEW_TASK finishes every activity in the task, this one included,
            // before MainActivity starts. Offline, nothing happens.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
        }
    }

    /**
     * Shared error callback of the presenters the subclasses implement.
     */
    public void onError(String tag, Throwable error) {
        // Passing the throwable logs its stack trace too.
        Log.e(tag, "onError: " + error.getLocalizedMessage(), error);
    }
}
