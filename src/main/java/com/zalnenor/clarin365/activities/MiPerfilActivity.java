/*
 * Builds the signed-in user's profile screen. On creation it inflates the layout, gets the user
 * profile from the view model and starts a status request. Either callback, success or error, then
 * builds the section menu and fills in the user data. Menu sections come from the configuration
 * and are filtered by status rules and placeholder checks. A tap on a section is routed by its URL
 * or target to another screen, the logout flow, an app info dialog or a web view. The profile
 * content fades in over a loading layer only after that callback.
 */
package com.zalnenor.clarin365.activities;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsControllerCompat;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalnenor.clarin365.R;
import com.zalnenor.clarin365.adapters.ProfileSectionsAdapter;
import com.zalnenor.clarin365.adapters.ProfileSectionsItemClick;
import com.zalnenor.clarin365.databinding.ActivityMiPerfilBinding;
import com.zalnenor.clarin365.databinding.DialogAppInfoBinding;
import com.zalnenor.clarin365.helpers.AnalyticsHelper;
import com.zalnenor.clarin365.helpers.PlaceHolderHelper;
import com.zalnenor.clarin365.helpers.SharedPreferencesHelper;
import com.zalnenor.clarin365.helpers.StatusHelper;
import com.zalnenor.clarin365.helpers.URLHelper;
import com.zalnenor.clarin365.model.MainViewModel;
import com.zalnenor.clarin365.model.Status;
import com.zalnenor.clarin365.model.firebase.ProfileSectionConfig;
import com.zalnenor.clarin365.rest.presenters.StatusPresenter;
import com.zalnenor.clarin365.rest.services.StatusService;
import com.zalnenor.clarin365.utils.ConfigurationManager;
import com.zalnenor.clarin365.utils.Utils;
import com.auth0.android.result.UserProfile;
import com.bumptech.glide.Glide;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.elevation.SurfaceColors;
import com.google.firebase.messaging.FirebaseMessaging;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Acts as the click listener for the section adapter and as the presenter that receives the status
 * request result.
 */
public class MiPerfilActivity extends AppCompatActivity implements ProfileSectionsItemClick, StatusPresenter {
    private static final String TAG = "MiPerfilActivity";
    private MaterialToolbar mAppBar;
    private ImageView mImagenCirculo;
    private TextView mIniciales;
    private TextView mEmail;
    private TextView mTextoSuscripcion;
    private Button mSuscribite;
    private RecyclerView mListaMenues;
    private UserProfile mUserProfile;
    private MainViewModel mMainViewModel;
    private ActivityMiPerfilBinding mViewBinding;

