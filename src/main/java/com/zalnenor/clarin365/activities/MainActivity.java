/*
 * Runs the main screen: a splash screen, a side drawer, a toolbar and a bottom navigation bar tied
 * to a view pager of tab pages that cannot be swiped. Once the remote config arrives,
 * onConfigurationLoaded builds the tab menu from the configured tab items and fills the pager with
 * their URLs. It then starts notification polling and, for logged-in users, syncs push topics and
 * sends a last-access report. Network results chain through the presenter callbacks: a new device
 * id leads to checkStatus, a status result to the metadata fetch, and metadata may start a login.
 * The latitude and longitude fields feed both the last-access report and a script template stored
 * in shared preferences. While onboarding is on screen, the metadata fetch waits until the
 * activity resumes.
 */
package com.zalnenor.clarin365.activities;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.util.ArraySet;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.splashscreen.SplashScreen;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager.widget.ViewPager;

import com.zalnenor.clarin365.R;
import com.zalnenor.clarin365.adapters.ScreenSlidePagerAdapterKt;
import com.zalnenor.clarin365.adapters.SideMenuClick;
import com.zalnenor.clarin365.components.CustomViewPager;
import com.zalnenor.clarin365.databinding.ActivityMainBinding;
import com.zalnenor.clarin365.helpers.AnalyticsHelper;
import com.zalnenor.clarin365.helpers.AppInfoHelper;
import com.zalnenor.clarin365.helpers.OnboardingHelper;
import com.zalnenor.clarin365.helpers.SharedPreferencesHelper;
import com.zalnenor.clarin365.helpers.StatusHelper;
import com.zalnenor.clarin365.helpers.URLHelper;
import com.zalnenor.clarin365.model.Alert;
import com.zalnenor.clarin365.model.Device;
import com.zalnenor.clarin365.model.GenericResponse;
import com.zalnenor.clarin365.model.MainViewModel;
import com.zalnenor.clarin365.model.Metadata;
import com.zalnenor.clarin365.model.Status;
import com.zalnenor.clarin365.model.firebase.TabConfig;
import com.zalnenor.clarin365.rest.presenters.AuthorsPresenter;
import com.zalnenor.clarin365.rest.presenters.DevicePresenter;
import com.zalnenor.clarin365.rest.presenters.MetadataPresenter;
import com.zalnenor.clarin365.rest.presenters.NotificationsPresenter;
import com.zalnenor.clarin365.rest.presenters.OnboardingPresenter;
import com.zalnenor.clarin365.rest.presenters.StatusPresenter;
import com.zalnenor.clarin365.rest.presenters.TopicsPresenter;
import com.zalnenor.clarin365.rest.requests.LastAccessRequest;
import com.zalnenor.clarin365.rest.responses.AuthorsResponse;
import com.zalnenor.clarin365.rest.responses.GenericDeleteResponse;
import com.zalnenor.clarin365.rest.responses.OnboardingResponse;
import com.zalnenor.clarin365.rest.responses.TopicsResponse;
import com.zalnenor.clarin365.rest.services.AuthorsService;
import com.zalnenor.clarin365.rest.services.DeviceService;
import com.zalnenor.clarin365.rest.services.FcmService;
import com.zalnenor.clarin365.rest.services.LastAccessService;
import com.zalnenor.clarin365.rest.services.MetadataService;
import com.zalnenor.clarin365.rest.services.NotificationsService;
import com.zalnenor.clarin365.rest.services.OnboardingService;
import com.zalnenor.clarin365.rest.services.TopicsService;
import com.zalnenor.clarin365.utils.Constants;
import com.zalnenor.clarin365.utils.Utils;
import com.auth0.android.result.UserProfile;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationServices;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.navigation.NavigationBarView;
import com.google.firebase.messaging.FirebaseMessaging;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Implements the callback interfaces of the REST services it creates and passes itself as their
 * presenter, so their results come back through the onSuccess methods below; the side-menu
 * callback menuClick has an empty body.
 */
