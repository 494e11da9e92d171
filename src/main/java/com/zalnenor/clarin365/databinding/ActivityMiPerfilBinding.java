/*
 * Gives code typed, non-null references to the views of the activity_mi_perfil layout: a button,
 * images, text views, several ConstraintLayout containers, a progress bar, a RecyclerView and an
 * included toolbar. inflate builds the tree from that layout and calls bind; code holding an
 * already inflated tree calls bind itself. bind checks eighteen ids one after another and throws a
 * NullPointerException naming the first one not found. Otherwise it wraps the toolbar include in a
 * ToolbarSectionBinding and hands all views to the private constructor. Fields are final and set
 * once, so they keep pointing at the same view objects for the lifetime of the binding.
 */
package com.zalnenor.clarin365.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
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

public final class ActivityMiPerfilBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button botonSuscribirse;

  @NonNull
  public final ImageView imagenBurbuja;

  @NonNull
  public final ImageView imagenCirculo;

  @NonNull
  public final ConstraintLayout layoutImagenes;

  @NonNull
  public final ConstraintLayout layoutMenu;

  @NonNull
  public final ConstraintLayout layoutPerfil;

  @NonNull
  public final ConstraintLayout layoutSuscripcion;

  @NonNull
  public final ConstraintLayout loadingLayout;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final ConstraintLayout perfilMain;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView recyclerMenues;

  @NonNull
  public final TextView textoIniciales;

  @NonNull
  public final TextView textoMail;

  @NonNull
  public final TextView textoSaludo;

  @NonNull
  public final TextView textoTieneSuscripcion;

  @NonNull
  public final TextView textoTipoRegistro;

  /**
   * Binding of the toolbar include, so its inner views are reached through this object rather than
   * by new lookups.
   */
  @NonNull
  public final ToolbarSectionBinding toolbarMiPerfil;

  /**
   * Private so that only bind creates instances, after all eighteen lookups have succeeded.
   */
  private ActivityMiPerfilBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button botonSuscribirse, @NonNull ImageView imagenBurbuja,
      @NonNull ImageView imagenCirculo, @NonNull ConstraintLayout layoutImagenes,
      @NonNull ConstraintLayout layoutMenu, @NonNull ConstraintLayout layoutPerfil,
      @NonNull ConstraintLayout layoutSuscripcion, @NonNull ConstraintLayout loadingLayout,
      @NonNull ImageView logo, @NonNull ConstraintLayout perfilMain,
      @NonNull ProgressBar progressBar, @NonNull RecyclerView recyclerMenues,
      @NonNull TextView textoIniciales, @NonNull TextView textoMail, @NonNull TextView textoSaludo,
      @NonNull TextView textoTieneSuscripcion, @NonNull TextView textoTipoRegistro,
      @NonNull ToolbarSectionBinding toolbarMiPerfil) {
    this.rootView = rootView;
    this.botonSuscribirse = botonSuscribirse;
    this.imagenBurbuja = imagenBurbuja;
    this.imagenCirculo = imagenCirculo;
    this.layoutImagenes = layoutImagenes;
    this.layoutMenu = layoutMenu;
    this.layoutPerfil = layoutPerfil;
    this.layoutSuscripcion = layoutSuscripcion;
    this.loadingLayout = loadingLayout;
    this.logo = logo;
    this.perfilMain = perfilMain;
    this.progressBar = progressBar;
    this.recyclerMenues = recyclerMenues;
    this.textoIniciales = textoIniciales;
    this.textoMail = textoMail;
    this.textoSaludo = textoSaludo;
    this.textoTieneSuscripcion = textoTieneSuscripcion;
    this.textoTipoRegistro = textoTipoRegistro;
    this.toolbarMiPerfil = toolbarMiPerfil;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMiPerfilBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMiPerfilBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; attachment is done by hand only when asked, and then parent
    // must be non-null or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.activity_mi_perfil, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMiPerfilBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    // The order of the checks fixes which id the error names: with both logo and textoMail absent,
    // logo is checked first and is reported.
    missingId: {
      id = R.id.botonSuscribirse;
      // Assigned to the declared type without a check, so a view with this id but of another class
      // fails with ClassCastException rather than with the missing-view error.
      Button botonSuscribirse = ViewBindings.findChildViewById(rootView, id);
      if (botonSuscribirse == null) {
        break missingId;
      }

      id = R.id.imagenBurbuja;
      ImageView imagenBurbuja = ViewBindings.findChildViewById(rootView, id);
      if (imagenBurbuja == null) {
        break missingId;
      }

      id = R.id.imagenCirculo;
      ImageView imagenCirculo = ViewBindings.findChildViewById(rootView, id);
      if (imagenCirculo == null) {
        break missingId;
      }

      id = R.id.layoutImagenes;
      ConstraintLayout layoutImagenes = ViewBindings.findChildViewById(rootView, id);
      if (layoutImagenes == null) {
        break missingId;
      }

      id = R.id.layoutMenu;
      ConstraintLayout layoutMenu = ViewBindings.findChildViewById(rootView, id);
      if (layoutMenu == null) {
        break missingId;
      }

      id = R.id.layoutPerfil;
      ConstraintLayout layoutPerfil = ViewBindings.findChildViewById(rootView, id);
      if (layoutPerfil == null) {
        break missingId;
      }

      id = R.id.layoutSuscripcion;
      ConstraintLayout layoutSuscripcion = ViewBindings.findChildViewById(rootView, id);
      if (layoutSuscripcion == null) {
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

      // The id is perfil_main while the field is perfilMain; renaming the id in the layout means
      // changing this lookup as well.
      id = R.id.perfil_main;
      ConstraintLayout perfilMain = ViewBindings.findChildViewById(rootView, id);
      if (perfilMain == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.recyclerMenues;
      RecyclerView recyclerMenues = ViewBindings.findChildViewById(rootView, id);
      if (recyclerMenues == null) {
        break missingId;
      }

      id = R.id.textoIniciales;
      TextView textoIniciales = ViewBindings.findChildViewById(rootView, id);
      if (textoIniciales == null) {
        break missingId;
      }

      id = R.id.textoMail;
      TextView textoMail = ViewBindings.findChildViewById(rootView, id);
      if (textoMail == null) {
        break missingId;
      }

      id = R.id.textoSaludo;
      TextView textoSaludo = ViewBindings.findChildViewById(rootView, id);
      if (textoSaludo == null) {
        break missingId;
      }

      id = R.id.textoTieneSuscripcion;
      TextView textoTieneSuscripcion = ViewBindings.findChildViewById(rootView, id);
      if (textoTieneSuscripcion == null) {
        break missingId;
      }

      id = R.id.textoTipoRegistro;
      TextView textoTipoRegistro = ViewBindings.findChildViewById(rootView, id);
      if (textoTipoRegistro == null) {
        break missingId;
      }

      // The include's id is toolbar_mi_perfil; only its outer view is checked here.
      id = R.id.toolbar_mi_perfil;
      View toolbarMiPerfil = ViewBindings.findChildViewById(rootView, id);
      if (toolbarMiPerfil == null) {
        break missingId;
      }
      // Wrapped only after the null check, so ToolbarSectionBinding.bind never receives null; an
      // exception from it propagates out of this method.
      ToolbarSectionBinding binding_toolbarMiPerfil = ToolbarSectionBinding.bind(toolbarMiPerfil);

      // The cast fails with ClassCastException if the root element is not a ConstraintLayout, even
      // though every child was found.
      return new ActivityMiPerfilBinding((ConstraintLayout) rootView, botonSuscribirse,
          imagenBurbuja, imagenCirculo, layoutImagenes, layoutMenu, layoutPerfil, layoutSuscripcion,
          loadingLayout, logo, perfilMain, progressBar, recyclerMenues, textoIniciales, textoMail,
          textoSaludo, textoTieneSuscripcion, textoTipoRegistro, binding_toolbarMiPerfil);
    }
    // Reached only through a break; getResourceName gives the package:type/entry name of the
    // absent view, such as com.zalnenor.clarin365:id/textoMail.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