    @SuppressLint("SetTextI18n")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AnalyticsHelper.log(this,"Mi Perfil");
        mViewBinding =  ActivityMiPerfilBinding.inflate(getLayoutInflater());
        setContentView(mViewBinding.getRoot());
        mMainViewModel = new ViewModelProvider(this).get(MainViewModel.class);
        // The profile may be null; both status callbacks check for this before touching user
        // fields.
        mUserProfile = mMainViewModel.getUserData(this);
        new SharedPreferencesHelper(this);
        // Must run before setupSystemBars, which reads mAppBar, and before the status callbacks,
        // which use every view field set here.
        initViews();
        setupSystemBars();
        // The result arrives through onSuccess or onError, and both continue the setup, so the
        // menu is built even when the request fails.
        new StatusService(this,StatusHelper.getId(this),this).startGet();

    }

    /**
     * Returns the URL of the first configured section whose id is "mi_newsletter". It returns null
     * when there is no configuration instance or no section matches.
     */
    private String getNewsletterSectionUrl() {
        if(ConfigurationManager.getInstance() != null) {
            for (ProfileSectionConfig section : ConfigurationManager.getInstance().config.profile_sections) {
                if ("mi_newsletter".equals(section.id)) {
                    return section.url;
                }
            }
        }
        return null;
    }

    private void initViews() {
        mAppBar = mViewBinding.toolbarMiPerfil.toolbar;
        mImagenCirculo = mViewBinding.imagenCirculo;
        mIniciales = mViewBinding.textoIniciales;
        mEmail = mViewBinding.textoMail;
        mTextoSuscripcion = mViewBinding.textoTieneSuscripcion;
        mSuscribite = mViewBinding.botonSuscribirse;
        mListaMenues = mViewBinding.recyclerMenues;
        // Starts hidden; showUserData later shows it or keeps it hidden according to the status
        // rules.
        mSuscribite.setVisibility(View.GONE);
    }

    private void setupBottomMenues() {
        // The adapter gets a list filtered at call time, so the status saved just before this call
        // decides which rows appear.
        ProfileSectionsAdapter adapter = new ProfileSectionsAdapter(this, getMenuListVisibility(), this);
        RecyclerView.LayoutManager layoutManager =
                new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        mListaMenues.setAdapter(adapter);
        mListaMenues.setLayoutManager(layoutManager);
    }


    private void setupSystemBars() {
        if (mAppBar != null) {
            mAppBar.setTitle("Mi perfil");
            mAppBar.setNavigationOnClickListener(view -> finish());
            setSupportActionBar(mAppBar);
        }
        // Light status and navigation bar icons are requested only on a light theme. API 30 and up
        // uses the insets controller; older versions use the view system UI flags.
        if(!Utils.isDarkTheme(this)) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                WindowInsetsControllerCompat windowInsetsController = ViewCompat.getWindowInsetsController(getWindow().getDecorView());
                if (windowInsetsController != null) {
                    windowInsetsController.setAppearanceLightStatusBars(true);
                    windowInsetsController.setAppearanceLightNavigationBars(true);
                }
            } else {
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR);
            }
        }
        // This runs on every theme, unlike the light-icon setup above.
        getWindow().setNavigationBarColor(SurfaceColors.SURFACE_0.getColor(this));
    }



    /**
     * Keeps the configured order and drops three kinds of entry: delete-account links, sections
     * the status rules hide, and placeholder URLs the helper does not recognise.
     */
    private List<ProfileSectionConfig> getMenuListVisibility(){
        List<ProfileSectionConfig> sections = ConfigurationManager.getInstance().config.profile_sections;
        List<ProfileSectionConfig> filteredList = new ArrayList<>(sections.size());
        for(int i = 0;i < sections.size(); i++){
            if(!"[delete_account]".equals(sections.get(i).url)) {
                if (StatusHelper.shouldShow(sections.get(i).getId(), this)) {
                    filteredList.add(sections.get(i));
                }
            }
        }
        // This runs after the status filter. A recognised placeholder is kept, while any other
        // placeholder is removed even if its status allows it.
        filteredList.removeIf(item -> PlaceHolderHelper.INSTANCE.isPlaceHolder(item.url) && !PlaceHolderHelper.INSTANCE.isKnownPlaceHolder(item.url));
        return filteredList;
    }


    @SuppressLint("SetTextI18n")
    private void showUserData() {
        String urlProfile = mMainViewModel.getUrlProfile(this);
        // An empty URL means there is no picture, so initials are tried instead.
        if (urlProfile.isEmpty()) {
            // Initials are shown only when both names are present. For example, "maría" and
            // "pérez" give "MP". If either is null or empty, neither initials nor an image is set.
            if (!TextUtils.isEmpty(mUserProfile.getName()) && !TextUtils.isEmpty(mUserProfile.getFamilyName())) {
                String nombre = mUserProfile.getName().substring(0, 1).toUpperCase(Locale.ROOT);
                String apellido = mUserProfile.getFamilyName().substring(0, 1).toUpperCase(Locale.ROOT);
                String iniciales = nombre.concat(apellido);
                mIniciales.setText(iniciales);
                mIniciales.setVisibility(View.VISIBLE);
            }
        } else {
            // Loads the picture cropped to a circle and hides the initials so the two never
            // overlap.
            Glide.with(this).load(urlProfile).circleCrop().into(mImagenCirculo);
            mIniciales.setVisibility(View.GONE);
        }
        mEmail.setText(mUserProfile.getEmail());
        // The two checks are independent and run in this order. If both rules pass, the button
        // stays visible and the text ends up as aviso_suscrito, because the second check
        // overwrites it.
        if(StatusHelper.shouldShow("call_to_action_profile_button",this)) {
            mSuscribite.setVisibility(View.VISIBLE);
            mTextoSuscripcion.setVisibility(View.VISIBLE);
            mTextoSuscripcion.setText(getResources().getString(R.string.aviso_no_suscrito));
        } else{
            mSuscribite.setVisibility(View.GONE);
            mTextoSuscripcion.setVisibility(View.GONE);
        }
        if( StatusHelper.shouldShow("subscription_profile_text",this)) {
            mTextoSuscripcion.setVisibility(View.VISIBLE);
            mTextoSuscripcion.setText(getResources().getString(R.string.aviso_suscrito));
        }
        showContent();
    }

    /**
     * Cross-fades the two views by alpha over the platform's medium animation time. The loading
     * layer becomes transparent, but its visibility is not changed.
     */
    public void showContent(){
        mViewBinding.perfilMain.animate().alpha(1F).setDuration(getResources().getInteger(android.R.integer.config_mediumAnimTime));
        mViewBinding.loadingLayout.animate().alpha(0F).setDuration(getResources().getInteger(android.R.integer.config_mediumAnimTime));
    }



    @Override
    public void itemClick(ProfileSectionConfig section) {
        if (URLHelper.isLogout(section.url)) {
            mMainViewModel.logoutAuth0(this,this::refreshMain);
        }

        if (URLHelper.isAlertas(section.url)) {
            startActivity(new Intent(this, ConfigurarAlertasActivity.class));
        }

        if (URLHelper.isTicket(section.url)) {
            startActivity(new Intent(this, TicketActivity.class));
        }

        if (URLHelper.isGuardadas(section.url)) {
            startActivity(new Intent(this, GuardadosActivity.class));
        }

        if (URLHelper.isAppInfo(section.url)) {
            displayAppInfo();
        }

        if("webview".equals(section.target)){
            Intent i = new Intent(this, WebViewActivity.class);
            i.putExtra("navigation_url", URLHelper.addCredentials(section.url,this));
            startActivity(i);
        }

    }

    private void displayAppInfo(){

        DialogAppInfoBinding viewBinding = DialogAppInfoBinding.inflate(getLayoutInflater());

        // The version label is a fixed string, not read from the package.
        viewBinding.appVersion.setText("6.4 (Production)");

            // The token is filled in asynchronously, so the dialog can appear before it arrives.
            // The copy-on-tap listener is attached only when the fetch succeeds.
            FirebaseMessaging.getInstance().getToken()
            .addOnCompleteListener(task -> {
                if (!task.isSuccessful()) {
                    Log.w(TAG, "Fetching FCM registration token failed", task.getException());
                    viewBinding.fcmToken.setText(getResources().getString(R.string.error_fcm));
                    return;
                }
                String token = task.getResult();
                viewBinding.fcmToken.setText(token);
                viewBinding.fcmToken.setOnClickListener(view -> Utils.copyStringToClipboard(this,"Token de Firebase Cloud Messaging",viewBinding.fcmToken.getText().toString()));
            });


        // Without a user id, both the id value and its label are hidden instead of showing an
        // empty row.
        if(mUserProfile.getId() ==null){
            viewBinding.authId.setVisibility(View.GONE);
            viewBinding.labelAuth.setVisibility(View.GONE);
        }else{
            viewBinding.authId.setText(mUserProfile.getId());
            viewBinding.authId.setOnClickListener(view -> Utils.copyStringToClipboard(this,"Id de usuario",viewBinding.authId.getText().toString()));
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setView(viewBinding.getRoot());
        builder.show();
    }

    /**
     * Offline, nothing happens and the profile screen stays open. Online, the flags clear the
     * current task so the main screen starts as the only activity.
     */
    private void refreshMain() {
        if (Utils.isOnline(this)) {
            Intent mainActivityIntent = new Intent(this, MainActivity.class);
            mainActivityIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK |Intent.FLAG_ACTIVITY_NEW_TASK);
            this.startActivity(mainActivityIntent);
        }
    }

    @Override
    public void onSuccess(Status status) {
        // The status is saved before the menu is built, so that later reads of key_status in this
        // flow see this response.
        SharedPreferencesHelper sharedPreferencesHelper = new SharedPreferencesHelper(MiPerfilActivity.this);
        sharedPreferencesHelper.applyValue("key_status", status.getStatus());
        setupBottomMenues();
        // With no profile, showUserData and showContent are skipped. The menu is built, but the
        // content keeps the alpha set by the layout. The finishing and destroyed checks stop views
        // from being filled after the activity has closed.
        if(mUserProfile !=null) {
            if (!isFinishing() && !isDestroyed()) {
                showUserData();
            }
        }
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onError(String errorMessage, Throwable e) {
        // String.valueOf turns a null message into the text "null" instead of failing in the
        // logger.
        Log.e("API_"+"STATUS", String.valueOf(e.getLocalizedMessage()));
        // The error path builds the same menu, using whatever status was already stored.
        setupBottomMenues();
        if(mUserProfile !=null) {
            if (!isFinishing() && !isDestroyed()) {
                showUserData();
            }
        }

    }

}
