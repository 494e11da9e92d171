package com.zalnenor.clarin365.activities;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsControllerCompat;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.zalnenor.clarin365.R;
import com.zalnenor.clarin365.adapters.BookmarksAdapter;
import com.zalnenor.clarin365.adapters.BookmarksItemClick;
import com.zalnenor.clarin365.databinding.ActivityGuardadosBinding;
import com.zalnenor.clarin365.databinding.ToolbarSectionBinding;
import com.zalnenor.clarin365.helpers.AnalyticsHelper;
import com.zalnenor.clarin365.helpers.SharedPreferencesHelper;
import com.zalnenor.clarin365.model.Bookmark;
import com.zalnenor.clarin365.model.BookmarkStatus;
import com.zalnenor.clarin365.model.MainViewModel;
import com.zalnenor.clarin365.rest.presenters.BookmarkPresenter;
import com.zalnenor.clarin365.rest.services.BookmarkService;
import com.zalnenor.clarin365.utils.Utils;
import com.google.android.material.snackbar.Snackbar;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

/**
 * Activity que muestra las notas guardadas por el usuario.
 */
public class GuardadosActivity extends AppCompatActivity implements BookmarkPresenter, BookmarksItemClick {

    /**
     * Binding de la vista.
     */
    private ActivityGuardadosBinding mViewBinding;

    /**
     * Toolbar
     */
    private Toolbar mAppBar;

    /**
     * Vista del loading
     */
    private ConstraintLayout mLoadingLayout;

    /**
     * Barra de progreso.
     */
    private ProgressBar mProgressBar;

    /**
     * Duración de las animaciones.
     */
    private int mAnimDuration;

    /**
     * Lista de bookmarks.
     */
    private List<Bookmark> mBookmarks;

    /**
     * RecyclerView donde se mostrará la lista de notas guardadas.
     */
    private RecyclerView mListaNotas;

    /**
     * Botón para borrar todos los guardados.
     */
    private Button mBorrarTodas;

    /**
     * Radio button para mostrar todas las noticias.
     */
    private RadioButton mTodas;

    /**
     * Radio button para mostrar solo las noticias no leídas.
     */
    private RadioButton mNoLeidas;

    /**
     * Radio group que permite seleccionar todas o solo las no leídas.
     */
    private RadioGroup mRadioGroup;

    /**
     * Botón de error.
     */
    private Button mErrorSalir;

    /**
     * Servicio de los bookmarks.
     */
    private BookmarkService mBookmarkService;

    /**
     * Shared preferences helper.
     */
    private SharedPreferencesHelper mSharedPreferencesHelper;

    /**
     * ViewModel con los datos de main.
     */
    private MainViewModel mMainViewModel;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Analytics
        AnalyticsHelper.log(this, "Guardadas");

        // ViewModel
        mMainViewModel = new ViewModelProvider(this).get(MainViewModel.class);
        mMainViewModel.getLoginSuccessful().observe(this, this::onLoginAttempt);

        // Binding de la vista.
        mViewBinding = ActivityGuardadosBinding.inflate(getLayoutInflater());
        setContentView(mViewBinding.getRoot());

