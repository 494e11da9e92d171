package com.zalnenor.clarin365.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.zalnenor.clarin365.databinding.ActivityGuardadosNewBinding;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;

public class GuardadosNewActivity extends AppCompatActivity {

    /**
     * Binding de la vista.
     */
    private ActivityGuardadosNewBinding mViewBinding;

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
     * RecyclerView donde se mostrará la lista de notas guardadas.
     */
    private RecyclerView mListaNotas;

    /**
     * Botón para borrar todos los guardados.
     */
    private Button mBorrarTodas;

    /**
     * Chip para mostrar todas las noticias.
     */
    private Chip mTodas;

    /**
     * Chip para mostrar solo las noticias no leídas.
     */
    private Chip mNoLeidas;

    /**
     * Chip group que permite seleccionar todas o solo las no leídas.
     */
    private ChipGroup mChipGroup;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Binding de la vista.
        mViewBinding = ActivityGuardadosNewBinding.inflate(getLayoutInflater());
        setContentView(mViewBinding.getRoot());

        // Inicializar las vistas.
        initViews();

        setupAppbar();

        mTodas.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Se vuelve a insertar el chip en la misma posición
                int index = mChipGroup.indexOfChild(buttonView);
                mChipGroup.removeView(buttonView);
                mChipGroup.addView(buttonView, index);
            }
        });
    }

    /**
     * Inicializa todas las vistas.
     */
    public void initViews() {
        mAppBar = mViewBinding.toolbarGuardados.toolbar;
        mProgressBar = mViewBinding.progressBar;
        mLoadingLayout = mViewBinding.loadingLayout;
        mChipGroup = mViewBinding.chipGroup;
        mTodas = mViewBinding.chipTodas;
        mNoLeidas = mViewBinding.chipNoLeidas;
        mBorrarTodas = mViewBinding.botonBorrarTodas;
        mListaNotas = mViewBinding.listaNotas;
    }

    public void setupAppbar() {
        if (mAppBar != null) {
            mAppBar.setTitle("Guardadas");
            mAppBar.setNavigationOnClickListener(view -> finish());
            setSupportActionBar(mAppBar);
        }
    }

    /**
     * Muestra el error para cuando no hay guardados.
     */
    private void showError(int errorDrawable, String text, boolean showButton) {
        runOnUiThread(() -> {
            mProgressBar.setVisibility(View.GONE);
            mViewBinding.logo.setVisibility(View.GONE);
            mViewBinding.layoutSinGuardados.imagenError.setImageResource(errorDrawable);
            mViewBinding.layoutSinGuardados.textoError.setText(text);
            if (showButton) {
                mViewBinding.layoutSinGuardados.botonError.setVisibility(View.VISIBLE);
            } else {
                mViewBinding.layoutSinGuardados.botonError.setVisibility(View.INVISIBLE);
            }
            mViewBinding.layoutSinGuardados.getRoot().setVisibility(View.VISIBLE);
        });

    }

    /**
     * Oculta el panel de error.
     */
    private void hideError() {
        runOnUiThread(() -> {
            mViewBinding.layoutSinGuardados.getRoot().setVisibility(View.GONE);
            mViewBinding.logo.setVisibility(View.VISIBLE);
        });

    }

}
