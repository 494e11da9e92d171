package com.zalnenor.clarin365.utils;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.util.Log;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.fragment.app.FragmentManager;

import com.zalnenor.clarin365.R;
import com.zalnenor.clarin365.activities.WebViewActivity;
import com.zalnenor.clarin365.fragments.ErrorDialogFragment;
import com.zalnenor.clarin365.helpers.URLHelper;
import com.google.android.material.snackbar.Snackbar;

import java.util.Objects;

/**
 * Routes links out of the WebView. Whitelisted http links go to WebViewActivity, other http links
 * go to the browser, and every other scheme goes to whichever app handles it. After launching one,
 * it blocks every load until setWebViewVisible(true) is called.
 */
public class CustomWebViewClient extends WebViewClient {

    private static final String TAG_URL = "URL del Webview";

    private final Context mContext;
    private boolean mIsWebViewVisible;
    private final FragmentManager mFm;

    public CustomWebViewClient(Context context,FragmentManager fm){
        mContext = context;
        mIsWebViewVisible = true;
        mFm = fm;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {

        // Log crudo del request y del contenido actual del WebView
        final String newUrl = request.getUrl().toString();
        Log.d(TAG_URL, "shouldOverride | visible=" + mIsWebViewVisible + " | current=" + view.getUrl() + " | new=" + newUrl);

        // Decisión que se tomará para la URL (solo para el log)
        final boolean isHttp = URLHelper.isStartsWithHttp(newUrl);
        final boolean isWhite = URLHelper.belongsWhitelist(mContext, newUrl);
        final String action = isHttp ? (isWhite ? "IN_APP(WebViewActivity)" : "EXTERNAL(ACTION_VIEW)") : "EXTERNAL(SCHEME)";
        Log.d(TAG_URL, "decision | isHttp=" + isHttp + " | white=" + isWhite + " | action=" + action);

        // Si el WebView está oculto (p.ej. ya lanzaste una Activity), no cargues nada.
        if (!mIsWebViewVisible) {
            // Returning true cancels the load. While the flag is false every navigation is
            // swallowed, and only setWebViewVisible turns it back on.
            Log.d(TAG_URL, "BLOCK (webview background) -> " + newUrl);
            return true; // bloquear carga interna
        }


        // configuraciones previas
        final String base = URLHelper.rewrite(ConfigurationManager.getInstance().config.base_url + "/");
        final String urlNow = URLHelper.rewrite(view.getUrl());
        final String urlRequested = URLHelper.rewrite(request.getUrl().toString());
        Intent intent = null;

        // Evitar rebotar la misma navegación que ya está en curso
        if (urlRequested.equals(base.replace("//?","/?"))
                || urlRequested.equals(urlNow)) {
            // no abrir nada; dejar que el WebView navegue
            return false;
        }

        if (URLHelper.isStartsWithHttp(request.getUrl().toString())) {
            if (URLHelper.belongsWhitelist(mContext,request.getUrl().toString())){
                // Los links propios que comparten contenido nos redirige a la Activity del navegador
                intent = new Intent(mContext, WebViewActivity.class);
                intent.putExtra(Constants.NAVIGATION_URL, URLHelper.rewrite(request.getUrl().toString()));
            } else{
                // Cualquier otro enlace HTTP se abre por defecto en el navegador
                intent = new Intent(Intent.ACTION_VIEW, request.getUrl());
            }
        } else {
            // Los links que no comienzan con HTTP no se cargan en un WebView
            // Ese comportamiento se controla y se redirige a otra aplicación intent
            // (ej: Facebook, Twitter, Instagram, abrir llamador telefónico, abrir mail, etc)
            intent = new Intent(Intent.ACTION_VIEW, request.getUrl());
        }

        try {
            if (mIsWebViewVisible && intent != null) {
                Log.d(TAG_URL, "startActivity -> " + intent.getAction() + " | " + newUrl);
                mContext.startActivity(intent);
                //Bloquea el WebView para evitar problemas de carga de páginas
                mIsWebViewVisible = false;
                return true;
            } return false;
        } catch (ActivityNotFoundException e) {
            String appName = "El app requerido";
            // Any scheme not listed keeps the generic name. That includes http/https when no
            // browser resolves. A URL with no scheme makes requireNonNull throw here.
            switch (Objects.requireNonNull(request.getUrl().getScheme())) {
                case "whatsapp":
                    appName = "WhatsApp";
                    break;
                case "twitter":
                    appName = "Twitter";
                    break;
                case "facebook":
                    appName = "Facebook";
                    break;
                case "mailto":
                    appName = "Correo";
                    break;
            }
            Snackbar.make(mContext, view, appName + " no está instalado.", Snackbar.LENGTH_LONG).show();
            // An http or https URL that no app takes is loaded by the WebView itself; another
            // scheme is not, as the WebView can't load it.
            return !URLHelper.isStartsWithHttp(request.getUrl().toString());
        }
    }

    //Método para habilitar o deshabilitar el WebView
    public void setWebViewVisible(boolean isWebViewVisible) {
        mIsWebViewVisible = isWebViewVisible;
    }

    @Override
    public void onReceivedHttpError (WebView view, WebResourceRequest request, WebResourceResponse errorResponse){
        super.onReceivedHttpError(view, request, errorResponse);

        //Error HTTP al cargar la url principal
        if(request.getUrl().toString().equals(view.getUrl())) {
            // Without a FragmentManager, errors on the main page are not shown to the user.
            if(mFm != null) {
                // Oculta otro dialog si existe
                final ErrorDialogFragment errorDialog = (ErrorDialogFragment) mFm.findFragmentByTag("ErrorDialogFragment");
                if (errorDialog != null) errorDialog.dismiss();

                //Muestra dialog de error no encontrado
                ErrorDialogFragment
                        .newInstance(R.drawable.ic_round_cloud_off_big,
                                mContext.getResources().getString(R.string.error_title),
                                mContext.getResources().getString(R.string.error_not_found),
                                mContext.getResources().getString(R.string.text_return),
                                null
                        ).show(mFm, "ErrorDialogFragment");
            }
        } else {
            Log.e("onReceivedHttpError", request.getUrl().toString() + " throws " + errorResponse.getStatusCode());
        }
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        Log.d(TAG_URL, "onPageStarted -> " + url);
        super.onPageStarted(view, url, favicon);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        Log.d(TAG_URL, "onPageFinished -> " + url);
        super.onPageFinished(view, url);
    }
}