        if (!mMainViewModel.isLogged(this)) {
            mMainViewModel.loginInAuth0(this);
        } else {

            // Animaciones
            mAnimDuration = getResources().getInteger(android.R.integer.config_mediumAnimTime);

            // Shared preferences helper
            mSharedPreferencesHelper = new SharedPreferencesHelper(this);

            // Inicializar las vistas.
            initViews();

            // Inicializar la toolbar.
            initAppbar();

            // Inicializar el botón error.
            mErrorSalir.setOnClickListener(view -> finish());

            // Inicializar los filtros.
            setupFilters();

            // Inicializar el listener del botón de borrar todas.
            mBorrarTodas.setOnClickListener(view -> {
                if (mBookmarks != null && !mBookmarks.isEmpty()) {
                    mBookmarkService.startDeleteAll();
                } else {
                    Snackbar.make(mViewBinding.getRoot(), getResources().getString(R.string.text_no_bookmarks_short), Snackbar.LENGTH_SHORT).show();
                }
            });

            final SwipeRefreshLayout swipeLayout = findViewById(R.id.swipeContainer);
            swipeLayout.setOnRefreshListener(() -> {
                getAllNotas();
                swipeLayout.setRefreshing(false);
            });

        }
    }

    public void refreshMain() {
        if (Utils.isOnline(this)) {
            Intent intent = new Intent(this, MainActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
        }
    }

    public void onLoginAttempt(String result) {
        if ("yes".equals(result)) {
            refreshMain();
        } else {
            finish();
            System.exit(0);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Signed out, onCreate only started the login and set up no views.
        if (mTodas == null) return;
        if (mBookmarks != null) {
            if (mBookmarks.isEmpty()) {
                showError();
            } else {
                showAllBookmarks();
            }
        }
        getAllNotas();
        mTodas.setChecked(true);
    }

    /**
     * Método que llama al servicio para obtener todas las notas guardadas.
     */
    private void getAllNotas() {
        mBookmarkService = new BookmarkService(this, this);
        mBookmarkService.startGet("all");
    }

    /**
     * Inicializa la appbar.
     */
    public void initAppbar() {
        mViewBinding.appBarLayout.removeAllViews();
        ToolbarSectionBinding toolbarSectionBinding = ToolbarSectionBinding.inflate(getLayoutInflater());
        mViewBinding.appBarLayout.addView(toolbarSectionBinding.getRoot());
        mAppBar = toolbarSectionBinding.toolbar;
        mAppBar.setTitle(getResources().getString(R.string.bookmarks));
        if (!Utils.isDarkTheme(this)) {
            // Light theme
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                WindowInsetsControllerCompat windowInsetsController =
                        ViewCompat.getWindowInsetsController(getWindow().getDecorView());
                if (windowInsetsController != null) {
                    windowInsetsController.setAppearanceLightStatusBars(true);
                    windowInsetsController.setAppearanceLightNavigationBars(true);
                }
            } else {
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR);
            }
        }
        setSupportActionBar(mAppBar);
        mAppBar.setNavigationOnClickListener(view -> finish());
    }

    /**
     * Inicializa todas las vistas.
     */
    public void initViews() {
        mErrorSalir = mViewBinding.botonError;
        mProgressBar = mViewBinding.progressBar;
        mLoadingLayout = mViewBinding.loadingLayout;
        mRadioGroup = mViewBinding.radioGroup;
        mTodas = mViewBinding.radioTodas;
        mNoLeidas = mViewBinding.radioNoLeidas;
        mBorrarTodas = mViewBinding.botonBorrarTodas;
        mListaNotas = mViewBinding.listaNotas;
    }

    /**
     * Inicializa los filtros.
     */
    public void setupFilters() {
        mTodas.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                showAllBookmarks();
            } else {
                showUnreadBookmarks();
            }
        });

        mNoLeidas.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                showUnreadBookmarks();
            } else {
                showAllBookmarks();
            }
        });
    }

    /**
     * Muestra todos los guardados.
     */
    private void showAllBookmarks() {
        if (mBookmarks != null) {
            if (!mBookmarks.isEmpty()) {
                hideError();
                BookmarksAdapter bookmarksAdapter = new BookmarksAdapter(this, mBookmarks, false, this, mBookmarkService);
                mListaNotas.setAdapter(bookmarksAdapter);
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
                mListaNotas.setLayoutManager(linearLayoutManager);
            } else {
                showError();
            }
        }
    }

    /**
     * Muestra solo los guardados que no han sido leídos.
     */
    private void showUnreadBookmarks() {
        if (mBookmarks != null) {
            List<Bookmark> unreadBookmarks = mBookmarks.stream().filter(bookmark -> !bookmark.isRead()).collect(Collectors.toList());
            if (!unreadBookmarks.isEmpty()) {
                hideError();
                BookmarksAdapter bookmarksAdapter = new BookmarksAdapter(this, unreadBookmarks, true, this, mBookmarkService);
                mListaNotas.setAdapter(bookmarksAdapter);
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
                mListaNotas.setLayoutManager(linearLayoutManager);
            } else {
                showError();
            }
        }
    }

    /**
     * Muestra el error para cuando no hay guardados.
     */
    private void showError() {
        runOnUiThread(() -> {
            mProgressBar.setVisibility(View.GONE);
            mViewBinding.layoutError.setVisibility(View.VISIBLE);
            mViewBinding.layoutGuardados.setVisibility(View.GONE);
        });

    }

    /**
     * Oculta el panel de error.
     */
    private void hideError() {
        runOnUiThread(() -> {
            mViewBinding.layoutGuardados.setVisibility(View.VISIBLE);
            mViewBinding.layoutError.setVisibility(View.GONE);
            mViewBinding.layoutGuardados.setVisibility(View.VISIBLE);
        });

    }

    /**
     * Muestra el panel de loading.
     */
    private void showLoading() {
        mLoadingLayout.animate().alpha(1f).setDuration(mAnimDuration).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                mLoadingLayout.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Oculta el panel de loading.
     */
    private void hideLoading() {
        mLoadingLayout.animate().alpha(0f).setDuration(mAnimDuration).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                mLoadingLayout.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public void onSuccessGet(List<Bookmark> body) {
        hideLoading();
        mBookmarks = body;
        if (mBookmarks.isEmpty()) {
            showError();
        } else if (mNoLeidas.isChecked()) {
            showUnreadBookmarks();
        } else {
            showAllBookmarks();
        }
    }

    @Override
    public void onErrorGet(String additionalInformation, Throwable t) {
        hideLoading();
        Log.e(additionalInformation, getResources().getString(R.string.error_api), t);
        showError();
    }

    @Override
    public void onSuccessPost(String additionalInformation) {

    }

    @Override
    public void onErrorPost(String additionalInformation, Throwable t) {

    }


    @Override
    public void onSuccessDelete(int position, String url) {
        Snackbar.make(mViewBinding.getRoot(), getResources().getString(R.string.bookmark_delete_successful), Snackbar.LENGTH_LONG).show();
        getAllNotas();
        if (mBookmarks.isEmpty()) {
            showError();
        }
    }

    @Override
    public void onSuccessDeleteAll() {
        Snackbar.make(mViewBinding.getRoot(), getResources().getString(R.string.bookmark_delete_all_successful), Snackbar.LENGTH_LONG).show();
        mBookmarks = new ArrayList<>();
        mListaNotas.removeAllViews();
        boolean selected = mTodas.isChecked();
        mListaNotas.setAdapter(new BookmarksAdapter(this, mBookmarks, selected, this, mBookmarkService));
        showError();
    }

    @Override
    public void onErrorDelete(String additionalInformation, Throwable t) {
        Snackbar.make(mViewBinding.getRoot(), getResources().getString(R.string.bookmark_delete_not_successful), Snackbar.LENGTH_LONG).show();
    }

    @Override
    public void onSuccessGetStatus(BookmarkStatus status) {

    }

    @Override
    public void onErrorGetStatus(String additionalInformation, Throwable t) {

    }

    @Override
    public void onSuccessMarkAsRead() {
        if (mTodas.isChecked()) {
            mBookmarkService.startGet("all");
        } else {
            mBookmarkService.startGet("unread");
        }
    }

    @Override
    public void itemClick(Bookmark bookmark) {
        mBookmarkService.startMarkAsRead(bookmark.getUrl());
        Intent notaIntent = new Intent(this, WebViewActivity.class);
        notaIntent.putExtra("navigation_url", bookmark.getUrl());
        startActivity(notaIntent);
    }

}
