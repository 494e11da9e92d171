/*
 * Shows one page in an embedded web view, opened from the intent's "navigation_url" extra; URLs
 * outside the whitelist are handed to an external app instead. Once configuration loads, a user
 * status check starts and the web view is set up. The status result starts a metadata request. The
 * metadata result updates the app bar, may ask for login, sends a wall request and fetches the
 * bookmark state, and the wall result may replace this screen with a wall screen. The setup flag
 * is static, so all instances share it, and onCreate clears it so each new screen loads its first
 * page once.
 */
package com.zalnenor.clarin365.activities;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.transition.TransitionManager;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.view.menu.ActionMenuItemView;
import androidx.core.content.res.ResourcesCompat;
import androidx.lifecycle.ViewModelProvider;

import com.zalnenor.clarin365.R;
import com.zalnenor.clarin365.databinding.ActivityWebviewBinding;
import com.zalnenor.clarin365.databinding.FontSizeBottomSheetBinding;
import com.zalnenor.clarin365.fragments.DebugDialogFragment;
import com.zalnenor.clarin365.helpers.AnalyticsHelper;
import com.zalnenor.clarin365.helpers.ArticleIdHelper;
import com.zalnenor.clarin365.helpers.StatusHelper;
import com.zalnenor.clarin365.helpers.URLHelper;
import com.zalnenor.clarin365.model.Bookmark;
import com.zalnenor.clarin365.model.BookmarkStatus;
import com.zalnenor.clarin365.model.FontSize;
import com.zalnenor.clarin365.model.MainViewModel;
import com.zalnenor.clarin365.model.Metadata;
import com.zalnenor.clarin365.model.Status;
import com.zalnenor.clarin365.model.Wall;
import com.zalnenor.clarin365.rest.presenters.BookmarkPresenter;
import com.zalnenor.clarin365.rest.presenters.MetadataPresenter;
import com.zalnenor.clarin365.rest.presenters.StatusPresenter;
import com.zalnenor.clarin365.rest.presenters.WallPresenter;
import com.zalnenor.clarin365.rest.services.BookmarkService;
import com.zalnenor.clarin365.rest.services.MetadataService;
import com.zalnenor.clarin365.rest.services.WallService;
import com.zalnenor.clarin365.utils.ConfigurationManager;
import com.zalnenor.clarin365.utils.CustomWebViewClient;
import com.zalnenor.clarin365.utils.Utils;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.transition.platform.MaterialFade;

import java.util.List;

public class WebViewActivity extends BaseActivity implements MetadataPresenter, WallPresenter, BookmarkPresenter, StatusPresenter {
    /**
     * Created with the activity, but its views are only bound in onCreate's init call, so no other
     * wrapper method may run before that.
     */
    private final WebViewWrapper webview = new WebViewWrapper();
    /**
     * Static, so shared by every instance of this activity; setupWebView checks it so the first
     * load happens only once until the next onCreate clears it.
     */
    private static boolean mIsWebViewSetup;
    /**
     * Static copy of the rewritten start URL, so a later instance overwrites the value an earlier
     * one stored.
     */
    private static String mResetURL;
    /**
     * Set by the sheet's show listener and cleared on cancel or dismiss, so a second font-size
     * sheet is not stacked on an open one.
     */
    private boolean mIsFontSizeDialogShowing;
    private BookmarkService bookmarkService;

    /**
     * Local copy of the server's read-later state; it decides whether the save item sends a delete
     * or a save and which icon it shows, and stays false until the status answer arrives.
     */
    private Boolean bookmarked = false;

    // LiveData stuff
    private MainViewModel mMainViewModel;

    /**
     * Rewritten URL of the page this screen opened with; it is used for the first load, the
     * metadata request and the bookmark status request.
     */
    private String mNewUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Cleared before super.onCreate because the flag is static and an earlier instance may
        // have left it true, which would skip this screen's first load.
        mIsWebViewSetup = false; //Reset every time we create
        super.onCreate(savedInstanceState);

