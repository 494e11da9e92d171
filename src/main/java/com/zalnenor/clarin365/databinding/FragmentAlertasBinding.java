/*
 * Binds fragment_alertas, a ConstraintLayout root holding a RecyclerView, two ConstraintLayouts,
 * two ImageViews, a ProgressBar, a TextView and an included error layout. bind looks up each child
 * by id in declaration order. For the included layout, bind finds its root by id and passes it to
 * FullscreenErrorBinding.bind, so errorLayout is exposed as a nested binding rather than a plain
 * view. Any missing id, in this layout or inside the include, ends in a NullPointerException, and
 * only a full pass reaches the private constructor.
 */
package com.zalnenor.clarin365.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalnenor.clarin365.R;

public final class FragmentAlertasBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout configurar;

  /**
   * A nested binding, not a View: its children are the ones FullscreenErrorBinding requires, and
   * its root view is reached through errorLayout.getRoot().
   */
  @NonNull
  public final FullscreenErrorBinding errorLayout;

  @NonNull
  public final ImageView imagenConfigurar;

  @NonNull
  public final RecyclerView listaAlertas;

  @NonNull
  public final ConstraintLayout loadingLayout;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView textoConfigurar;

  private FragmentAlertasBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout configurar, @NonNull FullscreenErrorBinding errorLayout,
      @NonNull ImageView imagenConfigurar, @NonNull RecyclerView listaAlertas,
      @NonNull ConstraintLayout loadingLayout, @NonNull ImageView logo,
      @NonNull ProgressBar progressBar, @NonNull TextView textoConfigurar) {
    this.rootView = rootView;
    this.configurar = configurar;
    this.errorLayout = errorLayout;
    this.imagenConfigurar = imagenConfigurar;
    this.listaAlertas = listaAlertas;
    this.loadingLayout = loadingLayout;
    this.logo = logo;
    this.progressBar = progressBar;
    this.textoConfigurar = textoConfigurar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAlertasBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAlertasBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_alertas, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAlertasBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.configurar;
      ConstraintLayout configurar = ViewBindings.findChildViewById(rootView, id);
      if (configurar == null) {
        break missingId;
      }

      id = R.id.errorLayout;
      // Kept as a plain View because it is not stored; it is handed on to the nested binding.
      View errorLayout = ViewBindings.findChildViewById(rootView, id);
      if (errorLayout == null) {
        break missingId;
      }
      // This runs before the remaining lookups, so a child missing inside the include throws from
      // the nested bind and names that inner id, even if a later id here is also missing. The
      // nested bind also casts this view to ConstraintLayout.
      FullscreenErrorBinding binding_errorLayout = FullscreenErrorBinding.bind(errorLayout);

      id = R.id.imagenConfigurar;
      ImageView imagenConfigurar = ViewBindings.findChildViewById(rootView, id);
      if (imagenConfigurar == null) {
        break missingId;
      }

      id = R.id.listaAlertas;
      RecyclerView listaAlertas = ViewBindings.findChildViewById(rootView, id);
      if (listaAlertas == null) {
        break missingId;
      }

      id = R.id.loadingLayout;
      ConstraintLayout loadingLayout = ViewBindings.findChildViewById(rootView, id);
      if (loadingLayout == null) {
        break missingId;
      }

      id = R.id.logo;
      ImageView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.textoConfigurar;
      TextView textoConfigurar = ViewBindings.findChildViewById(rootView, id);
      if (textoConfigurar == null) {
        break missingId;
      }

      // The nested binding takes the place of the raw errorLayout view in the constructor.
      return new FragmentAlertasBinding((ConstraintLayout) rootView, configurar,
          binding_errorLayout, imagenConfigurar, listaAlertas, loadingLayout, logo, progressBar,
          textoConfigurar);
    }
    // id holds the last id assigned; if imagenConfigurar was not found, for example, it is
    // R.id.imagenConfigurar, and getResourceName turns it into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
