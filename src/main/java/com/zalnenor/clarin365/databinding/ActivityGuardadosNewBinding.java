/*
 * Gives activity code typed, non-null references to the views of the activity_guardados_new
 * layout. The inflate overloads build the view tree from that layout and pass it to bind. Code
 * that already holds the tree calls bind directly. bind finds each required view by id in a fixed
 * order, wraps the two included sub-layouts in their own binding objects, and only then calls the
 * private constructor, so no instance exists with an absent view.
 */
package com.zalnenor.clarin365.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalnenor.clarin365.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;

public final class ActivityGuardadosNewBinding implements ViewBinding {
  /**
   * Root of the inflated tree, reachable only through getRoot; every public field points at a view
   * somewhere below it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final Button botonBorrarTodas;

  @NonNull
  public final ChipGroup chipGroup;

  @NonNull
  public final Chip chipNoLeidas;

  @NonNull
  public final Chip chipTodas;

  @NonNull
  public final ConstraintLayout layoutGuardados;

  /**
   * Held as the binding of an included layout rather than as a plain view, so the views inside
   * that include are reached through this object.
   */
  @NonNull
  public final FullscreenErrorDialogBinding layoutSinGuardados;

  @NonNull
  public final RecyclerView listaNotas;

  @NonNull
  public final ConstraintLayout loadingLayout;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final ToolbarSectionBinding toolbarGuardados;

  /**
   * Private, so instances come only from bind, after each of its thirteen lookups has succeeded.
   */
  private ActivityGuardadosNewBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull Button botonBorrarTodas,
      @NonNull ChipGroup chipGroup, @NonNull Chip chipNoLeidas, @NonNull Chip chipTodas,
      @NonNull ConstraintLayout layoutGuardados,
      @NonNull FullscreenErrorDialogBinding layoutSinGuardados,
      @NonNull RecyclerView listaNotas, @NonNull ConstraintLayout loadingLayout,
      @NonNull ImageView logo, @NonNull ProgressBar progressBar, @NonNull RadioGroup radioGroup,
      @NonNull ToolbarSectionBinding toolbarGuardados) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.botonBorrarTodas = botonBorrarTodas;
    this.chipGroup = chipGroup;
    this.chipNoLeidas = chipNoLeidas;
    this.chipTodas = chipTodas;
    this.layoutGuardados = layoutGuardados;
    this.layoutSinGuardados = layoutSinGuardados;
    this.listaNotas = listaNotas;
    this.loadingLayout = loadingLayout;
    this.logo = logo;
    this.progressBar = progressBar;
    this.radioGroup = radioGroup;
    this.toolbarGuardados = toolbarGuardados;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and stays
   * detached; placing getRoot() on screen is left to the caller.
   */
  @NonNull
  public static ActivityGuardadosNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGuardadosNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here, but a non-null parent still supplies layout params for the
    // root. Attaching is done by hand below, so attachToParent true with a null parent makes
    // addView throw a NullPointerException.
    View root = inflater.inflate(R.layout.activity_guardados_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGuardadosNewBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    // Lookups run in this order, so when several views are absent the error names the first one
    // checked: a layout lacking both chipGroup and listaNotas reports chipGroup.
    missingId: {
      id = R.id.appBarLayout;
      // findChildViewById searches below rootView and returns null when no view there has the id.
      // The result is assigned to the declared type without a check, so a view with this id but of
      // another class fails here with ClassCastException rather than with the missing-view error.
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.botonBorrarTodas;
      Button botonBorrarTodas = ViewBindings.findChildViewById(rootView, id);
      if (botonBorrarTodas == null) {
        break missingId;
      }

      id = R.id.chipGroup;
      ChipGroup chipGroup = ViewBindings.findChildViewById(rootView, id);
      if (chipGroup == null) {
        break missingId;
      }

      id = R.id.chipNoLeidas;
      Chip chipNoLeidas = ViewBindings.findChildViewById(rootView, id);
      if (chipNoLeidas == null) {
        break missingId;
      }

      id = R.id.chipTodas;
      Chip chipTodas = ViewBindings.findChildViewById(rootView, id);
      if (chipTodas == null) {
        break missingId;
      }

      id = R.id.layoutGuardados;
      ConstraintLayout layoutGuardados = ViewBindings.findChildViewById(rootView, id);
      if (layoutGuardados == null) {
        break missingId;
      }

      id = R.id.layoutSinGuardados;
      View layoutSinGuardados = ViewBindings.findChildViewById(rootView, id);
      if (layoutSinGuardados == null) {
        break missingId;
      }
      // The include is wrapped only after its own null check, so the nested bind never receives
      // null; an exception thrown inside it leaves this method too.
      FullscreenErrorDialogBinding binding_layoutSinGuardados = FullscreenErrorDialogBinding.bind(layoutSinGuardados);

      id = R.id.listaNotas;
      RecyclerView listaNotas = ViewBindings.findChildViewById(rootView, id);
      if (listaNotas == null) {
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

      id = R.id.radioGroup;
      RadioGroup radioGroup = ViewBindings.findChildViewById(rootView, id);
      if (radioGroup == null) {
        break missingId;
      }

      id = R.id.toolbar_guardados;
      View toolbarGuardados = ViewBindings.findChildViewById(rootView, id);
      if (toolbarGuardados == null) {
        break missingId;
      }
      ToolbarSectionBinding binding_toolbarGuardados = ToolbarSectionBinding.bind(toolbarGuardados);

      // The cast requires the layout's root element to be a ConstraintLayout; any other root type
      // throws ClassCastException even when every child was found.
      return new ActivityGuardadosNewBinding((ConstraintLayout) rootView, appBarLayout,
          botonBorrarTodas, chipGroup, chipNoLeidas, chipTodas, layoutGuardados,
          binding_layoutSinGuardados, listaNotas, loadingLayout, logo, progressBar, radioGroup,
          binding_toolbarGuardados);
    }
    // Reached only through a break, with id holding the absent view's id; getResourceName turns it
    // into the package:type/entry form, e.g. com.zalnenor.clarin365:id/listaNotas, so the message
    // is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