        // The activity is passed as both context and presenter, so bookmark results come back
        // through the onSuccess and onError callbacks further down.
        bookmarkService = new BookmarkService(this,this);

        // Inflate the screen
        ActivityWebviewBinding viewBinding = ActivityWebviewBinding.inflate(getLayoutInflater());
        // Must run before initViews and webview.init, because both reach the views through
        // getViewBinding.
        initBinding(viewBinding);

        initViews();
        // Load a Metadata with default parameters
        updateAppBar(getDefaultMetadata());

        // Binds the wrapper to this layout's web view, progress bar, refresh layout and debug
        // button; nothing loads until setupWebView runs.
        webview.init(getViewBinding(), this, getResources());
        Bundle extras = getIntent().getExtras();

        // When this extra is missing, none of the setup below runs: no URL is stored, and the
        // debug button, card button and Firebase init are all skipped.
        String navigationUrl = extras.getString("navigation_url");

        if(navigationUrl!=null) {
            Log.d("LA URL NO ES NULA",navigationUrl);
            // For example, a link to a site not on the whitelist opens in a browser, and this
            // screen finishes without showing anything.
            if(!URLHelper.belongsWhitelist(this,navigationUrl)){
                Log.d("LA URL NO PERTENECE A WHITELIST","NO");

                // Open URLs outside the whitelist in an external app
                Intent i = new Intent(Intent.ACTION_VIEW);
                i.setData(Uri.parse(navigationUrl));
                startActivity(i);
                finish();
                // Returning here keeps the rest of onCreate from running on an activity that is
                // already finishing.
                return;

            }

            // Keep the rewritten URL
            mResetURL = mNewUrl = URLHelper.rewrite(navigationUrl);

            if (getIntent().getStringExtra("id") != null) {
                // Marks the article id as read as soon as the screen opens, before the page has
                // loaded.
                ArticleIdHelper.addIdToReadList(getIntent().getStringExtra("id"), this);
            }
            setupDebugView();
            setupCardFab();

            //Initialize firebase
            if (getFirebaseConfig() == null) {
                // Firebase is only initialized when no remote config has been loaded yet.
                initFirebase();
            }
        }

    }

    /**
     * Setup the debug view
     */
    private void setupDebugView() {
        /* DEBUG */
        webview.mDebug.setOnClickListener(view -> {

            // Present a dialog with information for debugging
            new DebugDialogFragment(webview, WebViewActivity.this, getLayoutInflater())
                    .show(getSupportFragmentManager(),"DebugDialogFragment");

        });

        // Display the button based on remote config
        if (webview.getFirebaseConfig()!=null&&
                webview.getFirebaseConfig().enable_debug) {
            // The debug button starts hidden and is shown only when the remote config exists and
            // has enable_debug set.
            webview.mDebug.setVisibility(View.VISIBLE);
        }
    }

    public ActivityWebviewBinding getViewBinding() {
        // Narrows the base class's generic binding to this layout's binding type.
        return (ActivityWebviewBinding) mViewBinding;
    }

    private void initViews() {
        // Hands this layout's app bar to the base class field, so the base app bar code acts on
        // it.
        this.mAppBarLayout = getViewBinding().appBarLayout;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The web view is paused after the base pause.
        webview.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A new client is set on every resume, so page navigation uses this activity's current
        // fragment manager.
        webview.setClient(new CustomWebViewClient(this, getSupportFragmentManager()));
        webview.onResume();
        //LiveData stuff
        mMainViewModel = new ViewModelProvider(this).get(MainViewModel.class);
        // The previous resume's observers are replaced, so each change is handled once.
        mMainViewModel.getIsWebViewShowing().removeObservers(this);
        mMainViewModel.getLoginSuccessful().removeObservers(this);
        // The value "no" pauses and hides the web view; any other value resumes it and marks it
        // visible.
        mMainViewModel.getIsWebViewShowing().observe(this, newValue -> {
            if (newValue.equals("no")) {
                webview.onPause();
                webview.setWebViewVisible(false);
            } else {
                webview.onResume();
                webview.setWebViewVisible(true);
            }
        });
        // Login results reach onLoginAttempt through this observer, including logins started by
        // askForLogin.
        mMainViewModel.getLoginSuccessful().observe(this, this::onLoginAttempt);

    }

    @Override
    public void onConfigurationLoaded() {
        // The status check runs first; its result later leads to setupToolbarColors and the
        // metadata request, while setupWebView starts the page load right away.
        checkStatus(this);

        setupWebView();
    }

    @Override
    public void updateAppBar(Metadata metadata) {
        // Call the same super method
        super.updateAppBar(metadata);
        // Only non-home pages get this back handler; the home page keeps the base class's
        // navigation behaviour.
        if (!metadata.isHome()) {
            if (mAppBar != null) {
                // Set custom listener for back button
                runOnUiThread(
                    () -> mAppBar.setNavigationOnClickListener(v -> {

                        //Volver a la home si la notificación traía una deeplink
                        if(getIntent().getStringExtra("key_from_push")!=null){
                            // When the screen came from a push notification, the home screen is
                            // started before this one finishes, so going back lands on home.
                            Intent intento = new Intent(WebViewActivity.this, MainActivity.class);
                            startActivity(intento);
                        }
                        // Go back
                        finish();
                    })
                );
            }
        }

    }

    @Override
    public void setupToolbarColors() {
        try {
            // Asks for metadata of the start URL; the answer arrives in onSuccess(Metadata). A
            // NullPointerException here is only logged, and the base toolbar colors are still
            // applied.
            MetadataService metadataService = new MetadataService(mNewUrl, this);
            metadataService.start();
        }
        catch (NullPointerException e){
            Log.e("API_METADATA", String.valueOf(e.getLocalizedMessage()));
        }

        super.setupToolbarColors();
    }

    private void setupWebView() {
        // Because of the static flag, a second configuration callback on the same screen does not
        // reload the page.
        if (!mIsWebViewSetup) {
            runOnUiThread(() -> {

                    // The stored URL is rewritten once more before it is recorded in history and
                    // loaded.
                    String newUrl = URLHelper.rewrite(mNewUrl);
                    webview.setupWebView(new CustomWebViewClient(this, getSupportFragmentManager()), this);
                    webview.addHistorialNavegacion(newUrl);
                    // Load the URL
                    webview.loadUrl(newUrl);

                // Set inside the UI runnable, so the flag turns true only after the load has been
                // started.
                mIsWebViewSetup = true;
            });
        }
    }

    @Override
    public Metadata getDefaultMetadata() {
        // Build a default Metadata with the configured default title (or the app name) and the default header
        String defaultAppName = getResources().getString(R.string.app_name);
        // Uses the configured default title when a config is loaded, and the app name otherwise.
        String defaultTitle = ConfigurationManager
                .getInstance().config != null ? ConfigurationManager.getInstance().config.default_title : defaultAppName;
        String defaultHeader = getResources().getString(R.string.default_header);
        return new Metadata(defaultHeader, defaultTitle, false);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        switch (id) {
            case R.id.textSize:
                displayFontSizeModalSheet();
                return true;
            case R.id.save:
                // Disabled until the bookmark request answers; the success and error callbacks
                // both enable it again, so a double tap cannot send two requests.
                item.setEnabled(false);
                // A bookmarked page sends a delete and an unbookmarked one sends a save, based on
                // the last known local state.
                if(isBookMarked()) {
                    deleteBookmark();
                }else{
                    saveBookmark();
                }

                return true;
            default:
                return super.onOptionsItemSelected(item);
        }

    }

    @Override
    public void onSuccess(Metadata metadata) {
        // Metadata is well parsed here
        // Collect the Metadata and parameters from the webview (metadata) object
        if (metadata.isHome())
            metadata.setHeader("Section");
        // Stored before the wall request so onSuccess(Wall) can read it through getMetadata.
        setMetadata(metadata);
        // Update the appbar based on the new metadata
        updateAppBar(metadata);

        // If the new metadata says that we should force the login
        if (StatusHelper.shouldShowForStatus(metadata.getForceLoginForStatus(), this)) {
            // Ask for the login
            askForLogin();
        }
        // The wall request goes out even when a login was just requested above.
        putWall();

        // Asks for the read-later state of the start URL; the answer sets the icon in
        // onSuccessGetStatus.
        this.bookmarkService.startGetStatus(mNewUrl);
        String tarjetaVirtualUrl = ConfigurationManager.getInstance().config.customs.url_tarjeta_virtual;
        // The virtual card button appears only on detail pages, and only when a card URL is
        // configured.
        if (tarjetaVirtualUrl!=null && !tarjetaVirtualUrl.isEmpty() && metadata.isDetail()) {
            MaterialFade materialFadeTransition = new MaterialFade();
            // The fade takes 800 ms.
            materialFadeTransition.setDuration(800);
            // When using TransitionManager you must start the transition then change its visibility!
            TransitionManager.beginDelayedTransition(getViewBinding().getRoot(), materialFadeTransition);
            getViewBinding().fabTarjetaVirtual.setVisibility(View.VISIBLE);
            TransitionManager.endTransitions(getViewBinding().getRoot());
        }
    }

    @Override
    public void onSuccess(Wall wall) {
        // Wall is well parsed here
        mSharedPreferencesHelper.setUserStatus(wall.getStatus());
        // Get the interactive wall
        if (StatusHelper.shouldShow("loginwall", this)) {
            // Ask for the login
            askForLogin();
        } else if (getMetadata().isSubscriberContent() &&
                StatusHelper.shouldShowSubscriberWall(this)) {
            // Walls are checked in order: the login wall first, then the subscriber wall only for
            // subscriber content, then the paywall; at most one of them is shown.
            presentWall("SUBSCRIBER_WALL");
        }
        else if (StatusHelper.shouldShowPayWall(this)) {
            // Show the paywall
            presentWall("PAY_WALL");

        }
        if(mAppBar != null){
            // When the read-later button is not allowed for this user status, the save item gets
            // the disabled icon and stops responding.
            if(!StatusHelper.shouldShow("read_later_add_button", this)){
                ActionMenuItemView saveButton = mAppBar.findViewById(R.id.save);
                if(saveButton != null) {
                    setDisableBookmark();
                    saveButton.setEnabled(false);
                }
            }

        }
    }

    private void presentWall(String wall) {
       // The wall screen gets the wall type and the article id, and this screen finishes so going
       // back does not return to the locked page.
       Intent intent = new Intent(this, WallActivity.class)
               .putExtra("WALL", wall)
               .putExtra("id", getIntent().getStringExtra("id"));
        startActivity(intent);

        finish();
    }

    /**
     * Make a put request with the URL and the parameters in order to determine whether
     * or not there is a wall to be presented
     */
    private void putWall() {
        // The wall check is only sent when the device is online; offline, no wall is requested.
        if (Utils.isOnline(WebViewActivity.this)) {
            try {
                WallService wallService = new WallService(StatusHelper.getId(this), this);
                wallService.startPut();
            }
            catch (NullPointerException e) {
                Log.e("API_WALL", String.valueOf(e.getLocalizedMessage()));
            }
        }
    }

    private void displayFontSizeModalSheet() {

        // A new sheet is built on each call, but the flag check at the end keeps it from showing
        // while another one is open.
        BottomSheetDialog dialog = new BottomSheetDialog(this);
        FontSizeBottomSheetBinding fontSizeBottomSheetBinding =
                FontSizeBottomSheetBinding.inflate(getLayoutInflater());
        dialog.setContentView(fontSizeBottomSheetBinding.getRoot());

        TextView fontSize = fontSizeBottomSheetBinding.fontSize;
        // The stored slider position (0, 1 or 2) is mapped to a configured label.
        fontSize.setText(getFontSize(mSharedPreferencesHelper.getFontSize()).label);

        SeekBar seekBar = fontSizeBottomSheetBinding.seekBar;
        seekBar.setProgress(mSharedPreferencesHelper.getFontSize());
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Each slider move updates the label, saves the position and then applies the
                // saved value, so the page scale follows the slider live. For example, position 2
                // shows the right-hand size's label and applies its scale.
                fontSize.setText(getFontSize(progress).label);
                mSharedPreferencesHelper.setFontSize(progress);
                applyFontSizeToWebView(mSharedPreferencesHelper.getFontSize());
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        // Tell the activity if the dialog is being shown
        dialog.setOnShowListener(dialogInterface -> mIsFontSizeDialogShowing = true);

        // Tell the activity if the dialog has been canceled
        dialog.setOnCancelListener(dialogInterface -> mIsFontSizeDialogShowing = false);

        // Tell the activity if the dialog has been dismissed
        dialog.setOnDismissListener(dialogInterface -> mIsFontSizeDialogShowing = false);

        // Checked after the listeners are attached; when a sheet is already showing, the new one
        // is dropped unshown.
        if (!mIsFontSizeDialogShowing) {
            dialog.show();
        }

    }

    @Override
    public void onBackPressed() {
        //Volver a la home si la notificación traía una deeplink
        if(getIntent().getStringExtra("key_from_push")!=null){
            // A push deep link has no screen beneath it, so the home screen is started first.
            Intent intento = new Intent(WebViewActivity.this, MainActivity.class);
            startActivity(intento);
        }
        // Go back
        finish();
    }

    @Override
    public void onSuccessPost(String success) {
        // The server's success message is shown as is, and then the item gets the filled icon and
        // is enabled again.
        Snackbar.make(this.mViewBinding.getRoot(), success, Snackbar.LENGTH_LONG).show();
        if(mAppBar != null){
            MenuItem saveButton = mAppBar.getMenu().findItem(R.id.save);
            setBookmark(true);
            saveButton.setEnabled(true);
        }
    }

    @Override
    public void onErrorPost(String TAG,Throwable error) {
        Log.e(TAG, String.valueOf(error.getLocalizedMessage()));
        // Only enables the item again; the icon and the bookmarked flag keep their previous state.
        this.mAppBar.getMenu().findItem(R.id.save).setEnabled(true);
    }

    @Override
    public void onSuccessDelete(int position, String url) {
        // After a delete the icon goes back to the empty form and the item is enabled again.
        Snackbar.make(this.mViewBinding.getRoot(), getResources().getString(R.string.bookmark_delete_successful), Snackbar.LENGTH_LONG).show();
        if(mAppBar != null){
            MenuItem saveButton = mAppBar.getMenu().findItem(R.id.save);
            setBookmark(false);
            saveButton.setEnabled(true);
        }
    }

    @Override
    public void onErrorDelete(String TAG, Throwable error) {
        // Re-enables the save item after a failed delete; the error itself is not logged.
        this.mAppBar.getMenu().findItem(R.id.save).setEnabled(true);
    }

    @Override
    public void onSuccessGetStatus(BookmarkStatus bookmarkStatus) {
        if(mAppBar != null){
            // Syncs the local flag and icon with the server's read-later value for this page.
            setBookmark(bookmarkStatus.isReadlater());
        }
    }

    @Override
    public void onSuccessMarkAsRead() {
        //no realizar nada.
    }

    @Override
    public void onErrorGetStatus(String TAG, Throwable t) {
        t.printStackTrace();
    }

    @Override
    public void onSuccessGet(List<Bookmark> bookmarks) {
        //no hay nada que modificar dentro de onSuccessGet.
    }

    @Override
    public void onErrorGet(String TAG, Throwable t) {
        //no realizar acciones aquí.
    }

    @Override
    public void onSuccessDeleteAll() {
        //nada que hacer.
    }

    /**
     * The flag is stored first, so a later tap picks the right action even when the menu item is
     * missing.
     */
    private void setBookmark(Boolean isBookMarked){
        bookmarked = isBookMarked;
        MenuItem saveButton = mAppBar.getMenu().findItem(R.id.save);
        if(saveButton == null) return;
        if (bookmarked) {
            saveButton.setIcon(ResourcesCompat.getDrawable(getResources(), R.drawable.ic_leer_despues_fill, getTheme()));
        } else {
            saveButton.setIcon(ResourcesCompat.getDrawable(getResources(), R.drawable.ic_leer_despues, getTheme()));
        }
    }

    private void setDisableBookmark(){
        MenuItem saveButton = mAppBar.getMenu().findItem(R.id.save);
        if(saveButton == null) return;
        // Gives the save item the disabled icon without changing the bookmarked flag.
        saveButton.setIcon(ResourcesCompat.getDrawable(getResources(), R.drawable.ic_leer_despues_disable, getTheme()));

    }

    /**
     * Save the current article as a bookmark
     */
    private void saveBookmark() {

        // Uses the web view's current URL, which may differ from the start URL after in-page
        // navigation.
        String url = webview.getUrl();
        this.bookmarkService.startSave(url);
    }

    private void deleteBookmark(){
        String url = webview.getUrl();
        // -1 is passed as the list position, since this screen has no list.
        this.bookmarkService.startDelete(url, -1);
    }
    /**
     * Determine whether the current article is bookmarked
     * @return is bookmarked
     */
    private boolean isBookMarked() {
        return bookmarked;
    }

    /**
     * Maps slider positions 0, 1 and 2 to the left, middle and right configured sizes; any other
     * value falls back to left.
     */
    private FontSize getFontSize(int value) {

        FontSize fontSize;

        switch (value) {
            case 0:
                fontSize = ConfigurationManager.getInstance().config.font_size.left;
                break;
            case 1:
                fontSize = ConfigurationManager.getInstance().config.font_size.middle;
                break;
            case 2:
                fontSize = ConfigurationManager.getInstance().config.font_size.right;
                break;
            default:
                fontSize = ConfigurationManager.getInstance().config.font_size.left;
                break;
        }
        return fontSize;

    }

    private void applyFontSizeToWebView(int progress) {

        // Sets the page's viewport initial scale from the configured size; for example, a size of
        // 1.2 gives the content 'initial-scale = 1.2;'.
        String script = "document.querySelector('meta[name=viewport]').setAttribute('content', 'initial-scale = " + getFontSize(progress).size + ";', false)";

        webview.evaluateJavascript(script, null);
    }

    /**
     * Ask the user for the login procedure
     */
    private void askForLogin() {
        // Logs an analytics event, then starts login through the view model; the result comes back
        // through the observer set in onResume.
        AnalyticsHelper.log(this, "Muro: Login");
        mMainViewModel.loginInAuth0(this);
    }

    @Override
    public void onLoginAttempt(String loginSuccessful) {
        // A successful login reloads the main page; any other answer finishes the screen and ends
        // the process.
        if ("yes".equals(loginSuccessful)) {
            // return back to main url
            refreshMain();
        } else {
            finish();
            System.exit(0);
        }
    }

    private void setupCardFab() {
        // Opens another instance of this activity for the configured card URL, which goes through
        // the same whitelist check in onCreate.
        getViewBinding().fabTarjetaVirtual.setOnClickListener(v -> {
            String url = ConfigurationManager.getInstance().config.customs.url_tarjeta_virtual;
            Intent intent = new Intent(this, WebViewActivity.class)
                    .putExtra("navigation_url", url);
            startActivity(intent);
        });
    }

    @Override
    public void onSuccess(Status status) {
        // Stores the new user status first, then starts the metadata request through
        // setupToolbarColors.
        updateUserStatus(status);
        setupToolbarColors();
    }
}