public class MainActivity extends BaseActivity implements
        DevicePresenter,
        StatusPresenter,
        MetadataPresenter,
        NotificationsPresenter,
        AuthorsPresenter,
        TopicsPresenter, OnboardingPresenter,
        SideMenuClick {

    public static final String TAG = "MainActivity";
    /**
     * Base URL from the remote config, set in onConfigurationLoaded; it stays empty until then,
     * and startGetMetadata fetches metadata for whatever value it holds.
     */
    private String mHomeUrl = "";
    /**
     * Tab URLs in menu order, three to five entries, handed to the pager adapter so that page
     * index i and menu item i refer to the same tab.
     */
    private List<String> mBottomNavigationUrls;
    /**
     * URL last chosen through the tab bar; the home and alerts tabs store the home URL here
     * instead of their own URL.
     */
    private String mCurrentUrl = "";
    private DrawerLayout mDrawerLayout;
    private BottomNavigationView mBottomNavigation;
    /**
     * Set at the end of the tab bar build in onConfigurationLoaded, so later config callbacks skip
     * the build.
     */
    private boolean mIsTabBarSetUp = false;
    private MainViewModel mMainViewModel;
    /**
     * Read by the splash screen's keep condition each time it is checked; the splash stays up
     * while this is true.
     */
    private boolean mShouldKeepSplashScreen = true;
    private SplashScreen mSplashScreen;
    /**
     * Tab bar config, null until onConfigurationLoaded copies it on the UI thread;
     * getAlertasItemId checks it for null, while the other tab methods read it directly.
     */
    private TabConfig mTabItems;
    /**
     * Count of non-null tab items, from 0 to 5, set in initBottomTabMenu; it picks the menu layout
     * and how many URLs and titles are filled in.
     */
    private int mTabs = 0;
    private CustomViewPager mViewPager;
    private boolean mLoginIsShowing = false;
    private ActivityResultLauncher<String[]> mLocationPermissionRequest;
    /**
     * Coordinates sent with the last-access report and written into the script template; they stay
     * 0.0 until a location or the default values are assigned.
     */
    private Double mLatitude = 0.00;
    private Double mLongitude = 0.00;
    /**
     * Fallback coordinates, used when no last location exists, when one axis reads exactly 0 in
     * getLocation, or when location permission is denied.
     */
    private final double defaultLatitude = -34.60356225470551;
    private final double defaultLongitude = -58.38158649669573;
    /**
     * Supplies device and app fields for the last-access report and for the script placeholders.
     */
    private AppInfoHelper appInfoHelper;
    private FusedLocationProviderClient mFusedLocationClient;
    /**
     * True from starting OnboardingActivity until the next onResume; while it is true, a status
     * result does not fetch metadata, and onResume fetches it instead.
     */
    private boolean mIsOnboardingShowing = false;

    @Override

    protected void onCreate(Bundle savedInstanceState) {

        // The splash screen is installed before super.onCreate, as the splash screen library
        // expects, and stays up while the keep condition returns true.
        mSplashScreen = SplashScreen.installSplashScreen(this);

        mSplashScreen.setKeepOnScreenCondition(() -> mShouldKeepSplashScreen);

        // View model scoped to this activity; it carries the badge, profile picture, login,
        // web-view and location state that is observed or set here.
        mMainViewModel = new ViewModelProvider(MainActivity.this).get(MainViewModel.class);

        appInfoHelper = new AppInfoHelper(this, mMainViewModel);

        mFusedLocationClient = LocationServices.getFusedLocationProviderClient(this);

        super.onCreate(savedInstanceState);

        // The badge value is observed for the whole activity lifecycle; updateNotificationsBadge
        // shows the badge only for 1.
        mMainViewModel.getShowNotificationBadge().observe(this, this::updateNotificationsBadge);

        // The picture observer is added only when none is active, so only one observer reloads the
        // profile image for each new picture URL.
        if ((!mMainViewModel.getUrlPicture().hasActiveObservers())) {
            mMainViewModel.getUrlPicture().observe(this, urlPicture -> loadImageProfile());
        }

        // The binding must be handed to the base class before initViews, because initViews and
        // getViewBinding read views from it.
        initBinding(ActivityMainBinding.inflate(getLayoutInflater()));

        initViews();

        initFirebaseMessaging();

        setHomeToolbar();

        AnalyticsHelper.log(this, "Home");

        // When offline, the splash is released at once instead of waiting for loadTabIcons, which
        // is reached only through the config callback.
        if (!Utils.isOnline(this)) {
            mShouldKeepSplashScreen = false;
            mSplashScreen.setKeepOnScreenCondition(() -> mShouldKeepSplashScreen);
        }

        // On API 33 and lower, registers a multi-permission launcher whose callback reads the
        // location when fine or coarse access is granted; getOrDefault treats a missing key as
        // false, so a result without either permission does nothing.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.TIRAMISU) {

            mLocationPermissionRequest = registerForActivityResult(new ActivityResultContracts.RequestMultiplePermissions(),
                    result -> {
                        Boolean fineLocationGranted = result.getOrDefault(
                                Manifest.permission.ACCESS_FINE_LOCATION, false);
                        Boolean coarseLocationGranted = result.getOrDefault(
                                Manifest.permission.ACCESS_COARSE_LOCATION, false);
                        if (fineLocationGranted != null && fineLocationGranted) {
                            // Precise location access granted.

                            getLocation();

                        } else if (coarseLocationGranted != null && coarseLocationGranted) {
                            // Only approximate location access granted.

                            getLocation();

                        }
                    }
            );

        }

    }

    /**
     * Casts the binding stored by initBinding, so it only returns a usable value after onCreate
     * has called initBinding.
     */
    public ActivityMainBinding getViewBinding() {
        return (ActivityMainBinding) mViewBinding;
    }

    /**
     * Caches views from the binding into fields; mAppBarLayout belongs to the base class. The
     * subscribe view starts hidden.
     */
    private void initViews() {

        getViewBinding().suscribe.setVisibility(View.GONE);

        mAppBarLayout = getViewBinding().appBarLayout;
        mDrawerLayout = getViewBinding().drawerLayout;
        mBottomNavigation = getViewBinding().bottomNavigation;
        mViewPager = getViewBinding().mainPager;

    }

    /**
     * Reads the last known location and falls back to the default coordinates when it is null, or
     * for a single axis when that coordinate is exactly 0: a fix of (0, 12.5) becomes
     * (defaultLatitude, 12.5). It then rebuilds the stored script and tells the view model whether
     * any location was found.
     */
    @SuppressLint("MissingPermission")
    private void getLocation() {

        // When neither permission is held, this only asks and returns. The location is then read
        // in onRequestPermissionsResult under LOCATION_REQUEST_CODE.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED &&
                ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {


            askLocationPermission();
            return;
        }

        mFusedLocationClient.getLastLocation().addOnSuccessListener(this, location -> {

                    if (location != null) {

                        mLatitude = location.getLatitude() != 0 ? location.getLatitude() : defaultLatitude;
                        mLongitude = location.getLongitude() != 0 ? location.getLongitude() : defaultLongitude;

                    } else {

                        mLatitude = defaultLatitude;
                        mLongitude = defaultLongitude;

                    }

                    prepareAppInfoScript();
                    mMainViewModel.setIsLocationEnabled(location != null);

                }
        );

    }

    private void askLocationPermission() {

        // LOCATION_REQUEST_CODE must match the branch in onRequestPermissionsResult. Nothing is asked
        // when coarse location is already granted.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {

            // Both branches request the same two permissions, so the answer arrives in
            // onRequestPermissionsResult the same way on every API level.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {

                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION}, Constants.LOCATION_REQUEST_CODE);

            } else {

                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION}, Constants.LOCATION_REQUEST_CODE);

            }

        }

    }

    /**
     * Counts the configured tab items and inflates the menu layout for three, four or five items;
     * a count of 0 to 2 leaves the menu empty. Example: items 1 to 4 set and item 5 null gives
     * mTabs 4 and the four-item menu.
     */
    private void initBottomTabMenu() {

        // Clears the current menu first, so running this again replaces the items instead of
        // adding to them.
        mBottomNavigation.getMenu().clear();

        mTabs = 0;

        if (mTabItems.item1 != null) {
            mTabs++;
        }
        if (mTabItems.item2 != null) {
            mTabs++;
        }
        if (mTabItems.item3 != null) {
            mTabs++;
        }
        if (mTabItems.item4 != null) {
            mTabs++;
        }
        if (mTabItems.item5 != null) {
            mTabs++;
        }

        try {
            switch (mTabs) {
                case 3:
                    mBottomNavigation.inflateMenu(R.menu.menu_bottom_navigation_3);
                    break;
                case 4:
                    mBottomNavigation.inflateMenu(R.menu.menu_bottom_navigation_4);
                    break;
                case 5:

                    mBottomNavigation.inflateMenu(R.menu.menu_bottom_navigation_5);
                    break;
            }
        } catch (IllegalArgumentException exception) {

            Log.e(TAG, "initBottomTabMenu Error: " + exception.getMessage());

        }

    }

    @Override
    protected void onPause() {
        super.onPause();

        // The view model receives the strings "no" and "yes" rather than a boolean to mark whether
        // this screen is visible.
        mMainViewModel.setIsWebViewShowing("no");
    }

    @Override
    protected void onResume() {
        super.onResume();

        mMainViewModel.setIsWebViewShowing("yes");

        // The login observer is registered only once. Each login value first saves the FCM token
        // when it is "yes", and is then passed to onLoginAttempt.
        if (!mMainViewModel.getLoginSuccessful().hasActiveObservers()) {

            mMainViewModel.getLoginSuccessful().observe(this, login -> {

                persistFcmIfLoginSuccess(login);
                onLoginAttempt(login);

            });
        }


        // Polls notifications again on each resume, but only once the remote config is present.
        if (getFirebaseConfig() != null) {

            new NotificationsService(this, this).start();
        }

        this.loadImageProfile();

        // Coming back from onboarding: the metadata fetch that onSuccess(Status) skipped is done
        // now, and the flag is cleared first so later resumes do not fetch it again.
        if (mIsOnboardingShowing) {

            mIsOnboardingShowing = false;

            startGetMetadata();
        }

    }

    /**
     * Runs once the remote config is available; it reads getFirebaseConfig without a null check.
     * It opens a deep link passed as navigation_url, refreshes the Auth0 token, builds the tab bar
     * on the UI thread unless it is already built, and may fetch onboarding. It also sends a
     * last-access report when the user is logged in, and always rebuilds the stored script.
     */
    @Override
    public void onConfigurationLoaded() {

        if (getIntent().hasExtra("navigation_url")) {

            startActivity(new Intent(this, WebViewActivity.class)
                    .putExtra("navigation_url", getIntent().getStringExtra("navigation_url")));
        }

        refreshAuth0Token();

        initFirebaseMessagingFcm();

        mHomeUrl = getFirebaseConfig().base_url;

        mCurrentUrl = mHomeUrl;

        if (!mIsTabBarSetUp) {
            // Order inside this block matters. initBottomTabMenu must run before
            // setupNavigationBottom and loadTabIcons, because they index menu items that exist
            // only after inflation. The URL list must be filled before initViewPager hands it to
            // the adapter.
            runOnUiThread(() -> {

                this.mTabItems = getFirebaseConfig().tab_bar;

                initBottomTabMenu();

                // Items 1 to 3 are always added, and items 4 and 5 follow mTabs: with mTabs 5 the
                // list holds all five URLs in tab order.
                mBottomNavigationUrls = new ArrayList<>(5);

                mBottomNavigationUrls.add(this.mTabItems.item1.url);

                mBottomNavigationUrls.add(this.mTabItems.item2.url);

                mBottomNavigationUrls.add(this.mTabItems.item3.url);

                if (mTabs == 4) {
                    mBottomNavigationUrls.add(this.mTabItems.item4.url);
                } else if (mTabs == 5) {
                    mBottomNavigationUrls.add(this.mTabItems.item4.url);
                    mBottomNavigationUrls.add(this.mTabItems.item5.url);
                }

                setupToolbar();

                setupNavigationBottom();

                initViewPager();

                getNotifications();

                // Push topic sync runs only for a logged-in user; topicDefault comes first, so the
                // default topic is requested before author and topic subscriptions.
                if (mMainViewModel.isLogged(this)) {

                    topicDefault();

                    getAuthors();

                    getTopics();
                }

                initComscore();

                // Marked as built before loadTabIcons, whose last step releases the splash screen.
                mIsTabBarSetUp = true;

                loadTabIcons();

            });
        }

        if (OnboardingHelper.Companion.shouldShow(this)) {
            getOnboarding();
        }

        if (mMainViewModel.isLogged(this)) {

            // The coordinates sent are whatever is held at this moment, which is 0.0 if no
            // location or default has been assigned yet.
            new LastAccessService(this).startPut(new LastAccessRequest(
                    appInfoHelper.getAppName(), appInfoHelper.getVersionName(),
                    appInfoHelper.getStatus(), appInfoHelper.getEmail(),
                    appInfoHelper.getPlatform(), appInfoHelper.getDeviceNameAndModel(),
                    mSharedPreferencesHelper.getStringValue("key_device_id"), appInfoHelper.getOsVersion(),
                    appInfoHelper.getDeviceResolution(), appInfoHelper.getWifiStatus(),
                    mLatitude, mLongitude
            ));

        }

        // Runs even when the tab bar was already built, so the stored script always reflects the
        // current app info and coordinates.
        prepareAppInfoScript();

    }

    private void initComscore() {

    }

    /**
     * Fills the config's injection script template by replacing each "{key}" with the matching
     * value from appInfoHelper's info map, plus latitude and longitude. Example: with mLatitude
     * 1.5, the template "lat={latitude}" becomes "lat=1.5". The result is saved to shared
     * preferences; without a config, nothing is written.
     */
    private void prepareAppInfoScript() {

        if (getFirebaseConfig() != null) {

            // A one-element array lets the forEach lambda reassign the string, since a plain local
            // variable captured by a lambda must be effectively final.
            final String[] jsScript = {getFirebaseConfig().js_additional_injection_script};

            Map<String, String> newInfo = appInfoHelper.getCurrentInfo();

            newInfo.put("latitude", mLatitude.toString());
            newInfo.put("longitude", mLongitude.toString());

            newInfo.forEach((key, value) -> jsScript[0] = jsScript[0].replace("{" + key + "}", value));

            mSharedPreferencesHelper.setJsAdditionalScript(jsScript[0]);

        }

    }

    /**
     * Acts only on the value "yes" and only for a user with an id, an email and a name. It then
     * fetches the FCM token, records it in analytics and posts it together with the user fields
     * and the stored access token. When the token fetch fails, the failure is logged and nothing
     * is posted.
     */
    private void persistFcmIfLoginSuccess(String login) {

        if (login.equals("yes")) {

            final UserProfile user = mMainViewModel.getUserData(this);

            if (user != null && user.getId() != null && user.getEmail() != null && user.getName() != null) {

                // Get new FCM registration token
                FirebaseMessaging.getInstance().getToken().addOnCompleteListener(task -> {
                    if (!task.isSuccessful()) {
                        Log.w(TAG, "Fetching FCM registration token failed", task.getException());
                        return;
                    }

                    String token = task.getResult();

                    AnalyticsHelper.setFcmToken(this, token, user);

                    new FcmService(this).startPost(user.getId(), user.getEmail(), user.getName(),
                            token, mSharedPreferencesHelper.getAccessToken());


                });

            }

        }

    }

    /**
     * Sets fixed placeholder names on items 1 to 4, then sets each present item's menu icon. A
     * value starting with http is loaded through Glide and applied when ready; any other value is
     * turned into a drawable name and looked up in this package. The method ends by releasing the
     * splash screen.
     */
    private void loadTabIcons() {

        if (mTabItems != null) {

            // Tab icons are always taken from the local drawables
            mTabItems.item1.icon_disabled = "[image:home]";
            mTabItems.item2.icon_disabled = "[image:bell]";
            mTabItems.item3.icon_disabled = "[image:map]";
            if (mTabItems.item4 != null) mTabItems.item4.icon_disabled = "[image:card]";


            if (mTabItems.item1 != null) {

                // isStartsWithHttp decides between loading a remote image and looking up a local
                // resource name.
                if (URLHelper.isStartsWithHttp(mTabItems.item1.icon_disabled)) {

                    if (Utils.isValidContextForGlide(this)) {

                        Glide.with(this)
                                .asDrawable()
                                .load(mTabItems.item1.icon_disabled)
                                .into(new CustomTarget<Drawable>() {
                                    @Override
                                    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {

                                        // Menu index 0 belongs to item1; the index of each item in
                                        // the inflated layout matches its tab number minus one.
                                        mBottomNavigation.getMenu().getItem(0)
                                                .setIcon(resource);

                                    }

                                    @Override
                                    public void onLoadCleared(@Nullable Drawable placeholder) {

                                    }
                                });

                    }

                } else {

                    // cleanImagePlaceholder produces the name passed to getIdentifier, which
                    // returns 0 when no drawable of that name exists in the package.
                    mBottomNavigation.getMenu().getItem(0)
                            .setIcon(getResources().getIdentifier(URLHelper.cleanImagePlaceholder(mTabItems.item1.icon_disabled), "drawable", getPackageName()));

                }

            }

            if (mTabItems.item2 != null) {

                if (URLHelper.isStartsWithHttp(mTabItems.item2.icon_disabled)) {

                    if (Utils.isValidContextForGlide(this)) {

                        Glide.with(this)
                                .asDrawable()
                                .load(mTabItems.item2.icon_disabled)
                                .into(new CustomTarget<Drawable>() {
                                    @Override
                                    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {

                                        mBottomNavigation.getMenu().getItem(1)
                                                .setIcon(resource);

                                    }

                                    @Override
                                    public void onLoadCleared(@Nullable Drawable placeholder) {

                                    }
                                });

                    }

                } else {

                    mBottomNavigation.getMenu().getItem(1)
                            .setIcon(getResources().getIdentifier(URLHelper.cleanImagePlaceholder(mTabItems.item2.icon_disabled), "drawable", getPackageName()));

                }

            }

            if (mTabItems.item3 != null) {

                if (URLHelper.isStartsWithHttp(mTabItems.item3.icon_disabled)) {

                    if (Utils.isValidContextForGlide(this)) {

                        Glide.with(this)
                                .asDrawable()
                                .load(mTabItems.item3.icon_disabled)
                                .into(new CustomTarget<Drawable>() {
                                    @Override
                                    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {

                                        mBottomNavigation.getMenu().getItem(2)
                                                .setIcon(resource);

                                    }

                                    @Override
                                    public void onLoadCleared(@Nullable Drawable placeholder) {

                                    }
                                });

                    }

                } else {

                    mBottomNavigation.getMenu().getItem(2)
                            .setIcon(getResources().getIdentifier(URLHelper.cleanImagePlaceholder(mTabItems.item3.icon_disabled), "drawable", getPackageName()));

                }

            }

            if (mTabItems.item4 != null) {

                if (URLHelper.isStartsWithHttp(mTabItems.item4.icon_disabled)) {

                    if (Utils.isValidContextForGlide(this)) {

                        Glide.with(this)
                                .asDrawable()
                                .load(mTabItems.item4.icon_disabled)
                                .into(new CustomTarget<Drawable>() {
                                    @Override
                                    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {

                                        mBottomNavigation.getMenu().getItem(3)
                                                .setIcon(resource);

                                    }

                                    @Override
                                    public void onLoadCleared(@Nullable Drawable placeholder) {

                                    }
                                });

                    }

                } else {

                    mBottomNavigation.getMenu().getItem(3)
                            .setIcon(getResources().getIdentifier(URLHelper.cleanImagePlaceholder(mTabItems.item4.icon_disabled), "drawable", getPackageName()));

                }

            }

            if (mTabItems.item5 != null) {

                if (URLHelper.isStartsWithHttp(mTabItems.item5.icon_disabled)) {

                    if (Utils.isValidContextForGlide(this)) {

                        Glide.with(this)
                                .asDrawable()
                                .load(mTabItems.item5.icon_disabled)
                                .into(new CustomTarget<Drawable>() {
                                    @Override
                                    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {

                                        mBottomNavigation.getMenu().getItem(4)
                                                .setIcon(resource);

                                    }

                                    // For item 5, clearing the Glide target also releases the
                                    // splash; removeSplashScreen only clears a flag, so calling it
                                    // again changes nothing.
                                    @Override
                                    public void onLoadCleared(@Nullable Drawable placeholder) {
                                        removeSplashScreen();
                                    }
                                });

                    }

                } else {

                    mBottomNavigation.getMenu().getItem(4)
                            .setIcon(getResources().getIdentifier(URLHelper.cleanImagePlaceholder(mTabItems.item5.icon_disabled), "drawable", getPackageName()));

                }

            }

            // Runs right after the Glide loads are started, so the splash goes away without
            // waiting for remote icons.
            removeSplashScreen();

        }

    }

    /**
     * Clears the flag and sets the keep condition again; the condition reads the field each time,
     * so the cleared flag is what lets the splash close.
     */
    private void removeSplashScreen() {
        mShouldKeepSplashScreen = false;
        mSplashScreen.setKeepOnScreenCondition(() -> mShouldKeepSplashScreen);

    }


    /**
     * The response comes back through onSuccessGetOnboarding.
     */
    private void getOnboarding() {

        new OnboardingService(this).start();

    }

    /**
     * Starts the onboarding screen with its type in the "onboarding" extra;
     * FLAG_ACTIVITY_SINGLE_TOP reuses the activity when it is already on top. Setting the flag
     * holds back the metadata fetch until onResume.
     */
    private void showOnboarding(String type) {

        Intent i = new Intent(this, OnboardingActivity.class);

        i.putExtra("onboarding", type);

        i.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);

        startActivity(i);

        mIsOnboardingShowing = true;
    }

    /**
     * Swiping is disabled, so pages change only through setCurrentItem calls from the tab bar
     * code. Selecting a page checks the matching menu item and shows the network error dialog when
     * offline.
     */
    private void initViewPager() {

        runOnUiThread(() -> {

            mViewPager.setSwipeEnabled(false);

            final ScreenSlidePagerAdapterKt adapter = new ScreenSlidePagerAdapterKt(getSupportFragmentManager(), mBottomNavigationUrls);

            mViewPager.setAdapter(adapter);

            mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

                @Override

                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override

                public void onPageSelected(int position) {

                    if (!Utils.isOnline(MainActivity.this)) showNetworkErrorDialog();

                    // The page position indexes the menu directly, which relies on the adapter's
                    // URL list and the menu having the same order.
                    mBottomNavigation.getMenu().getItem(position).setChecked(true);

                }

                @Override

                public void onPageScrollStateChanged(int state) {

                }
            });

        });


    }

    /**
     * Draws the app bar from default metadata until real metadata arrives in onSuccess(Metadata),
     * then applies the toolbar colors from the base class.
     */
    public void setupToolbar() {

        updateAppBar(getDefaultMetadata());

        super.setupToolbarColors();

    }

    private void setupNavigationBottom() {

        getWindow().setNavigationBarColor(Color.WHITE);

        mBottomNavigation.setBackgroundColor(Color.WHITE);

        // Item 1's title decides label visibility for the whole bar: an empty title hides every
        // label.
        if (mTabItems.item1.title.isEmpty()) {
            mBottomNavigation.setLabelVisibilityMode(NavigationBarView.LABEL_VISIBILITY_UNLABELED);
        } else {
            mBottomNavigation.setLabelVisibilityMode(NavigationBarView.LABEL_VISIBILITY_LABELED);
        }

        mBottomNavigation.getMenu().getItem(0).setTitle(mTabItems.item1.title);

        mBottomNavigation.getMenu().getItem(1).setTitle(mTabItems.item2.title);

        mBottomNavigation.getMenu().getItem(2).setTitle(mTabItems.item3.title);

        if (mTabs == 4) {

            mBottomNavigation.getMenu().getItem(3).setTitle(mTabItems.item4.title);

        } else if (mTabs == 5) {

            mBottomNavigation.getMenu().getItem(3).setTitle(mTabItems.item4.title);

            mBottomNavigation.getMenu().getItem(4).setTitle(mTabItems.item5.title);

        }

        // Each tab navigates to its configured URL and logs its title, or "TAB: n" when the title
        // is empty; returning true lets the item show as selected.
        mBottomNavigation.setOnItemSelectedListener(item -> {

            switch (item.getItemId()) {

                case R.id.tab1:

                    bottomNavigateTo(mTabItems.item1.url);

                    AnalyticsHelper.log(this, mTabItems.item1.title.isEmpty() ? "TAB: 1" : mTabItems.item1.title);

                    return true;

                case R.id.tab2:

                    bottomNavigateTo(mTabItems.item2.url);

                    AnalyticsHelper.log(this, mTabItems.item2.title.isEmpty() ? "TAB: 2" : mTabItems.item2.title);

                    return true;

                case R.id.tab3:

                    bottomNavigateTo(mTabItems.item3.url);

                    AnalyticsHelper.log(this, mTabItems.item3.title.isEmpty() ? "TAB: 3" : mTabItems.item3.title);

                    return true;

                case R.id.tab4:

                    bottomNavigateTo(mTabItems.item4.url);

                    AnalyticsHelper.log(this, mTabItems.item4.title.isEmpty() ? "TAB: 4" : mTabItems.item4.title);

                    return true;

                case R.id.tab5:

                    bottomNavigateTo(mTabItems.item5.url);

                    AnalyticsHelper.log(this, mTabItems.item5.title.isEmpty() ? "TAB: 5" : mTabItems.item5.title);

                    return true;

                default:
                    return false;
            }

        });

        // Started with alertas set to true, the activity selects the alerts tab; otherwise it
        // selects the home tab. This is posted after the listener is attached, so the selection
        // runs the listener and navigates.
        if (getIntent().getBooleanExtra("alertas", false)) {

            runOnUiThread(() -> mBottomNavigation.setSelectedItemId(getAlertasItemId()));

            AnalyticsHelper.log(this, "Alertas");

        } else {

            runOnUiThread(() -> mBottomNavigation.setSelectedItemId(getHomeItemId()));

        }

    }

    /**
     * Turns getHomeTab's index into a menu item id. For indexes 3 and 4, it returns 0 instead of
     * an item id when only three tabs exist.
     */
    private int getHomeItemId() {

        switch (getHomeTab()) {
            case 1:
                return mBottomNavigation.getMenu().getItem(1).getItemId();
            case 2:
                return mBottomNavigation.getMenu().getItem(2).getItemId();
            case 3:
                if (mTabs > 3) {

                    return mBottomNavigation.getMenu().getItem(3).getItemId();

                } else {
                    return 0;
                }
            case 4:
                if (mTabs > 3) {

                    return mBottomNavigation.getMenu().getItem(4).getItemId();

                } else {
                    return 0;
                }
            default:
                return mBottomNavigation.getMenu().getItem(0).getItemId();
        }

    }

    /**
     * Fetches metadata for the home URL; the result arrives in onSuccess(Metadata).
     */
    private void startGetMetadata() {

        new MetadataService(mHomeUrl, this).start();

    }

    @Override
    public boolean onSupportNavigateUp() {
        return super.onSupportNavigateUp();
    }

    /**
     * Stores the new device id under key_device_id, which loadDeviceId reads, and then continues
     * with the status check.
     */
    @Override
    public void onSuccess(Device device) {

        new SharedPreferencesHelper(this).applyValue("key_device_id", device.getDeviceId());

        checkStatus(this);

    }

    /**
     * Updates the user status and, unless onboarding is on screen, fetches metadata; when
     * onboarding is showing, onResume does the fetch later.
     */
    @Override
    public void onSuccess(Status statusResponse) {

        updateUserStatus(statusResponse);

        if (!mIsOnboardingShowing) {
            startGetMetadata();
        }

    }

    /**
     * Stores and shows the new metadata, then starts the login flow when the user's status is one
     * of the statuses the metadata lists for forced login.
     */
    @Override
    public void onSuccess(Metadata metadataResponse) {

        setMetadata(metadataResponse);

        updateAppBar(metadataResponse);

        if (StatusHelper.shouldShowForStatus(metadataResponse.getForceLoginForStatus(), this)) {

            askForLogin();

        }

    }

    private void askForLogin() {

        AnalyticsHelper.log(this, "Muro: Login");

        mMainViewModel.loginInAuth0(this);

    }

    /**
     * Returns the index of the first tab whose URL isHome; items 4 and 5 are checked only when
     * present. With no match it returns 0, so item 1 acts as the fallback home tab.
     */
    private int getHomeTab() {

        if (URLHelper.isHome(mTabItems.getItem1().url)) return 0;

        if (URLHelper.isHome(mTabItems.getItem2().url)) return 1;

        if (URLHelper.isHome(mTabItems.getItem3().url)) return 2;

        if (mTabItems.getItem4() != null && URLHelper.isHome(mTabItems.getItem4().url)) return 3;

        if (mTabItems.getItem5() != null && URLHelper.isHome(mTabItems.getItem5().url)) return 4;

        return 0;
    }

    /**
     * Moves the pager to the tab for url, then acts on the URL. Home selects the home tab and
     * swaps the URL for base_url before the alerts and map checks. Alerts clears the badge, and
     * map reads the location. Every navigation ends in loadDeviceId.
     */
    private void bottomNavigateTo(final String url) {

        mCurrentUrl = URLHelper.isHome(url) || URLHelper.isAlertas(url) ? mHomeUrl : url;

        setTabBarItemSelected(url);

        String finalUrl = url;

        if (URLHelper.isHome(url)) {

            mViewPager.setCurrentItem(getHomeTab());

            if (getFirebaseConfig() != null) {
                finalUrl = getFirebaseConfig().base_url;
            }

        }

        if (URLHelper.isAlertas(finalUrl)) {

            mMainViewModel.setShowNotificationBadge(0);

        }

        if (URLHelper.isMapa(finalUrl)) {

            getLocation();

        }

        loadDeviceId();


    }

    /**
     * Compares url with the tab URLs in order and the first match wins, so when two tabs share a
     * URL the lower index is chosen; no match leaves the page unchanged.
     */
    private void setTabBarItemSelected(String url) {
        if (url.equals(mTabItems.getItem1().url)) {

            mViewPager.setCurrentItem(0);

        } else if (url.equals(mTabItems.getItem2().url)) {

            mViewPager.setCurrentItem(1);

        } else if (url.equals(mTabItems.getItem3().url)) {

            mViewPager.setCurrentItem(2);

        } else if (url.equals(mTabItems.getItem4().url)) {

            mViewPager.setCurrentItem(3);

        } else if (url.equals(mTabItems.getItem5().url)) {

            mViewPager.setCurrentItem(4);

        }
    }

    /**
     * After the base class builds the app bar, its navigation icon is set to open the drawer from
     * the start edge; without an app bar, nothing is attached.
     */
    @Override
    public void updateAppBar(Metadata metadataResponse) {

        super.updateAppBar(metadataResponse);

        if (mAppBar != null) {

            mAppBar.setNavigationOnClickListener(view -> mDrawerLayout.openDrawer(GravityCompat.START));

        }

    }

    /**
     * Polls notifications once now and once more after syncTime, since Timer.schedule with only a
     * delay runs the task a single time. The config gives seconds, which are turned into
     * milliseconds: 30 becomes 30000. The delayed poll runs on the Timer's own thread.
     */
    private void getNotifications() {

        NotificationsService notificationsService = new NotificationsService(this, this);

        notificationsService.start();

        long syncTime = 60L;

        if (getFirebaseConfig() != null) {
            syncTime = getFirebaseConfig().notifications.sync_time_in_seconds * 1000L;
        }

        new Timer().schedule(new TimerTask() {
            @Override
            public void run() {

                notificationsService.start();

            }
        }, syncTime);

    }

    /**
     * The author list comes back through onSuccessGetAuthors, which syncs push subscriptions from
     * it.
     */
    private void getAuthors() {

        new AuthorsService(this, this, "").startGet();

    }

    /**
     * The topic list comes back through onSuccessGetTopics, which syncs push subscriptions from
     * it.
     */
    private void getTopics() {

        new TopicsService(this, this, "").startGet();

    }

    /**
     * Subscribes to the default topic only when the config's subscribe_always flag is set.
     */
    private void topicDefault() {
        if (getFirebaseConfig().notifications.subscribe_always) {
            subscribeToFirebaseTopic(getFirebaseConfig().notifications.default_topic);
        }

    }

    /**
     * The profile item starts Auth0 login for a logged-out user and opens the profile screen
     * otherwise. The subscription item opens a web view at tab 3's URL, leaving out the URL extra
     * when there is no config.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        if (item.getItemId() == R.id.profile) {

            if (!mMainViewModel.isLogged(this)) {

                mMainViewModel.loginInAuth0(this);


            } else {

                startActivity(new Intent(this, MiPerfilActivity.class));

            }

            return true;
        } else if (item.getItemId() == R.id.subscription) {

            Intent i = new Intent(this, WebViewActivity.class);

            if (getFirebaseConfig() != null) {
                i.putExtra("navigation_url", getFirebaseConfig().tab_bar.item3.url);
            }

            startActivity(i);

            return true;

        } else {

            return super.onOptionsItemSelected(item);

        }

    }

    /**
     * Finishes the activity without calling super, so the default back handling does not run.
     */
    @Override
    public void onBackPressed() {

        finish();

    }

    /**
     * Runs only when online. With no stored device id it registers the device, and
     * onSuccess(Device) then stores the id and checks status; otherwise it checks status directly.
     * A NullPointerException raised here is logged under API_STATUS.
     */
    private void loadDeviceId() {

        if (Utils.isOnline(this)) {

            try {

                if (mSharedPreferencesHelper.getStringValue("key_device_id").isEmpty()) {

                    new DeviceService(this).start();

                } else {

                    checkStatus(this);

                }

            } catch (NullPointerException exception) {

                Log.e("API_STATUS", String.valueOf(exception.getLocalizedMessage()));

            }

        }

    }

    /**
     * Only the value 1 shows the badge; 0 and every other value hide it. Nothing happens before
     * the tab config exists or when no tab is the alerts tab.
     */
    private void updateNotificationsBadge(Integer isVisible) {

        boolean isBadgeVisible = isVisible == 1;

        if (getAlertasItemId() != null) {

            mBottomNavigation.getOrCreateBadge(getAlertasItemId()).setVisible(isBadgeVisible);

        }

    }

    /**
     * Returns the menu item id of the first tab whose URL isAlertas. It returns null before the
     * tab config is loaded or when no tab matches, and callers must check for that null.
     */
    private Integer getAlertasItemId() {

        if (mTabItems == null) return null;

        if (URLHelper.isAlertas(mTabItems.item1.getUrl()))

            return mBottomNavigation.getMenu().getItem(0).getItemId();

        if (URLHelper.isAlertas(mTabItems.item2.getUrl()))

            return mBottomNavigation.getMenu().getItem(1).getItemId();

        if (URLHelper.isAlertas(mTabItems.item3.getUrl()))

            return mBottomNavigation.getMenu().getItem(2).getItemId();

        if (mTabItems.item4 != null && URLHelper.isAlertas(mTabItems.item4.getUrl()))

            return mBottomNavigation.getMenu().getItem(3).getItemId();

        if (mTabItems.item5 != null && URLHelper.isAlertas(mTabItems.item5.getUrl()))

            return mBottomNavigation.getMenu().getItem(4).getItemId();

        return null;

    }

    @Override
    public void onSuccessGetNotifications(List<Alert> notifications) {

        Set<String> readAlertIds = mSharedPreferencesHelper.getStringSet("key_read_alerts", new ArraySet<>());

        for (Alert alert : notifications) {

            boolean notificationIsRead = false;

            for (String alertId : readAlertIds) {

                if (alert.get_id().equals(alertId)) {

                    notificationIsRead = true;

                    break;

                }

            }

            if (notificationIsRead) continue;

        }

        // The first alert in the list is taken as the newest. The badge is shown when its id
        // differs from the one saved under last_alert, and the id is saved either way, so the same
        // alert raises the badge only once. An empty list changes nothing.
        if (!notifications.isEmpty()) {

            Alert newestAlert = notifications.get(0);

            if (!mSharedPreferencesHelper.getStringValue("last_alert", "").equals(newestAlert.get_id())) {

                mMainViewModel.setShowNotificationBadge(1);

            }
            mSharedPreferencesHelper.applyValue("last_alert", newestAlert.get_id());

        }

    }

    @Override
    public void onSuccessGetAuthors(List<AuthorsResponse> response) {

        // Copies each author's follow flag onto the push topic named by its key: a followed author
        // is subscribed and any other is unsubscribed, whatever the current subscription is.
        for (AuthorsResponse author : response) {

            if (author.getFollow()) {
                subscribeToFirebaseTopic(author.getKey());
            } else {
                unsubscribeFromFirebaseTopic(author.getKey());
            }

        }

    }

    @Override
    public void onSuccessGetTopics(List<TopicsResponse> response) {

        // Works like the author sync: a followed topic's key is subscribed and an unfollowed one
        // is unsubscribed.
        for (TopicsResponse topic : response) {

            if (topic.getFollow()) {
                subscribeToFirebaseTopic(topic.getKey());
            } else {
                unsubscribeFromFirebaseTopic(topic.getKey());
            }

        }

    }

    /**
     * Releases the splash first, since the onboarding screen may follow. The installation
     * onboarding takes priority over the update one. Each is chosen only when the helper allows it
     * and the response list is not empty, and the chosen list is saved through the helper before
     * the screen starts.
     */
    @Override
    public void onSuccessGetOnboarding(OnboardingResponse response) {

        removeSplashScreen();

        boolean showOnboarding = false;

        String onboardingType = "";

        if (OnboardingHelper.Companion.shouldShowInstall(this) && !response.getInstallation().isEmpty()) {
            showOnboarding = true;
            onboardingType = "ONBOARDING_INSTALLATION";
            OnboardingHelper.Companion.setOnboardingInstall(this, response.getInstallation());
        } else if (OnboardingHelper.Companion.shouldShowUpdate(this) && !response.getUpdate().isEmpty()) {
            showOnboarding = true;
            onboardingType = "ONBOARDING_UPDATE";
            OnboardingHelper.Companion.setOnboardingUpdate(this, response.getUpdate());
        }

        if (showOnboarding) {

            showOnboarding(onboardingType);

        }

    }

    /**
     * The PUT and DELETE result callbacks have empty bodies, so their responses are ignored.
     */
    @Override
    public void onSuccessPut(GenericResponse response) {

    }

    @Override
    public void onSuccessDelete(GenericDeleteResponse response) {

    }

    /**
     * The subscription result is only logged; a failed subscription is not retried.
     */
    private void subscribeToFirebaseTopic(String topic) {

        FirebaseMessaging.getInstance().subscribeToTopic(topic).addOnCompleteListener(task -> {
            String msg = topic + " topic subscription success";
            if (!task.isSuccessful()) {
                msg = topic + " topic subscription failed";
            }
            Log.d(TAG, msg);
        });

    }

    private void unsubscribeFromFirebaseTopic(String topic) {

        FirebaseMessaging.getInstance().unsubscribeFromTopic(topic).addOnCompleteListener(task -> {
            String msg = topic + " topic unsubscription success";
            if (!task.isSuccessful()) {
                msg = topic + " topic unsubscription failed";
            }
            Log.d(TAG, msg);
        });

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // NOTIFICATION_REQUEST_CODE subscribes to the "release" topic when the first requested permission was
        // granted.
        if (requestCode == Constants.NOTIFICATION_REQUEST_CODE) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                FirebaseMessaging.getInstance().subscribeToTopic("release").addOnCompleteListener(task -> {
                    String msg = "release topic subscription success";
                    if (!task.isSuccessful()) {
                        msg = "release topic subscription failed";
                    }
                    Log.d(TAG, msg);
                });
            }
        }

        if (requestCode == Constants.LOCATION_REQUEST_CODE) {

            // Fine or coarse location, as requested in askLocationPermission, takes the granted
            // branch. Unlike getLocation, zero coordinates are kept as is, and a null location
            // leaves the previous values untouched.
            if (grantResults.length > 0 && (grantResults[0] == PackageManager.PERMISSION_GRANTED
                    || (grantResults.length > 1 && grantResults[1] == PackageManager.PERMISSION_GRANTED))) {

                // get user location

                if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                        || ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {

                    mFusedLocationClient.getLastLocation().addOnSuccessListener(this, location -> {

                                if (location != null) {

                                    mLatitude = location.getLatitude();
                                    mLongitude = location.getLongitude();

                                    prepareAppInfoScript();

                                    mMainViewModel.setIsLocationEnabled(true);

                                }

                            }
                    );

                }

            } else {

                // On denial, the default coordinates are used, the script is rebuilt and the view
                // model is told that location is off.
                mLatitude = defaultLatitude;
                mLongitude = defaultLongitude;

                prepareAppInfoScript();

                mMainViewModel.setIsLocationEnabled(false);

            }


        }

    }

    /**
     * Side menu clicks are received here but not handled; the body is empty.
     */
    @Override
    public void menuClick(@NonNull String menuItem) {

    }
}
